/*
 * Type with one shared INSTANCE whose equality and hash depend only on the type, so separately
 * constructed instances still match it.
 */
package unnamed;

public final class SingletonSpec extends Length {

    public static final SingletonSpec INSTANCE = new SingletonSpec();

    @Deprecated
    public SingletonSpec() {
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof SingletonSpec;
    }

    @Override
    public int hashCode() {
        return SingletonSpec.class.hashCode();
    }

    @Override
    public SingletonSpec getInstance() {
        return INSTANCE;
    }
}
