/*
 * Share dialog at the bottom of the screen. It lists a fixed set of actions, minus any keys hidden
 * through the Builder. The constructor filters KEYS and LABELS together into parallel lists of
 * visible entries and shows the labels in a grid. A tap reports the visible position and the
 * matching key, and the cancel view reports on its own. The listener must be set before any tap.
 */
package com.selvezo.tipsmodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.selvezo.shishi.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 底部分享弹窗：按 key 隐藏条目，position 为条目在可见条目中的位置
 */
public class ShareDialog extends Dialog {

    /**
     * KEYS[i] pairs with LABELS[i], so both arrays must keep the same length and order.
     */
    private static final String[] KEYS = {"WEI_BO", "QQ_FRIEND", "QQ_SPACE", "WX_FRIEND", "WX_FRIEND_CIRCLE",
            "COLLECT", "COPY", "INFORM", "TEXT_SIZE"};
    private static final int[] LABELS = {R.string.share_wei_bo, R.string.share_qq_friend, R.string.share_qq_space,
            R.string.share_wx_friend, R.string.share_wx_friend_circle, R.string.share_collect, R.string.share_copy,
            R.string.share_inform, R.string.share_text_size};

    public interface OnClickListener {
        void onItemClick(ShareDialog dialog, int position, String type);

        void onCancelClick(ShareDialog dialog, View view);
    }

    private ShareDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width, with height fitted to the content, at the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        List<String> keys = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            // A key passed to setInvisible that is not in KEYS has no effect.
            if (!builder.invisible.contains(KEYS[i])) {
                keys.add(KEYS[i]);
                labels.add(builder.context.getString(LABELS[i]));
            }
        }
        GridView grid = findViewById(R.id.gv_share_dialog);
        grid.setAdapter(new ArrayAdapter<>(builder.context, R.layout.item_share, R.id.tv_item_share, labels));
        // position indexes the filtered list. Example: with QQ_SPACE hidden, position 2 gives
        // WX_FRIEND.
        grid.setOnItemClickListener((parent, view, position, id) ->
                builder.listener.onItemClick(this, position, keys.get(position)));
        findViewById(R.id.tv_share_dialog_cancel).setOnClickListener(v -> builder.listener.onCancelClick(this, v));
    }

    public static class Builder {
        private final Context context;
        private final Set<String> invisible = new HashSet<>();
        private OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Can be called many times; the set ignores duplicates.
         */
        public Builder setInvisible(String key) {
            invisible.add(key);
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
