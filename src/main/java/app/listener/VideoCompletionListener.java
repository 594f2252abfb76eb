package app.listener;

import android.media.MediaPlayer;
import android.util.Log;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
  @Override
  public final void onCompletion(MediaPlayer mediaPlayer)
  {
    Log.i("GViewerApp", "VideoView MediaController 视频播放完成");
  }
}
