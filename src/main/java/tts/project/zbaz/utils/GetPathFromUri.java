/*
 * Resolves a picked Uri to a local file path in three steps, falling through to the next step when
 * one gives nothing. First it tries a file-scheme Uri's own path, then the DATA column of a
 * content query, and finally a copy of the stream into the app cache.
 */
package tts.project.zbaz.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file path behind a picked Uri: a file Uri's own path, the media store's DATA column, or else
 * (a documents address) a copy of its content in the cache.
 */
public class GetPathFromUri {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The scheme comparison ignores case, so FILE also matches.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row is read. An empty cursor leaves path null, which leads to
                    // the copy.
                    path = cursor.moveToFirst() ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                }
            }
        } catch (RuntimeException e) {
            // Providers that reject the query or the column throw, and this is treated like a
            // missing path.
            path = null;
        }
        return path != null ? path : copy(context, uri);
    }

    private static String copy(Context context, Uri uri) {
        // Characters other than letters, digits and dots become underscores, so image:12 gives
        // image_12. A cache file with that name is overwritten.
        File file = new File(context.getCacheDir(), uri.getLastPathSegment().replaceAll("[^A-Za-z0-9.]", "_"));
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            // Any I/O or runtime failure yields null, as does a provider that gives no stream.
            return null;
        }
    }
}
