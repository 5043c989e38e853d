/*
 * Carries a Throwable with a fatal flag, plus a separately settable value from ValueHolder.
 */
package unnamed;

public class ErrorResult implements ValueHolder{
    public final Throwable error;
    public final boolean fatal;
    private Object value;

    /**
     * The one-argument form always marks the error as non-fatal.
     */
    public ErrorResult(Throwable error) {
        this.error = error;
        this.fatal = false;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }


    public Throwable getError() {
        return error;
    }

    public boolean isFatal() {
        return fatal;
    }

    public ErrorResult(Throwable error, boolean fatal) {
        this.error = error;
        this.fatal = fatal;
    }
}
