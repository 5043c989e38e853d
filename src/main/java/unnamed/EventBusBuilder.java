/*
 * Collects settings for an EventBus through chained setters; each stores one field and returns the
 * same builder. build passes the builder itself to a new EventBus, so settings must be made before
 * build is called. installDefaultEventBus does the same but also stores the result as the shared
 * default instance. The getters for the logger and the main-thread scheduler fill in fallbacks
 * when nothing was set.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBusException;

public class EventBusBuilder {
    /**
     * Shared by every builder whose executor is not overridden; the cached pool creates threads on
     * demand and reuses idle ones.
     */
    private final static ExecutorService DEFAULT_EXECUTOR_SERVICE = Executors.newCachedThreadPool();

    public boolean logSubscriberExceptions;
    public boolean logNoSubscriberMessages;
    public boolean sendSubscriberExceptionEvent;
    public boolean sendNoSubscriberEvent;
    public boolean throwSubscriberException;
    public boolean eventInheritance;
    public Logger logger;
    public ExecutorService executorService;
    public boolean ignoreGeneratedIndex;
    public boolean strictMethodVerification;
    public List<Class<?>> indexClasses;
    public List<SubscriberInfoIndex> subscriberInfoIndexes;
    public Scheduler mainThreadSupport;

    /**
     * eventInheritance, both logging flags and both event flags start true.
     * throwSubscriberException, ignoreGeneratedIndex and strictMethodVerification keep the boolean
     * default false.
     */
    public EventBusBuilder() {
        eventInheritance = true;
        logSubscriberExceptions = true;
        logNoSubscriberMessages = true;
        sendSubscriberExceptionEvent = true;
        sendNoSubscriberEvent = true;
        executorService = DEFAULT_EXECUTOR_SERVICE;
    }

    /**
     * Any RuntimeException from the lookup becomes null, so a missing main looper leads to no
     * main-thread scheduler rather than a crash.
     */
    public static Object getMainLooperOrNull() {
        try {
            return Looper.getMainLooper();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public EventBusBuilder logNoSubscriberMessages(boolean logNoSubscriberMessages) {
        this.logNoSubscriberMessages = logNoSubscriberMessages;
        return this;
    }

    public EventBusBuilder logSubscriberExceptions(boolean logSubscriberExceptions) {
        this.logSubscriberExceptions = logSubscriberExceptions;
        return this;
    }

    public EventBusBuilder sendNoSubscriberEvent(boolean sendNoSubscriberEvent) {
        this.sendNoSubscriberEvent = sendNoSubscriberEvent;
        return this;
    }

    public EventBusBuilder sendSubscriberExceptionEvent(boolean sendSubscriberExceptionEvent) {
        this.sendSubscriberExceptionEvent = sendSubscriberExceptionEvent;
        return this;
    }

    public EventBusBuilder throwSubscriberException(boolean throwSubscriberException) {
        this.throwSubscriberException = throwSubscriberException;
        return this;
    }

    public EventBusBuilder eventInheritance(boolean eventInheritance) {
        this.eventInheritance = eventInheritance;
        return this;
    }

    public EventBusBuilder executorService(ExecutorService executorService) {
        this.executorService = executorService;
        return this;
    }

    public EventBusBuilder ignoreGeneratedIndex(boolean ignoreGeneratedIndex) {
        this.ignoreGeneratedIndex = ignoreGeneratedIndex;
        return this;
    }

    public EventBusBuilder strictMethodVerification(boolean strictMethodVerification) {
        this.strictMethodVerification = strictMethodVerification;
        return this;
    }

    public EventBusBuilder setLogger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public Logger getLogger() {
        // The fallback from Logger.Factory is fetched on each call and is not stored in logger.
        return logger!=null?logger:Logger.Factory.get();
    }

    /**
     * An explicitly set scheduler wins. Otherwise a new one is built on each call, and null comes
     * back off Android or when no main looper is found.
     */
    public Scheduler getMainThreadSupport() {
        if (mainThreadSupport != null) {
            return mainThreadSupport;
        } else {
            return Platform.isAndroid() ? createAndroidMainThreadScheduler() : null;
        }
    }

    public EventBusBuilder addIndex(Class<?> clazz) {
        // The list is created lazily, so it stays null until the first index is added; duplicates
        // are kept.
        if (indexClasses == null) {
            indexClasses = new ArrayList<>();
        }
        indexClasses.add(clazz);
        return this;
    }

    public EventBusBuilder addSubscriberInfoIndex(SubscriberInfoIndex index) {
        if (subscriberInfoIndexes == null) {
            subscriberInfoIndexes = new ArrayList<>();
        }
        subscriberInfoIndexes.add(index);
        return this;
    }

    private Scheduler createAndroidMainThreadScheduler() {
        Object looperOrNull = getMainLooperOrNull();
        return looperOrNull != null ? new Scheduler.MainThreadScheduler((Looper) looperOrNull) : null;
    }

    public EventBus build() {
        return new EventBus(this);
    }
    public EventBus installDefaultEventBus() {
        // The check and the set happen under the same lock on EventBus.class, so two racing calls
        // cannot both install; the later one throws.
        synchronized(EventBus.class) {
            if (EventBus.defaultInstance != null) {
                throw new EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
            } else {
                EventBus.defaultInstance = this.build();
                return EventBus.defaultInstance;
            }
        }
    }
}
