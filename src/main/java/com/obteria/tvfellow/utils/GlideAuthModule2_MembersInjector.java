package com.obteria.tvfellow.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Gives the Glide module the app's OkHttpClient, so images load with the same interceptor and
 * cache as the API calls.
 */
public final class GlideAuthModule2_MembersInjector implements MembersInjector<GlideAuthModule2> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public GlideAuthModule2_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<GlideAuthModule2> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new GlideAuthModule2_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(GlideAuthModule2 instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  public static void injectOkHttpClient(GlideAuthModule2 instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
