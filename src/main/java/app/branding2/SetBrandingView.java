/*
 * Declares the UI operations of a branding screen: toggling input, buttons and progress, setting
 * titles, toasting and closing.
 */
package app.branding2;

public interface SetBrandingView {
    void hideInputText();

    void showInputText();

    void disableButtons();

    void enableButtons();

    void hideProgressBar();

    void showProgressBar();

    void closeView();

    void setSubtitle(String subtitle);

    void setTitle(String title);

    void showToastMessage(String message);
}
