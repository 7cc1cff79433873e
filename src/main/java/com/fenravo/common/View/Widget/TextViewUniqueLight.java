/*
 * Gives a text view the light Unique asset font at construction; it has only the XML-inflation
 * constructor.
 */
package com.fenravo.common.View.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewUniqueLight extends AppCompatTextView {

    public TextViewUniqueLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, Fonts.UNIQUE_LIGHT));
    }
}
