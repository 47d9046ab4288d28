/*
 * Netroid file download request that asks the server for an unencoded body by adding an
 * Accept-Encoding header before the base preparation runs.
 */
package zalnevia.mobile.school.util;

import com.duowan.mobile.netroid.request.FileDownloadRequest;

class HeaderedDownloadRequest extends FileDownloadRequest {

    final ConfiguredFileDownloader downloader;

    HeaderedDownloadRequest(ConfiguredFileDownloader downloader, String url, String storeFilePath) {
        super(url, storeFilePath);
        this.downloader = downloader;
    }

    @Override
    public void prepare() {
        addHeader("Accept-Encoding", "identity"); //请求不压缩的响应
        super.prepare();
    }

}
