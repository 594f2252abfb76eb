package net.renvonia.common.util;

/** The MD5-checked download of HttpFileUtil under the name the screens keep it by. */
public class HttpMd5FileUtil extends HttpFileUtil {

    public HttpMd5FileUtil(String serverAddress, String url, String localPath, String localFile, String md5) {
        super(serverAddress, url, localPath, localFile, md5);
    }
}
