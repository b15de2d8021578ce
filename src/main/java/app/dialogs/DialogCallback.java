package app.dialogs;

/** The action a fragment dialog's button runs; handed to DownloadMainFragment's dialog handlers. */
public interface DialogCallback {
    /** Runs the choice of the dialog: true for its positive button, false for its negative one. */
    void onChoice(boolean positive);
}
