// Stand-in for com.noober.background.BackgroundLibrary (BackgroundLibrary, not served by any registry here).
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * The library builds backgrounds from bl_* layout attributes through a LayoutInflater factory.
 * The layouts of this app declare no bl_* attributes, so inject hands back the context's
 * inflater unchanged.
 */
public class BackgroundLibrary {

    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
