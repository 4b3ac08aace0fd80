/*
 * Chained HTTP requests over one shared OkHttp client. The Builder gathers the URL, parameters,
 * files and two flags. build adds the stored token as a header and, for POST, picks a multipart,
 * JSON or form body. enqueue reads the response off the main thread, then parses it and dispatches
 * it on the main thread. Parameters go only into a POST body.
 */
package com.ixvera.yonghezhihui.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.yonghezhihui.MyApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：newBuilder().url(..).addParam(..).json().post().build().enqueue(context, callBack)
 * 服务器返回 {"code":1,"msg":"...","data":{...}}，code 为 1 时回调 onSuccess(data, msg)，
 * 其它 code 回调 onError，连接失败回调 onFailure；回调都在主线程。
 */
public class BaseOkHttpClient {

    /**
     * One client for every request, so connections are pooled; opening gets 15 s and each read
     * gets 30 s.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Each enqueue creates a new Call from this request, so one instance can be sent more than
     * once.
     */
    private final Request mRequest;

    private BaseOkHttpClient(Request request) {
        mRequest = request;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void enqueue(Context context, final BaseCallBack<String> callBack) {
        // Bound to the main looper whatever thread calls enqueue, so every callback runs on the
        // main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        sClient.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // string() blocks on the network, so the body is read here on OkHttp's worker
                // thread and only the text crosses to the main thread; the body can be read only
                // once.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject json;
                        try {
                            json = new JsonParser().parse(body).getAsJsonObject();
                        } catch (RuntimeException e) {
                            // Non-JSON text such as an HTML error page, or a top-level JSON array,
                            // ends up here as onFailure, the same as a dropped connection.
                            callBack.onFailure(call, new IOException("服务器异常", e));
                            return;
                        }
                        // A missing code counts as 0 and so goes to onError.
                        int code = json.has("code") ? json.get("code").getAsInt() : 0;
                        // An absent or JSON-null msg becomes an empty string, never null.
                        String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                        if (code != 1) {
                            callBack.onError(code, msg);
                            return;
                        }
                        JsonElement data = json.get("data");
                        // Data {"id":3} gives the text {"id":3}, data "ok" gives ok without
                        // quotes, data 5 gives 5, and absent or null data gives an empty string.
                        String text = data == null || data.isJsonNull() ? ""
                                : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                        callBack.onSuccess(text, msg);
                    }
                });
            }
        });
    }

    public static class Builder {
        private String mUrl;
        /**
         * Parameters are sent in insertion order; adding a key again replaces its value in place.
         */
        private final Map<String, String> mParams = new LinkedHashMap<>();
        /**
         * Parallel to mFiles: entry i holds the form field name and the file name for
         * mFiles.get(i).
         */
        private final List<String[]> mFileNames = new ArrayList<>();
        private final List<File> mFiles = new ArrayList<>();
        private boolean isJson = false;
        private boolean isPost = false;

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            mParams.put(key, value);
            return this;
        }

        public Builder addFile(String name, String fileName, File file) {
            mFileNames.add(new String[]{name, fileName});
            mFiles.add(file);
            return this;
        }

        public Builder json() {
            isJson = true;
            return this;
        }

        public Builder post() {
            isPost = true;
            return this;
        }

        public BaseOkHttpClient build() {
            Request.Builder builder = new Request.Builder().url(mUrl)
                    .header("token", MyApplication.mPreferenceProvider.getToken());
            if (isPost) {
                builder.post(body());
            }
            return new BaseOkHttpClient(builder.build());
        }

        private RequestBody body() {
            // Files take priority: with any file the body is a multipart form and json() is
            // ignored. Otherwise json() selects a JSON body, and without it the body is a
            // URL-encoded form.
            if (!mFiles.isEmpty()) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> param : mParams.entrySet()) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
                for (int i = 0; i < mFiles.size(); i++) {
                    multipart.addFormDataPart(mFileNames.get(i)[0], mFileNames.get(i)[1],
                            RequestBody.create(MediaType.parse("application/octet-stream"), mFiles.get(i)));
                }
                return multipart.build();
            }
            if (isJson) {
                // The parameters become one flat JSON object of string values, for example
                // {"page":"1"}.
                return RequestBody.create(JSON, new Gson().toJson(mParams));
            }
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
    }
}
