/*
 * Sends a JSON string as an OkHttp POST and hands the answer, parsed through a GenericsCallback,
 * back on the main thread. Calls run postStringBuilder, content, build, then execute, and build
 * must come before execute because execute enqueues the Call that build creates. When the api.host
 * property is set, the given url keeps its path and query but takes its scheme, host and port from
 * that property.
 */
package com.hfd.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON string with OkHttp. The system property api.host, when set, replaces the url's
 * scheme, host and port.
 */
public class HttpBuiler {
    /**
     * One client serves every builder, so all requests share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final HttpUrl url;
    private String content = "";
    private Call call;

    private HttpBuiler(String url) {
        // HttpUrl.get throws on a malformed url, so a bad address fails inside postStringBuilder,
        // before any request exists.
        HttpUrl httpUrl = HttpUrl.get(url);
        String apiHost = System.getProperty("api.host");
        if (apiHost != null) {
            HttpUrl host = HttpUrl.get(apiHost);
            // Only scheme, host and port are replaced. For example, with api.host pointing at a
            // local server on port 5000, a url whose path is
            // /yg-api/common/adShow/selectBookmarkDirectory goes to that local host and port with
            // the same path.
            httpUrl = httpUrl.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
        }
        this.url = httpUrl;
    }

    public static HttpBuiler postStringBuilder(String url) {
        return new HttpBuiler(url);
    }

    public HttpBuiler content(String content) {
        this.content = content;
        return this;
    }

    public HttpBuiler build() {
        // The body is made from content at this point, so a later call to content changes nothing
        // until build runs again.
        call = CLIENT.newCall(new Request.Builder().url(url).post(RequestBody.create(JSON, content)).build());
        return this;
    }

    /**
     * Sends the request; a failure, an HTTP error or an answer that doesn't parse goes to onError.
     */
    public <T> void execute(GenericsCallback<T> callback) {
        // Both callbacks are posted to the main looper, so their code may touch views.
        Handler handler = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the response on the success path and the failure path
                // alike, which frees its connection.
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        // A non-2xx status is turned into an exception so that it reaches onError
                        // by the same path as a parse failure.
                        throw new IOException("request failed, response code is " + answer.code());
                    }
                    // Parsing runs on OkHttp's background thread, and only the finished object is
                    // posted.
                    T data = callback.parseNetworkResponse(answer.body().string());
                    handler.post(() -> callback.onResponse(data, 0));
                } catch (Exception e) {
                    handler.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
