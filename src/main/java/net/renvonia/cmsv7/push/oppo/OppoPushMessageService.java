/*
 * Logs data messages arriving through the Heytap SDK's compatible callback service, in the same
 * way as OppoDataMessageService but with its own log prefix. The superclass handler runs before
 * the message, title and content are written to the debug log.
 */
package net.renvonia.cmsv7.push.oppo;

import android.content.Context;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 *  OPPO数据消息回调（兼容）
 */
public class OppoPushMessageService extends CompatibleDataMessageCallbackService {
	
	private static final String TAG ="OppoPushMessageService";
	protected final static Logger logger = LoggerFactory.getLogger();
	
    /**
     * 接收下行数据消息并记录日志。
     *
     * @param context          上下文
     * @param sptDataMessage 透传消息实体
     */
    @Override
    public void processMessage(final Context context, final DataMessage sptDataMessage) {
        super.processMessage(context, sptDataMessage);
        // The message must be non-null, as its methods are called without a check.
        logger.debug("OppoPushMessageService Receive " + "SptDataMessage:" + sptDataMessage.toString() + "\ntitle:"
                + sptDataMessage.getTitle() + " content:" + sptDataMessage.getContent() + "\n");
    }

}
