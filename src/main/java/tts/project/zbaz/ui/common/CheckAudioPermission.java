package tts.project.zbaz.ui.common;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Before Android 6.0 the record permission can only be seen by trying to record.
 */
public class CheckAudioPermission {

    /**
     * True when the microphone can be opened and read.
     */
    public static boolean getRecordState() {
        int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1024));
        try {
            record.startRecording();
            return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING && record.read(new short[Math.max(size, 1024)], 0, Math.max(size, 1024)) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            record.release();
        }
    }
}
