/*
 * Recycles resources either at once on the caller's thread or later through a handler on the main
 * looper. A flag catches a recycle that starts while another is running and posts it instead, so
 * recycling never nests. Callers can also force the deferral to a later message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResourceRecycler {
  /**
   * Bound to the main looper, so every deferred recycle runs on the main thread whatever thread
   * posted it.
   */
  private final Handler handler =
      new Handler(Looper.getMainLooper(), new RecycleCallback());

  /**
   * True only while resource.recycle runs inside recycle.
   */
  private boolean isRecycling;

  /**
   * Synchronized, so the flag is read and set under the instance lock. A recycle that triggers a
   * nested recycle sees the flag and posts that resource instead of recycling it in place.
   */
  public synchronized void recycle(Resource<?> resource, boolean forceNextFrame) {
    if (isRecycling || forceNextFrame) {
      handler.obtainMessage(RecycleCallback.MESSAGE_RECYCLE, resource).sendToTarget();
    } else {
      isRecycling = true;
      resource.recycle();
      isRecycling = false;
    }
  }

  public static final class RecycleCallback implements Handler.Callback {
    public static final int MESSAGE_RECYCLE = 1;

    @Override
    public boolean handleMessage(Message message) {
      // Messages with any other code are left unhandled and reported as such.
      if (message.what == MESSAGE_RECYCLE) {
        Resource<?> resource = (Resource<?>) message.obj;
        resource.recycle();
        return true;
      }
      return false;
    }
  }
}
