// Stand-in for the Cocos2d-x engine's download task: the downloader it belongs to.
package org.cocos2dx.lib;

public class DownloadTask {
    public final Cocos2dxDownloader downloader;

    public DownloadTask(Cocos2dxDownloader downloader) {
        this.downloader = downloader;
    }
}
