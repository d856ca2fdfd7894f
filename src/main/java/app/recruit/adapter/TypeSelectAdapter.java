/*
 * Shows selectable type entries as rounded tiles, with one special entry that shows an add icon
 * instead of a name. Each name's text size is shrunk to fit a tile width computed once from the
 * screen width. The two backgrounds are built once in the constructor from theme and resource
 * colors. A tap reports its position through OnItemSelectListener without changing the selection;
 * the caller sets it with setSelectedPosition, which rebinds every row.
 */
package app.recruit.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;

import java.util.List;

import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;

public class TypeSelectAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List items;
    /**
     * -1 matches no position, so no tile is highlighted until a selection is set.
     */
    private int selectedPosition = -1;
    private Context context;
    private GradientDrawable selectedBackground;
    private GradientDrawable normalBackground;
    private OnItemSelectListener listener;
    /**
     * Tile width is the screen width minus 70dp, split four ways. On a 1080px-wide screen where
     * 70dp is 210px this gives (1080 - 210) / 4 = 217.5, truncated to 217.
     */
    private int itemWidth = (int) ((NavigationBarUtils.getScreenWidth(BaseApplication.getInstance().getApplicationContext()) - NavigationBarUtils.dpToPx(BaseApplication.getInstance().getApplicationContext(), 70.0F)) / (float) 4);

    public TypeSelectAdapter(List items) {
        this.items = items;
        int color = SkinTheme.getInstance().getPrimaryColor();
        context = BaseApplication.getInstance().getApplicationContext();
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 3.0F);
        // Both backgrounds use a 3dp corner radius. The selected one is built from the theme's
        // primary color and the normal one from white, a 1dp value and the page background color.
        // Each drawable instance is set on every tile that uses it.
        selectedBackground = DrawableFactory.createRoundDrawable(color, 0, color, 0, 0, radius, radius, radius, radius);
        int color_w = BaseApplication.getInstance().getResources().getColor(R.color.white);
        int color_bg = BaseApplication.getInstance().getResources().getColor(R.color.base_page_bgcolor);
        normalBackground = DrawableFactory.createRoundDrawable(color_w, NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 1.0F), color_bg, 0, 0, radius, radius, radius, radius);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context stored in the constructor rather than the parent's
        // context.
        View view = LayoutInflater.from(context).inflate(R.layout.recruit_main_item_typeselect, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder typeHolder = (TypeViewHolder) holder;
        ProductConditionScreenEntity entity = (ProductConditionScreenEntity) items.get(position);
        typeHolder.nameText.setText(entity.getFullName());
        // The size is set in pixels because calculateTextSize works in pixel values.
        typeHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculateTextSize(entity.getFullName()));
        // Both branches set the background and the text color, so a reused tile does not keep the
        // look of its previous row.
        if (position == selectedPosition) {
            typeHolder.itemView.setBackground(selectedBackground);
            typeHolder.nameText.setTextColor(context.getResources().getColor(android.R.color.white));
        } else {
            typeHolder.itemView.setBackground(normalBackground);
            typeHolder.nameText.setTextColor(context.getResources().getColor(R.color.gray_23));
        }
        // An entry with id "-1" and type -1 shows the add icon instead of a name
        if ("-1".equals(entity.getId()) && entity.getType() == -1) {
            typeHolder.imageView.setVisibility(View.VISIBLE);
            typeHolder.nameText.setVisibility(View.GONE);
            ImageLoader.getInstance().loadImageResource(context, typeHolder.imageView, R.mipmap.recruit_position_add);
        } else {
            typeHolder.imageView.setVisibility(View.GONE);
            typeHolder.nameText.setVisibility(View.VISIBLE);
        }
        // The adapter itself handles taps. The position is stored under the selected_position key
        // at each bind, so a reused tile reports the row it now shows.
        typeHolder.itemView.setOnClickListener(this);
        typeHolder.itemView.setTag(R.id.selected_position, position);
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // notifyDataSetChanged rebinds all rows, which clears the old highlight and draws the new
        // one.
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag, and the listener alone decides whether to call
        // setSelectedPosition.
        int position = (int) v.getTag(R.id.selected_position);
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_iv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

    // Shrinks the text size so that the whole name fits the item width
    private float calculateTextSize(String text) {
        int textSize = NavigationBarUtils.dpToPx(context, 15.0F);
        if (!TextTimeUtils.isEmptyOrNull(text)) {
            int length = text.trim().length();
            // Per-character size is the tile width divided by the trimmed length, and it is used
            // only when it does not exceed the 15dp default. With a 217px tile and 15dp at 45px, a
            // 6-character name gets 217 / 6 = 36px, while a 4-character name gives 54 and keeps
            // 45. Empty or null text keeps the default.
            int widthTextSize = itemWidth / length;
            if (widthTextSize <= textSize) {
                return widthTextSize;
            }
        }
        return textSize;
    }
}
