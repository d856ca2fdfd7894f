/*
 * Drives a grid whose cells are built in code rather than inflated. setItems and setCountEntity
 * replace the data and notify, and getView builds a ViewHolder's cell once for each new
 * convertView and then binds the link at that position. Column count, cell width and the order of
 * text and picture come from type, mode and gridWidth when a cell is built. bind only fills text,
 * colours, count and picture, so a recycled cell keeps the layout it was built with. The count
 * entity is read on every bind, so a new one shows after the notify in setCountEntity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexCountEnitity;

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;

/**
 * The cells of a product-index module grid: each link shows its title, subtitle and picture.
 * Mode 0 puts the text left of the picture, mode 1 right of it. Type 0 lays the links out two
 * to a row, any other type four to a row (picture above the text). With a count entity, a cell
 * whose title names a channel (优选, 积分, 团购, 限时, 新品, 抢购) also shows that channel's count.
 * Tapping a cell opens the link's mapping.
 */
public class ItemGridAdapter extends BaseAdapter {

    public final Context context;
    /** 0: text left, picture right; 1: picture left, text right. */
    public final int mode;
    /** Width that the grid has, in px. */
    public final int gridWidth;
    /**
     * Never null: setItems swaps a null list for an empty one, so getCount and getView can use it
     * directly.
     */
    public List<PublicLinkEntity> items = new ArrayList<>();
    /**
     * Read by getColumns both in build and by callers sizing the grid; set only through setItems.
     */
    public int type;
    /**
     * May stay null; countFor then gives -1 and no count shows.
     */
    public ProductIndexCountEnitity countEntity;
    public final ImageLoader imageLoader = ImageLoader.getInstance();

    public ItemGridAdapter(Context context, int mode, int gridWidth) {
        this.context = context;
        this.mode = mode;
        this.gridWidth = gridWidth;
    }

    public void setItems(List<PublicLinkEntity> items, int type) {
        // The caller's list is kept as the list object itself, not copied, so later changes to it
        // show on the next notify.
        this.items = items == null ? new ArrayList<PublicLinkEntity>() : items;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setCountEntity(ProductIndexCountEnitity countEntity) {
        this.countEntity = countEntity;
        notifyDataSetChanged();
    }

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
        // The position is the id, so ids are not stable across a setItems that reorders links.
        return position;
    }

    /** Columns of the grid: two for type 0, four otherwise. */
    public int getColumns() {
        return type == 0 ? 2 : 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is built only when the grid has none to recycle, and the holder rides on the
        // view's tag so a recycled cell skips building.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.build();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(items.get(position));
        return convertView;
    }

    /** Count of the channel that the title names, or -1 when none. */
    public int countFor(String title) {
        // Titles are matched in this order and the first channel found wins. For example, "限时抢购"
        // contains both 限时 and 抢购 and gets getTime_cnt, not getPanic_cnt.
        if (countEntity == null || title == null) {
            return -1;
        }
        if (title.contains("优选")) {
            return countEntity.getGlobal_cnt();
        }
        if (title.contains("积分")) {
            return countEntity.getScore_cnt();
        }
        if (title.contains("团购")) {
            return countEntity.getGroup_cnt();
        }
        if (title.contains("限时")) {
            return countEntity.getTime_cnt();
        }
        if (title.contains("新品")) {
            return countEntity.getNew_cnt();
        }
        if (title.contains("抢购")) {
            return countEntity.getPanic_cnt();
        }
        return -1;
    }

    /**
     * Accepts colours with or without "#". For example, "FF5000" becomes "#FF5000" and parses,
     * while null, "" or a string Color.parseColor rejects (it throws IllegalArgumentException)
     * gives the fallback.
     */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public class ViewHolder implements View.OnClickListener {
        public ImageView picture;
        public TextView titleText;
        public TextView subtitleText;
        public TextView countText;
        public PublicLinkEntity link;

        public View build() {
            // Integer division sizes the cell. For example, gridWidth 1080 with type 0 gives 540
            // px cells; any other type gives 270 px.
            int cellWidth = gridWidth / getColumns();
            int padding = NavigationBarUtils.dpToPx(context, 6f);
            LinearLayout cell = new LinearLayout(context);
            cell.setBackgroundColor(Color.WHITE);
            cell.setPadding(padding, padding, padding, padding);
            cell.setLayoutParams(new AbsListView.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Type 0 cells place text and picture side by side; other types stack the picture
            // above the text.
            boolean rowCell = type == 0;
            cell.setOrientation(rowCell ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setGravity(rowCell ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
            titleText = new TextView(context);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleText.setSingleLine(true);
            subtitleText = new TextView(context);
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            subtitleText.setSingleLine(true);
            countText = new TextView(context);
            countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            countText.setTextColor(Color.parseColor("#FF5000"));
            texts.addView(titleText);
            texts.addView(subtitleText);
            texts.addView(countText);

            picture = new ImageView(context);
            picture.setId(R.id.head_pic_iv);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Row cells get a square picture of two fifths of the cell; stacked cells get the full
            // inner width at a 4:3 ratio. For example, a 540 px row cell gives 216×216. A 270 px
            // stacked cell with 18 px padding gives 234 wide and 234*3/4 = 175 high after integer
            // division.
            int size = rowCell ? cellWidth * 2 / 5 : cellWidth - 2 * padding;
            LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(size, rowCell ? size : size * 3 / 4);

            if (rowCell && mode == 0) {
                // Zero width with weight 1 lets the texts take whatever width the fixed-size
                // picture leaves.
                cell.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                cell.addView(picture, pictureParams);
            } else if (rowCell) {
                cell.addView(picture, pictureParams);
                cell.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                cell.addView(picture, pictureParams);
                cell.addView(texts);
            }
            // The holder handles the whole cell's tap and reads the link set by the latest bind.
            cell.setOnClickListener(this);
            return cell;
        }

        public void bind(PublicLinkEntity link) {
            this.link = link;
            titleText.setText(link.getTitle());
            titleText.setTextColor(parseColor(link.gettColor(), Color.parseColor("#333333")));
            // The description stands in when the subtitle is empty, and the line hides when both
            // are empty.
            String subtitle = !TextUtils.isEmpty(link.getSubtitle()) ? link.getSubtitle() : link.getDescp();
            subtitleText.setText(subtitle);
            subtitleText.setTextColor(parseColor(link.getScolor(), Color.parseColor("#999999")));
            subtitleText.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
            int count = countFor(link.getTitle());
            // Counts of 0 hide like -1, so only a positive count shows, as for example "12件".
            countText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            countText.setText(count > 0 ? count + "件" : "");
            // The old picture is cleared first, so a recycled cell never shows another link's
            // image, whether or not this link has a picture to load.
            picture.setImageBitmap(null);
            if (!TextUtils.isEmpty(link.getPic())) {
                imageLoader.loadImageAdaptive(picture, link.getPic());
            }
        }

        @Override
        public void onClick(View v) {
            // The link is null on a cell not yet bound, and a link without a mapping is not
            // tappable.
            if (link != null && link.getMapping() != null) {
                LinkRouter.launchPublicMapping(context, link.getTitle(), link.getMapping());
            }
        }
    }
}
