/*
 * Wraps an operation's outcome for data binding: a success, error or loading status, its data, a
 * message, the throwable and an optional ServiceError. Companion factories build each state. The
 * error factories unwrap a Retrofit HttpException and read its error body, parsing it with Jackson
 * into a ServiceError when it is JSON. A Context stored once through setContext supplies a
 * localized message for failures without an HTTP response.
 */
package com.obteria.com.vanek_core.model

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.obteria.com.vanek_core.BR
import com.obteria.com.vanek_core.R

import java.io.IOException

import okhttp3.MediaType

import retrofit2.HttpException

open class Resource<T> (private var status_: Status,
                        data_: T?,
                        var msg: String?,
                        private var throwable_: Throwable?,
                        var serviceError: ServiceError?): BaseObservable() {

    enum class Status { SUCCESS, ERROR, LOADING }

    var data: T? = data_

    /**
     * The setter notifies bound views through BR.throwable; writing the backing field directly
     * would skip that.
     */
    @get:Bindable var throwable: Throwable?
        get() = throwable_
        set(value) {
            throwable_ = value
            notifyPropertyChanged(BR.throwable)
        }

    @get:Bindable var status: Status
        get() = status_
        set(value) {
            status_ = value
            notifyPropertyChanged(BR.status)
        }

    companion object {
        /**
         * Shared by every instance. While it is null, error falls back to the throwable's own
         * message.
         */
        private var context: Context? = null
        private val JSON = MediaType.parse("application/json")

        // Type and subtype are compared, so parameters such as charset don't matter.
        private fun isJson(type: MediaType?) = type != null && type.type() == JSON?.type() && type.subtype() == JSON?.subtype()

        fun setContext(con: Context) {
            context = con
        }

        fun <T : Any> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null, null, null)
        }

        @Throws(IOException::class)
        fun <T> error(throwable: Throwable?): Resource<T> {
            val response = (throwable as? HttpException)?.response()
            // string() consumes the body, so it is read once here; a missing response or body
            // yields an empty string.
            val errorString = response?.errorBody()?.string() ?: ""
            // A ServiceError is parsed only when the body is non-empty and its content type is
            // JSON, parameters such as charset aside; otherwise it stays null.
            val serviceError = if (errorString.isNotEmpty() && isJson(response?.errorBody()?.contentType())) {jacksonObjectMapper().readValue(errorString, ServiceError::class.java)} else null
            // Without an HTTP response, for example an IOException, the localized server error
            // text replaces the message when a context is set; otherwise the throwable's message
            // is kept.
            return Resource(Status.ERROR, null, if (response == null && context != null) context?.getString(R.string.streaming_error_server) else throwable?.message, throwable, serviceError)
        }

        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING, null, null, null, null)
        }

        @Throws(IOException::class)
        fun <T> error(throwable: Throwable?, data: T): Resource<T> {
            val response = (throwable as? HttpException)?.response()
            val errorString = response?.errorBody()?.string() ?: ""
            val serviceError = if (errorString.isNotEmpty() && isJson(response?.errorBody()?.contentType())) {jacksonObjectMapper().readValue(errorString, ServiceError::class.java)} else null
            return Resource(Status.ERROR, data, if (response == null && context != null) context?.getString(R.string.streaming_error_server) else throwable?.message, throwable, serviceError)
        }
    }
}
