/*
 * Wraps Glide loads into an ImageView from URLs, resource IDs, GIF resources and local file paths,
 * adding placeholders, error images, rounded corners, a cross-fade or a fixed size as each method
 * needs. For local paths on Android 10 and later, getImageContentUri first turns the path into a
 * MediaStore content Uri before loading; older versions load the File directly.
 */
package com.td.freelink.util

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import java.io.File

/**
 * 图片加载工具类
 */
@SuppressLint("CheckResult")
object GlideUtil {

    @SuppressLint("Range")
    private fun getImageContentUri(context: Context, path: String): Uri? {
        var cursor =
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                MediaStore.Images.ImageColumns.DATA + "=? ",
                arrayOf(path), null
            )
        if (cursor != null && cursor.moveToFirst()) {
            val id: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            val baseUri = Uri.parse("content://media/external/images/media")
            return Uri.withAppendedPath(baseUri, "" + id)
        } else {
            cursor?.close()
            if (File(path).exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, path)
                return context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                )
            } else {
                return null
            }
        }
    }

    /**
     * 加载图片
     */
    fun loadImage(context: Context, url: Any, errorId: Int, imageView: ImageView) {
        // One drawable serves both as the placeholder while loading and as the image shown if the
        // load fails.
        Glide.with(context).load(url).placeholder(errorId).error(errorId).into(imageView)
    }

    fun loadVideoImage(context: Context, url: Any, imageView: ImageView) {
        Glide.with(context).load(url)
            .centerCrop().into(imageView)
    }

    /**
     * 加载GIF动态图
     */
    fun setGifImage(context: Context, resId: Int, imageView: ImageView) {
        Glide.with(context).asGif().load(resId).into(imageView)
    }

    /**
     * 显示本地图片，圆角，不使用内存缓存
     */
    fun setLocalFileSizeImage(context: Context?, path: String?, imageView: ImageView?) {
        // A 300 ms fade in which setCrossFadeEnabled(true) fades the previous drawable out while
        // the new one fades in.
        val crossFadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        val requestOptions = RequestOptions()
        // These calls change requestOptions in place, so their ignored return values lose nothing;
        // the image skips the memory cache but is still kept in the disk cache.
        requestOptions.skipMemoryCache(true)
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        requestOptions.transform(RoundedCorners(20))
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Glide.with(context!!).load(File(path)).apply(requestOptions)
                .transition(DrawableTransitionOptions.with(crossFadeFactory)).into(imageView!!)
        } else {
            // context and imageView are forced non-null with !!; a null path skips the lookup and
            // passes null to load.
            Glide.with(context!!).load(
                path?.let {
                    getImageContentUri(
                        context, it
                    )
                }
            ).apply(requestOptions).transition(DrawableTransitionOptions.with(crossFadeFactory))
                .into(imageView!!)
        }
    }

    fun loadImage(context: Context, url: Any, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 显示本地图片，缩放为 240x320
     */
    fun setResizeImage(context: Context, path: String, imageView: ImageView) {
        val requestOptions = RequestOptions()
        requestOptions.transform(RoundedCorners(10))
        // Glide decodes at 240x320 pixels instead of the view's size, then rounds the corners by
        // 10 pixels.
        requestOptions.override(240, 320)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Glide.with(context).load(File(path)).apply(requestOptions).into(imageView)
        } else {
            // A file that does not exist gives no Uri, and the load fails without an image.
            Glide.with(context).load(getImageContentUri(context, path)).apply(requestOptions)
                .into(imageView)
        }
    }

    /**
     * Rounded, cross-faded display like setLocalFileSizeImage, but from a resource ID and with
     * Glide's default caching.
     */
    fun setLocalImage(context: Context, resId: Int, imageView: ImageView) {
        val crossFadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        val requestOptions = RequestOptions()
            .transform(RoundedCorners(20))
        Glide.with(context)
            .load(resId)
            .apply(requestOptions)
            .transition(
                DrawableTransitionOptions.with(
                    crossFadeFactory
                )
            )
            .into(imageView)
    }

    fun setImage(context: Context, resId: Int, errorId: Int, imageView: ImageView) {
        Glide.with(context)
            .load(resId)
            .error(errorId)
            .placeholder(errorId)
            .into(imageView)
    }
}
