/*
 * Writes a row's trimmed info text into the ExpressAddOrderEntity tagged on the field, updates the
 * row's counter, and clears the error background once text appears. bindOrder must set the entity
 * and both view tags first.
 */
package app.express;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;

public class InfoWatcher extends ExpressAddOrderAdapter.BaseTextWatcher {
    private final ExpressAddOrderAdapter adapter;

    public InfoWatcher(ExpressAddOrderAdapter adapter, EditText editText) {
        adapter.super(editText);
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        TextView tv = (TextView) this.editText.getTag(R.id.num_tv);
        View rl = (View) this.editText.getTag(R.id.info_rl);
        String value = editable.toString().trim();
        ExpressAddOrderEntity entity = (ExpressAddOrderEntity) this.editText.getTag(this.editText.getId());
        entity.setInfo(value);

        tv.setText(value.length() + "/" + 200);
        // Clears the error background once, on the first non-empty text, and resets the flag so
        // later edits skip this.
        if (entity.isNullEtBackground() && value.length() > 0) {
            rl.setBackground(adapter.normalBackground);
            entity.setNullEtBackground(false);
        }
    }
}
