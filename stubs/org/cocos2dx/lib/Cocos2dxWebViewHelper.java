// Stand-in for the Cocos2d-x engine's web view helper: the web views by id.
package org.cocos2dx.lib;

import android.util.SparseArray;

public class Cocos2dxWebViewHelper {
    public static final SparseArray<Cocos2dxWebView> webViews = new SparseArray<>();
}
