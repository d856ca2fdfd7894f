package util;

import app.util2.Logger;

/**
 * A task whose failure is logged instead of ending the thread that runs it.
 */
public abstract class SafeRunnable implements Runnable {

    public abstract void runSafely();

    @Override
    public final void run() {
        try {
            runSafely();
        } catch (Throwable error) {
            Logger.logErrorWithTag("SafeRunnable", String.valueOf(error));
        }
    }
}
