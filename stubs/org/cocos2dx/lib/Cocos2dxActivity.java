// Stand-in for the Cocos2d-x engine's activity: loads the game's native library and sets up the helper; draws nothing.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library's name comes from the activity's android.app.lib_name meta-data.
        try {
            Bundle metaData = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
            System.loadLibrary(metaData.getString("android.app.lib_name"));
        } catch (PackageManager.NameNotFoundException e) {
            // Where this stub throws, Cocos2d-x only prints the failure, and it reads the
            // meta-data from the application rather than the activity.
            throw new IllegalStateException(e);
        }
        Cocos2dxHelper.init(this);
    }
}
