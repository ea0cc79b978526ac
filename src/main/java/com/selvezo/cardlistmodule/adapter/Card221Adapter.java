/*
 * Shows each Card as a row with a circular thumbnail and its title, and decides what a tap does
 * from the row's position. Taps on the first three rows post a MainBottomTabEvent on the default
 * EventBus. The fourth goes through toActivity, and every later row is handed to
 * ServiceItemLinkUtils with the card's link and title. toActivity sends a logged-out user to
 * one-key login with a map naming the destination, and calls jump only after login succeeds. A
 * logged-in user goes straight to jump, which builds and fires an ARouter postcard.
 */
package com.selvezo.cardlistmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvezo.basemodule.service.impl.OneKeyLoginListener;
import com.selvezo.basemodule.usercenter.SelvezoUserInfo;
import com.selvezo.c_imageloader.SelvezoImageLoader;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.entity.MainBottomTabEvent;
import com.selvezo.cardlistmodule.util.ServiceItemLinkUtils;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.mymodule.LoginLinkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Card221Adapter extends RecyclerView.Adapter<Card221Adapter.MyCard221ViewHolder> {

    private Context mContext;
    /**
     * May be null or replaced through setData; getItemCount reports zero for null, so nothing is
     * bound.
     */
    private List<Card> cardList;

    public Card221Adapter(Context mContext, List<Card> cardList) {
        this.mContext = mContext;
        this.cardList = cardList;
    }

    public void setData(List<Card> cardList) {
        this.cardList = cardList;
        notifyDataSetChanged();
    }

    @Override
    public MyCard221ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCard221ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card_221, parent, false));
    }

    @Override
    public void onBindViewHolder(MyCard221ViewHolder holder, int position) {
        Card card = cardList.get(position);

        // The same round default drawable covers loading, a failed load and a null thumbnail
        // source.
        SelvezoImageLoader.builderCircle(mContext)
                .placeholder(R.drawable.default_round_img)
                .error(R.drawable.default_round_img)
                .fallback(R.drawable.default_round_img)
                .load(card.getPhoto().getThumb())
                .into(holder.icon);

        holder.title.setText(card.getTitle());
        // The lambda captures card and position from this bind, so the branch taken stays fixed
        // until the row is bound again.
        holder.root.setOnClickListener(v -> {
            SelvezoLogUtils.i("card style --> " + card.getStyle());
            // The first three items switch bottom tabs, the fourth opens the tip-off page
            if(position == 0){
                // The second value follows the position, for example row 2 posts
                // MainBottomTabEvent(1, 2).
                MainBottomTabEvent mainBottomTabEvent = new MainBottomTabEvent(1,0);
                EventBus.getDefault().post(mainBottomTabEvent);
            }else if(position == 1){
                MainBottomTabEvent mainBottomTabEvent = new MainBottomTabEvent(1,1);
                EventBus.getDefault().post(mainBottomTabEvent);
            }else if(position == 2){
                MainBottomTabEvent mainBottomTabEvent = new MainBottomTabEvent(1,2);
                EventBus.getDefault().post(mainBottomTabEvent);
            }else if(position == 3){
                // The URL is empty because only the "/web_module/h5" route reads it.
                toActivity("/my_module/tip_off_info_activity","");
            }else{
                ServiceItemLinkUtils.toServiceActivity(card.getLink(), card.getTitle());
            }
        });
    }

    private void toActivity(String routerName,String url){
        if (!SelvezoUserInfo.isLogin()) {
            Map<String,Object> map = new HashMap<>();
            // The map tells the login flow which route to continue to; an H5 URL is added only
            // when it is non-empty and the route is the H5 one.
            map.put("MAP_DATA_ROUTER_NAME",routerName);
            if("/web_module/h5".equals(routerName) && !TextUtils.isEmpty(url)){
                map.put("MAP_DATA_H5_URL",url);
            }
            LoginLinkUtils.toOneLogin(mContext, map, new OneKeyLoginListener() {
                @Override
                public void success() {
                    // After login the personal data route is not opened from here; failed() does
                    // nothing, so the user stays on the current screen.
                    if(!"/my_module/personal_data_activity".equals(routerName)) {
                        jump(routerName, url);
                    }
                }
                @Override
                public void failed() {

                }

            });
        } else {
            jump(routerName, url);
        }
    }

    /**
     * Only the "/web_module/h5" route gets WEB_VIEW_URL as an extra; other routes navigate with no
     * extras.
     */
    private void jump(String routerName,String url){
        Postcard postcard = ARouter.getInstance().build(routerName);
        if ("/web_module/h5".equals(routerName)) {
            postcard.withString("WEB_VIEW_URL", url);
        }
        postcard.navigation();
    }

    @Override
    public int getItemCount() {
        return cardList == null ? 0 : cardList.size();
    }

    class MyCard221ViewHolder extends RecyclerView.ViewHolder{

        private ImageView icon;
        private TextView title;
        private ConstraintLayout root;

        public MyCard221ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_card221);
            title = itemView.findViewById(R.id.tv_item_card221_title);
            root = itemView.findViewById(R.id.cl_item_card221);
        }
    }
}
