/*
 * Shows merchant categories in a grid; tapping one opens the category's merchant screen with its
 * id as "TYPE_ID". onAttach reads the list from the "merchant_type" argument, before inflaterView
 * builds the grid. init sizes the columns, spacing and icons from the screen width and connects
 * the click callback. TypeAdapter draws each cell as a loaded image when the category has a
 * picture, or otherwise as a tile showing the title's first character. A tap travels from the
 * cell's view tags through TypeAdapter.onClick to that callback.
 */
package app.product.detail;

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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.find.MerchantInTypeMerchantActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import app.callback.ItemClickCallback;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

public class MerchantTypeFragment extends BaseFragment {

    public Context hostContext;
    public MyGridView gridView;
    public List typeList;
    public int typeHeight;
    public int columnWidth;
    public int iconSize;


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        hostContext = view.getContext();
        int screenWidth = NavigationBarUtils.getScreenWidth(hostContext);
        // A fifth of the screen width, used only for the title text size. For example, 1080 px
        // gives 216.
        columnWidth = screenWidth / 5;

        gridView = view.findViewById(R.id.merchant_type_gv);
        TypeAdapter adapter = new TypeAdapter();
        gridView.setAdapter(adapter);

        // A twentieth of the screen width. For example, 1080 px gives 54.
        int spacing = (int) (screenWidth / 5.0 / 4.0);
        gridView.setHorizontalSpacing(spacing);

        // Five icons share the width left after four gaps and 20 dp. For example, at 1080 px and
        // 3x density: (1080 - 216 - 60) / 5 gives 160 px.
        iconSize = (int) ((screenWidth - 4 * spacing - NavigationBarUtils.dpToPx(hostContext, 20)) / 5d);

        // 设置 item 点击监听器
        adapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object item, int position) {
                // item comes from the cell's selected_item tag set in getView, not from getItem.
                if (item != null && item instanceof AppShopCategoryEntity){
                    AppShopCategoryEntity bean = (AppShopCategoryEntity) item;
                    Bundle bundle = new Bundle();
                    bundle.putInt("TYPE_ID", bean.getId());
                    ActivityLauncher.startActivityWithBundle(hostContext, MerchantInTypeMerchantActivity.class, bundle);

                }
            }
        });
    }

    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String message, Object object) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // If the key is missing this is null, and getCount then reports 0 cells.
            typeList = (List) getArguments().getSerializable("merchant_type");
            typeHeight = getArguments().getInt("type_height");
        }
    }

    public class TypeAdapter extends BaseAdapter implements View.OnClickListener{

        public ItemClickCallback clickListener;

        public TypeAdapter() {
        }

        public void setItemClickListener(ItemClickCallback clickListener){
            this.clickListener = clickListener;
        }

        @Override
        public int getCount() {
            return typeList == null ? 0 : typeList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the category. Click handling reads the category from the
            // view tags instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Sizes are applied once when a cell is inflated. Recycled views keep them and get
            // their holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_merchant_type, parent, false);
                holder.iconView = convertView.findViewById(R.id.type_icon_iv);
                holder.nameView = convertView.findViewById(R.id.type_name);
                holder.iconView.getLayoutParams().width = iconSize;
                holder.iconView.getLayoutParams().height = iconSize;

                holder.defaultIconText = convertView.findViewById(R.id.type_icon_default_iv);
                holder.defaultIconLayout = convertView.findViewById(R.id.type_icon_default_iv_ly);

                holder.defaultIconLayout.getLayoutParams().width = iconSize;
                holder.defaultIconLayout.getLayoutParams().height = iconSize;
                // The fallback letter is two-fifths of the icon size. For example, 160 px gives 64
                // px text.
                holder.defaultIconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(iconSize * 2d / 5d));

                // Example: a 216 px column gives (int)(216 / 3) = 72, and 72 × 0.42 ≈ 30.2 px.
                float titleTextSize = (int) (columnWidth / 3f) * 0.42f;
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AppShopCategoryEntity category = (AppShopCategoryEntity) typeList.get(position);
            // Tags are set on every bind because a recycled view may have held another category
            // before.
            convertView.setTag(R.id.selected_item, category);
            convertView.setTag(R.id.selected_position, position);
            convertView.setOnClickListener(this);
            holder.nameView.setText(category.getTitle());

            if (!TextTimeUtils.isEmptyOrNull(category.getColor())){
                // The category color is stored as hex digits without the leading "#".
                holder.nameView.setTextColor(Color.parseColor("#" + category.getColor()));
            } else {
                holder.nameView.setTextColor(hostContext.getResources().getColor(R.color.gray_37));
            }

            // Clears any bitmap left from a previous category before deciding which view to show.
            holder.iconView.setImageBitmap(null);

            // Both views are hidden first, and then exactly one is shown, depending on whether a
            // picture is present.
            holder.iconView.setVisibility(View.GONE);
            holder.defaultIconLayout.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmptyOrNull(category.getPicture())){
                holder.iconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageNoPlaceholderWithContext(MerchantTypeFragment.this, holder.iconView, category.getPicture());
            } else {
                holder.defaultIconLayout.setVisibility(View.VISIBLE);
                // A null or empty title clears the fallback letter.
                if (category.getTitle() != null && category.getTitle().length() > 0){
                    holder.defaultIconText.setText(category.getTitle().substring(0, 1));
                } else {
                    holder.defaultIconText.setText("");
                }
            }

            return convertView;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null){
                // The position was stored as an Integer tag and is read back through its string
                // form.
                clickListener.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }
        }


        public class ViewHolder{
            public ImageView iconView;
            public TextView nameView;
            public TextView defaultIconText;
            public View defaultIconLayout;

            public ViewHolder() {
            }
        }
    }
}
