/*
 * Abstract updater given an ArrayList and a flag named brandnew.
 */
package callbacks;

import java.util.ArrayList;

public abstract class ListUpdater {
    public abstract void update(ArrayList list,boolean brandnew);
}
