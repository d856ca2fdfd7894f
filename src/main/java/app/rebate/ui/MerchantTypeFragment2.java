/*
 * Shows a grid of favorite categories, five per row, and opens a secondary list for the tapped
 * one. onAttach reads the category list from the fragment arguments. onCreateView then inflates
 * the layout and calls init. init sizes icons from the screen width, attaches TypeGridAdapter and
 * installs a click callback. The adapter stores each row's position on its view as a tag. Its
 * onClick reads that position back and passes it to the callback, which looks up the bean in the
 * same favorites list and starts the secondary list activity.
 */
package app.rebate.ui;

import android.content.Context;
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
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.rebate.TaobaoSecondaryListActivity;
import com.talsara.wodeshaoyang.data.rebate.TaoBaoCart;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.ArrayList;

public class MerchantTypeFragment2 extends Fragment {
    /**
     * Filled once in init and never replaced, so the adapter attached there lives as long as the
     * view.
     */
    private MyGridView gridView;
    /**
     * Holds TaoBaoCart.FavoritesBean items, cast on each use, and stays null when no arguments
     * were supplied.
     */
    private ArrayList favorites;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private int typeHeight;
    /**
     * A fifth of the display width, used only to derive the category name's text size in getView.
     */
    private int screenItemSize;
    private Context context;

    /**
     * Side of the square icon, derived in init. It must be set before the adapter inflates its
     * first row, because getView copies it into each new row's layout params.
     */
    private int itemWidth;//icon宽高


    /**
     * Called from onCreateView, after onAttach has already set favorites, so the adapter's first
     * getCount sees the real list size.
     */
    private void init(View contentView) {
        context = contentView.getContext();
        // 每行显示5个
        screenItemSize = NavigationBarUtils.getDisplayMetrics2(context).widthPixels / 5;


        gridView = contentView.findViewById(R.id.merchant_type_gv);
        TypeGridAdapter gridAdapter = new TypeGridAdapter();
        gridView.setAdapter(gridAdapter);

        // With a 1080 px wide screen this spacing is (int)(1080 / 5.0 / 4.0) = 54 px between the
        // five columns.
        int screenWidth = NavigationBarUtils.getScreenWidth(context);
        int horizontalSpacing = (int) (screenWidth / 5.0 / 4.0);

        gridView.setHorizontalSpacing(horizontalSpacing);

        // Continuing the example at density 3: 20 dp is 60 px, so itemWidth = (int)((1080 - 4 * 54
        // - 60) / 5.0) = (int)160.8 = 160 px.
        itemWidth = (int) ((screenWidth - horizontalSpacing * 4 - NavigationBarUtils.dpToPx(context, 20.0F)) / 5.0);//两边有10的padding图标间隔4，

        // The position handed to the callback indexes favorites directly, so the grid order must
        // match the list order.
        gridAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object obj, int position) {
                // Uses position rather than the obj argument, so the bean comes from this
                // fragment's own list.
                TaoBaoCart.FavoritesBean bean = (TaoBaoCart.FavoritesBean) favorites.get(position);
                TaobaoSecondaryListActivity.start(context, bean.favoritesId, bean.favoritesTitle);
            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, favorites stays null and getCount reports zero, so the grid shows
        // nothing and no click can reach the callback.
        if (getArguments() != null) {
            favorites = (ArrayList) getArguments().getSerializable("takeaway_type");
            typeHeight = getArguments().getInt("type_height");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(contentView);
        return contentView;
    }


    /**
     * Binds each FavoritesBean to a cell showing either a loaded image or the title's first
     * character in a square tile. The adapter itself acts as the click listener for every cell.
     */
    class TypeGridAdapter extends BaseAdapter implements View.OnClickListener {
        ItemClickCallback listener;

        void setItemClickListener(ItemClickCallback callback) {
            this.listener = callback;
        }

        @Override
        public int getCount() {
            return favorites == null ? 0 : favorites.size();
        }

        /**
         * Returns the position rather than the bean, so callers that need the item go through
         * favorites or the view tags.
         */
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
            TypeViewHolder holder;

            // Sizing and text sizes are applied only when a row is first inflated. Recycled rows
            // keep the layout params they were given.
            if (convertView == null) {
                holder = new TypeViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_merchant_type, parent, false);
                holder.name = convertView.findViewById(R.id.type_name);
                holder.icon = convertView.findViewById(R.id.type_icon_iv);
                holder.defaultIcon = convertView.findViewById(R.id.type_icon_default_iv);
                holder.defaultIconLayout = convertView.findViewById(R.id.type_icon_default_iv_ly);

                // Both the image and the fallback tile use the same square side, so the two modes
                // line up in the grid.
                holder.defaultIconLayout.getLayoutParams().width = itemWidth;
                holder.defaultIconLayout.getLayoutParams().height = itemWidth;

                holder.icon.getLayoutParams().width = itemWidth;
                holder.icon.getLayoutParams().height = itemWidth;

                // The fallback letter is two fifths of the icon side, for example (int)(160 * 2.0
                // / 5) = 64 px.
                holder.defaultIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (itemWidth * 2.0 / 5));
                // With screenItemSize 216 this is (int)(216 / 3f) = 72, giving a name size of 72 *
                // 0.42 = 30.24 px.
                float textSize = (int) (screenItemSize / 3f);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.42f);
                convertView.setTag(holder);
            } else {
                holder = (TypeViewHolder) convertView.getTag();
            }
            TaoBaoCart.FavoritesBean item = (TaoBaoCart.FavoritesBean) favorites.get(position);

            // Position and item are stored under separate tag ids so they do not overwrite the
            // holder kept in the plain tag.
            convertView.setTag(R.id.selected_position, position);
            convertView.setTag(R.id.selected_item, item);
            convertView.setOnClickListener(this);


            holder.name.setText(item.favoritesTitle);
            // Both icon modes are cleared first so a recycled row never keeps the previous
            // category's image or letter.
            holder.icon.setImageBitmap(null);
            holder.icon.setVisibility(View.GONE);
            holder.defaultIconLayout.setVisibility(View.GONE);

            // A non-empty image URL shows the loaded image. Otherwise the tile shows the title's
            // first character, or nothing when the title is null or empty.
            if (!TextTimeUtils.isEmptyOrNull(item.catImg)) {
                holder.icon.setVisibility(View.VISIBLE);
                // Loads against this fragment, not the row, so loading follows the fragment's
                // lifecycle.
                imageLoader.loadImageNoPlaceholderWithContext(MerchantTypeFragment2.this, holder.icon, item.catImg);
            } else {
                holder.defaultIconLayout.setVisibility(View.VISIBLE);
                if (item.favoritesTitle != null && item.favoritesTitle.length() > 0)
                    holder.defaultIcon.setText(item.favoritesTitle.substring(0, 1));
                else
                    holder.defaultIcon.setText("");
            }


            return convertView;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position tag is set as an Integer in getView and read back through its
                // string form. If no listener is set, the click does nothing.
                int position = Integer.parseInt(v.getTag(R.id.selected_position).toString());
                Object item = v.getTag(R.id.selected_item);
                listener.onCallBack(v, item, position);
            }
        }

        class TypeViewHolder {
            ImageView icon;
            TextView defaultIcon;
            View defaultIconLayout;
            TextView name;
        }

    }
}
