/*
 * Adapts a ViewGroup's platform ViewGroupOverlay to the GroupOverlay interface, from API 18 on.
 * The overlay is fetched once in the constructor, and each add and remove call, for drawables and
 * for views, is passed straight to it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GroupOverlayWrapper implements GroupOverlay {
  private final ViewGroupOverlay overlay;

  public GroupOverlayWrapper(@NonNull ViewGroup viewGroup) {
    overlay = viewGroup.getOverlay();
  }

  @Override
  public void add(@NonNull Drawable drawable) {
    overlay.add(drawable);
  }

  @Override
  public void remove(@NonNull Drawable drawable) {
    overlay.remove(drawable);
  }

  @Override
  public void add(@NonNull View view) {
    overlay.add(view);
  }

  @Override
  public void remove(@NonNull View view) {
    overlay.remove(view);
  }
}
