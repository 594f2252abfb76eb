package speech.client;

import android.content.Context;
import android.os.IInterface;
import android.os.RemoteException;

import app.ipc.ServiceControl;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.msc.util.log.DebugLog;

/**
 * 语音理解服务客户端
 *
 */
public final class UnderstandingClient extends SpeechServiceClient
{

    /**
     * Does not override disconnect, so the service field is left to the base client.
     */
    public UnderstandingClient(Context context, InitListener listener)
    {
        super(context, listener, "com.iflytek.vflynote.speechunderstand");
    }

    /**
     * 监测语音理解是否可用
     * 
     * @return 是否可用
     */
    public final boolean isUnderstandingAvailable()
    {
        boolean available = false;
        try {
            // Copied to a local so the null check and the call use the same reference.
            IInterface service = this.service;
            if (service != null)
                   available = ((ServiceControl)service).isRunning();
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
