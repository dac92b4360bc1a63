// Stand-in for the Cocos2d-x engine's helper: the game's writable folder.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * The app's files folder, with no trailing separator.
     */
    public static String getCocos2dxWritablePath() {
        // Throws NullPointerException before init, where the engine returns null.
        return context.getFilesDir().getAbsolutePath();
    }
}
