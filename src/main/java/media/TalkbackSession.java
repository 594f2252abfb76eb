package media;

import android.content.Context;
import android.media.AudioManager;

import com.renvonia.gviewer.NetClient;

import app.core.MessageHandler;
import app.listener.VideoGroupHolder;
import app.net.WorkerThread;

/**
 * A talkback with one device. VideoGroupLayout opens the library's handle, starts the microphone
 * and a capture thread (WorkerThread mode 3) that sends the sound on; the thread reports the end of
 * the talk to handler, which stops it with a tip. A stopped session keeps its settings and opens a
 * new handle the next time.
 */
public class TalkbackSession {
    /** Guards running, paused and talkStarted. */
    public final Object lock = new Object();
    public long handle;
    public int sampleRate = 8000;
    public boolean is1078;
    public String serverIp;
    public int serverPort;
    public VideoGroupHolder listener;
    public boolean running;
    public boolean paused;
    /** The phone is set up for the talk (communication mode, loudspeaker). */
    public boolean talkStarted;
    public final AudioCaptureHolder audioCapture = new AudioCaptureHolder();
    public WorkerThread captureThread;
    public final MessageHandler handler = new MessageHandler(this, 19);

    /**
     * Puts the phone's audio into communication mode on the loudspeaker once the talk runs; called
     * under lock.
     */
    public final void startAudioOutput() {
        if (running && !paused && !talkStarted && listener != null) {
            AudioManager audioManager = (AudioManager) listener.layout.context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
            talkStarted = true;
        }
    }

    /**
     * Ends the capture thread and the microphone, closes the handle and gives the phone's audio
     * back.
     */
    public final void stop() {
        if (captureThread != null) {
            captureThread.requestStop();
            captureThread = null;
        }
        synchronized (audioCapture) {
            AudioCaptureHolder capture = audioCapture;
            if (capture.audioRecord != null) {
                if (capture.recording) {
                    capture.audioRecord.stop();
                }
                capture.audioRecord.release();
                capture.audioRecord = null;
            }
            capture.recording = false;
            if (capture.echoCanceler != null) {
                capture.echoCanceler.release();
                capture.echoCanceler = null;
            }
            if (capture.noiseSuppressor != null) {
                capture.noiseSuppressor.release();
                capture.noiseSuppressor = null;
            }
        }
        if (handle != 0) {
            NetClient.TBStopTalkback(handle);
            handle = 0;
        }
        synchronized (lock) {
            running = false;
            if (talkStarted && listener != null) {
                AudioManager audioManager = (AudioManager) listener.layout.context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
            talkStarted = false;
        }
    }
}
