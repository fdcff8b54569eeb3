package com.obteria.tvfellow.utils

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.obteria.tvfellow.MobileApplication

import java.io.InputStream

import javax.inject.Inject

import okhttp3.OkHttpClient

/**
 * The app's Glide module: image URLs are fetched through the app's OkHttpClient, so they carry the
 * same interceptor (domain and Authorization header) and HTTP cache as the API calls. Glide finds
 * it through com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
@GlideModule
class GlideAuthModule2 : AppGlideModule() {

    @Inject
    lateinit var okHttpClient: OkHttpClient

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Glide initialises on its first use, after MobileApplication.onCreate has built the graph.
        MobileApplication.graph.inject(this)
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }

    // Every module is declared here; no meta-data modules in the manifest.
    override fun isManifestParsingEnabled(): Boolean = false
}
