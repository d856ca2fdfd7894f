/*
 * Shows a grid of categories, read from the fragment arguments in onAttach, and opens a secondary
 * list screen for the tapped category. onCreateView inflates the layout and calls init, which
 * sizes the cells from the screen width and attaches a TypeGridAdapter. The adapter draws each
 * PddCatBean either as a loaded image or, when it has no image URL, as a placeholder showing the
 * first character of its name. Taps go through the adapter's callback back to init, which looks
 * the category up again in the shared types list by position.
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
import com.talsara.wodeshaoyang.activity.rebate.PddSecondaryListActivity;
import com.talsara.wodeshaoyang.data.rebate.PddCatBean;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.ArrayList;

public class MerchantTypeFragment extends Fragment {
    /**
     * Pixel edge of each square icon, set in init and read by getView when a cell is first
     * inflated.
     */
    public int itemSize;
    /**
     * One fifth of the display width in pixels, used only to derive the label text size.
     */
    public int itemWidth;
    /**
     * Elements are cast to PddCatBean by the adapter and the click handler; stays null when no
     * arguments are supplied, which getCount treats as zero cells.
     */
    public ArrayList types;
    public Context hostContext;
    public MyGridView gridView;
    public int typeHeight;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public MerchantTypeFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the arguments at attach time, so types is set before onCreateView builds the grid;
     * "takeaway_type" must hold a serializable list of PddCatBean.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            types = (ArrayList) getArguments().getSerializable("takeaway_type");
            typeHeight = getArguments().getInt("type_height");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }

    /**
     * Inner class, so it reads the fragment's types, itemSize, itemWidth and imageLoader directly.
     */
    public class TypeGridAdapter extends BaseAdapter implements View.OnClickListener {

        public ItemClickCallback listener;

        public void setListener(ItemClickCallback listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return types == null ? 0 : types.size();
        }

        /**
         * Returns the position rather than the bean; clicks recover the bean from the view's tag
         * instead.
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
            ViewHolder holder;
            // Sizing happens only on a fresh inflate, so recycled cells keep the sizes from their
            // first creation.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.merchant_item_merchant_type, parent, false);
                holder.name = convertView.findViewById(R.id.type_name);
                holder.icon = convertView.findViewById(R.id.type_icon_iv);
                holder.defaultIcon = convertView.findViewById(R.id.type_icon_default_iv);
                holder.defaultIconLayout = convertView.findViewById(R.id.type_icon_default_iv_ly);

                holder.defaultIconLayout.getLayoutParams().width = itemSize;
                holder.defaultIconLayout.getLayoutParams().height = itemSize;

                holder.icon.getLayoutParams().width = itemSize;
                holder.icon.getLayoutParams().height = itemSize;

                // The placeholder letter is two fifths of the icon edge, e.g. itemSize 160 gives a
                // 64 px letter.
                holder.defaultIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (itemSize * 2 / 5.0));

                // For itemWidth 216, size is 72 and the label is 30.24 px.
                int size = (int) (itemWidth / 3.0f);
                float textSize = size * 0.42f;
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PddCatBean item = (PddCatBean) types.get(position);

            // The position and bean are stored on the cell so the single shared onClick can tell
            // which cell was tapped.
            convertView.setTag(R.id.selected_position, position);
            convertView.setTag(R.id.selected_item, item);
            convertView.setOnClickListener(this);

            holder.name.setText(item.catName);

            // Both icon views are cleared and hidden first because a recycled cell may still show
            // the previous row's bitmap or placeholder.
            holder.icon.setImageBitmap(null);
            holder.icon.setVisibility(View.GONE);
            holder.defaultIconLayout.setVisibility(View.GONE);

            if (!TextTimeUtils.isEmptyOrNull(item.catImg)) {
                holder.icon.setVisibility(View.VISIBLE);
                imageLoader.loadImageNoPlaceholderWithContext(MerchantTypeFragment.this, holder.icon, item.catImg);
            } else {
                holder.defaultIconLayout.setVisibility(View.VISIBLE);
                // A null or empty name leaves the placeholder blank instead of failing on
                // substring.
                if (item.catName != null && item.catName.length() > 0) {
                    holder.defaultIcon.setText(item.catName.substring(0, 1));
                } else {
                    holder.defaultIcon.setText("");
                }
            }

            return convertView;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position tag is a boxed Integer; it is turned into a string and parsed back
                // to an int for the callback.
                listener.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }
        }

        public class ViewHolder {
            public TextView name;
            public ImageView icon;
            public TextView defaultIcon;
            public View defaultIconLayout;
        }
    }

    /**
     * Worked example for a 1080 px screen: spacing is 1080/5/4 = 54, the space left after four
     * gaps is 864, and if the 20 dp padding converts to 60 px, then itemSize = (864 - 60) / 5 =
     * 160 after truncation.
     */
    private void init(View view) {
        hostContext = view.getContext();

        itemWidth = NavigationBarUtils.getDisplayMetrics2(hostContext).widthPixels / 5;

        gridView = (MyGridView) view.findViewById(R.id.merchant_type_gv);
        TypeGridAdapter typeGridAdapter = new TypeGridAdapter();
        gridView.setAdapter(typeGridAdapter);

        int screenWidth = NavigationBarUtils.getScreenWidth(hostContext);

        int horizontalSpacing = (int) ((screenWidth / 5.0) / 4);
        gridView.setHorizontalSpacing(horizontalSpacing);

        int availableSpaceWidth = screenWidth - horizontalSpacing * 4;

        int padding = NavigationBarUtils.dpToPx(hostContext, 20.0F);

        itemSize = (int) ((availableSpaceWidth - padding) / 5.0);

        typeGridAdapter.setListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object renderData, int position) {
                // Uses the position against types and ignores renderData, so the list must still
                // match what the adapter drew.
                PddCatBean type = (PddCatBean) types.get(position);
                PddSecondaryListActivity.start(hostContext, type.catId,type.catName);
            }
        });
    }

}
