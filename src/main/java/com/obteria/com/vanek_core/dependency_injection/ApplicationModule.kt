/*
 * Dagger module that builds the networking stack once and hands it out: the shared interceptor and
 * a disk cache feed one OkHttpClient, that client feeds one Retrofit.Builder, and each remote
 * service interface is created from that builder. Every provider except provideApplication is
 * @Singleton, so each of these objects exists once per component. It also supplies the Application
 * as Context, a BehaviorSubject<Boolean> and a single-thread Executor.
 */
package com.obteria.com.vanek_core.dependency_injection

import android.app.Application
import android.content.Context

import com.obteria.com.vanek_core.infrastructure.AuthorizationService
import com.obteria.com.vanek_core.infrastructure.ChannelService
import com.obteria.com.vanek_core.infrastructure.MovieService
import com.obteria.com.vanek_core.infrastructure.ProgramService
import com.obteria.com.vanek_core.infrastructure.ProviderService
import com.obteria.com.vanek_core.infrastructure.RecordingService
import com.obteria.com.vanek_core.infrastructure.RemoteService
import com.obteria.com.vanek_core.infrastructure.RightsService
import com.obteria.com.vanek_core.infrastructure.SearchService
import com.obteria.com.vanek_core.infrastructure.SettingsService
import com.obteria.com.vanek_core.infrastructure.StreamingService
import com.obteria.com.vanek_core.infrastructure.UtilService

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import dagger.Module
import dagger.Provides

import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class ApplicationModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideContext(application: Application): Context = application

    @Provides
    internal fun provideApplication(): Application {
        return application
    }

    @Provides
    @Singleton
    fun provideLifeCycleSubject(): BehaviorSubject<Boolean> {
        // Created without an initial value, so subscribers receive nothing until the first onNext;
        // after that each new subscriber immediately gets the latest Boolean.
        return BehaviorSubject.create()
    }

    @Provides
    @Singleton
    fun provideInterceptor(): CustomInterceptor {
        // Returns the process-wide instance from CustomInterceptor.get(), so setInterceptor or
        // setAuthentication called on get() elsewhere also affect this client.
        return CustomInterceptor.get()
    }

    @Provides
    @Singleton
    fun provideCache(): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes of response cache in the app's cache directory.
        return Cache(application.cacheDir, (10 * 1024 * 1024).toLong())
    }

    @Provides
    @Singleton
    fun provideHttpClient(interceptor: CustomInterceptor, cache: Cache): OkHttpClient {
        // Added as an application interceptor, so it sees each call once and rewrites the URL
        // before cache and network are consulted; reads time out after 30 seconds unless the
        // interceptor sets a per-call timeout.
        val okBuilder = OkHttpClient.Builder()
        okBuilder.addInterceptor(interceptor)
        okBuilder.cache(cache)
        okBuilder.readTimeout(30, TimeUnit.SECONDS)
        return okBuilder.build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit.Builder {
        // Scalars is registered before Jackson, so String and primitive bodies are plain text and
        // other types go through JSON. Once setInterceptor has been called, the interceptor
        // replaces this base URL's scheme, host and port on every request. createAsync runs calls
        // on OkHttp's dispatcher threads.
        var builder = retrofit2.Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper()))
            .baseUrl("http://127.1.2.3:80/")
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())

        return builder
    }


    @Provides
    @Singleton
    fun provideAuthorizationService(retrofit: Retrofit.Builder): AuthorizationService {
        // Each service provider calls build() on the shared builder, so every service gets its own
        // Retrofit instance with the same converters, client and base URL.
        return retrofit.build().create(AuthorizationService::class.java)
    }

    @Provides
    @Singleton
    fun provideProviderServiceService(retrofit: Retrofit.Builder): ProviderService {
        return retrofit.build().create(ProviderService::class.java)
    }

    @Provides
    @Singleton
    fun provideRightsService(retrofit: Retrofit.Builder): RightsService {
        return retrofit.build().create(RightsService::class.java)
    }

    @Provides
    @Singleton
    fun provideStreamingService(retrofit: Retrofit.Builder): StreamingService {
        return retrofit.build().create(StreamingService::class.java)
    }

    @Provides
    @Singleton
    fun provideChannelService(retrofit: Retrofit.Builder): ChannelService {
        return retrofit.build().create(ChannelService::class.java)
    }

    @Provides
    @Singleton
    fun provideProgramService(retrofit: Retrofit.Builder): ProgramService {
        return retrofit.build().create(ProgramService::class.java)
    }

    @Provides
    @Singleton
    fun provideRecordingService(retrofit: Retrofit.Builder): RecordingService {
        return retrofit.build().create(RecordingService::class.java)
    }

    @Provides
    @Singleton
    fun provideMovieService(retrofit: Retrofit.Builder): MovieService {
        return retrofit.build().create(MovieService::class.java)
    }

    @Provides
    @Singleton
    fun provideSearchService(retrofit: Retrofit.Builder): SearchService {
        return retrofit.build().create(SearchService::class.java)
    }

    @Provides
    @Singleton
    fun provideRemoteService(retrofit: Retrofit.Builder): RemoteService {
        return retrofit.build().create(RemoteService::class.java)
    }

    @Provides
    @Singleton
    fun provideSettingsService(retrofit: Retrofit.Builder): SettingsService {
        return retrofit.build().create(SettingsService::class.java)
    }

    @Provides
    @Singleton
    fun provideUtilService(retrofit: Retrofit.Builder): UtilService {
        return retrofit.build().create(UtilService::class.java)
    }

    @Provides
    @Singleton
    fun provideExecutor(): Executor = Executors.newSingleThreadExecutor()

}
