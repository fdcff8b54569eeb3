/*
 * Checks that the shared interceptor sends requests to its stored domain under /dri/v1 with Basic
 * credentials. A local HTTP server records each request's path and Authorization header, and the
 * test reads those pairs back after two calls made to an unrelated host.
 */
package com.obteria.com.vanek_core.dependency_injection

import android.app.Application
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomInterceptorTest {
    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's handler thread adds entries while the test thread reads
     * them.
     */
    private val seen = Collections.synchronizedList(mutableListOf<Pair<String, String?>>())

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which the test reads back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen += exchange.requestURI.path to exchange.requestHeaders.getFirst("Authorization")
            // A length of 0 sends a chunked body; closing the exchange ends it empty.
            exchange.sendResponseHeaders(200, 0)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Closing the response frees its connection for the next call.
     */
    private fun get(client: OkHttpClient, path: String) =
        client.newCall(Request.Builder().url("http://127.1.2.3:80/$path").build()).execute().close()

    @Test
    fun sendsToTheStoredDomainUnderDriV1WithBasicCredentials() {
        val interceptor = CustomInterceptor.get()
        interceptor.setInterceptor("http://127.0.0.1:${server.address.port}")
        interceptor.setAuthentication("user", "secret")
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()

        get(client, "channels/all")
        get(client, "dri/v2/util/logs")

        // (the interceptor is the app's one instance: work left by earlier tests may pass it too)
        val byPath = seen.toList().toMap()
        assertEquals("Basic dXNlcjpzZWNyZXQ=", byPath["/dri/v1/channels/all"])
        // another API version's path is kept as it is
        assertTrue("/dri/v2/util/logs" in byPath)
    }
}
