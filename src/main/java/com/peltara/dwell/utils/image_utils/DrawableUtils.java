package com.peltara.dwell.utils.image_utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import com.peltara.dwell.utils.Dimens;
import com.peltara.dwell.utils.usx_parser.reader_themes.AppColor;

import kotlin.collections.CollectionsKt;

public final class DrawableUtils {

    public static final int $stable = 0;

    public static final DrawableUtils INSTANCE = new DrawableUtils();

    private DrawableUtils() {
    }

    /**
     * Parses a hex color and adds a missing leading '#'. Null or empty input falls back to
     * #303c44. Unparseable input yields -1, which is opaque white (0xFFFFFFFF).
     */
    private final int safeColor(String hex) {
        String color;
        if (hex == null || hex.length() == 0) {
            hex = "#303c44";
        }
        // Color.parseColor requires the '#' prefix, so "ff0000" becomes "#ff0000".
        if (hex.charAt(0) != '#') {
            color = "#" + hex;
        } else {
            color = hex;
        }
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Fills a new ARGB_8888 bitmap with the color. A width or height of zero or less makes
     * createBitmap throw.
     */
    public final Bitmap bitmapWithColor(String color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(INSTANCE.safeColor(color));
        return bitmap;
    }

    /**
     * A plain rectangle filled with the color, with no corner radius or stroke.
     */
    public final Drawable drawableWithColor(String colorHex) {
        Drawable drawable = new GradientDrawable();
        ((GradientDrawable) drawable).setColor(INSTANCE.safeColor(colorHex));
        return drawable;
    }

    /**
     * Diagonal gradient from top-left to bottom-right with 60% alpha stops. Only the top corners
     * are rounded, by 8dp.
     */
    public final Drawable specialOfferBg() {
        int[] colors;
        float[] positions;
        float cr = (float) Dimens.INSTANCE.dpToPx(8);
        GradientDrawable drawable = new GradientDrawable();
        // Shape 0 is RECTANGLE and gradient type 0 is LINEAR_GRADIENT.
        drawable.setShape(0);
        drawable.setGradientType(0);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded.
        drawable.setCornerRadii(CollectionsKt.toFloatArray(CollectionsKt.listOf(new Float[]{Float.valueOf(cr), Float.valueOf(cr), Float.valueOf(cr), Float.valueOf(cr), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f)})));
        drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
        Integer[] gradientColors = {AppColor.Companion.rgbaDouble(0.117d, 0.072d, 0.068d, 0.6d), AppColor.Companion.rgbaDouble(0.306d, 0.14d, 0.158d, 0.6d), AppColor.Companion.rgbaDouble(0.513d, 0.163d, 0.218d, 0.6d), AppColor.Companion.rgbaDouble(0.728d, 0.176d, 0.269d, 0.6d), AppColor.Companion.rgbaDouble(0.822d, 0.182d, 0.292d, 0.6d), AppColor.Companion.rgbaDouble(0.694d, 0.282d, 0.367d, 0.6d), AppColor.Companion.rgbaDouble(0.427d, 0.492d, 0.525d, 0.6d), AppColor.Companion.rgbaDouble(0.007d, 0.822d, 0.773d, 0.6d)};
        colors = CollectionsKt.toIntArray(CollectionsKt.listOf(gradientColors));
        // One position per color. Both arrays must keep the same length of 8, with positions
        // ascending within 0..1.
        positions = CollectionsKt.toFloatArray(CollectionsKt.listOf(new Float[]{Float.valueOf(0.02f), Float.valueOf(0.15f), Float.valueOf(0.32f), Float.valueOf(0.45f), Float.valueOf(0.7f), Float.valueOf(0.79f), Float.valueOf(0.89f), Float.valueOf(1.0f)}));
        // Color stop positions are only supported from API 29
        if (Build.VERSION.SDK_INT < 29) {
            // Here the colors are spread evenly and the positions are not used.
            drawable.setColors(colors);
        } else {
            drawable.setColors(colors, positions);
        }
        return drawable;
    }

    /**
     * Same shape as specialOfferBg, but the colors are reversed, alpha is 50%, and the gradient
     * runs from bottom-right to top-left.
     */
    public final Drawable subscribeScreenBg() {
        int[] colors;
        float[] positions;
        float cr = (float) Dimens.INSTANCE.dpToPx(8);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        drawable.setGradientType(0);
        drawable.setCornerRadii(CollectionsKt.toFloatArray(CollectionsKt.listOf(new Float[]{Float.valueOf(cr), Float.valueOf(cr), Float.valueOf(cr), Float.valueOf(cr), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(0.0f)})));
        drawable.setOrientation(GradientDrawable.Orientation.BR_TL);
        Integer[] gradientColors = {AppColor.Companion.rgbaDouble(0.007d, 0.822d, 0.773d, 0.5d), AppColor.Companion.rgbaDouble(0.427d, 0.492d, 0.525d, 0.5d), AppColor.Companion.rgbaDouble(0.694d, 0.282d, 0.367d, 0.5d), AppColor.Companion.rgbaDouble(0.822d, 0.182d, 0.292d, 0.5d), AppColor.Companion.rgbaDouble(0.728d, 0.176d, 0.269d, 0.5d), AppColor.Companion.rgbaDouble(0.513d, 0.163d, 0.218d, 0.5d), AppColor.Companion.rgbaDouble(0.306d, 0.14d, 0.158d, 0.5d), AppColor.Companion.rgbaDouble(0.117d, 0.072d, 0.068d, 0.5d)};
        colors = CollectionsKt.toIntArray(CollectionsKt.listOf(gradientColors));
        positions = CollectionsKt.toFloatArray(CollectionsKt.listOf(new Float[]{Float.valueOf(0.02f), Float.valueOf(0.15f), Float.valueOf(0.32f), Float.valueOf(0.45f), Float.valueOf(0.7f), Float.valueOf(0.79f), Float.valueOf(0.89f), Float.valueOf(1.0f)}));
        // Color stop positions are only supported from API 29
        if (Build.VERSION.SDK_INT < 29) {
            drawable.setColors(colors);
        } else {
            drawable.setColors(colors, positions);
        }
        return drawable;
    }
}
