package speech.client;

import android.content.Context;

import com.iflytek.cloud.InitListener;

/**
 * 文本理解服务客户端
 *
 */
public final class TextUnderstandingClient extends SpeechServiceClient
{

    /**
     * Adds no availability check; only the service name differs from other clients.
     */
    public TextUnderstandingClient(Context context, InitListener listener)
    {
        super(context, listener, "com.iflytek.vflynote.textunderstand");
    }

}
