// Stand-in for the Cocos2d-x engine's GL view: holds the renderer that text input goes to; renders nothing.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    /**
     * Built here with the field, unlike the engine, where setCocos2dxRenderer supplies and
     * installs it.
     */
    public final Cocos2dxRenderer mCocos2dxRenderer = new Cocos2dxRenderer();

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}
