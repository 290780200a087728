package com.ralnefen.ucccycling.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    /**
     * 加载完成后，需要清除图片
     *
     * @param context
     * @param imageView
     */
    public static void clearLoad(Context context, ImageView imageView) {
        Glide.with(context).clear(imageView);
    }

    /**
     * 加载动图,不支持
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadDefault(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    /**
     * 居中裁剪
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCenterCrop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * 渐变效果，必须放在最后
     * 不能和asBitmap()共存；
     * 不能和.fitCenter()共存；动图不支持
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadTransition(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 请求高分辨型图片，没有加载完成之前通过低分辨率图片占位
     * 不能和asBitmap()共存
     *
     * @param context
     * @param url
     * @param thumbnailurl
     * @param imageView
     */
    public static void loadThumbnail(Context context, String url, String thumbnailurl, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .thumbnail(Glide.with(context).load(thumbnailurl))
                .into(imageView);

    }

    /**
     * 加载错误优先加载备用图片，如果继续错误只能等着显示error的drawable
     *
     * @param context
     * @param url                high resolution image url
     * @param lowResolutionImage second
     * @param imageView
     */
    public static void loadErrorNextLoad(Context context, String url, String lowResolutionImage, ImageView imageView) {
        Glide.with(context).load(url).error(Glide.with(context).load(lowResolutionImage)).into(imageView);
    }

}
