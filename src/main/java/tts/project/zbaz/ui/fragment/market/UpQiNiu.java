/*
 * Sends one file as a multipart form to the upload address and reports the outcome through
 * onStateListener on the main thread. upQiNiuInstance builds the form and enqueues it on the
 * shared client. OkHttp's callback thread then hands either outcome to answer, which posts it to
 * the main-thread handler, so listener methods may touch views.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import tts.moudle.api.Host;

/**
 * Uploads a file to the storage with the token from get_qiniu_token. The storage answers the
 * stored key, handed on as "/key" on the main thread; a reply without a key is an error.
 */
public class UpQiNiu {
    /**
     * One client is shared by every upload, so connections and threads are pooled instead of built
     * for each call.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface onStateListener {
        void success(String path);

        void error(String info);
    }

    /**
     * The path argument is not read here; the stored location comes only from the reply.
     */
    public static void upQiNiuInstance(File file, String path, String token, final onStateListener listener) {
        // The key is the time in milliseconds plus the file name, e.g. 123_a.jpg, so two uploads
        // of the same name rarely share a key.
        String key = System.currentTimeMillis() + "_" + file.getName();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // The zbaz.upload system property can override the address; otherwise it is Host.hostUrl
        // with /upload appended.
        client.newCall(new Request.Builder().url(System.getProperty("zbaz.upload", Host.hostUrl + "/upload")).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures pass the exception message, which may be null, to error.
                answer(listener, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before parsing so the raw text can be handed on as the error.
                String text = response.body().string();
                JsonElement reply;
                // Text that is not JSON becomes a null reply, so it falls into the error branch
                // instead of throwing on the callback thread.
                try {
                    reply = new JsonParser().parse(text);
                } catch (JsonParseException e) {
                    reply = null;
                }
                // Success needs a 2xx status and a JSON object with key, e.g. a reply
                // {"key":"123_a.jpg"} yields /123_a.jpg.
                if (response.isSuccessful() && reply != null && reply.isJsonObject() && reply.getAsJsonObject().has("key")) {
                    answer(listener, "/" + reply.getAsJsonObject().get("key").getAsString(), null);
                } else {
                    answer(listener, null, text);
                }
            }
        });
    }

    /**
     * A null path selects error, so success is never called with null.
     */
    private static void answer(final onStateListener listener, final String path, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (path != null) {
                    listener.success(path);
                } else {
                    listener.error(error);
                }
            }
        });
    }
}
