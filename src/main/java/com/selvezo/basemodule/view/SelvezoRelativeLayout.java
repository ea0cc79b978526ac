/*
 * Relative layout with only the inflation constructor, so it is built from XML layouts; it adds no
 * behaviour.
 */
package com.selvezo.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SelvezoRelativeLayout extends RelativeLayout {

    public SelvezoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
