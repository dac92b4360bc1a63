// Stand-in for the Cocos2d-x engine's download task: the downloader it belongs to.
package org.cocos2dx.lib;

public class e_2 {
    public final Cocos2dxDownloader b;

    public e_2(Cocos2dxDownloader downloader) {
        this.b = downloader;
    }
}
