/*
 * Two Glide loads into an ImageView, one plain and one cropped to a circle, each showing the
 * placeholder while loading and on failure.
 */
package com.pelnora.dealer.app.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/** Glide loads into the app's image views; the placeholder also stands for a missing or failed image. */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static void loadImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        try {
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
        } catch (Exception e) {
            // Errors thrown while starting the load, such as by Glide.with for a destroyed
            // activity, are logged and the view is left as it was.
            TraceUtils.logException(e);
        }
    }

    public static void loadCircleCropImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        try {
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
