/*
 * Shows product categories as a grid of icon tiles and opens the matching listing screen when a
 * tile is tapped. onAttach reads the category list, parent ids and column count from the
 * arguments. onCreateView then runs init, which derives column, spacing and tile sizes from the
 * screen width and installs a TypeAdapter. The adapter binds each entry to a recycled tile and
 * stores the entry and position on it. Its click handler passes those to the callback set in init,
 * which chooses the target screen from productSubTypeId and the entry id.
 */
package app.product.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessShopListActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationSubTypeActivity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.List;

import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.callback.ItemClickCallback;
import app.image2.ImageLoader;

public class ProductTypeGridFragment extends Fragment {

    public Context context;
    public GridView gridView;
    public List     typeList;
    public int      typeHeight;
    public int      productTypeId;
    /**
     * Stays 0 when no "PT_ID" argument is given, and that zero selects the shop-list branch in the
     * click callback.
     */
    public int      productSubTypeId = 0;

    /**
     * Overwritten from the "LINE_COUNT" argument (default 4) before init divides by it, so any
     * supplied value must be positive.
     */
    public int lineCount          = 4; //每行顯示多少格子，默認是4個
    public int itemSize;  //商戶類型的大小
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public int columnWidth;

    private void init(View v) {
        context = v.getContext();

        gridView = (MyGridView) v.findViewById(R.id.merchant_type_gv);

        //設置GridView的屬性
        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        // Integer division happens first, so a 1080-pixel screen with 4 columns gives 270.
        columnWidth = (int) (screenWidth / lineCount * 1.0f);

        // The gap is a quarter of a column: 1080 / 4 = 270, then 270 / 4 = 67.5, truncated to 67.
        int horizontalspace = (int) (screenWidth / lineCount * 1.0 / 4);
        gridView.setHorizontalSpacing(horizontalspace);

        // Tile size is the screen width minus the gaps between columns and a 40dp margin, split
        // across the columns. For example, 1080 - 67 * 3 = 879; if 40dp is 120 px, that leaves
        // 759, and 759 / 4 truncates to 189.
        float all = screenWidth - horizontalspace * (lineCount - 1);
        all -= NavigationBarUtils.dpToPx(context, 40.0f);
        itemSize = (int) (all / (lineCount * 1.0f));
        gridView.setNumColumns(lineCount);
        NavigationBarUtils.dpToPx(context, 10.0f);

        TypeAdapter adapter = new TypeAdapter();
        gridView.setAdapter(adapter);
        adapter.setListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object data, int idx) {
                // A productSubTypeId of 0 marks a top-level grid. There, id -1 opens the common
                // fragment screen and any other id opens the shop list under productTypeId;
                // otherwise the sub-type screen receives both ids in a bundle.
                if (data != null && data instanceof ProdTypeEntity) {
                    ProdTypeEntity d = (ProdTypeEntity) data;
                    if (productSubTypeId == 0) {
                        if (d.getId() == -1) {
                            EbussinessCommonFragmentActivity.launcher(context, 1007, false);
                        } else {
                            EbussinessShopListActivity.launchActivity(context, productTypeId, d.getId());
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("PRODUCT_TYPE_ID", productTypeId);
                        bundle.putInt("PRODUCT_SUB_TYPE_ID", d.getId());
                        ActivityLauncher.startActivityWithBundle(context, OptimizationSubTypeActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so init sees these values. Bundle.getInt returns 0
        // for a missing key without a default.
        if (getArguments() != null) {
            typeList = (List) getArguments().getSerializable("PRODUCT_TYPE_LIST");
            typeHeight = getArguments().getInt("type_height");
            productTypeId = getArguments().getInt("PRODUCT_TYPE_ID");//大分類的id
            productSubTypeId = getArguments().getInt("PT_ID");
            lineCount = getArguments().getInt("LINE_COUNT", 4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(v);
        return v;
    }

    public class TypeAdapter extends BaseAdapter implements View.OnClickListener {
        public ItemClickCallback listener;

        public void setListener(ItemClickCallback l) {
            listener = l;
        }

        public TypeAdapter() {

        }

        @Override
        public int getCount() {
            // A null list shows an empty grid instead of failing.
            return typeList == null ? 0 : typeList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position. The entry itself reaches the click callback through the view
            // tag set in getView.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            View vv;
            ProdTypeEntity data = (ProdTypeEntity) typeList.get(i);
            // Sizes are applied only when a tile is first inflated, because recycled tiles keep
            // the sizes already set.
            if (convertView == null) {
                holder = new ViewHolder();
                vv = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.merchant_item_merchant_type, viewGroup, false);
                holder.icon = vv.findViewById(R.id.type_icon_iv);
                holder.name = vv.findViewById(R.id.type_name);
                holder.defaultIconText = vv.findViewById(R.id.type_icon_default_iv);
                holder.defaultIconLayout = vv.findViewById(R.id.type_icon_default_iv_ly);

                holder.icon.getLayoutParams().width = itemSize;
                holder.icon.getLayoutParams().height = itemSize;

                holder.defaultIconLayout.getLayoutParams().width = itemSize;
                holder.defaultIconLayout.getLayoutParams().height = itemSize;
                // The fallback letter is two fifths of the tile size, for example 189 * 2 / 5 =
                // 75.6, truncated to 75 px.
                holder.defaultIconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (itemSize * 2.0 / 5f));

                // Title text scales with a third of the column: 270 / 3 = 90, and 90 * 0.42 gives
                // 37.8 px.
                int widthName = (int) (columnWidth / 3.0f);

                final float SMALL_TEXT_SIZE_FACTOR    = 0.42f;
                float       finalDeviceAdjustedDpSize = widthName * SMALL_TEXT_SIZE_FACTOR;
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalDeviceAdjustedDpSize);

                vv.setTag(holder);
            } else {
                vv = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            // Entry and position are tagged again on every bind because a recycled tile may have
            // shown another entry.
            vv.setTag(R.id.selected_item, data);
            vv.setTag(R.id.selected_position, i);
            vv.setOnClickListener(this);

            holder.name.setText(data.getTitle());
            // The image and both icon views are reset first, so a recycled tile keeps nothing from
            // its previous entry before one branch turns its own view back on.
            holder.icon.setImageBitmap(null);
            holder.icon.setVisibility(View.GONE);
            holder.defaultIconLayout.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmptyOrNull(data.getPic())) {
                holder.icon.setVisibility(View.VISIBLE);
                imageLoader.loadImageNoPlaceholderWithContext(ProductTypeGridFragment.this, holder.icon, data.getPic());
            } else {
                holder.defaultIconLayout.setVisibility(View.VISIBLE);
                // The title's first character is the placeholder. An empty title clears the text.
                if (data.getTitle().length() > 0) {
                    holder.defaultIconText.setText(data.getTitle().substring(0, 1));
                } else {
                    holder.defaultIconText.setText("");
                }
            }
            return vv;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position tag holds an Integer, which is parsed back from its string form.
                listener.onCallBack(v, v.getTag(R.id.selected_item)
                        , Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }
        }

        public class ViewHolder {
            public ImageView icon;
            public TextView  name;
            public View      defaultIconLayout;
            public TextView  defaultIconText;
        }
    }
}
