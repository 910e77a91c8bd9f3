/*
 * Routes Glide's GlideUrl image loads through OkHttp by registering an OkHttpUrlLoader factory
 * that yields InputStreams. applyOptions leaves Glide's builder defaults untouched.
 */
package com.obmeren.registers.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class UnsafeOkHttpGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // do nothing
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // A client with default OkHttp settings is built here, and all GlideUrl fetches go through
        // it.
        OkHttpClient okHttpClient = new OkHttpClient();
        glide.register(
                GlideUrl.class,
                InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));
    }

}
