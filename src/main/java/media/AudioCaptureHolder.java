package media;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

/**
 * The microphone side of a talkback: the recorder, its buffer size and rate, and the echo and noise
 * effects tied to its audio session. It is also the lock the capture thread reads under.
 */
public final class AudioCaptureHolder {
    public AudioRecord audioRecord;
    public int sampleRate;
    public int bufferSize;
    public AcousticEchoCanceler echoCanceler;
    public NoiseSuppressor noiseSuppressor;
    public boolean recording;
}
