package pages;

/**
 * Stand-in for the PDF SDK's new-page description (the page the new-page dialog builds for the
 * document editor to insert); the SDK is not served by any registry here. The dialog's callbacks
 * only pass it on.
 */
public class NewPage {
}
