/*
 * Shows a grid of merchant categories passed in the arguments under "takeaway_type", sized for
 * five cells per row. onAttach reads the list before onCreateView calls init, which sizes the
 * cells from the screen width and attaches TypeAdapter. Each cell shows the category title in its
 * own color, plus either its picture or the title's first character as a placeholder. Tapping a
 * cell opens UniTakeAwayInTypeActivity with that category's id under "TAKEAWAY_TYPE_ID".
 */
package app.navigation;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callback.ItemClickCallback;
import app.util.IntentNavigator;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeAwayInTypeActivity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.view.MyGridView;

import app.image2.ImageLoader;

import java.util.List;

/**
 * @desc: uni-app 商家分类网格
 */
public class TypeMenuFragment extends Fragment {

    /**
     * Items are cast to UniTakeAwayMainMenuBean when bound or clicked; a null list leaves the grid
     * empty.
     */
    public List types;
    public int typeHeight;
    public MyGridView typeGrid;

    public Context menuContext;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * One fifth of the display width in pixels, used only to size the title text.
     */
    public int gridWidth;
    /**
     * Side length in pixels of each cell's icon area, set once in init before any cell is built.
     */
    public int itemSize;

    private void init(View rootView) {
        menuContext = rootView.getContext();
        gridWidth = NavigationBarUtils.getDisplayMetrics2(menuContext).widthPixels / 5;
        typeGrid = (MyGridView) rootView.findViewById(R.id.merchant_type_gv);
        TypeAdapter typesAdapter = new TypeAdapter();
        typeGrid.setAdapter(typesAdapter);
        // 获取屏幕宽度
        int screenWidth = NavigationBarUtils.getScreenWidth(menuContext);
        // 计算水平间距
        int horizontalSpacing = (int) (screenWidth / 5.0 / 4.0);
        // 设置间距
        typeGrid.setHorizontalSpacing(horizontalSpacing);

        int totalHorizontalSpacing = horizontalSpacing * 4; // 4 个间距
        int padding20 = NavigationBarUtils.dpToPx(menuContext, 20.0F); // 20dp 转像素
        // 默认每行 5个 item
        this.itemSize = (int) ((screenWidth - totalHorizontalSpacing - padding20) / 5.0);

        typesAdapter.setListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object object, int position) {
                // The position comes from the clicked cell's tag and indexes the same list the
                // adapter renders.
                UniTakeAwayMainMenuBean typeBean = (UniTakeAwayMainMenuBean) types.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("TAKEAWAY_TYPE_ID", typeBean.getId());
                IntentNavigator.startActivityWithExtras(menuContext, UniTakeAwayInTypeActivity.class, bundle);
            }
        });

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments are read here so types is set before onCreateView builds the adapter.
            types = (List) bundle.getSerializable("takeaway_type");
            this.typeHeight = bundle.getInt("type_height");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.uni_merchant_item_merchant_type_grid, container, false);
        init(root);
        return root;
    }


    // 分类Adapter
    public class TypeAdapter extends BaseAdapter implements View.OnClickListener {

        public ItemClickCallback listener;

        public void setListener(ItemClickCallback listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return types == null ? 0 : types.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the bean; click handling reads the bean from the view tags
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View root, ViewGroup parent) {
            final ViewHolder holder;
            if (root == null) {
                holder = new ViewHolder();
                root = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_merchant_type, parent, false);
                holder.name = root.findViewById(R.id.type_name);
                holder.icon = root.findViewById(R.id.type_icon_iv);
                holder.defaultText = root.findViewById(R.id.type_icon_default_iv);
                holder.iconLayout = root.findViewById(R.id.type_icon_default_iv_ly);
                // Sizes are set only on a fresh inflate because itemSize does not change; recycled
                // views keep them.
                holder.iconLayout.getLayoutParams().width = itemSize;
                holder.iconLayout.getLayoutParams().height = itemSize;
                holder.icon.getLayoutParams().width = itemSize;
                holder.icon.getLayoutParams().height = itemSize;
                // The placeholder letter takes two fifths of the cell, e.g. 64px for a 160px cell.
                // The title is a third of gridWidth times 0.42, e.g. 216 gives 72 × 0.42 =
                // 30.24px.
                holder.defaultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int) (itemSize * 2.0 / 5.0)));
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (gridWidth / 3.0f) * 0.42f);
                root.setTag(holder);
            } else {
                holder = (ViewHolder) root.getTag();
            }

            UniTakeAwayMainMenuBean type = (UniTakeAwayMainMenuBean) types.get(position);
            // Position and bean are stored on the view so the shared onClick can recover them, for
            // recycled cells too.
            root.setTag(R.id.selected_position, position);
            root.setTag(R.id.selected_item, type);
            root.setOnClickListener(this);

            holder.name.setText(type.getTitle());
            if (!TextTimeUtils.isEmptyOrNull(type.getColor())) {
                // The color is stored without '#', e.g. "FF5500" becomes "#FF5500"; a malformed
                // value makes parseColor throw IllegalArgumentException.
                holder.name.setTextColor(Color.parseColor("#" + type.getColor()));
            } else {
                holder.name.setTextColor(menuContext.getResources().getColor(R.color.gray_37));
            }
            // Icon and placeholder are both reset before binding, so a recycled cell never keeps
            // the previous item's image.
            holder.icon.setImageBitmap(null);
            holder.icon.setVisibility(View.GONE);
            holder.iconLayout.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmptyOrNull(type.getPicture())) {
                holder.icon.setVisibility(View.VISIBLE);
                imageLoader.loadImageNoPlaceholderWithContext(TypeMenuFragment.this, holder.icon, type.getPicture());
            } else {
                holder.iconLayout.setVisibility(View.VISIBLE);
                if (type.getTitle() != null && type.getTitle().length() > 0) {
                    // The placeholder shows only the title's first character; an empty or null
                    // title leaves it blank.
                    holder.defaultText.setText(type.getTitle().substring(0, 1));
                } else {
                    holder.defaultText.setText("");
                }
            }
            return root;
        }

        public class ViewHolder {
            public TextView name;
            public ImageView icon;
            public TextView defaultText;
            public View iconLayout;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position round-trips through the tag and is converted back via toString and
                // parseInt; without a listener, taps are ignored.
                listener.onCallBack(view, view.getTag(R.id.selected_item), Integer.parseInt(view.getTag(R.id.selected_position).toString()));
            }
        }
    }

}
