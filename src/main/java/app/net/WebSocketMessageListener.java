package app.net;

import android.content.Intent;
import android.util.Log;

import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.service.WebSocketService;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebSocketMessageListener extends WebSocketListener {
	
	public final WebSocketService service;

	public WebSocketMessageListener(WebSocketService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onOpen(WebSocket webSocket, Response response) {
		Log.d("GViewerApp", "WebSocketService open");
		// reconnecting makes the worker thread send the login payload on its next tick.
		this.service.stopped = false;
		this.service.reconnecting = true;
	}

	@Override
	public final void onMessage(WebSocket webSocket, String text) {
		
		WebSocketService service = this.service;
		Log.d("GViewerApp", "WebSocketService onMessage text = " + text);
		try {
			JSONObject jsonObject = new JSONObject(text);
			int code = jsonObject.getInt("code");
			String data = jsonObject.getString("data");
			// For defaultValue, only the exact expected data text sets paused, which enables
			// heartbeats. Any other text sets stopped, so the worker reconnects.
			if (code == service.defaultValue) {
				if (data.equals("连接成功")) {
					service.paused = true;
					service.stopped = false;
				} else {
					service.stopped = true;
					service.paused = false;
					service.reconnecting = false;
				}
			} else if (code == service.unsetValue) {
				if (data.equals("心跳链接")) {
					service.paused = true;
					service.stopped = false;
				} else {
					service.stopped = true;
					service.paused = false;
					service.reconnecting = false;
				}
			} else if (service.paused) {
				boolean bSignOut = false;
				// These codes lead to a sign-out broadcast that carries the code.
				if (code == 2 || code == 6 || code == 20 || code == 23
						|| code == 22) {
					WebSocketService.logger
							.log(Level.INFO,
									"WebSocketService WebSocketThread code: "
											+ code);
					bSignOut = true;
				}
				if (code == 5) {
					try {
						int nChild = jsonObject.getInt("code");
						WebSocketService.logger.log(Level.INFO,
								"WebSocketService WebSocketThread nChild: "
										+ nChild);
					} catch (JSONException jsonException2) {
						bSignOut = true;
					}
				}

				if (bSignOut) {
					Intent mIntent = new Intent(
							"net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7");
					mIntent.putExtra(
							"net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7_NAME",
							code);

					service.context.sendBroadcast(mIntent);
				}
			}

		} catch (JSONException e) {
			// Malformed JSON, or a missing "code" or "data" key, is only printed, and the flags
			// stay as they were.
			e.printStackTrace();
		}

	}

	@Override
	public final void onFailure(WebSocket webSocket, Throwable t,
			Response response) {

		// 1000 is the normal-closure status. stopped makes the worker open a new socket after its
		// next sleep.
		webSocket.close(1000, (String) null);
		WebSocketService service2 = this.service;

		service2.stopped = true;
		service2.paused = false;
		service2.reconnecting = false;
		String message = "";
		if (response != null) {
			message = response.toString();
		}
		Log.d("GViewerApp", "WebSocketService onFailure  = " + message);
	}

	@Override
	public final void onClosing(WebSocket webSocket, int code, String reason) {
		// This resets the flags as onFailure does, so the worker reconnects on its next tick.
		webSocket.close(1000, (String) null);
		WebSocketService service2 = this.service;

		service2.stopped = true;
		service2.paused = false;
		service2.reconnecting = false;

		Log.d("GViewerApp", "WebSocketService close code = " + code
				+ " reason = " + reason);
	}

}
