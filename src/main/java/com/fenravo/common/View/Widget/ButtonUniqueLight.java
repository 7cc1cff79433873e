/*
 * Gives a button the light Unique asset font at construction; it has only the XML-inflation
 * constructor.
 */
package com.fenravo.common.View.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ButtonUniqueLight extends AppCompatButton {

    public ButtonUniqueLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, Fonts.UNIQUE_LIGHT));
    }
}
