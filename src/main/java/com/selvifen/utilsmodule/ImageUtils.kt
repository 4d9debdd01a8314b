/*
 * Wraps Glide so callers can load a remote URL, with optional request headers, or a local file
 * into an image view. Each loader first asks Utils.isInValidContext and does nothing for a null,
 * destroyed or finishing activity, then builds a Glide request bound to that context. Exceptions
 * thrown while building the request are handed to TraceUtils.logException, which does nothing, so
 * such failures pass silently.
 */
package com.selvifen.utilsmodule

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import java.io.File

open class ImageUtils {

    companion object {

        fun loadImage(
            aContext: Context?,
            aImageView: AppCompatImageView?,
            aURL: String?,
            aDrawable: Int,
            aHeaders: Headers? = null
        ) {
            try {
                // Both context and view may be null; the GlideUrl is built before those null
                // checks, and the same drawable serves as placeholder and error image.
                if (!Utils.isInValidContext(aContext)) {
                    val glideUrl = GlideUrl(aURL, aHeaders)
                    aContext?.let { context ->
                        aImageView?.let {
                            Glide.with(context)
                                .load(glideUrl)
                                .placeholder(aDrawable)
                                .error(aDrawable)
                                .into(it)
                        }
                    }
                }
            } catch (aException: Exception) {
                TraceUtils.logException(aException)
            }
        }

        fun loadCircularImage(
            aContext: Context,
            aImageView: AppCompatImageView,
            aURL: String?,
            aListener: RequestListener<Drawable>?,
            aHeaders: Headers
        ) {
            try {
                if (!Utils.isInValidContext(aContext)) {
                    // A null or empty URL is replaced by a single space, so GlideUrl never
                    // receives null or an empty string from this path.
                    var vURL = " "
                    aURL?.let {
                        if (aURL.isNotEmpty()) {
                            vURL = aURL
                        }
                    }
                    val glideUrl = GlideUrl(vURL, aHeaders)
                    // The timeout is 180000 ms, three minutes; RESOURCE keeps only the decoded,
                    // circle-cropped result in the disk cache, and the optional listener is told
                    // of success or failure.
                    Glide.with(aContext)
                        .load(glideUrl)
                        .listener(aListener).timeout(180000)
                        .optionalCircleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(aImageView)
                }
            } catch (aException: Exception) {
                TraceUtils.logException(aException)
            }
        }

        fun loadImage(
            aContext: Context,
            aImageView: AppCompatImageView,
            aURL: String?,
            aListener: RequestListener<Drawable>?,
            aHeaders: Headers
        ) {
            try {
                if (!Utils.isInValidContext(aContext)) {
                    var vURL = " "
                    aURL?.let {
                        if (aURL.isNotEmpty()) {
                            vURL = aURL
                        }
                    }
                    val glideUrl = GlideUrl(vURL, aHeaders)
                    // Same request as loadCircularImage without the circle crop, so the disk cache
                    // holds the uncropped decoded image.
                    Glide.with(aContext).load(glideUrl)
                        .listener(aListener).timeout(180000)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(aImageView)
                }
            } catch (aException: Exception) {
                TraceUtils.logException(aException)
            }
        }

        fun loadImageFromFilePath(
            aContext: Context, aImageView: ImageView, aFilePath: String,
            @DrawableRes aPlaceHolder: Int,
            @DrawableRes aErrorDrawable: Int,
        ) {
            if (Utils.isInValidContext(aContext)) {
                return
            }
            // An empty path becomes a single space before File is built; unlike the first
            // loadImage, placeholder and error drawables are separate here.
            var vFilePath = " "
            if (aFilePath.isNotEmpty()) {
                vFilePath = aFilePath
            }
            try {
                val vRequestOption =
                    RequestOptions().error(aErrorDrawable).placeholder(aPlaceHolder)
                Glide.with(aContext).load(File(vFilePath)).apply(vRequestOption)
                    .timeout(180000).into(aImageView)
            } catch (aException: Exception) {
                TraceUtils.logException(aException)
            }
        }
    }
}
