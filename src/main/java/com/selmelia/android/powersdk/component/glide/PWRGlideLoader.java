/*
 * Loads images with Glide, using one drawable as both placeholder and error image, built from
 * either a color resource or a drawable resource. loadRoundPic adds a center crop followed by
 * rounded corners.
 */
package com.selmelia.android.powersdk.component.glide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;

/**
 * 图片加载（Glide）。占位图可以是图片资源，也可以是颜色资源。
 */
public class PWRGlideLoader {

    public static void loadPic(Context context, String url, int placeholderRes, ImageView imageView) {
        Drawable placeholder = getPlaceholder(context, placeholderRes);
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * @param radius 圆角，单位dp
     */
    public static void loadRoundPic(Context context, String url, int placeholderRes, float radius, ImageView imageView) {
        Drawable placeholder = getPlaceholder(context, placeholderRes);
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, PWRUiUtil.dp2px(radius))));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private static Drawable getPlaceholder(Context context, int resId) {
        // getResourceTypeName throws for an id that does not exist, such as 0, so callers must
        // pass a real resource.
        if ("color".equals(context.getResources().getResourceTypeName(resId))) {
            return new ColorDrawable(ContextCompat.getColor(context, resId));
        }
        return ContextCompat.getDrawable(context, resId);
    }
}
