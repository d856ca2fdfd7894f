/*
 * Shows weight options in a recycler list where one row is selected, each row with a name, a count
 * field and add and reduce buttons. bindItem compares selectedPosition with the inherited
 * mPosition to choose each row's look and which buttons work. Taps on the name, add or reduce read
 * the row index from the view's Integer tag, store it in selectedPosition, call the matching
 * outside listener and redraw every row with notifyDataSetChanged. Typed counts go through a
 * WeightCountWatcher kept as a tag on the EditText, and that watcher reaches weightListener
 * through the static getter.
 */
package app.express;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressConfBean;

import java.util.List;

import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class ExpressWeightAdapter extends BaseRecyclerAdapter {

    /**
     * Index of the highlighted row, starting at the first row; changed by setPosition and by taps
     * on the name, add or reduce views.
     */
    private int selectedPosition = 0;

    private int bgColor;
    private int cornerRadius;
    private GradientDrawable background;
    /**
     * Its getOcnt value decides which buttons the selected row enables. It is also attached to
     * each clickable view as a keyed tag, so listeners can read it from the view.
     */
    private ExpressAddOrderEntity orderEntity;

    private View.OnClickListener checkClickListener;                                            //选择点击监听
    private WeightChangeListener weightListener;                                                //重量值修改监听
    private View.OnClickListener editFocusListener;                                                //数量输入框失焦监听
    private View.OnClickListener addClickListener;                                                //添加点修改监听
    private View.OnClickListener reduceClickListener;                                                //减少点修改监听

    /**
     * The page background colour and a 4dp corner radius in pixels are resolved once here rather
     * than on every bind.
     */
    public ExpressWeightAdapter(Context context, List data, ExpressAddOrderEntity entity) {
        super(context, data, R.layout.express_item_weight);
        this.orderEntity = entity;
        this.bgColor = mContext.getResources().getColor(R.color.base_page_bgcolor);
        cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
    }

    /**
     * Static accessor that lets WeightCountWatcher reach the private listener; it returns null
     * until setWeightListener is called.
     */
    public static WeightChangeListener getWeightListener(ExpressWeightAdapter adapter) {
        return adapter.weightListener;
    }

    @Override
    public void convert(BaseViewHolder holder, Object entityTemp) {
        bindItem(holder, (ExpressConfBean.PickWeights) entityTemp);
    }

    public void bindItem(BaseViewHolder holder, ExpressConfBean.PickWeights entity) {
        TextView tvName = (TextView) holder.findView(R.id.item_check_tv);
        ImageView imgRed = (ImageView) holder.findView(R.id.redImageView);
        EditText etCount = (EditText) holder.findView(R.id.buy_Number);
        ImageView imgAdd = (ImageView) holder.findView(R.id.addImageView);

        tvName.setText(entity.name);
        imgAdd.setEnabled(true);
        imgRed.setEnabled(true);
        // A recycled EditText keeps its old listeners, so the watcher for the row is stored under
        // the buy_Number tag key and the previous one is removed first. Without this, typing would
        // also fire watchers that belong to rows bound earlier.
        WeightCountWatcher watcher = new WeightCountWatcher(this, etCount, entity);
        if (etCount.getTag(R.id.buy_Number) instanceof TextWatcher) {
            etCount.removeTextChangedListener((TextWatcher) etCount.getTag(R.id.buy_Number));
        }
        etCount.setTag(R.id.buy_Number, watcher);
        // Trace for the selected row with limit 5: ocnt 5 disables add and leaves reduce enabled,
        // ocnt 1 disables reduce and leaves add enabled, and ocnt 3 shows both active images with
        // both enabled from the earlier setEnabled calls. With limit 1 and ocnt 1, the later ocnt
        // <= 1 check runs last and re-enables add.
        if (selectedPosition == mPosition) {
            tvName.setTextColor(mContext.getColor(R.color.white));
            imgRed.setImageResource(R.mipmap.cs_prod_reduce1);
            imgAdd.setImageResource(R.mipmap.iv_add_express);

            if (orderEntity.getOcnt() >= entity.limit) {
                imgAdd.setImageResource(R.mipmap.cs_prod_add1);
                imgRed.setImageResource(R.mipmap.iv_sub_express);
                imgAdd.setEnabled(false);
                imgRed.setEnabled(true);
            }
            if (orderEntity.getOcnt() <= 1) {
                imgRed.setImageResource(R.mipmap.cs_prod_reduce1);
                imgRed.setEnabled(false);
                imgAdd.setImageResource(R.mipmap.iv_add_express);
                imgAdd.setEnabled(true);
            }
            if (orderEntity.getOcnt() > 1 && orderEntity.getOcnt() < entity.limit) {
                imgAdd.setImageResource(R.mipmap.iv_add_express);
                imgRed.setImageResource(R.mipmap.iv_sub_express);
            }
        } else {
            background = DrawableFactory.createRoundDrawable(bgColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            tvName.setTextColor(mContext.getColor(R.color.white));
            imgAdd.setImageResource(R.mipmap.cs_prod_add1);
            imgRed.setImageResource(R.mipmap.cs_prod_reduce1);
            imgRed.setEnabled(false);
        }

        // The text is set before the watcher is attached, so this programmatic change does not
        // report a weight change.
        etCount.setText(entity.num + "");
        etCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus with a listener set is reported. Gaining focus, or losing it
                // when no listener is set, opens the keyboard.
                if (!hasFocus && editFocusListener != null) {
                    editFocusListener.onClick(v);
                } else {
                    showKeyboard(etCount);
                }
            }
        });
        // A count of zero or below makes the field non-editable and attaches no watcher, so such
        // rows never report typed counts.
        if (entity.num > 0) {
            etCount.setFocusable(true);
            etCount.setEnabled(true);
            etCount.setFocusableInTouchMode(true);
            etCount.setClickable(true);
            etCount.addTextChangedListener(watcher);
        } else {
            etCount.setFocusable(false);
            etCount.setEnabled(false);
            etCount.setFocusableInTouchMode(false);
            etCount.setClickable(false);
        }

        // The plain tag holds the row index as an Integer for the click handler, and the keyed tag
        // under the view's own id carries orderEntity for outside listeners.
        tvName.setTag(mPosition);
        tvName.setTag(tvName.getId(), orderEntity);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag()==null||!(v.getTag() instanceof Integer)){
                    return;
                }
                Integer tagCarGoodsId = (Integer)v.getTag();
                // Tapping the name of the row that is already selected does nothing: no listener
                // call and no redraw.
                if (tagCarGoodsId == selectedPosition){
                    return;
                }
                selectedPosition = tagCarGoodsId;
                v.setTag(tagCarGoodsId);
                if (checkClickListener != null) {
                    checkClickListener.onClick(v);
                }
                notifyDataSetChanged();
            }
        });

        imgAdd.setTag(mPosition);
        imgAdd.setTag(imgAdd.getId(), orderEntity);
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag()==null||!(v.getTag() instanceof Integer)){
                    return;
                }
                Integer tagCarGoodsId = (Integer)v.getTag();
                // Unlike a name tap, an add tap always selects the row, calls the listener and
                // redraws, even when the row is already selected.
                selectedPosition = tagCarGoodsId;
                v.setTag(tagCarGoodsId);
                if (addClickListener != null) {
                    addClickListener.onClick(v);
                }
                notifyDataSetChanged();
            }
        });

        imgRed.setTag(mPosition);
        imgRed.setTag(imgRed.getId(), orderEntity);
        imgRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag()==null||!(v.getTag() instanceof Integer)){
                    return;
                }
                Integer tagCarGoodsId = (Integer)v.getTag();
                // Reduce follows the same path as add: it selects the row, forwards the view to
                // reduceClickListener and redraws all rows.
                selectedPosition = tagCarGoodsId;
                v.setTag(tagCarGoodsId);
                if (reduceClickListener != null) {
                    reduceClickListener.onClick(v);
                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Non-static inner base class with empty TextWatcher callbacks, so subclasses override only
     * what they need. Creating one needs an enclosing adapter instance, which is why
     * WeightCountWatcher calls adapter.super.
     */
    public abstract class EditTextWatcher implements TextWatcher {
        private EditText editText;

        public EditTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setEditFocusListener(View.OnClickListener editFocusListener) {
        this.editFocusListener = editFocusListener;
    }

    public void setCheckClickListener(View.OnClickListener checkClickListener) {
        this.checkClickListener = checkClickListener;
    }

    /**
     * This changes the selection without redrawing; the caller must refresh the list for the
     * change to show.
     */
    public void setPosition(int position) {
        this.selectedPosition = position;
    }

    public void setReduceClickListener(View.OnClickListener reduceClickListener) {
        this.reduceClickListener = reduceClickListener;
    }

    public void setWeightListener(WeightChangeListener weightListener) {
        this.weightListener = weightListener;
    }

    /**
     * Receives the row position and the raw trimmed text of the new count; WeightCountWatcher
     * passes the entry's select field as the position.
     */
    public interface WeightChangeListener {
        void onWeightChanged(int position, String count);
    }

    /**
     * First asks the input method to show for the field, and if showSoftInput returns false, it
     * falls back to toggleSoftInput.
     */
    public void showKeyboard(EditText edit) {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!inputManager.showSoftInput(edit, InputMethodManager.SHOW_FORCED)) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
