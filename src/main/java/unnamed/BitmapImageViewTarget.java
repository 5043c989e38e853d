/*
 * Image view target that shows a Bitmap by handing it directly to the ImageView; sizing and
 * lifecycle come from the DrawableImageViewTarget3 superclass.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget extends DrawableImageViewTarget3<Bitmap> {
  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * @deprecated Use {@link #BitmapImageViewTarget(ImageView)} instead.
   */
  @Deprecated
  public BitmapImageViewTarget(ImageView view, boolean waitForLayout) {
    super(view, waitForLayout);
  }

  @Override
  public void setResource(Bitmap resource) {
    view.setImageBitmap(resource);
  }
}
