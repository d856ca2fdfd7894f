/*
 * Sets app-wide Glide defaults: images decode as ARGB_8888 unless a request says otherwise, and
 * the disk cache lives in the app's internal cache directory.
 */
package com.talsara.wodeshaoyang.core.bitmap;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class MyGlideModule extends AppGlideModule {
	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
	}

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
		// 1024L * 1024 * 1024 bytes caps the disk cache at 1 GiB.
		builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024L * 1024 * 1024));
	}
}
