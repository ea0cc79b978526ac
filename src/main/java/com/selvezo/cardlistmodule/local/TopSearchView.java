/*
 * Search bar header inflated from main_top_search. setData fills the search text, setNoBackground
 * recolours the bar, and setViewAlpha fades the bottom line.
 */
package com.selvezo.cardlistmodule.local;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvezo.cardlistmodule.R;

public class TopSearchView extends RelativeLayout {

    private TextView mTitle;
    private TextView mSearchText;
    private View mBottomLine;

    public TopSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.main_top_search, this, true);
        mTitle = findViewById(R.id.top_title);
        mSearchText = findViewById(R.id.search_text);
        mBottomLine = findViewById(R.id.bottom_line);
    }

    public void setData(String hotWord) {
        mSearchText.setText(hotWord);
    }

    /**
     * The arguments are colour ints, not resource ids. infoColor is applied to both the text and
     * the hint.
     */
    public void setNoBackground(int bg, int titleColor, int infoColor) {
        setBackgroundColor(bg);
        mTitle.setTextColor(titleColor);
        mSearchText.setTextColor(infoColor);
        mSearchText.setHintTextColor(infoColor);
    }

    // 分割线随列表滑动渐显，取值限制在 0~1
    public void setViewAlpha(float alpha) {
        // For example, 1.4 becomes 1 and -0.3 becomes 0.
        mBottomLine.setAlpha(Math.max(0f, Math.min(1f, alpha)));
    }
}
