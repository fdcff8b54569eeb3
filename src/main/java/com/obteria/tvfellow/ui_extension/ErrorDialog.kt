/*
 * Builds an error dialog that prefers a service error's own title and message, and otherwise maps
 * a throwable to a localized message. get returns a configured ColoredAlertDialog, and the
 * ErrorDialog instance only supplies the context.
 */
package com.obteria.tvfellow.ui_extension

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.obteria.com.vanek_core.model.ServiceError
import com.obteria.tvfellow.R
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class ErrorDialog(context: Context, private val serviceError: ServiceError?, private val throwable: Throwable?) : AlertDialog(context) {

    fun get(): ColoredAlertDialog {
        val dialogBuilder = ColoredAlertDialog(context)
        // A present service error wins. Its title falls back to the error string resource, and
        // then to literal text. Its message falls back to the code, so a code of 404 gives "Error:
        // 404".
        serviceError?.let{error->
            dialogBuilder
                .setCancelable(true)
                .setTitle(error.title  ?: context?.resources?.getString(R.string.error) ?: "Error")
                .setMessage(error.message ?: "Error: ${error.code}")
                .setPositiveButton(R.string.ok){ dialog, _ ->
                    dialog.dismiss()
                }
        } ?: apply {
            // Without a service error, the throwable's type picks the message. A null throwable,
            // or a null localized message, yields the unknown-error string.
            val errorMessage = throwable?.let {error ->
                when(error){
                    is SocketTimeoutException -> {
                        context.getString(R.string.error_time_out)
                    }
                    is UnknownHostException -> {
                        context.getString(R.string.streaming_error_server)
                    }
                    is HttpException -> {
                        // Only statuses 401 and 500 get specific strings. Any other status, such
                        // as 404, shows the unknown-error text.
                        when(error.code()){
                            401 -> context.getString(R.string.login_delete_connection_confirm)
                            500 -> context.getString(R.string.error_bad_server_response)
                            else -> context.getString(R.string.unknown_error)
                        }
                    }
                    else -> {
                        error.localizedMessage
                    }
                } ?: context.getString(R.string.unknown_error)
            } ?: context.getString(R.string.unknown_error)
            dialogBuilder
                .setTitle(context.getString(R.string.error))
                .setMessage(errorMessage)
                .setPositiveButton(R.string.ok){ dialog, _ ->
                    dialog.dismiss()
                }
        }
        // Nothing here shows the dialog; the caller decides when to display it.
        return dialogBuilder
    }
}
