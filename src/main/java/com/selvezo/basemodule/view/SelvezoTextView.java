/*
 * Text view with only the inflation constructor, so it is built from XML layouts; it adds no
 * behaviour.
 */
package com.selvezo.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SelvezoTextView extends AppCompatTextView {

    public SelvezoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
