/*
 * Declares callbacks for recording progress with elapsed time and for cancellation.
 */
package ui.callback;

public interface RecordCallback {
    void onProgress(int progress, int time);

    void onCancel();


}
