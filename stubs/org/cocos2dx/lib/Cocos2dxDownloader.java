// Stand-in for the Cocos2d-x engine's downloader: keeps the last finished download it would hand to the C++ side.
package org.cocos2dx.lib;

public class Cocos2dxDownloader {
    public int _id;
    public int finishedId;
    public int errorCode;
    public String errorString;
    public byte[] data;

    public void onFinish(int id, int errCode, String errStr, byte[] data) {
        this.finishedId = id;
        this.errorCode = errCode;
        this.errorString = errStr;
        this.data = data;
    }
}
