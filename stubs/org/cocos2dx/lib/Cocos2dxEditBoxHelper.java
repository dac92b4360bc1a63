// Stand-in for the Cocos2d-x engine's edit box helper: keeps the last edit it would hand to the C++ side.
package org.cocos2dx.lib;

public class Cocos2dxEditBoxHelper {
    public static int changedIndex;
    public static String changedText;

    public static void __editBoxEditingChanged(int index, String text) {
        changedIndex = index;
        changedText = text;
    }
}
