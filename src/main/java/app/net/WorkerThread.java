package app.net;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.renvonia.gviewer.NetClient;

import net.renvonia.cmsv7.service.WebSocketService;

import o6.AudioEncoder;
import o6.AudioOutput;
import o6.AudioSession;
import media.TalkbackSession;

import okhttp3.WebSocket;

import app.alarm.WeatherFetcher;

/**
 * Mode picks the loop and the type of target: 0 WebSocketService, 1 WeatherFetcher, 2
 * AudioSession. Any other value treats target as a TalkbackSession.
 */
public final class WorkerThread extends Thread {

	public int mode;
	public final Object target;
	public boolean stopped = false;

	public WorkerThread(AudioSession audioSession) {
		this(audioSession, 2);
	}

	public WorkerThread(WebSocketService service) {
		this(service, 0);
	}

	public WorkerThread(WeatherFetcher fetcher) {
		this(fetcher, 1);
	}

	public WorkerThread(Object target, int m) {
		this.mode = m;
		this.target = target;
	}

	/**
	 * Every mode only sets stopped. A loop notices it after its current sleep, which is up to 10 s
	 * in mode 0.
	 */
	public final void requestStop() {
		switch (this.mode) {
		default:
			this.stopped = true;
			return;
		case 0:
			this.stopped = true;
			return;
		case 1:
			this.stopped = true;
			return;

		case 2:
			this.stopped = true;
			return;
		}
	}

	@Override
	public final void run() {
		switch (this.mode) {
		default:
			// 320 bytes hold 160 16-bit samples.
			byte[] buff = new byte[320];
			int readSize;
			while (!this.stopped) {
				try {
					Thread.sleep(10);
					Object object2 = ((TalkbackSession) this.target).audioCapture;
					synchronized (object2) {
						TalkbackSession talkbackSession = (TalkbackSession) this.target;
						if (talkbackSession.audioCapture.audioRecord != null) {
							readSize = talkbackSession.audioCapture.audioRecord.read(buff, 0, 320);
							// sum of squared 16-bit little-endian samples
							long sum = 0L;
							for (int i = 0; i < 320; i = i + 2) {
								byte low = buff[i];
								byte high = buff[i + 1];
								// The low byte is masked so it does not sign-extend, and the high
								// byte keeps the sign. For example, 0x34, 0x12 gives 0x1234.
								short sample = (short) ((high << 8) | (low & 0xFF));
								sum += (sample * sample);
							}
							Math.log10((double) sum / (320 / 2));

						} else {
							readSize = 0;
						}
					}

					// Nothing is sent unless read returned a positive count.
					if (readSize > 0) {

						NetClient.TBSendWavData(
								((TalkbackSession) this.target).handle,
								buff, 320);
					}

					// Talk starts at most once, when it is pending but not yet started.
					synchronized (((TalkbackSession) this.target).lock) {
						TalkbackSession sessionObject2 = (TalkbackSession) this.target;
						if (((TalkbackSession) this.target).running
								&& !((TalkbackSession) this.target).talkStarted) {
							sessionObject2.startAudioOutput();
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The loop keeps going while TBGetStop is nonzero. When it returns 0, the handler
				// gets what=1 and the loop ends.
				if (NetClient.TBGetStop(((TalkbackSession) this.target).handle) != 0) {
					continue;
				}
				TalkbackSession talkbackSession = (TalkbackSession) this.target;
				Message message = Message.obtain();
				message.what = 1;
				talkbackSession.handler.sendMessage(message);
				break;
			}
			this.stopped = true;
			return;
		case 0:
			String sessionStr, userIdStr, payload;
			WebSocketService service = (WebSocketService) target;
			WebSocketService.logger.debug("WebSocketService WebSocketThread begin");
			while (!stopped) {
				try {
					// Keepalive ticks are 10 s apart.
					sleep(10 * 1000);

					// The flags are cleared and a fresh socket is opened; its listener sets state
					// again on open.
					if (service.stopped) {
						service.paused = false;
						service.reconnecting = false;
						Log.d("GViewerApp", "WebSocketService webSocketConnect");
						service.webSocket = service.httpClient.newWebSocket(
								service.request,
								new WebSocketMessageListener(service));
					} else {
						// Login is sent once, e.g. {"code":"1","session":"abc","userId":"7"}.
						if (service.reconnecting) {
							userIdStr = "\"userId\":\"m\"}"
									.replace(
											"m",
											String.valueOf(service.app.accountId));
							sessionStr = "\"session\":\"z\",".replace(
									"z", service.app.jsessionId);
							payload = "{\"code\":\"1\"," + sessionStr
									+ userIdStr;
							if (!TextUtils.isEmpty(payload)) {
								WebSocket webSocket = service.webSocket;
								if (webSocket != null && !service.stopped) {
									webSocket.send(payload);
								}
							}

							service.reconnecting = false;

						}

						// While paused, every tick sends the heartbeat {"code":"-1"}.
						if (service.paused) {
							payload = "{\"code\":\"-1\"}";
							if (!TextUtils.isEmpty(payload)) {
								WebSocket webSocket = service.webSocket;
								if (webSocket != null && !service.stopped) {
									webSocket.send(payload);
								}
							}
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			stopped = true;
			WebSocketService.logger.debug("WebSocketService WebServerThread end");
			break;
		case 1:
			String pendingRequest;
			while (stopped != true) {
				// Each pass takes at most one request from the head of the queue, under the lock.
				pendingRequest = "";
				synchronized (((WeatherFetcher) target).lock) {

					if (((WeatherFetcher) target).pendingRequests.size() > 0) {
						pendingRequest = (String) ((WeatherFetcher) target).pendingRequests
								.get(0);
						((WeatherFetcher) target).pendingRequests.remove(0);
					}

				}
				// The wait is 20 ms after success, an empty queue or an exception, and 100 ms when
				// refreshWeather returns false.
				long sleepTime = 20;
				if (pendingRequest.isEmpty() != true) {
					try {
						if (((WeatherFetcher) target)
								.refreshWeather(pendingRequest)) {
							sleepTime = 20;
						} else {
							sleepTime = 100;
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			stopped = true;
			break;
		case 2:
			int i;
			while (stopped != true) {
				try {
					Thread.sleep(10);
					AudioSession audioSession = (AudioSession) target;
					// Nothing plays until audioOutput exists; a null encoder yields no data for
					// this tick.
					if (audioSession.audioOutput == null) {
						continue;
					}
					if (audioSession.encoder != null) {
						AudioEncoder audioEncoder = audioSession.encoder;
						i = audioEncoder.read(audioSession.buffer.length,
								audioSession.buffer);
					} else {
						i = 0;
					}
					// audioOutput is checked again under the lock because the earlier read was
					// outside it. Write errors are only logged.
					synchronized (((AudioSession) this.target).lock) {
						if (i > 0 && ((AudioSession) this.target).audioOutput != null) {
							AudioOutput audioOutput = ((AudioSession) this.target).audioOutput;
							byte[] data = ((AudioSession) this.target).buffer;
							if (data != null && data.length != 0) {
								try {
									audioOutput.audioTrack.write(data, 0, i);
								} catch (Exception e) {
									Log.i("MyAudioTrack", "catch exception...");
								}
							}
						}
					}
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

			}
			stopped = true;
			break;
		}
	}
}
