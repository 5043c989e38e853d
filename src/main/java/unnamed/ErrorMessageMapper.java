package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import org.greenrobot.eventbus.Logger;

/**
 * Maps exceptions to message id resources. Will walk {e#getCause() causes} in order to find the
 * most specific cause for a given initial exception.
 */
public class ErrorMessageMapper {

    public final Map<Class<? extends Throwable>, Integer> messageIds;

    /**
     * Create an empty instance
     */
    public ErrorMessageMapper() {
        this.messageIds = new HashMap<>();
    }

    /**
     * Add a mapping exception to message id
     * @param exception
     *   The exception class.
     * @param messageId
     *   The message id.
     * @return This instance, so you can cascade another mapping.
     */
    public ErrorMessageMapper addMapping(Class<? extends Throwable> exception, int messageId) {
        messageIds.put(exception, messageId);
        return this;
    }

    /**
     * Find the most nearby message ID resource for the given `throwable`.
     * @return The message ID or `null`.
     */
    public Integer findMessageId(Throwable throwable) {
        // Caps the walk at 20 links, so a cause chain that loops back on a later element still
        // ends; an initial throwable of null is not accepted.
        int stop = 20; // avoiding endless loops
        Throwable initialException = throwable;
        do {
            Integer messageId = lookupMessageId(throwable);
            if (messageId != null) {
                return messageId;
            } else {
                throwable = throwable.getCause();
            }
        } while ((--stop > 0) && (throwable != initialException) && (throwable != null));
        Logger.Default.get().log(Level.FINE, "No specific message resource ID found for " + initialException);
        return null;
    }

    public Integer lookupMessageId(Throwable throwable) {
        Class<? extends Throwable> klass = throwable.getClass();
        Integer messageId = messageIds.get(klass);
        // An exact class match wins; otherwise the closest registered superclass or interface is
        // taken.
        if (messageId == null) {
            // lookup failed...
            // Now, "walk" the `messageIds` map and try to find a matching super-class/interface...
            Integer subClassId = null;
            Class<? extends Throwable> subClass = null;
            for (Map.Entry<Class<? extends Throwable>, Integer> entry : messageIds.entrySet()) {
                Class<? extends Throwable> key = entry.getKey();
                // Replaces the current pick only with a key that is a subtype of it; between
                // unrelated matching keys the choice follows map iteration order.
                if (key.isAssignableFrom(klass) && ((subClass == null) ||
                        subClass.isAssignableFrom(key))) {
                    subClass = key;
                    subClassId = entry.getValue();
                }
            }
            messageId = subClassId;
        }
        return messageId;
    }
}
