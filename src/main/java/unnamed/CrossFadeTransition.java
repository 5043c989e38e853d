/*
 * A Glide Transition that fades from whatever the target view currently shows into the newly
 * loaded drawable. It uses a two-layer TransitionDrawable with a fixed duration and an optional
 * cross-fade.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import com.bumptech.glide.request.transition.Transition;

public class CrossFadeTransition implements Transition<Drawable> {
    private final int duration;
    private final boolean crossFade;

    public CrossFadeTransition( int duration, boolean crossFade ) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Drawable current, ViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        // With no drawable showing yet, a transparent layer takes the first slot, so the new image
        // fades in from nothing.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable result = new TransitionDrawable(new Drawable[] { previous, current });
        result.setCrossFadeEnabled(crossFade);
        result.startTransition(duration);
        adapter.setDrawable(result);
        // Returning true tells Glide that this transition already set the drawable on the view.
        return true;
    }
}
