package app.express;

import android.text.Editable;
import android.widget.EditText;

import com.talsara.wodeshaoyang.data.express.ExpressConfBean;

import app.util2.TextTimeUtils;

/**
 * Reports a typed count to the adapter's weight listener. Empty text, text that is not an int,
 * values of zero or below, and a value equal to the row's current num are not reported.
 */
public class WeightCountWatcher extends ExpressWeightAdapter.EditTextWatcher {
    private final ExpressConfBean.PickWeights weights;
    private final ExpressWeightAdapter adapter;

    public WeightCountWatcher(ExpressWeightAdapter adapter,EditText editText, ExpressConfBean.PickWeights weightS) {
        // A qualified super call is required because EditTextWatcher is an inner class of the
        // adapter.
        adapter.super(editText);
        this.adapter = adapter;
        this.weights = weightS;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        String newCount = s.toString().trim();
        if (newCount.length()<1){
            return;
        }
        // Text that is not an int counts as 0 and is not reported.
        int count = TextTimeUtils.parseIntOrDefault(newCount, 0);
        if (count<=0){
            return ;
        }
        if (count!=weights.num) {
            if (ExpressWeightAdapter.getWeightListener(adapter) != null) {
                // Passes the row's select field, not its adapter position, together with the
                // trimmed text.
                ExpressWeightAdapter.getWeightListener(adapter).onWeightChanged(weights.select, newCount);
            }
        }
    }
}
