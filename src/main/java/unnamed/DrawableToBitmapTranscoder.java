package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * Builds results for resources of type R by turning each resource into a
 * {@link android.graphics.drawable.BitmapDrawable} and passing it to a result built by a
 * drawable {@link ResourceBuilder}.
 *
 * @param <R> the type of resource that is converted to a Bitmap.
 */
public abstract class DrawableToBitmapTranscoder<R> implements ResourceBuilder<R> {
  private final ResourceBuilder<Drawable> drawableTranscoder;

  public DrawableToBitmapTranscoder(ResourceBuilder<Drawable> drawableTranscoder) {
    this. drawableTranscoder = drawableTranscoder;
  }

  @Override
  public Transition<R> buildResult(
      DataSource dataSource, boolean isFirstRes) {
    // The delegate gets the same data source and first-resource flag.
    Transition<Drawable> drawable = drawableTranscoder.buildResult(dataSource, isFirstRes);
    return new BitmapResourceWrapper(drawable);
  }

  /**
   * Wraps a drawable {@link Transition2} and hands it a {@link BitmapDrawable} made from each
   * resource.
   */
  public final class BitmapResourceWrapper implements Transition<R> {
    private final Transition<Drawable> wrapped;

    /**
     * An inner, non-static class, because decode calls the outer toBitmap.
     */
    public BitmapResourceWrapper(Transition<Drawable> wrapped) {
      this. wrapped = wrapped;
    }

    @Override
    public boolean transition(R decodeSource, ViewAdapter adapter) {
      // Resources come from the adapter's view, so the BitmapDrawable takes that view's display
      // density.
      Resources resources = adapter.getView().getResources();
      // toBitmap runs on every decode; the subclass decides whether it allocates a new bitmap.
      final BitmapDrawable target = new BitmapDrawable (resources, toBitmap(decodeSource));

      // The result is whatever the wrapped drawable transition returns.
      return wrapped.transition(target, adapter);
    }
  }

  /**
   * Transcodes a resource to a {@link android.graphics.Bitmap}.
   */
  public abstract Bitmap toBitmap(R resource);
}
