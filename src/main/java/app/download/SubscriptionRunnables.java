package app.download;

/** Tasks run once billing is ready. */
public final class SubscriptionRunnables {

    private SubscriptionRunnables() {
    }

    public static final class ActivityRef implements Runnable {
        public final SubscriptionSearchListener listener;
        public final int mode;

        public ActivityRef(SubscriptionSearchListener listener, int mode) {
            this.listener = listener;
            this.mode = mode;
        }

        @Override
        public void run() {
            throw new UnsupportedOperationException("issue 9");
        }
    }
}
