// Stand-in for the Cocos2d-x engine's edit box text watcher: the edit box it watches, with its id.
package org.cocos2dx.lib;

public class EditBoxTextWatcher {
    public final EditBox editBox;

    public EditBoxTextWatcher(int editBoxId) {
        this.editBox = new EditBox();
        this.editBox.id = editBoxId;
    }

    public static class EditBox {
        public int id;
    }
}
