// Replacement for Luban (not served by any registry): re-encodes an image as a JPEG in the cache
// when it is larger than ignoreBy KB, halving its size until it is no wider than 1280 px.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class Luban {
    private final Context context;
    private String path;
    private int ignoreBy = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The compression runs on the calling thread and every listener call comes before launch
     * returns, while the library compresses on a background thread and posts its results to the
     * main thread.
     */
    public void launch() {
        listener.onStart();
        try {
            listener.onSuccess(compress());
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    private File compress() throws Exception {
        File source = new File(path);
        if (source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > 1280) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        stream.close();
        return out;
    }
}
