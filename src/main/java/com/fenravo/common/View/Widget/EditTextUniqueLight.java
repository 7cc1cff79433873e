/*
 * Gives an editable text field the light Unique asset font at construction; it has only the
 * XML-inflation constructor.
 */
package com.fenravo.common.View.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextUniqueLight extends AppCompatEditText {

    public EditTextUniqueLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, Fonts.UNIQUE_LIGHT));
    }
}
