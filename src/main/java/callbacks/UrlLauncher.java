/*
 * Launches a URL string from a Context and reports through a TwoStringCallback.
 */
package callbacks;

import android.content.Context;

public interface UrlLauncher {
    void launch(Context context,String url,TwoStringCallback listener);
}
