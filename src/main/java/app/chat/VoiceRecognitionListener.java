package app.chat;

import android.os.Bundle;

import app.select.ItemSelectListener;
import app.util.StringUtils2;
import app.util.ToastUtil;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

/**
 * Passes speech recognizer callbacks on to the overlay manager.
 */
public final class VoiceRecognitionListener
	implements RecognizerListener, ItemSelectListener, InitListener
{
    public final ChatAssistant manager;

    private final StringBuilder pendingText = new StringBuilder();

    public VoiceRecognitionListener(ChatAssistant manager) {
        this.manager = manager;
    }

    @Override
	public void onBeginOfSpeech()
	{
		pendingText.setLength(0);
	}

    @Override
	public void onEndOfSpeech() {manager.speechRecognizer.stopListening();}

	@Override
	public void onError(SpeechError error)
	{
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj)
	{
	}

	@Override
	public void onInit(int code)
	{
		// Any nonzero code is an init failure and is shown as a toast.
		if (code != 0) {
		    ToastUtil.show(manager.context, "初始化失败，错误码:" + code);
		}
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast)
	{
		String text = result.getResultString();
		text = StringUtils2.parseRecognizerResult(text);
		ChatAssistant.logger.debug("GlobalOverlayManager " + text);
		// Null or empty parsed text is never sent.
		if (text != null && text.length() > 0) {
		    pendingText.append(text);
		}
		if (isLast && pendingText.length() > 0) {
		    String fullText = pendingText.toString();
		    pendingText.setLength(0);
		    manager.sendInput(fullText);
		}
		// Guarded so an already stopped recognizer isn't stopped twice.
		if (manager.speechRecognizer.isListening()) {
		    manager.speechRecognizer.stopListening();
		}
	}

	@Override
	public void onProgress(int progress) {}

    @Override
	public void onVolumeChanged(int volume, byte[] data) {}

	@Override
	public void onVolumeLevel(int mode) {
	    // Quick commands depend on tipMode, so refresh after storing it.
	    manager.tipMode = mode;
	    manager.refreshQuickCommands();
	}
}
