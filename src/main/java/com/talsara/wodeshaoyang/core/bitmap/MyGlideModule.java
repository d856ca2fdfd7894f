package com.talsara.wodeshaoyang.core.bitmap;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;

import l3.a_2;

import n3.f_2;

public final class MyGlideModule extends a_2 {
	@Override
	public void a(Context context, Glide glide, Registry registry) {
	}

	@Override
	public void b(Context context, GlideBuilder builder) {
		// ARGB_8888 uses 4 bytes per pixel.
		builder.c((f_2) new f_2().o(DecodeFormat.PREFER_ARGB_8888));
		// 1024 * 1024 * 1024 = 1,073,741,824 bytes, passed as a long.
		builder.d(new a3.f_2(context, 1024L * 1024 * 1024));
	}
}
