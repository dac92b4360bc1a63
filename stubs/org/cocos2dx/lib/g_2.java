// Stand-in for the Cocos2d-x engine's edit box text watcher: a is the edit box, whose f is its id.
package org.cocos2dx.lib;

public class g_2 {
    public final EditBox a;

    public g_2(int editBoxId) {
        this.a = new EditBox();
        this.a.f = editBoxId;
    }

    public static class EditBox {
        public int f;
    }
}
