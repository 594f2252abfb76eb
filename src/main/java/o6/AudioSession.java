package o6;

/**
 * Sound of a talk-monitor: a WorkerThread (mode 2) moves what encoder gives into buffer and plays
 * it on audioOutput, under lock.
 */
public final class AudioSession {
    public final Object lock = new Object();
    public byte[] buffer = new byte[320];
    public AudioEncoder encoder;
    public AudioOutput audioOutput;
}
