/*
 * Shows recharge amount slots (InputMoneyEntity) as EditText rows. Fixed amounts are displayed
 * read-only, while open slots accept digits and write each edit back into the entity's money
 * field. Both typing and gaining focus report the row's position to the AmountChangeListener, so
 * it must be set before the user interacts with the list.
 */
package app.adapter2;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.oneshopping.InputMoneyEntity;

import java.util.List;

import app.util.ViewHolderUtils;

public class RechargeAmountAdapter extends BaseAdapter {

    /**
     * Raw list whose elements are cast to InputMoneyEntity in getView. It must not be null.
     */
    public List items;
    public Context context;
    public LayoutInflater inflater;
    public AmountChangeListener amountChangeListener;

    public RechargeAmountAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setAmountChangeListener(AmountChangeListener amountChangeListener) {
        this.amountChangeListener = amountChangeListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.fixed_recharge_item, viewGroup, false);
        }
        final EditText inputEt = (EditText) ViewHolderUtils.findCachedView(view, R.id.input_money_et);
        final InputMoneyEntity entity = (InputMoneyEntity) items.get(position);
        // The previous watcher is kept in the EditText's tag. Removing it first stops a recycled
        // row from writing into the old entity and keeps the setText calls below from triggering
        // it.
        TextWatcher oldWatcher = (TextWatcher) inputEt.getTag(R.id.input_money_et);
        if (oldWatcher != null) {
            inputEt.removeTextChangedListener(oldWatcher);
            inputEt.setTag(R.id.input_money_et, null);
        }
        // Status 0 is a fixed amount: the text shows it and TYPE_NULL blocks keyboard input. Any
        // other status leaves the field empty, shows the amount as a hint and accepts numbers.
        if (entity.status == 0) {
            inputEt.setText(entity.money);
            inputEt.setInputType(InputType.TYPE_NULL);
        } else {
            inputEt.setText("");
            inputEt.setHint(entity.money);
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the field stores "0", so money is never left empty after an edit.
                    if(TextUtils.isEmpty(editable.toString())) {
                        entity.money = "0";
                    } else {
                        entity.money = editable.toString();
                    }
                    amountChangeListener.onPositionChanged(position);
                }
            };
            inputEt.addTextChangedListener(watcher);
            // Saved so the next bind of this view can detach it.
            inputEt.setTag(R.id.input_money_et, watcher);
        }
        // Replaced on every bind, so it always reports the position last bound to this view.
        inputEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    amountChangeListener.onPositionChanged(position);
                }
                // This holds for any bound position, since position is below items.size(). The
                // soft keyboard is therefore hidden on both focus gain and focus loss, and any
                // failure is ignored.
                if (position != items.size()) {
                    try {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                }
            }
        });
        return view;
    }

    public interface AmountChangeListener {
        void onPositionChanged(int position);
    }
}
