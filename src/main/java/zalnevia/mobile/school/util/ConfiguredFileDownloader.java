/*
 * Netroid file downloader whose requests are built as HeaderedDownloadRequest instances, each
 * holding a back-reference to this downloader.
 */
package zalnevia.mobile.school.util;

import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.request.FileDownloadRequest;
import com.duowan.mobile.netroid.toolbox.FileDownloader;

public class ConfiguredFileDownloader extends FileDownloader {

    public ConfiguredFileDownloader(RequestQueue queue, int poolSize) {
        super(queue, poolSize);
    }

    @Override
    public FileDownloadRequest buildRequest(String url, String storeFilePath) {
        // Each url and target path pair becomes a new request object.
        return new HeaderedDownloadRequest(this,url,storeFilePath);
    }
}
