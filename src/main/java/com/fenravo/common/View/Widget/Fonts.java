/*
 * Loads an asset font by path; each call builds a new Typeface, so every widget constructed
 * creates its own.
 */
package com.fenravo.common.View.Widget;

import android.content.Context;
import android.graphics.Typeface;

final class Fonts {

    static final String UNIQUE_LIGHT = "fonts/UniqueLight.ttf";
    static final String CALIBRI_BOLD = "fonts/CalibriBold.ttf";

    static Typeface get(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }
}
