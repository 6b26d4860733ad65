/*
 * Sends form or multipart POSTs on a shared OkHttp client and turns each reply into Listener calls
 * on the main thread. post and upload only build the request body; send enqueues the request and
 * posts both failures and responses to the main-thread handler, where answer parses the JSON
 * envelope. The what value is carried unchanged to every callback, so one listener can tell
 * several requests apart.
 */
package tts.project.zbaz.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Map;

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
 * Posts a request off the main thread and answers on it. The server replies
 * {"status":1,"msg":"...","data":...}: status 1 hands the data on (a JSON string as its text),
 * any other status hands on the status and msg, and an I/O error the status -1.
 */
public class HttpRequest {

    /**
     * Both methods are called on the main thread.
     */
    public interface Listener {
        void success(int what, String data);

        void failed(int what, int status, String msg);
    }

    /**
     * One client and one handler serve every request.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(int what, String url, Map<String, String> params, Listener listener) {
        FormBody.Builder body = new FormBody.Builder();
        // A null map sends an empty form.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values are sent as empty strings, so the form builder never receives a
                // null.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        send(what, new Request.Builder().url(url).post(body.build()).build(), listener);
    }

    public static void upload(int what, String url, Map<String, String> params, List<PostFormBuilder.FileInput> files, Listener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Unlike post, this loop has no null check on params, so callers pass a map, possibly an
        // empty one.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (PostFormBuilder.FileInput file : files) {
            // Every file part is sent as application/octet-stream under its key and filename.
            body.addFormDataPart(file.key, file.filename, RequestBody.create(MediaType.parse("application/octet-stream"), file.file));
        }
        send(what, new Request.Builder().url(url).post(body.build()).build(), listener);
    }

    private static void send(final int what, Request request, final Listener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Transport failures report status -1 with the exception message.
                        listener.failed(what, -1, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and only the resulting string is passed
                // to the main thread.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        answer(what, body, listener);
                    }
                });
            }
        });
    }

    private static void answer(int what, String body, Listener listener) {
        JsonObject reply;
        try {
            // Text that is not JSON, or JSON that is not an object, fails here and is reported as
            // status -1 with the raw body as the message.
            reply = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            listener.failed(what, -1, body);
            return;
        }
        // A missing status counts as -1, so such a reply is treated as a failure.
        int status = reply.has("status") ? reply.get("status").getAsInt() : -1;
        String msg = reply.has("msg") ? reply.get("msg").getAsString() : "";
        // Replies with a non-2xx HTTP code are still parsed; only the status field decides
        // success.
        if (status != 1) {
            listener.failed(what, status, msg);
            return;
        }
        JsonElement data = reply.get("data");
        // Missing or null data gives an empty string. A primitive gives its text, so "ok" arrives
        // as ok and 5 as 5. Arrays and objects arrive as JSON text, e.g. {"a":1}.
        if (data == null || data.isJsonNull()) {
            listener.success(what, "");
        } else if (data.isJsonPrimitive()) {
            listener.success(what, data.getAsString());
        } else {
            listener.success(what, data.toString());
        }
    }
}
