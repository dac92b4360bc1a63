// Stand-in for the Cocos2d-x engine's renderer: keeps the text it would hand to the C++ side.
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
    public String insertedText;

    public void handleInsertText(String text) {
        insertedText = text;
    }
}
