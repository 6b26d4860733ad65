/*
 * Fixes the output files, record.mp4 and transcoded.mp4, inside a zbaz folder on external storage.
 * The directory string ends in a slash, so file names append directly.
 */
package tts.project.zbaz.ui.activity.push.utils;

import android.os.Environment;

/**
 * Where recorded short videos are written.
 */
public class Config {
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/zbaz/";
    public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
    public static final String TRANSCODE_FILE_PATH = VIDEO_STORAGE_DIR + "transcoded.mp4";
}
