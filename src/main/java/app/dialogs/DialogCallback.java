package app.dialogs;

/** The action a fragment dialog's button runs; handed to DownloadMainFragment's dialog handlers. */
public interface DialogCallback {
}
