/*
 * Shows a user avatar in an ImageView. A URL is loaded as a rounded image. Without a URL, the view
 * gets either a generated bitmap showing the name's last two characters on a colored rounded
 * square, or a default resource. The short overload uses the default blue background and allows
 * name icons.
 */
package com.selmelia.android.powersdk.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.selmelia.android.powersdk.component.glide.PWRGlideLoader;
import com.selmelia.android.powersdk.component.util.PWRUiUtil;
import com.selmelia.android.powersdk.component.util.PwrValidateUtil;

/**
 * 头像显示
 */
public class PwrIconUtil {
    /**
     * 显示类型：没有头像时显示默认图
     */
    public static final int SHOW_TYPE_IMAGE = 0;
    /**
     * 显示类型：没有头像时显示名字（最后两个字）
     */
    public static final int SHOW_TYPE_NAME = 1;
    private static final int DEFAULT_NAME_COLOR = Color.parseColor("#197DFF");

    public static void setUserIconImage(Context context, ImageView imageView, int size, int showType, String url,
                                        String name, float radius, int defaultResId) {
        // Passing onlyDefault as false keeps the name-icon path open.
        setUserIconImage(context, imageView, size, showType, url, name, radius, defaultResId, false, DEFAULT_NAME_COLOR);
    }

    /**
     * 有头像地址时加载头像；没有时，showType为SHOW_TYPE_NAME且有名字则画名字头像，否则显示默认图
     *
     * @param size        头像边长，px
     * @param radius      圆角，dp
     * @param onlyDefault true时没有头像地址一律显示默认图
     * @param nameBgColor 名字头像的底色
     */
    public static void setUserIconImage(Context context, ImageView imageView, int size, int showType, String url,
                                        String name, float radius, int defaultResId, boolean onlyDefault, int nameBgColor) {
        if (!PwrValidateUtil.isBlank(url)) {
            // A null context falls back to the ImageView's own context.
            PWRGlideLoader.loadRoundPic(context == null ? imageView.getContext() : context, url, defaultResId, radius, imageView);
        } else if (!onlyDefault && showType == SHOW_TYPE_NAME && !PwrValidateUtil.isBlank(name)) {
            // The name is trimmed first so that trailing spaces do not become the shown
            // characters; the radius is converted from dp to px here because createNameIcon draws
            // in pixels.
            imageView.setImageBitmap(createNameIcon(name.trim(), size, PWRUiUtil.dp2px(radius), nameBgColor));
        } else {
            imageView.setImageResource(defaultResId);
        }
    }

    private static Bitmap createNameIcon(String name, int size, int radius, int bgColor) {
        // size must be positive, since Bitmap.createBitmap rejects a zero or negative side.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        // For example, "abcd" is drawn as "cd", while a name of one or two characters is drawn
        // whole.
        String text = name.length() > 2 ? name.substring(name.length() - 2) : name;
        paint.setColor(Color.WHITE);
        // The text height is one third of the side, so a 90 px icon gets 30 px text.
        paint.setTextSize(size / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are vertically centered on size/2.
        canvas.drawText(text, size / 2f, size / 2f - (metrics.ascent + metrics.descent) / 2, paint);
        return bitmap;
    }
}
