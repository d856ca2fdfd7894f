/*
 * Shows a five-column grid of takeaway categories taken from the fragment arguments, and opens
 * TakeAwayInTypeActivity with the id of the category that was tapped. onAttach reads the list, and
 * onCreateView inflates the grid layout and calls init. init sizes the cells from the screen width
 * and wires the adapter's click callback. The inner TypeGridAdapter reads the fragment's
 * takeawayTypes, itemSize and itemWidth directly. Each cell shows either a remote picture or a
 * square holding the first character of the title.
 */
package app.takeaway2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInTypeActivity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainMenuBean;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.List;

import app.callback.ItemClickCallback;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class MerchantTypeFragment extends Fragment {
    public Context context;
    /**
     * Raw list of TakeAwayMainMenuBean entries, cast per position by the adapter and the click
     * callback; it stays null when no arguments were given, which the adapter reports as zero
     * cells.
     */
    public List takeawayTypes;
    /**
     * One fifth of the display width in pixels; the adapter derives the label text size from it.
     */
    public int itemWidth;
    public MyGridView typeGrid;
    public ImageLoader imageLoader;
    /**
     * Side length in pixels of the square icon and of the fallback box in each cell, computed in
     * init.
     */
    public int itemSize;
    public int typeHeight;

    public MerchantTypeFragment() {
        // The loader singleton is fetched at construction, so it is ready before any cell is
        // bound.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void onAttach(Context attachContext) {
        super.onAttach(attachContext);
        if (this.getArguments() != null) {
            // The list travels as a Serializable under "takeaway_type"; a missing key yields null
            // and so an empty grid.
            this.takeawayTypes = (List) this.getArguments().getSerializable("takeaway_type");
            this.typeHeight = this.getArguments().getInt("type_height");
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        this.init(layout);
        return layout;
    }

    @SuppressLint({"ResourceAsColor"})
    private void init(View view) {
        Context viewContext;
        this.context = viewContext = view.getContext();
        DisplayMetrics metrics = NavigationBarUtils.getDisplayMetrics2(viewContext);
        // For a 1080 px wide display this gives 216.
        this.itemWidth = metrics.widthPixels / 5;
        this.typeGrid = (MyGridView) view.findViewById(R.id.merchant_type_gv);
        MerchantTypeFragment.TypeGridAdapter adapter = new MerchantTypeFragment.TypeGridAdapter();
        this.typeGrid.setAdapter(adapter);
        int screenWidth = NavigationBarUtils.getScreenWidth(this.context);
        int numColumns = 5;
        this.typeGrid.setNumColumns(numColumns);
        // The horizontal gap is a quarter of one column's share of the screen, e.g. 1080 / 5 / 4 =
        // 54 px.
        int cellWidth = (int) ((double) screenWidth / (double) numColumns / 4);
        // In the next lines the local itemWidth is separate from the field set above; with 20 dp
        // of border at density 3 (60 px), it gives (1080 - 4 * 54 - 60) / 5 = 160 px per square
        // cell.
        this.typeGrid.setHorizontalSpacing(cellWidth);
        //减计算出items的最大宽度，4个间隔加2个边框（20个dp）
        int itemWidth = (int) ((screenWidth - 4 * cellWidth - NavigationBarUtils.dpToPx(this.context, 10 * 2)) / (double) numColumns);
        //这里强制使用高等于宽保持是正方形
        this.itemSize = itemWidth;
        // Clicks from the adapter arrive here; the bean is looked up again by position and only
        // its id is passed, under TAKEAWAY_TYPE_ID, to TakeAwayInTypeActivity.
        adapter.setListener(new ItemClickCallback() {
            public void onCallBack(View itemView, Object item, int position) {
                Bundle bundle = new Bundle();
                TakeAwayMainMenuBean bean = (TakeAwayMainMenuBean) MerchantTypeFragment.this.takeawayTypes.get(position);
                bundle.putInt("TAKEAWAY_TYPE_ID", bean.getId());
                ActivityLauncher.startActivityWithBundle(MerchantTypeFragment.this.context, TakeAwayInTypeActivity.class, bundle);
            }
        });
    }

    /**
     * Adapter over the fragment's takeawayTypes; it is its own click listener and uses view tags
     * to carry each cell's position and bean to onClick.
     */
    public class TypeGridAdapter extends BaseAdapter implements View.OnClickListener {
        public ItemClickCallback listener;

        public TypeGridAdapter() {
        }

        public void setListener(ItemClickCallback listener) {
            this.listener = listener;
        }

        public int getCount() {
            // A null list counts as zero cells, so the grid renders empty instead of failing.
            return MerchantTypeFragment.this.takeawayTypes == null ? 0 : MerchantTypeFragment.this.takeawayTypes.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Reuses the holder of a recycled cell; sizes and text sizes are applied only when a cell
         * is first inflated, since they depend only on fields fixed in init.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.merchant_item_merchant_type, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.type_name);
                holder.icon = (ImageView) convertView.findViewById(R.id.type_icon_iv);
                holder.defaultIconText = (TextView) convertView.findViewById(R.id.type_icon_default_iv);
                holder.defaultIconLayout = convertView.findViewById(R.id.type_icon_default_iv_ly);
                holder.defaultIconLayout.getLayoutParams().width = MerchantTypeFragment.this.itemSize;
                holder.defaultIconLayout.getLayoutParams().height = MerchantTypeFragment.this.itemSize;
                holder.icon.getLayoutParams().width = MerchantTypeFragment.this.itemSize;
                holder.icon.getLayoutParams().height = MerchantTypeFragment.this.itemSize;
                // Unit 0 is pixels (TypedValue.COMPLEX_UNIT_PX); the fallback letter is two fifths
                // of the square, e.g. 160 * 2 / 5 = 64 px.
                holder.defaultIconText.setTextSize(0,(int) ((double) MerchantTypeFragment.this.itemSize * 2 / 5));
                // A third of the fifth-width, truncated to int, times 0.42: for itemWidth 216 this
                // is 72 * 0.42, about 30.2 px.
                float nameSize = (int) ((float) MerchantTypeFragment.this.itemWidth / 3.0F) * 0.42F;
                holder.nameText.setTextSize(0,nameSize);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TakeAwayMainMenuBean bean = (TakeAwayMainMenuBean) MerchantTypeFragment.this.takeawayTypes.get(position);
            // Position and bean go under separate tag keys because the holder occupies the default
            // tag; onClick reads them back.
            convertView.setTag(R.id.selected_position, position);
            convertView.setTag(R.id.selected_item, bean);
            convertView.setOnClickListener(this);
            holder.nameText.setText(bean.getTitle());
            String color = bean.getColor();
            if (!TextTimeUtils.isEmptyOrNull(color)) {
                // Bean colors are stored without the leading hash, so one is prepended; a
                // malformed value makes Color.parseColor throw.
                holder.nameText.setTextColor(Color.parseColor("#" + color));
            } else {
                holder.nameText.setTextColor(MerchantTypeFragment.this.context.getResources().getColor(R.color.gray_37));
            }

            // Both icon views are reset first because a recycled cell may still show the previous
            // category's image or letter.
            holder.icon.setImageBitmap(null);
            holder.icon.setVisibility(View.GONE);
            holder.defaultIconLayout.setVisibility(View.GONE);
            String picture = bean.getPicture();
            if (!TextTimeUtils.isEmptyOrNull(picture)) {
                holder.icon.setVisibility(View.VISIBLE);
                // URLs containing gif in either case go through loadImageSafe with the context;
                // others use the fragment-scoped loader without a placeholder.
                if (!picture.contains("gif") && !picture.contains("GIF")) {
                    MerchantTypeFragment.this.imageLoader.loadImageNoPlaceholderWithContext(MerchantTypeFragment.this, holder.icon, bean.getPicture());
                } else {
                    MerchantTypeFragment.this.imageLoader.loadImageSafe(MerchantTypeFragment.this.context, holder.icon, bean.getPicture());
                }
            } else {
                holder.defaultIconLayout.setVisibility(View.VISIBLE);
                // Without a picture the box shows the title's first character, or nothing when the
                // title is null or empty.
                if (bean.getTitle() != null && bean.getTitle().length() > 0) {
                    holder.defaultIconText.setText(bean.getTitle().substring(0, 1));
                } else {
                    holder.defaultIconText.setText("");
                }
            }

            return convertView;
        }

        public void onClick(View view) {
            if (this.listener != null) {
                // The position tag is parsed back from its string form; with no listener set,
                // clicks are ignored.
                this.listener.onCallBack(view, view.getTag(R.id.selected_item), Integer.parseInt(view.getTag(R.id.selected_position).toString()));
            }
        }

        public class ViewHolder {
            public TextView nameText;
            public ImageView icon;
            public TextView defaultIconText;
            public View defaultIconLayout;

            public ViewHolder() {
            }
        }
    }
}
