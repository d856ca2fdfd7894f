/*
 * Writes the trimmed remark text into the ExpressAddOrderEntity that bindOrder tagged on the field
 * under the field's own id.
 */
package app.express;

import android.text.Editable;
import android.widget.EditText;

import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;

public class RemarkWatcher extends ExpressAddOrderAdapter.BaseTextWatcher {

    public RemarkWatcher(ExpressAddOrderAdapter adapter, EditText editText) {
        adapter.super(editText);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        String value = editable.toString().trim();
        ExpressAddOrderEntity entity = (ExpressAddOrderEntity) this.editText.getTag(this.editText.getId());
        entity.setRemark(value);
    }
}
