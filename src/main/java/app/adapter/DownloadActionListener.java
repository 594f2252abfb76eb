package app.adapter;

import net.renvonia.cmsv7.model.DownLoadLite;

/**
 * Listener of a row of the recording list: action 1 plays the file at position, action 0
 * downloads it into the given task.
 */
public interface DownloadActionListener {
    void onDownloadAction(int position, int action, DownLoadLite downLoadLite);
}
