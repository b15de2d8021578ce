package contract;

/**
 * A result a contract has without launching anything (androidx's
 * ActivityResultContract.SynchronousResult is final, so this is its own class).
 */
public final class SynchronousResult {
    private final Object value;

    public SynchronousResult(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
