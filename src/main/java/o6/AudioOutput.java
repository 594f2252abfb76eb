package o6;

import android.media.AudioTrack;

/**
 * Playing end of an AudioSession.
 */
public final class AudioOutput {
    public AudioTrack audioTrack;
}
