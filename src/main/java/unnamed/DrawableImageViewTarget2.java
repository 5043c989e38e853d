/*
 * Shows a Drawable resource in an ImageView by returning it unchanged from toDrawable, while both
 * constructors defer to DrawableImageTarget.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Displays {@link android.graphics.drawable.Drawable}s in an {@link ImageView}. */
public class DrawableImageViewTarget2 extends DrawableImageTarget<Drawable> {


  public DrawableImageViewTarget2(ImageView view) {
    super(view);
  }

  @Deprecated
  public DrawableImageViewTarget2(ImageView view, boolean waitForLayout) {
    super(view, waitForLayout);
  }

  @Override
  public Drawable toDrawable(Drawable resource) {
    return  resource;
  }
}
