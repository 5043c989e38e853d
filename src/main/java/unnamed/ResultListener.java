package unnamed;

/**
 * 回调接口(使用泛型)
 */
public interface ResultListener<S> {
    /**
     * A single-method callback that delivers one value of type S.
     */
    void onResult(S s);
}
