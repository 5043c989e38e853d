/*
 * Receives memory, configuration and activity-start callbacks on API 26 and above. A low-memory
 * signal is forwarded to onTrimMemory as TRIM_MEMORY_UI_HIDDEN, and the other callbacks have empty
 * bodies, so none of them has any effect.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class MemoryTrimListener implements ActivityCallback, ComponentCallbacks2 {

  @Override
  public void onLowMemory() {
    onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
  }

  @Override
  public void onTrimMemory(int level) {
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration conf) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }
}
