// Stand-in for PLDroidPlayer (a video renderer that cannot be had here).
// It keeps the path, whether it plays and where: the position runs with the clock while playing.
// The length is read from a local file or an http address; at its end the view starts again when
// looping, or reports completion.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoTextureView extends FrameLayout {
    private String path;
    private boolean playing;
    private boolean looping;
    private long position;
    private long startedAt;
    private long duration;
    private View bufferingIndicator;
    private PLOnCompletionListener completionListener;
    private PLOnPreparedListener preparedListener;
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                postDelayed(this, duration);
            } else {
                position = duration;
                playing = false;
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        }
    };

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No video is opened or drawn here: the length comes only from the file's metadata, and
     * onPrepared gets 0 at once, while the library decodes and renders the stream.
     */
    public void setVideoPath(String path) {
        this.path = path;
        position = 0;
        duration = 0;
        if (path != null && (path.startsWith("/") || path.startsWith("http"))) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path, new java.util.HashMap<String, String>());
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                duration = 0;
            }
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(0);
        }
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        if (path == null || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (duration > 0) {
            postDelayed(end, duration - position);
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            removeCallbacks(end);
        }
    }

    public void stopPlayback() {
        pause();
        position = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    public long getDuration() {
        return duration;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    /**
     * Ignores its argument here, while the library sets the display aspect ratio with it.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    /**
     * Ignores its argument here, while the library mirrors the picture.
     */
    public void setMirror(boolean mirror) {
    }

    /**
     * The options are dropped here, while the library applies them to the player.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * This listener and the next three are never stored, so they are never called, unlike the
     * library, which reports errors, info, size changes and buffering through them.
     */
    public void setOnErrorListener(PLOnErrorListener listener) {
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
    }
}
