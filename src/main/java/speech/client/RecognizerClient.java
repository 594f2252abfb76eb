package speech.client;

import android.content.Context;
import android.os.IInterface;
import android.os.RemoteException;

import app.ipc.StatusCallback;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.msc.util.log.DebugLog;

public final class RecognizerClient extends SpeechServiceClient
{

    public RecognizerClient(Context context, InitListener listener)
    {
        super(context, listener, "com.iflytek.vflynote.recognize");
    }

    @Override
    public final boolean disconnect()
    {
        // Clearing the reference first makes isRecognizerAvailable return false from here on.
        service = null;
        return super.disconnect();
    }

    public final boolean isRecognizerAvailable()
    {
        boolean available = false;
        try {
            // Copied to a local so the null check and the call use the same reference.
            IInterface service = this.service;
            if (service != null)
                   available = ((StatusCallback)service).isReady();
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
