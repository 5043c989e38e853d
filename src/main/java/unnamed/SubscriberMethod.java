/*
 * Describes one event subscriber: its reflected method, event type, delivery thread mode, priority
 * and sticky flag. Equality compares a lazily built text made from the declaring class, method
 * name and event type. Two descriptions of the same method and event are therefore equal even when
 * mode, priority or sticky differ.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {
    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;
    // Built lazily by buildMethodString() and compared in equals().
    public String methodString;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Synchronized, so concurrent comparisons build the text only once; after the first call it
     * stays fixed. For example, method onEvent in class a.B with event c.D yields
     * "a.B#onEvent(c.D".
     */
    private synchronized void buildMethodString() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            // Both sides are built before comparing, since either string may still be null.
            buildMethodString();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod)other;
            otherSubscriberMethod.buildMethodString();
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the reflected method alone, while equals compares the built text.
        return method.hashCode();
    }
}
