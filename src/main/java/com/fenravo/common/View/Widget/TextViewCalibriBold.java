/*
 * Gives a text view the bold Calibri asset font at construction; it has only the XML-inflation
 * constructor.
 */
package com.fenravo.common.View.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewCalibriBold extends AppCompatTextView {

    public TextViewCalibriBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, Fonts.CALIBRI_BOLD));
    }
}
