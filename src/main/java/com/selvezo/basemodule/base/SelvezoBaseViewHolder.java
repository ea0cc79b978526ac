/*
 * Base RecyclerView holder that inflates the given layout into the parent without attaching it,
 * then hands the new item view to findView; subclasses bind one item of type T through setData.
 */
package com.selvezo.basemodule.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// findView runs inside this constructor, before the subclass's own field initializers.
public abstract class SelvezoBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public SelvezoBaseViewHolder(Context context, ViewGroup container, int layoutId) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        super(LayoutInflater.from(context).inflate(layoutId, container, false));
        findView(itemView);
    }

    public abstract void findView(View itemView);

    public abstract void setData(T t);
}
