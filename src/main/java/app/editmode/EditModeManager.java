package app.editmode;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared edit-mode switch of the collect screens: the host activity registers itself, its pages add
 * their callbacks, and the host's "编辑"/"完成" button sends the new state to all of them.
 */
public class EditModeManager {

    private static EditModeManager instance;

    private final List<EditModeCallback> callbacks = new ArrayList<>();
    private EditModeCallback owner;

    public static synchronized EditModeManager getInstance() {
        if (instance == null) {
            instance = new EditModeManager();
        }
        return instance;
    }

    /** The host screen: starts a new session (the pages of an earlier host are dropped). */
    public synchronized void register(EditModeCallback callback) {
        if (owner != null && owner != callback) {
            callbacks.clear();
        }
        owner = callback;
        addCallback(callback);
    }

    public synchronized void addCallback(EditModeCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void notifyEditMode(boolean editMode) {
        List<EditModeCallback> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        for (EditModeCallback callback : copy) {
            callback.onEditModeChanged(editMode);
        }
    }

    /** The host screen goes away: its pages' callbacks go with it. */
    public synchronized void unregister() {
        release();
    }

    public synchronized void release() {
        callbacks.clear();
        owner = null;
    }
}
