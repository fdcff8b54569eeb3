/*
 * OkHttp interceptor, shared as one instance, that redirects each request to a configured server,
 * adds language, cellular and optional Basic auth headers, honours a READ_TIMEOUT request header
 * and reports outcomes through two subjects. The three setters write fields that intercept reads
 * on every call; until setInterceptor has parsed a URL, requests pass through unchanged and no
 * headers are added.
 */
package com.obteria.com.vanek_core.dependency_injection

import android.content.res.Resources

import androidx.core.os.ConfigurationCompat

import io.reactivex.subjects.PublishSubject

import java.security.cert.CertPathValidatorException
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Credentials
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class CustomInterceptor private constructor() : Interceptor {
    private val LOGGING_ENABLED = true
    private val READ_TIMEOUT = "READ_TIMEOUT"
    private var mScheme: String? = null
    private var mHost: String? = null
    /**
     * Replaced by the parsed URL's port, which is the scheme default (80 or 443) when the URL
     * gives none.
     */
    private var mPort: Int = 80
    private var mEncodedPath: String? = null
    private val DOMAIN_POSTFIX = "/dri/v1"
    private var cellularConnectionHeader = "false"
    /**
     * Evaluated once, so later system locale changes are not picked up. For example, de-AT and
     * en-US give "de-AT;q=1.0,en-US;q=0.9".
     */
    private val localeHeader: String by lazy {
        val list = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        var builder = String()
        (0 until list.size()).forEach {
            if (builder.isNotEmpty()) builder += ","
            builder += "${list[it]!!.language}-${list[it]!!.country};q=${1.0 - it * 0.1}"
        }
        builder
    }
    private var credentials: String? = null


    /**
     * Receives the code of every response that comes back, error codes such as 404 included.
     */
    val globalHTTPStatusCode = PublishSubject.create<Int>()
    /**
     * Receives only a CertPathValidatorException found in a failed call's cause chain.
     */
    val globalErrorInterceptorSubject = PublishSubject.create<Exception>()

    companion object {

        private var sInterceptor: CustomInterceptor? = null

        @Inject
        fun get(): CustomInterceptor {
            if (sInterceptor == null) {
                sInterceptor = CustomInterceptor()
            }
            return sInterceptor!!
        }
    }

    fun setInterceptor(url: String) {
        val url = HttpUrl.parse("$url$DOMAIN_POSTFIX")
        url?.let {
            this.mScheme = it.scheme()
            this.mHost = it.host()
            this.mPort = it.port()
            this.mEncodedPath = it.encodedPath()
        }
    }

    fun setAuthentication(username: String, password: String) {
        credentials = Credentials.basic(username, password)
    }

    fun setCellularConnectionHeader(value: Boolean) {
        cellularConnectionHeader = value.toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()

        var timeOut: Int? = null

        if (this.mScheme != null && this.mHost != null) {
            // Prefix the configured base path unless the request already targets an API path
            var path =  if (request.url().encodedPath().contains(mEncodedPath.toString())) {
                request.url().encodedPath()
            } else {
                // With mEncodedPath "/dri/v1", "/channels" becomes "/dri/v1/channels", while
                // "/dri/v2/list" is kept as is.
                if (request.url().encodedPath().contains("/dri/v", false)) {
                    request.url().encodedPath()
                } else {
                    "$mEncodedPath${request.url().encodedPath()}"
                }
            }

            // Only scheme, host, port and path change; the query of the original request is kept.
            var url = request.url().newBuilder()
                .scheme(this@CustomInterceptor.mScheme)
                .host(this@CustomInterceptor.mHost)
                .port(mPort)
                .encodedPath(path)
                .build()
            // Seconds from the READ_TIMEOUT header; a missing or non-numeric value keeps the
            // client default. It is only read here, so the header has no effect before
            // setInterceptor.
            timeOut = request.header(READ_TIMEOUT)?.toIntOrNull()
            val builder = request.newBuilder()
                .url(url)
                .tag(null)
                .addHeader("Accept-Language", localeHeader)
                .addHeader("Cellular-Connection", cellularConnectionHeader)

            if (credentials != null) {
                builder.addHeader("Authorization", credentials!!)
            }

            request = builder.build()
        }

        var response: Response? = null

        try {
            // The timeout applies to this call only; with no timeout, let yields null and the
            // plain proceed below runs.
            response = timeOut?.let { chain.withReadTimeout(it, TimeUnit.SECONDS).proceed(request) }
            if (response == null) {
                response = chain.proceed(request)
            }
        } catch (e: Exception) {
            // Walks the exception and its causes, so a CertPathValidatorException wrapped in
            // another exception is still found.
            val certError = generateSequence<Throwable>(e) { it.cause }
                .firstOrNull { it is CertPathValidatorException }
            if (certError != null) {
                synchronized(globalErrorInterceptorSubject) {
                    globalErrorInterceptorSubject.onNext(certError as CertPathValidatorException)
                }
            }
            // Rethrown in every case, so the caller still sees the failure.
            throw e
        }
        response?.let {
            // Synchronized so calls on different threads never invoke onNext concurrently, which
            // Rx subjects require.
            synchronized(globalHTTPStatusCode) {
                this.globalHTTPStatusCode.onNext(it.code())
            }
        }

        return response!!
    }
}
