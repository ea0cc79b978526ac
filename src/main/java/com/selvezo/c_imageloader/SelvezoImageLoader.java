/*
 * Collects Glide request options and a URL in a fresh builder for each load; into then applies
 * them and starts loading into the image view. Each option call stores the options Glide returns,
 * so calls take effect in the order made. The circle builder starts from a CircleCrop transform.
 */
package com.selvezo.c_imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

// 图片加载（Glide）：builder(...) 设置占位图、裁剪等，最后 into(imageView)
public class SelvezoImageLoader {
    private final Context mContext;
    private RequestOptions mOptions = new RequestOptions();
    private String mUrl;

    private SelvezoImageLoader(Context context) {
        mContext = context;
    }

    public static SelvezoImageLoader builder(Context context) {
        return new SelvezoImageLoader(context);
    }

    public static SelvezoImageLoader builder(Context context, Transformation<Bitmap> transformation) {
        SelvezoImageLoader loader = new SelvezoImageLoader(context);
        // The returned options are kept, which is how every option setter here works.
        loader.mOptions = loader.mOptions.transform(transformation);
        return loader;
    }

    public static SelvezoImageLoader builderCircle(Context context) {
        return builder(context, new CircleCrop());
    }

    public SelvezoImageLoader placeholder(int resId) {
        mOptions = mOptions.placeholder(resId);
        return this;
    }

    public SelvezoImageLoader error(int resId) {
        mOptions = mOptions.error(resId);
        return this;
    }

    public SelvezoImageLoader fallback(int resId) {
        mOptions = mOptions.fallback(resId);
        return this;
    }

    /**
     * A null URL is passed to Glide as is, and Glide shows the fallback image in that case.
     */
    public SelvezoImageLoader load(String url) {
        mUrl = url;
        return this;
    }

    public SelvezoImageLoader fitCenter() {
        mOptions = mOptions.fitCenter();
        return this;
    }

    public SelvezoImageLoader centerCrop() {
        mOptions = mOptions.centerCrop();
        return this;
    }

    public void into(ImageView imageView) {
        // When the context is an activity, Glide.with ties the request to that activity's
        // lifecycle.
        Glide.with(mContext).load(mUrl).apply(mOptions).into(imageView);
    }
}
