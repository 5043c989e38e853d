// Part of the stand-in for the app's backend (stubs/server): the JUnit rule that starts it for a test and points the app at it.
package stubserver;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.base.BaseConst;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Shadows;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * JUnit rule for Robolectric tests: {@code @Rule public StubServerRule server = new StubServerRule();}
 * Before each test: the shared server (started once per JVM on a free port) is reset to its seed and
 * the app is pointed at it (BaseConst hosts, AppGlobals' page URLs, fresh RetrofitManager singletons),
 * and the process-wide state of SPUtils, ToastUtils2, EventBus and ButterKnife's click debounce is reset.
 * After each test: the background work it started (requests, downloads, unzips) finishes and its answers
 * are handled on this test's main looper, not on the next test's.
 */
public class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() {
        // blankj SPUtils caches its instances, bound to an earlier test's preferences, in a static map
        resetSpUtils();
        server = StubServer.shared();
        server.reset();
        pointApp(server.url());
        resetToasts();
        // ButterKnife's click debounce flag is static; its re-enable can be lost with an earlier test's looper
        enableClicks();
        // EventBus.getDefault() keeps the subscribers (fragments, activities) and sticky events of earlier tests
        resetEventBus();
    }

    /**
     * Lets the test's background work end within the test: an answer or download that lands in the next test
     * writes into its files and preferences (AppConfig's and SPUtils' app), or dismisses an old dialog whose
     * stale sync barrier token (Robolectric numbers them anew per test) is one of the new test's.
     */
    @Override
    protected void after() {
        long end = System.currentTimeMillis() + 10_000;
        // quiet twice, 10 ms apart: a task handed from one thread to another shows on neither for a moment
        for (int quiet = 0; quiet < 2; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            String busy = busyWorker();
            quiet = busy != null || !Shadows.shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            if (System.currentTimeMillis() > end) throw new AssertionError("still running after the test: " + busy);
            pause();
        }
    }

    /**
     * A thread of the app's background pools that runs a task (an idle one waits in ThreadPoolExecutor.getTask),
     * or null: RxJava's schedulers, SenAsyncTask's ("pool_factory"), OkHttp's calls (not its TaskRunner, whose
     * one task waits for good), Glide's loads and the OSS uploads.
     */
    private static String busyWorker() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            String name = t.getKey().getName();
            if (!name.matches("Rx.*|pool_factory.*|OkHttp (?!TaskRunner).*|glide-(source|disk-cache)-.*|oss-android-api.*")) continue;
            boolean waiting = false;
            for (StackTraceElement f : t.getValue()) waiting |= "getTask".equals(f.getMethodName());
            if (!waiting) return name;
        }
        return null;
    }

    /** Drops EventBus' default instance: the next getDefault() builds a new bus with no subscribers. */
    private static void resetEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops SPUtils' cached instances: each test gets a new Application with empty preferences. */
    public static void resetSpUtils() {
        try {
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns ButterKnife's DebouncingOnClickListener back on. */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ToastUtils2 is a process-wide singleton that drops a message shown within 2 s of the last one
     * and keeps its Toast of the first test's Application: each test starts with neither.
     */
    public static void resetToasts() {
        try {
            Class<?> t = Class.forName("unnamed.ToastUtils2", true, StubServerRule.class.getClassLoader());
            Field toast = t.getDeclaredField("toast");
            toast.setAccessible(true);
            toast.set(null, null);
            Field last = t.getDeclaredField("lastShowTime");
            last.setAccessible(true);
            last.setLong(t.getMethod("getInstance").invoke(null), 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public StubServer server() { return server; }

    public State state() { return server.state(); }

    /**
     * Points the app at base (e.g. http://127.0.0.1:PORT): BaseConst.BASE_HOST_URL, WELLARIX_HOST_URL,
     * BASE_FILE_URL (base + "/file"), the AppGlobals page URLs built from it, and rebuilds RetrofitManager's
     * two singletons (their base URL is read when they are built). The flavor path stays "/pro".
     */
    public static void pointApp(String base) {
        String oldFile = BaseConst.BASE_FILE_URL;
        BaseConst.BASE_HOST_URL = base;
        BaseConst.WELLARIX_HOST_URL = base;
        BaseConst.BASE_FILE_URL = base + "/file";
        try {
            Class<?> g = Class.forName("unnamed.AppGlobals", true, StubServerRule.class.getClassLoader());
            for (Field f : g.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == String.class) {
                    f.setAccessible(true);
                    String v = (String) f.get(null);
                    if (v != null && v.startsWith(oldFile)) f.set(null, BaseConst.BASE_FILE_URL + v.substring(oldFile.length()));
                }
            }
        } catch (Throwable ignored) {
            // AppGlobals not in the build
        }
        try {
            Class<?> rm = Class.forName("com.milania.libs.http.RetrofitManager", true, StubServerRule.class.getClassLoader());
            rm.getMethod("refreshRetrofit").invoke(null);
            Class.forName("com.milania.libs.http.RetrofitManager$SingletonHolderWEIHAIZIXUN", true, StubServerRule.class.getClassLoader())
                    .getMethod("refreshRetrofit").invoke(null);
        } catch (Throwable ignored) {
            // RetrofitManager not in the build yet
        }
    }

    /** Runs the main looper until cond holds (the request went out, the answer came back and was delivered); fails after 10 s. */
    public void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; server log:\n" + String.join("\n", server.logLines()));
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
