/*
 * Binds a shopping-cart list to rows where each row shows a product's image, name, purchase
 * progress and an editable purchase count, with plus and minus buttons. The count the user enters
 * is held within a per-item maximum (max_count, where 0 means no cap) and within the remaining
 * count, and is written back into the item's myCount field. Row views are recycled through a
 * ViewHolder, and each row keeps one CountWatcher that is pointed at whichever item the row
 * currently shows. Every count change calls OnChangedListener, and toggling a row's check image in
 * check mode calls OnCheckListener.
 */
package app.adapter2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.image2.ImageLoader;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.oneshopping.OneShopMyCartListBean;

import java.util.List;

public class CartAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView casts to OneShopMyCartListBean; the adapter mutates those
     * elements' myCount and isCheck in place rather than replacing them.
     */
    public List items;
    public Context context;
    public LayoutInflater inflater;

    /**
     * Shared ImageLoader singleton used to load each row's product picture.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public boolean checkMode; //是否显示勾选框

    public CartAdapter(Context c, List items) {
        context = c;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setCheckMode(boolean checkMode) {//切换勾选框显示并刷新列表
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    /**
     * Must be set before the first getView, because binding a row's count text fires CountWatcher,
     * which calls changedListener without a null check.
     */
    public void setChangedListener(OnChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    public interface OnChangedListener {
        void onChanged();
    }

    public OnChangedListener changedListener;

    public void setCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface OnCheckListener {
        void onItemChecked(int position, boolean checked);
    }

    /**
     * Optional; CheckClickListener checks it for null before calling it.
     */
    public OnCheckListener checkListener;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is just the position, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.oneshop_shopcart_item, parent, false);
            holder.headImage = (ImageView) convertView.findViewById(R.id.orecord_head_iv);
            holder.shopName = (TextView) convertView.findViewById(R.id.orecord_shop_name);
            holder.buyCount = (TextView) convertView.findViewById(R.id.already_buy_count);
            holder.leftCountText = (TextView) convertView.findViewById(R.id.left_count_number);
            holder.reduceButton = (ImageView) convertView.findViewById(R.id.cart_reduce_iv);
            holder.countEdit = (EditText) convertView.findViewById(R.id.cart_reduce_et);
            holder.addButton = (ImageView) convertView.findViewById(R.id.cart_add_iv);
            holder.selectStatus = (TextView) convertView.findViewById(R.id.cart_select_status);
            holder.hintText = (TextView) convertView.findViewById(R.id.remd_tv);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.cart_select_box);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.check_iv);

            // Created only when a row is inflated and stored as the EditText tag, so a recycled
            // row reuses its one watcher instead of adding another listener on each bind.
            CountWatcher watcher = new CountWatcher();
            holder.countEdit.addTextChangedListener(watcher);
            holder.countEdit.setTag(watcher);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OneShopMyCartListBean item = (OneShopMyCartListBean) items.get(position);


        // Rebinding happens before setText below, so the text-change callback that setText
        // triggers updates this position's item rather than the row's previous one.
        final CountWatcher tag = (CountWatcher) holder.countEdit.getTag();
        tag.setItem(item);
        tag.setLeftCount(item.left_count);
        tag.setEditText(holder.countEdit);

        imageLoader.loadImageAdaptive(holder.headImage, item.prod_picture);
        holder.shopName.setText(item.prod_name);
        // Bought count is total minus remaining, e.g. total_count 100 and left_count 30 gives
        // "已购买70人次".
        holder.buyCount.setText("已购买" + (item.total_count - item.left_count) + "人次");

        holder.leftCountText.setText(String.valueOf(item.left_count));

        // This setText runs CountWatcher.afterTextChanged, which may clamp myCount and always
        // calls changedListener.
        holder.countEdit.setText(String.valueOf(item.myCount));

        // The hint shows when buy_count differs from planned_count, displaying buy_count as the
        // remaining amount.
        if (item.buy_count != item.planned_count) {
            holder.hintText.setText("本期仅剩" + item.buy_count + "人次可参与,已自动为您调整");
            holder.hintText.setVisibility(View.VISIBLE);
        } else {
            holder.hintText.setVisibility(View.GONE);
        }


        // Returning false leaves the long press unconsumed.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

        // The "max per purchase" label appears only when a cap exists and the chosen count is not
        // already the full remaining count.
        if (item.max_count > 0 && item.left_count != item.myCount) {
            holder.selectStatus.setVisibility(View.VISIBLE);
            holder.selectStatus.setText("最多购买" + item.max_count + "人次");
        } else {
            holder.selectStatus.setVisibility(View.GONE);
        }

        // The click listener is attached only in check mode, but the check image below always
        // reflects isCheck so it is correct when the mode is turned on.
        if (checkMode) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.checkImage.setOnClickListener(new CheckClickListener(position, item, holder.checkImage));
        } else {
            holder.checkImage.setVisibility(View.GONE);
        }

        if (item.isCheck) {
            holder.checkImage.setImageResource(R.mipmap.cs_checkbox_checked);
        } else {
            holder.checkImage.setImageResource(R.mipmap.cs_checkbox_normal);
        }

        // Clicking the select box writes left_count into the count field; CountWatcher then lowers
        // it to max_count if that is smaller.
        holder.selectBox.setOnClickListener(new CountResetListener(item.left_count, holder.countEdit));
        // left_count is captured now; later changes to the item do not reach this listener until
        // the row is bound again.
        holder.reduceButton.setOnClickListener(new StepClickListener(false, item.left_count, holder.countEdit, item, position));

        holder.addButton.setOnClickListener(new StepClickListener(true, item.left_count, holder.countEdit, item, position));
        return convertView;
    }

    public static class ViewHolder {
        public ImageView headImage;
        public TextView shopName;
        public TextView buyCount;
        public TextView leftCountText;
        public ImageView reduceButton;
        public EditText countEdit;
        public ImageView addButton;
        public TextView selectStatus;
        public TextView hintText;
        public CheckBox selectBox;
        public ImageView checkImage;

    }

    public class CheckClickListener implements View.OnClickListener {
        public int position;
        public OneShopMyCartListBean item;
        public ImageView checkImage;

        public CheckClickListener(int position, OneShopMyCartListBean item, ImageView checkImage) {
            this.position = position;
            this.item = item;
            this.checkImage = checkImage;
        }

        @Override
        public void onClick(View view) {
            // Flips isCheck and updates the image directly, so no list refresh is needed for the
            // toggle to show.
            if (item.isCheck) {
                item.isCheck = false;
                checkImage.setImageResource(R.mipmap.cs_checkbox_normal);
                if (checkListener != null)
                    checkListener.onItemChecked(position, false);
            } else {
                item.isCheck = true;
                checkImage.setImageResource(R.mipmap.cs_checkbox_checked);
                if (checkListener != null)
                    checkListener.onItemChecked(position, true);
            }
        }
    }

    public class CountResetListener implements View.OnClickListener {
        public int count;
        public EditText et;

        public CountResetListener(int count, EditText et) {
            this.count = count;
            this.et = et;
        }

        @Override
        public void onClick(View view) {
            et.setText(count + "");
        }
    }

    /**
     * One instance per row view; its item, leftCount and EditText are replaced on every bind
     * through the setters.
     */
    public class CountWatcher implements TextWatcher {
        public OneShopMyCartListBean item;
        public int leftCount;
        public EditText etx;

        public void setItem(OneShopMyCartListBean item) {
            this.item = item;
        }

        public void setLeftCount(int count) {
            this.leftCount = count;
        }


        public void setEditText(EditText et) {
            this.etx = et;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text sets myCount to 1; every change calls the listener.
            if (item != null) {

                String str = editable.toString();

                if(TextUtils.isEmpty(str)){
                    item.myCount = 1;
                }else {
                    // Worked example: max_count 5, leftCount 3, typed 4 fails both accept branches
                    // and max_count is above leftCount, so myCount becomes 3. With max_count 2 and
                    // leftCount 10, typing 7 falls to the last branch and gives 2.
                    int count = Integer.valueOf(editable.toString());
                    if (count == 0) {
                        item.myCount = 1;
                        etx.setText("1");
                    } else {
                        // A setText in any branch below re-enters this method with the corrected
                        // value, which then passes an accept branch and stops.
                        if (item.max_count == 0 && count <= leftCount) {
                            item.myCount = count;
                        } else if (item.max_count > 0 && count <= item.max_count && count <= leftCount) {
                            item.myCount = count;
                        } else if (item.max_count == 0) {
                            item.myCount = leftCount;
                            etx.setText(leftCount + "");
                        } else if (item.max_count > leftCount) {
                            item.myCount = leftCount;
                            etx.setText(leftCount + "");
                        } else {
                            item.myCount = item.max_count;
                            etx.setText(item.max_count + "");
                        }
                    }
                }
                // Runs for empty, accepted and clamped input alike, including the re-entrant call
                // made by a corrective setText.
                changedListener.onChanged();
            }

        }
    }

    /**
     * Plus or minus button for one row, with leftCount and the item fixed when the row was bound.
     */
    public class StepClickListener implements View.OnClickListener {
        public boolean add;
        public int leftCount;
        public EditText countEdit;
        public OneShopMyCartListBean item;

        public StepClickListener(boolean add, int leftCount, EditText countEdit, OneShopMyCartListBean item, int pos) {
            this.add = add;
            this.leftCount = leftCount;
            this.countEdit = countEdit;
            this.item = item;
        }

        @Override
        public void onClick(View view) {

            String text = countEdit.getText().toString().trim();
            // An empty field falls back to the stored myCount instead of parsing.
            int myCount = TextUtils.isEmpty(text) ? item.myCount : Integer.parseInt(text);

            if (add) {//增加
                // The upper bound is leftCount when there is no cap or the cap exceeds it,
                // otherwise max_count; e.g. max_count 0, leftCount 3 and myCount 3 leaves the
                // count at 3.
                if (item.max_count == 0) {
                    if (myCount < leftCount)
                        item.myCount = ++myCount;
                } else if (item.max_count > leftCount) {
                    if (myCount < leftCount)
                        item.myCount = ++myCount;
                } else {
                    if (myCount < item.max_count)
                        item.myCount = ++myCount;
                }
            } else {
                // Decrement stops at 1, matching CountWatcher's floor.
                if (myCount > 1) {
                    item.myCount = --myCount;
                }

            }
            // The following setText runs CountWatcher again, so the listener fires a second time
            // after this call.
            changedListener.onChanged();
            countEdit.setText(String.valueOf(myCount));
        }
    }

}
