package app.text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** The charset of the app's text. */
public final class TextEncodings {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private TextEncodings() {
    }
}
