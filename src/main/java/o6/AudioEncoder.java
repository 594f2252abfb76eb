package o6;

import android.media.AudioRecord;

/**
 * 16-bit PCM source of an AudioSession.
 */
public final class AudioEncoder {
    public AudioRecord audioRecord;

    /** Fills buffer with up to length bytes; returns the count read, 0 with no recorder. */
    public final int read(int length, byte[] buffer) {
        return audioRecord == null ? 0 : audioRecord.read(buffer, 0, length);
    }
}
