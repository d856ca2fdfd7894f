package alipay;

import android.app.Activity;

/**
 * Pays a {@link PayInfo} with {@link AlipayHelper} and tells the listener the outcome with the
 * PayInfo it was given: paid, waiting for Alipay's confirmation, or failed with Alipay's status
 * code (6001: cancelled by the user).
 */
public class AliPayHelper extends AlipayHelper {

    public interface PayListener {
        void onPaySuccess(PayInfo info);

        void onPayWaitResult();

        void onPayFailre(int code);
    }

    public AliPayHelper(Activity activity) {
        super(activity);
    }

    public void pay(final PayInfo info, final PayListener listener) {
        pay2(info, new PayCallback() {
            @Override
            public void onPaySuccess(PayOrder order) {
                if (listener != null) {
                    listener.onPaySuccess(info);
                }
            }

            @Override
            public void onPayWaitResult() {
                if (listener != null) {
                    listener.onPayWaitResult();
                }
            }

            @Override
            public void onPayFailre(int failreCode) {
                if (listener != null) {
                    listener.onPayFailre(failreCode);
                }
            }
        });
    }
}
