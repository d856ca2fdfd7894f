/*
 * Shows a grid of shortcut entries passed in the "type_list" argument, with each cell's icon and
 * text sized from the screen width. Each cell shows a remote image, a bundled "all" image for id
 * "0", or the first letter of the title, in either a round or a square icon view. A tap runs from
 * the adapter's onClick through the ItemClickCallback set in init. That handler gives the item to
 * an OnTypeSelectListener if one was set, and otherwise opens the more-menu screen or routes the
 * shortcut through LinkRouter. Arguments are read in onAttach, so they must be set before the
 * fragment is attached.
 */
package app.ebusiness2;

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
import com.talsara.wodeshaoyang.activity.MenuItemMore2Activity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.List;

import app.callback.ItemClickCallback;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class EbMerchantTypeFragment extends Fragment {
    private MyGridView gridView;
    /**
     * Holds AppShortcutEntity items, cast at each position; when it is null the adapter reports
     * zero cells.
     */
    private List types;
    /**
     * Computed once in init and applied only when a cell view is first inflated, so every recycled
     * cell keeps the same icon size.
     */
    private int iconSize;
    private int itemHeight;
    /**
     * One fifth of the display width in pixels; getView uses it only to derive the title text
     * size.
     */
    private int itemWidth;
    /**
     * Chooses between the CircleImageView and the plain ImageView for cells that have an icon to
     * draw.
     */
    private boolean roundIcons;
    private Context context;
    /**
     * When null, taps fall back to the built-in navigation in init's click handler.
     */
    private OnTypeSelectListener callback;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.getArguments() != null) {
            types = (List) getArguments().getSerializable("type_list");
            itemHeight = getArguments().getInt("type_height");
            roundIcons = getArguments().getBoolean("type_round");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(root);
        return root;
    }

    /**
     * The click handler reads this field at tap time, so a listener set after the view is built
     * still takes effect.
     */
    public void setCallback(OnTypeSelectListener cb) {
        this.callback = cb;
    }

    /**
     * Computes the cell spacing and icon size from the screen width, and wires the adapter's
     * clicks to the selection logic below.
     */
    private void init(View root) {
        context = root.getContext();
        itemWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels / 5;
        gridView = root.findViewById(R.id.merchant_type_gv);
        TypeGridAdapter adapter = new TypeGridAdapter();
        gridView.setAdapter(adapter);

        int typeWidth = NavigationBarUtils.getScreenWidth(context);
        // One quarter of a fifth of the screen goes between columns. For example, a width of 1080
        // px gives 1080 / 5 / 4 = 54 px.
        int gridSeperate = (int) (((double) typeWidth / 5) / 4.0d);
        gridView.setHorizontalSpacing(gridSeperate);
        // Subtracts the four gaps and 40dp from the width and splits the rest over five columns.
        // For example, at 1080 px and density 3: (1080 - 216 - 120) / 5 = 148.8, truncated to 148
        // px.
        iconSize = (int) (((double) (typeWidth - 4 * gridSeperate - NavigationBarUtils.dpToPx(context, 40)) / 5));
        adapter.setItemListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object o, int i) {
                // The position reported by the adapter indexes types again, so the list must not
                // change between binding and tapping.
                AppShortcutEntity item = (AppShortcutEntity) types.get(i);
                if (callback != null) {
                    callback.onTypeSelected(item);
                } else {
                    // An empty id or id "0" marks the "more" entry. It opens the full menu list
                    // cached in the platform store rather than a mapped link.
                    if (TextTimeUtils.isEmptyOrNull(item.getId()) || item.getId().equals("0")) {
                        List menu = (List) BaseApplication.getInstance()
                                .getPlatformStore(BaseApplication.getInstance())
                                .getAsObject("ebussinewss_home_menu");
                        MenuItemMore2Activity.start(context, menu);
                    } else {
                        LinkRouter.launchShortcutMapping(context, item.getTitle(), item.getMapping());
                    }
                }
            }
        });
    }

    /**
     * Turns each entry in types into a grid cell and reports taps through the ItemClickCallback
     * set by init.
     */
    private class TypeGridAdapter extends BaseAdapter implements View.OnClickListener {

        private ItemClickCallback listener;

        public void setItemListener(ItemClickCallback l) {
            listener = l;
        }

        @Override
        public int getCount() {
            return types == null ? 0 : types.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the entity. The click path reads the entity from view tags
            // instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Views are sized and text sizes are set only when a cell is first inflated; later
            // binds only swap content.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.merchant_item_merchant_type, viewGroup, false);
                holder.name = (TextView) view.findViewById(R.id.type_name);
                holder.icon = (ImageView) view.findViewById(R.id.type_icon_iv);
                holder.defaultText = (TextView) view.findViewById(R.id.type_icon_default_iv);
                holder.roundIcon = (CircleImageView) view.findViewById(R.id.type_icon_ri);
                holder.defaultLayout = view.findViewById(R.id.type_icon_default_iv_ly);
                holder.defaultLayout.getLayoutParams().width = iconSize;
                holder.defaultLayout.getLayoutParams().height = iconSize;
                holder.icon.getLayoutParams().width = iconSize;
                holder.icon.getLayoutParams().height = iconSize;
                holder.roundIcon.getLayoutParams().width = iconSize;
                holder.roundIcon.getLayoutParams().height = iconSize;
                // The placeholder letter is 2/5 of the icon size. For example, an icon of 148 px
                // gives 59 px. The title is 0.4 of a third of itemWidth, so an itemWidth of 216
                // gives 72 × 0.4 = 28.8 px.
                holder.defaultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (iconSize * 2.0 / 5.0));
                int textSize = (int) (itemWidth / 3f);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.40f * textSize);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            AppShortcutEntity item = (AppShortcutEntity) types.get(i);
            // Tags are rewritten on every bind, so a recycled view reports its current position
            // and item when tapped.
            view.setTag(R.id.selected_position, i);
            view.setTag(R.id.selected_item, item);
            view.setOnClickListener(this);
            holder.name.setText(item.getTitle());
            if (!TextTimeUtils.isEmptyOrNull(item.getColor())) {
                // The color is stored without a leading '#'. Color.parseColor throws
                // IllegalArgumentException if the combined string is not a valid color.
                holder.name.setTextColor(Color.parseColor("#" + item.getColor()));
            } else {
                holder.name.setTextColor(context.getResources().getColor(R.color.gray_37));
            }
            // All three icon variants are cleared and hidden first, because a recycled cell may
            // still show the previous item's image or letter.
            holder.icon.setImageBitmap(null);
            holder.icon.setVisibility(View.GONE);
            holder.roundIcon.setImageBitmap(null);
            holder.roundIcon.setVisibility(View.GONE);
            holder.defaultLayout.setVisibility(View.GONE);
            // Priority order: an image URL wins; otherwise id "0" gets the bundled "all" image;
            // otherwise the first letter of the title is shown.
            if (!TextTimeUtils.isEmptyOrNull(item.getImageUrl())) {
                if (roundIcons) {
                    holder.roundIcon.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(context, holder.roundIcon, null,
                            item.getImageUrl(), null, null, 0, 0, null);
                } else {
                    holder.icon.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(context, holder.icon, null, item.getImageUrl(),
                            null, null, 0, 0, null);
                }
            } else if ("0".equals(item.getId())) {
                if (roundIcons) {
                    holder.roundIcon.setVisibility(View.VISIBLE);
                    holder.roundIcon.setImageResource(R.mipmap.takeaway_mian_type_all);
                } else {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(R.mipmap.takeaway_mian_type_all);

                }
            } else {
                holder.defaultLayout.setVisibility(View.VISIBLE);
                if (item.getTitle() != null && item.getTitle().length() > 0) {
                    // substring(0, 1) takes the first UTF-16 unit of the title.
                    holder.defaultText.setText(item.getTitle().substring(0, 1));
                } else {
                    holder.defaultText.setText("");
                }
            }
            return view;
        }

        @Override
        public void onClick(View v) {
            // Reads back the position tag written in getView; taps are dropped when no listener
            // has been set.
            final int position = Integer.parseInt(v.getTag(R.id.selected_position).toString());
            final Object obj = v.getTag(R.id.selected_item);
            if (listener != null) {
                listener.onCallBack(v, obj, position);
            }
        }

        class ViewHolder {
            TextView name;
            ImageView icon;
            CircleImageView roundIcon;
            View defaultLayout;
            TextView defaultText;
        }
    }

    /**
     * Lets a host take over tap handling and replace the built-in navigation.
     */
    public interface OnTypeSelectListener {
        void onTypeSelected(AppShortcutEntity item);
    }
}
