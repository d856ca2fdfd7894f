/*
 * Single-method callback that receives the run type the user picked.
 */
package app.callback;

import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;

public interface RunTypeCallback {
    void onRunTypeSelected(RunErrandsSendBean.RuntypesBean runType);
}
