// Stand-in for the stats SDK's com.lbsw.stat.utils.HttpUtils: an asynchronous GET handed to OkHttp.
// Callbacks run on OkHttp's thread.
package com.lbsw.stat.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    public interface Callback<T> {
        void onSucceed(T result);

        void onFailure(Exception e);
    }

    private static final OkHttpClient client = new OkHttpClient();

    public static void getString(String url, final Callback<String> callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    body = r.body().string();
                } catch (IOException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSucceed(body);
            }
        });
    }
}
