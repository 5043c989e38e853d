/*
 * Animates pager pages on either side of the current one. Each page is shifted by -width*position
 * so it stays in place, scaled about its center by position+1, and hidden once it is almost fully
 * away. Pages reported as invisible are left untouched.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ZoomFadePageTransformer extends BasePageTransformer {
    @Override
    public void handleLeftPage(View view, float position) {
        float alpha = 0;
        float width = view.getWidth();
        float percent = position;
        // For a left page at -0.5 on a 1000px-wide view, translationX is 500 and scale is 0.5, so
        // the page shrinks in place.
        view.setTranslationX(-width * percent);
        ViewCompat.setPivotX(view, width * 0.5f);
        ViewCompat.setPivotY(view, view.getHeight() * 0.5f);
        ViewCompat.setScaleX(view, position + 1f);
        ViewCompat.setScaleY(view, position + 1f);
        // A page is shown at full opacity until it passes -0.95 and then hidden entirely; there is
        // no gradual fade.
        if (position < -0.95f) {
            ViewCompat.setAlpha(view, alpha);
        } else {
            alpha = 1;
            ViewCompat.setAlpha(view, alpha);
        }
    }

    @Override
    public void handleInvisiblePage(View view, float position) {

    }

    @Override
    public void handleRightPage(View view, float position) {
        float alpha = 0;
        float width = view.getWidth();
        view.setTranslationX(-width * position);
        ViewCompat.setPivotX(view, width * 0.5f);
        ViewCompat.setPivotY(view, view.getHeight() * 0.5f);
        // For a right page at 0.5, scale is 1.5, so it comes in enlarged and settles to 1 as
        // position reaches 0.
        ViewCompat.setScaleX(view, position + 1f);
        ViewCompat.setScaleY(view, position + 1f);
        // Hidden beyond 0.95, fully opaque otherwise.
        if (position > 0.95f) {
            ViewCompat.setAlpha(view, alpha);
        } else {
            alpha = 1;
            ViewCompat.setAlpha(view, alpha);
        }
    }
}
