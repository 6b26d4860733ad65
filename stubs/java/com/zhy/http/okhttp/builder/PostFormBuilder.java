// Replacement for okhttputils' PostFormBuilder (not served by any registry): only the file part
// that the app hands to its uploads, which go out over okhttp3.
package com.zhy.http.okhttp.builder;

import java.io.File;

public class PostFormBuilder {

    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
