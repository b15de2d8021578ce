package app.util;

/** String building under the name downloader.ui.ActionClickListener uses. */
public final class JsScripts {

    private JsScripts() {
    }

    public static StringBuilder builder(String start) {
        return helpers.JsScripts.stringBuilderOf(start);
    }
}
