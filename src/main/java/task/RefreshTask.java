package task;

import android.os.Message;

import java.util.TimerTask;

import app.monitor.MonitorFragment;
import app.webmap.VehicleMapBridge;

import net.renvonia.cmsv7.view.Main.MainActivity;
import net.renvonia.cmsv7.view.Main.MainActivityTabLayout;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackListBDActivity;

/**
 * Timer tick that posts message 1 to the owner's handler, so the work runs on the UI thread.
 * Type 1: the web map's load poll; type 2: the monitor tab's refresh countdown; type 5: the
 * monitor screen's refresh countdown; types 3 and 4: the main screens' session check (message 2);
 * types 6 and 7: the recording lists' vehicle status check (message 3).
 */
public final class RefreshTask extends TimerTask {
	public final Object target;
	public final int type;

	public RefreshTask(Object target, int type) {
		this.target = target;
		this.type = type;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 1;
		switch (this.type) {
			case 1:
				((VehicleMapBridge) this.target).refreshTask.sendMessage(message);
				break;
			case 2:
				((MonitorFragment) this.target).messageHandler.sendMessage(message);
				break;
			case 3:
				// the main screen's session check
				message.what = 2;
				((MainActivity) this.target).handler.sendMessage(message);
				break;
			case 4:
				message.what = 2;
				((MainActivityTabLayout) this.target).handler.sendMessage(message);
				break;
			case 5:
				((MonitorActivityBase) this.target).handler.sendMessage(message);
				break;
			case 6:
				// the recording list's vehicle status check
				message.what = 3;
				((PlaybackListActivity) this.target).uiHandler.sendMessage(message);
				break;
			case 7:
				message.what = 3;
				((PlaybackListBDActivity) this.target).handler.sendMessage(message);
				break;
			default:
				break;
		}
	}
}
