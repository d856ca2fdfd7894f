/*
 * Backs a RecyclerView category list with one row per EbussinessTypeBean, followed by a
 * fixed-height gray footer row. Each category row shows its title. A selected bean is drawn in
 * bold on white, and any other bean in plain text on gray. The bean whose id is "0" also gets a
 * left-side recommend icon once setShowRecommend(true) has loaded it. Each row is tagged with its
 * adapter position and given the shared click listener, which must be set before rows are created
 * because it is attached only when a view holder is built.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import q.rorbin.badgeview.QBadgeView;
import app.util.DrawableFactory;
import app.util2.BadgeFactory;
import app.util2.DimensionUtil;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTypeBean;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public List<EbussinessTypeBean> types;
    public Context context;
    public View.OnClickListener itemClickListener;
    public boolean showRecommend = false;
    public Drawable recommendIcon;

    public CategoryAdapter(Context context, List<EbussinessTypeBean> types) {
        this.context = context;
        this.types = types;
    }

    public List<EbussinessTypeBean> getTypes() {
        return types;
    }

    public EbussinessTypeBean getType(int position) {
        return types.get(position);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so a null list yields no rows at all, not even the
        // footer. Example: 4 types give 5 rows, where positions 0–3 are categories and position 4
        // is the footer.
        return types == null ? 0 : types.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is view type 1, the footer, so every type-0 position indexes
        // directly into types.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    public void setShowRecommend(boolean show) {
        this.showRecommend = show;
        if (this.showRecommend) {
            // The icon is loaded only when the flag is turned on. Its bounds must be set by hand
            // because setCompoundDrawables draws a drawable at the bounds it already has.
            this.recommendIcon = context.getDrawable(R.mipmap.ecom_super_type_recom_ic);
            recommendIcon.setBounds(0, 0, recommendIcon.getMinimumWidth(), recommendIcon.getMinimumHeight());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Footer rows carry no data, so binding skips them.
        if (getItemViewType(i) != 1) {
            CategoryViewHolder vh = (CategoryViewHolder) viewHolder;
            int position = i;
            EbussinessTypeBean model = types.get(position);
            vh.nameView.setText(model.getTitle());
            // The icon also needs showRecommend, so calling setShowRecommend(false) hides it on
            // the next bind even though the old drawable stays in the field.
            if (model.getId().equals("0") && showRecommend) {
                vh.nameView.setCompoundDrawables(recommendIcon, null, null, null);
                vh.nameView.setCompoundDrawablePadding(DimensionUtil.dpToPx(context, 5));
            } else {
                // Clearing is needed because a recycled view may still carry the icon from an
                // earlier row.
                vh.nameView.setCompoundDrawables(null, null, null, null);
            }
            // Background and bold state are both reset in each branch, so a recycled view never
            // keeps its old selection look.
            if (model.isIsselect()) {
                vh.rootLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                vh.nameView.getPaint().setFakeBoldText(true);
            } else {
                vh.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_f7));
                vh.nameView.getPaint().setFakeBoldText(false);
            }

            // The shared click listener reads this tag to learn which category was tapped; it
            // holds the adapter position at bind time.
            vh.itemView.setTag(i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        if (viewType == 1) {

            // The footer is a plain 80dp gray TextView, which gives blank space after the last
            // category.
            TextView holder = new TextView(context);
            holder.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
            holder.setHeight(DimensionUtil.dpToPx(context, 80));
            return new FooterViewHolder(holder);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.takeaway_shopmenu_listcategory_item, parentView, false);
            return new CategoryViewHolder(v);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView attrView;
        public QBadgeView countView;
        public RelativeLayout rootLayout;
        public View lineView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcategory_item_name);
            // The badge is built on the application context and bound to the selection-count view,
            // so a count can be drawn over it.
            countView = BadgeFactory.createPlainBadge(context.getApplicationContext());
            countView.bindTarget(itemView.findViewById(R.id.takeaway_shopmenu_listcategory_item_selcount));
            lineView = itemView.findViewById(R.id.takeaway_shopmenu_line_view);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.takeaway_shopmenu_listcategory_root_layout);
            attrView = (TextView) itemView.findViewById(R.id.takeaway_shopcart_poplistcontent_item_additional_attr);
            int color = context.getResources().getColor(R.color.gray_b6);
            lineView.setBackground(DrawableFactory.createLineDrawable(color, 1, color, 3, 2));
            // A listener set after this holder exists never reaches it, so setOnItemClickListener
            // has to be called before the list first lays out.
            if (itemClickListener != null) {
                itemView.setOnClickListener(itemClickListener);
            }
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
