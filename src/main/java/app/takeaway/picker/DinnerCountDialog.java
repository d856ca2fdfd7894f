/*
 * Bottom-sheet picker for how many diners need tableware. Its seven entries are held in items: the
 * first is the no-tableware option, then one to six people. onCreate inflates the binding before
 * setupWindowAndList, which wires the list. A tap stores the position, reports it to the listener
 * and closes the dialog. selectedIndex is read by the adapter to colour the current entry.
 */
package app.takeaway.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

import app.util.SkinTheme;
import app.binding.DialogTakeawayPublicAssemblyBinding;

/**
 * 餐具
 */
public class DinnerCountDialog extends Dialog {
    /**
     * Optional callback. When it is null, a tap only closes the dialog.
     */
    public OnCountSelectedListener listener;
    public Context context;
    /**
     * Position in items, passed in by the caller and replaced on each tap. The listener receives
     * this position itself, so 0 means no tableware and 3 means three people.
     */
    public int selectedIndex;
    public CountAdapter adapter;

    public DialogTakeawayPublicAssemblyBinding binding;

    public interface OnCountSelectedListener {
        void onCountSelected(int count);
    }

    public DinnerCountDialog(Context context, int selectedIndex) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    public String[] items = {"不需要餐具", "1人", "2人", "3人", "4人", "5人",
            "6人"};

    /**
     * Must run after binding is inflated, because it dereferences binding.takeawayLv and
     * binding.cancelBottomLayout. The window is full width and half of
     * BaseApplication.screenHeight tall, anchored to the bottom with a rising animation.
     */
    public final void setupWindowAndList() {
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                BaseApplication.screenHeight / 2);
        getWindow().setGravity(Gravity.BOTTOM);
        adapter = new CountAdapter(context);
        binding.takeawayLv.setAdapter(adapter);
        binding.takeawayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                selectedIndex = position;
                if (listener != null) {
                    listener.onCountSelected(selectedIndex);
                }
                dismiss();
            }
        });
        binding.cancelBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnCountSelectedListener(OnCountSelectedListener listener) {
        this.listener = listener;
    }

    public class CountAdapter extends BaseAdapter {
        public Context context;

        public CountAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reports the length of items, which is seven, so positions run from 0 to 6.
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new 40dp-high centred TextView is built on every call, and convertView is not
            // reused.
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, app.util2.NavigationBarUtils.dpToPx(context, 40.0f)));
            tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            tv.setText(items[position]);
            // The default text colour is set first, so only the selected row switches to the skin
            // theme colour.
            if (selectedIndex == position) {
                tv.setTextColor(SkinTheme.getInstance().getThemeColor());
            }
            return tv;
        }
    }

    /**
     * The binding is created and set as content before setupWindowAndList, which needs it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogTakeawayPublicAssemblyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowAndList();
    }
}
