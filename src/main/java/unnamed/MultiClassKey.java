/*
 * Mutable lookup key made of two required classes and an optional third. set lets one instance be
 * refilled and reused; a key must not be changed while it sits in a hash map, because its bucket
 * would no longer match its hash.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.util.Util;

public class MultiClassKey {
    private Class<?> firstClass;
    private Class<?> secondClass;
    private Class<?> thirdClass;

    /**
     * A key from this constructor must be filled by set before equals or hashCode, because both
     * dereference the first two classes.
     */
    public MultiClassKey() { }
    public MultiClassKey(@NonNull Class<?> firstClass, @NonNull Class<?> secondClass) {
        set(firstClass, secondClass);
    }
    public MultiClassKey(@NonNull Class<?> firstClass, @NonNull Class<?> secondClass, @Nullable Class<?> thirdClass) {
        set(firstClass, secondClass, thirdClass);
    }

    /**
     * Leaves the third class null, so (A, B) and (A, B, null) produce equal keys.
     */
    public void set(@NonNull Class<?> firstClass, @NonNull Class<?> secondClass) {
        set(firstClass, secondClass, null);
    }

    public void set(@NonNull Class<?> firstClass, @NonNull Class<?> secondClass, @Nullable Class<?> thirdClass) {
        this.firstClass = firstClass;
        this.secondClass = secondClass;
        this.thirdClass = thirdClass;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance.
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;
        // The third class goes through a null-safe comparison; the first two are compared directly
        // and throw NullPointerException if null.
        return firstClass.equals(that.firstClass)
            && secondClass.equals(that.secondClass)
            && Util.bothNullOrEqual(thirdClass, that.thirdClass);
    }

    @Override
    public int hashCode() {
        int result = firstClass.hashCode();
        result = 31 * result + secondClass.hashCode();
        // A null third class contributes 0. For example, first hash 1 and second hash 2 give
        // 31*1+2 = 33, then 31*33+0 = 1023.
        result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The third class is not printed, so keys that differ only in it show the same text.
        return "MultiClassKey{" +
            "first=" + firstClass +
            ", second=" + secondClass +
            '}';
    }
}
