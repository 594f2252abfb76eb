package speech.client;

import android.content.Context;
import android.os.IInterface;
import android.os.RemoteException;

import app.ipc.NameProvider;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.msc.util.log.DebugLog;

/**
 * 语音合成服务客户端
 *
 */
public final class SynthesizerClient extends SpeechServiceClient
{

    public SynthesizerClient(Context context, InitListener listener)
    {
        super(context, listener, "com.iflytek.vflynote.synthesize");
    }


    @Override
    public final boolean disconnect()
    {
        // Clearing the reference first makes isSynthesizerAvailable return false from here on.
        service = null;
        return super.disconnect();
    }

    /**
     * 监测语音合成是否可用
     * 
     * @return 是否可用
     */
    public final boolean isSynthesizerAvailable()
    {
        boolean available = false;
        try {
            // Copied to a local so the null check and the call always act on the same reference,
            // even if disconnect runs meanwhile.
            IInterface service = this.service;
            if (service != null)
                   available = ((NameProvider)service).isEnabled();
        } catch (RemoteException remoteexception1) {
            // A remote failure, or any other exception, leaves the result false.
            DebugLog.LogE(remoteexception1);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
      return available;
    }
}
