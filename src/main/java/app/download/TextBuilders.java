package app.download;

import java.io.PrintStream;

/** String building for log lines. */
public final class TextBuilders {

    private TextBuilders() {
    }

    public static final class StringBuilders {

        private StringBuilders() {
        }

        public static StringBuilder newBuilder(String start) {
            return new StringBuilder(start);
        }

        public static StringBuilder start(String start) {
            return new StringBuilder(start);
        }

        /** Prints builder followed by the throwable as one line. */
        public static void appendAndPrint(Throwable throwable, StringBuilder builder, PrintStream out) {
            out.println(builder.append(throwable).toString());
        }

        public static String join(String first, String second, String third) {
            return first + second + third;
        }
    }
}
