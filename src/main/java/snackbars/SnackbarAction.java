package snackbars;

/**
 * The action a caller offers with a snackbar message (CoreFragmentView.displaySnackbar hands it on
 * to the bottom navigation's snackbar).
 */
public interface SnackbarAction {
}
