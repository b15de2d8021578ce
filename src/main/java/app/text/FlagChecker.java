package app.text;

import java.util.List;

import kotlin.text.StringsKt;

/** Text tests of the web-method code; each hands on to kotlin's StringsKt. */
public final class FlagChecker {

    private FlagChecker() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return StringsKt.contains(text, part, ignoreCase);
    }
}
