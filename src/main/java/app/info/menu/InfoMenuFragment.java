/*
 * Shows a grid of menu entries passed in the arguments and opens a different screen for each entry
 * type. onAttach reads the entry list and a height from the arguments. onCreateView inflates the
 * grid, and init sizes the columns and icons from the screen width before binding MenuAdapter. The
 * adapter draws each cell with either a remote picture or a one-character text badge and stores
 * the position and entry as view tags. On a click it passes them back to the callback that init
 * installed, which switches on the entry's type.
 */
package app.info.menu;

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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.car.CarSpecificMainActivity;
import com.talsara.wodeshaoyang.activity.information.house.InformationHouseMainActivity;
import com.talsara.wodeshaoyang.activity.information.secondhand.SecondHandMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitMainNewActivity;
import com.talsara.wodeshaoyang.activity.privotec.PrivoTecMainActivity;
import com.talsara.wodeshaoyang.activity.yellowpage.YellowPageMainActivity;
import com.talsara.wodeshaoyang.data.information.InformationMainMenuBean;
import com.talsara.wodeshaoyang.view.MyGridView;

import app.callback.ItemClickCallback;

import app.image2.ImageLoader;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

public class InfoMenuFragment extends Fragment {


    /**
     * Read from the takeaway_type argument; both the adapter and the click callback cast its items
     * to InformationMainMenuBean.
     */
    public List menuItems;
    public MyGridView gridView;
    public int typeHeight;
    /**
     * Edge length in pixels shared by the picture and the text badge, computed in init.
     */
    public int iconSize;
    /**
     * One fifth of the display width; getView derives the name text size from it.
     */
    public int columnWidth;

    /**
     * Taken from the root view in init. The adapter uses it for colors and the callback uses it to
     * start screens.
     */
    public Context context;

    public ImageLoader imageLoader = ImageLoader.getInstance();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // 获取赋值
            this.menuItems = (List) getArguments().getSerializable("takeaway_type");
            this.typeHeight = getArguments().getInt("type_height");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(rootView);
        return rootView;
    }


    /**
     * getView reads columnWidth and iconSize when it first inflates a cell, so both are computed
     * here while the fragment creates its view.
     */
    private void init(View rootView) {
        context = rootView.getContext();

        int screenWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;

        // Five columns per row; a 1080 px wide display gives columnWidth 216.
        this.columnWidth = screenWidth / 5;

        this.gridView = (MyGridView) rootView.findViewById(R.id.merchant_type_gv);

        MenuAdapter mMenuAdapter = new MenuAdapter();

        this.gridView.setAdapter(mMenuAdapter);


        int width = NavigationBarUtils.getScreenWidth(context);
        // The column gap is a quarter of a fifth of the width: for 1080 px, 1080 / 5.0 / 4 = 54
        // px.
        int jg = (int) (width / 5.0 / 4);
        gridView.setHorizontalSpacing(jg);//列间距
        // Five icons share the width left after four gaps and 20 dp. With 1080 px, 54 px gaps and
        // 20 dp as 60 px, (1080 - 216 - 60) / 5.0 = 160.8, truncated to 160.
        iconSize = (int) ((width - jg * 4 - NavigationBarUtils.dpToPx(context, 20.0F)) / 5.0);

        // 菜单回调
        mMenuAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object object, int p_0) {
                // p_0 is the position tag stored in getView, so it indexes menuItems directly.
                // Types not listed do nothing, and several types open the house screen with
                // different numeric arguments.
                InformationMainMenuBean obj = (InformationMainMenuBean) menuItems.get(p_0);
                Logger.logError("======================entity.type=" + obj.type);
                switch (obj.type) {
                    case 3:// 信息黄页
                        YellowPageMainActivity.launcher(InfoMenuFragment.this.context);
                        break;
                    case 65:
                        InformationHouseMainActivity.launch(InfoMenuFragment.this.context, 3);
                        break;
                    case 66:
                        InformationHouseMainActivity.launch(InfoMenuFragment.this.context, 6);
                        break;
                    case 43:// 诚聘英才
                        RecruitMainNewActivity.launcher(InfoMenuFragment.this.context, 1);
                        break;
                    case 69:
                        InformationHouseMainActivity.launch(InfoMenuFragment.this.context, 8);
                        break;
                    case 70:
                        InformationHouseMainActivity.launch(InfoMenuFragment.this.context, 9);
                        break;
                    case 8:// 二手市场
                        SecondHandMainActivity.launch(InfoMenuFragment.this.context);
                        break;
                    case 7:
                        InformationHouseMainActivity.launch(InfoMenuFragment.this.context, 2);
                        break;
                    case 64:
                        CarSpecificMainActivity.launch(InfoMenuFragment.this.context);
                        break;
                    case 42://顺风车
                        PrivoTecMainActivity.launcher(InfoMenuFragment.this.context);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reads menuItems and the size fields of the enclosing fragment, and acts as the click
     * listener for every cell it draws.
     */
    public class MenuAdapter extends BaseAdapter implements View.OnClickListener {

        public ItemClickCallback itemClickListener;

        public void setItemClickListener(ItemClickCallback itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getCount() {
            // A null list gives a grid with no cells.
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entry; onClick takes the entry from the view tag
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MenuItemViewHolder viewHolder;
            View rowView = convertView;
            // Sizes and the holder are set only when a new cell is inflated. Reused cells keep
            // them and only get new content below.
            if (convertView == null) {
                viewHolder = new MenuItemViewHolder();
                rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_merchant_type, parent, false);

                viewHolder.nameView = (TextView) rowView.findViewById(R.id.type_name);

                viewHolder.iconView = (ImageView) rowView.findViewById(R.id.type_icon_iv);

                viewHolder.defaultIconView = (TextView) rowView.findViewById(R.id.type_icon_default_iv);

                viewHolder.defaultIconLayout = rowView.findViewById(R.id.type_icon_default_iv_ly);

                viewHolder.defaultIconLayout.getLayoutParams().width = iconSize;
                viewHolder.defaultIconLayout.getLayoutParams().height = iconSize;
                viewHolder.iconView.getLayoutParams().width = iconSize;
                viewHolder.iconView.getLayoutParams().height = iconSize;
                // The badge letter is two fifths of the icon edge: 160 px gives 64 px.
                viewHolder.defaultIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (iconSize * 2.0 / 5.0));

                // The name text size is 0.42 of a third of the column width: 216 px gives len 72
                // and a size of 30.24 px.
                int len = (int) (columnWidth / 3.0f);

                float tsize = len * 0.42f;

                viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tsize);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (MenuItemViewHolder) rowView.getTag();
            }

            // 设置控件信息
            InformationMainMenuBean entity = (InformationMainMenuBean) menuItems.get(position);

            // Position and entry are stored on every bind, not only on inflate, because a reused
            // cell may now show another entry.
            rowView.setTag(R.id.selected_position, position);
            rowView.setTag(R.id.selected_item, entity);
            rowView.setOnClickListener(this);

            viewHolder.nameView.setText(entity.name);
            if (!TextTimeUtils.isEmptyOrNull(entity.color)) {
                // The color is stored without the leading '#', which is added here.
                // Color.parseColor throws IllegalArgumentException on a value it cannot read.
                viewHolder.nameView.setTextColor(Color.parseColor("#" + entity.color));
            } else {
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.gray_37));
            }

            // Clears the picture and hides both icon forms first, so a reused cell shows nothing
            // from its previous entry before one form is turned on.
            viewHolder.iconView.setImageBitmap(null);
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.defaultIconLayout.setVisibility(View.GONE);

            if (!TextTimeUtils.isEmptyOrNull(entity.pic)) {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                imageLoader.loadImageNoPlaceholderWithContext(this, viewHolder.iconView, entity.pic);
            } else {
                viewHolder.defaultIconLayout.setVisibility(View.VISIBLE);
                if (entity.name != null && entity.name.length() > 0) {
                    // The badge shows the first character of the name, and is blank when the name
                    // is null or empty.
                    viewHolder.defaultIconView.setText(entity.name.substring(0, 1));
                } else {
                    viewHolder.defaultIconView.setText("");
                }
            }

            return rowView;
        }

        @Override
        public void onClick(View v) {

            if (itemClickListener != null) {
                // The position tag is read back by parsing its string form.
                itemClickListener.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }

        }

        public class MenuItemViewHolder {
            public TextView nameView;
            public ImageView iconView;
            public TextView defaultIconView;
            public View defaultIconLayout;

        }
    }
}
