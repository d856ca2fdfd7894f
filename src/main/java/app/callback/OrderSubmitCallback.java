/*
 * Single-method callback that receives the submitted order entity.
 */
package app.callback;

import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;

public interface OrderSubmitCallback {
    void onCallBack(EbSubmitOrderMainBean entity);
}
