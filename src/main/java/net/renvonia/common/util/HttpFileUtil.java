package net.renvonia.common.util;

import util.CommandQueue;

/**
 * The CommandQueue download under the name the older screens keep it by: serverAddress + url into
 * localPath + localFile in the background, unless the file there already has the given MD5.
 * stopDown ends a download that is still running and leaves no partial file.
 */
public class HttpFileUtil extends CommandQueue {

    public HttpFileUtil(String serverAddress, String url, String localPath, String localFile, String md5) {
        super(serverAddress, url, localPath, localFile, md5);
    }

    public void stopDown() {
        thread = null;
    }
}
