/*
 * Configures Glide for the whole app through the @GlideModule annotation. The memory cache, bitmap
 * pool, disk cache, default decode format and cross-fade transitions are set once in applyOptions
 * when Glide initialises.
 */
package com.solrotor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class GlideMoudleUtils extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The cast binds before the division, so a 256 MB heap (268435456 bytes) gives 33554432
        // bytes; the bitmap pool below reuses the same size.
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        // 104857600 bytes (100 MB), kept in the app's internal cache directory under glide_cache.
        int diskCacheSize = 1024 * 1024 * 100;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_cache", diskCacheSize));
        // ARGB_8888 keeps full colour and alpha at four bytes per pixel.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
        //设置图片过度动画
        builder.setDefaultTransitionOptions(Drawable.class, DrawableTransitionOptions.withCrossFade());
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for module declarations.
        return false;
    }
}
