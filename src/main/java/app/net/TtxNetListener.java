package app.net;

import android.content.Context;
import android.content.Intent;

import com.renvonia.gviewer.NetClient;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

public final class TtxNetListener implements NetClient.NetClientListener {

	public final Context context;
	public final static Logger logger = LoggerFactory.getLogger();

	public TtxNetListener(Context context) {
		this.context = context;
	}

	@Override
	public final void TBMsg(int msg) {

		// Each TBMsg code is rebroadcast, carried as the "TBMsg" extra, to receivers registered
		// for this action.
		Intent mIntent = new Intent(
				"net.renvonia.MESSAGE_RECEIVED_TBMSG_CMSV7");
		mIntent.putExtra("TBMsg", msg);
		this.context.sendBroadcast(mIntent);
		logger.debug("TtxNetListener DoTransparent:".concat(String.valueOf(msg)));
	}
}
