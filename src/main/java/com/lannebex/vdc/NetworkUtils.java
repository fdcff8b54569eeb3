package com.lannebex.vdc;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * HTTP helpers of the monitoring client.
 */
final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Result of a request: the HTTP status code, or -2 when the host could not be resolved and -1
     * for any other failure. {@link #e} is set for every result except HTTP 200.
     */
    static final class Response {
        final int code;
        final Exception e;

        Response(int code, Exception e) {
            this.code = code;
            this.e = e;
        }
    }

    /**
     * @return true when the address starts with a scheme such as "http://"
     */
    static boolean containsProtocol(String url) {
        return url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }

    /**
     * Sends a GET request and reads only its status code.
     *
     * @param timeout     connect and read timeout in milliseconds
     * @param contentType value of the Content-Type header
     */
    static Response doGetRequest(String url, int timeout, String contentType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestProperty("Content-Type", contentType);
            int code = connection.getResponseCode();
            return new Response(code, code == HttpURLConnection.HTTP_OK ? null
                    : new IOException("HTTP " + code + " " + connection.getResponseMessage()));
        } catch (UnknownHostException e) {
            return new Response(-2, e);
        } catch (IOException e) {
            return new Response(-1, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
