/*
 * Image view with only the inflation constructor, so it can be built from XML layouts but not from
 * a Context alone; it adds nothing to AppCompatImageView.
 */
package com.selvezo.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SelvezoImageView extends AppCompatImageView {

    public SelvezoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
