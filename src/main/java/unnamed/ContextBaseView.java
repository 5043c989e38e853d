/*
 * Wraps a Context as a ContextComponent and sets its inherited mode to 0.
 */
package unnamed;

import android.content.Context;

public class ContextBaseView extends ContextComponent {
    public ContextBaseView(Context context) {
        super(context);
        this.mode = 0;
    }
}
