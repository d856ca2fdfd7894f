/*
 * Abstract raw AsyncTask base whose constructor only calls super.
 */
package tasks;

import android.os.AsyncTask;

public abstract class AsyncLoadTask extends AsyncTask {
    public AsyncLoadTask() {
        super();
    }
}
