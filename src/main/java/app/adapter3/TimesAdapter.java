/*
 * Draws a vertical timeline of TimesEntity records, each showing its time, its status text and,
 * when present, a horizontal strip of photos. The first row is styled apart from the rest: no top
 * connector, a tinted circle behind its point, and no line offset. Later rows show the connector
 * and a differently coloured point, and their line is pulled up by 4 dp. Each row with images gets
 * a new PhotoAdapter over the entity's image list, and that adapter opens the full-screen viewer
 * on tap.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemTimesBinding;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.data.gohome.TimesEntity;

import java.util.List;

public class TimesAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller, and each element is cast to TimesEntity on bind; the list order
     * decides which entry gets the first-row styling.
     */
    private List items;
    private ImageLoader imageLoader = null;

    private Context context;

    public TimesAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TimesViewHolder itemviewHolder = (TimesViewHolder) holder;
        final TimesEntity bean = (TimesEntity) items.get(position);
        // Position 0 is the only row styled differently.
        if (position == 0) {
            //第一条
            itemviewHolder.getBinding().topView.setVisibility(View.GONE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // For an OVAL shape GradientDrawable ignores the corner radius; the shape alone makes
            // the circle.
            drawable.setCornerRadius(100f);
            drawable.setColor(Color.parseColor("#E1F7EF"));
            itemviewHolder.getBinding().circleBgLayout.setBackgroundDrawable(drawable);

            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setShape(GradientDrawable.OVAL);
            drawable1.setCornerRadius(100f);
            drawable1.setColor(Color.parseColor("#07BC81"));
            itemviewHolder.getBinding().pointView.setBackgroundDrawable(drawable1);

            // The line's layout params are changed in place, and both branches set all four
            // margins so a recycled row never keeps the other branch's offset.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemviewHolder.getBinding().lineView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            itemviewHolder.getBinding().topView.setVisibility(View.VISIBLE);
            // Clearing the circle background resets a holder that last showed row 0.
            itemviewHolder.getBinding().circleBgLayout.setBackgroundDrawable(null);
            GradientDrawable drawable3 = new GradientDrawable();
            drawable3.setShape(GradientDrawable.OVAL);
            drawable3.setCornerRadius(100f);
            drawable3.setColor(Color.parseColor("#E5E5E5"));
            itemviewHolder.getBinding().pointView.setBackgroundDrawable(drawable3);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemviewHolder.getBinding().lineView.getLayoutParams();
            // A negative top margin of 4 dp, converted to pixels by NavigationBarUtils using the
            // saved context, moves the line upward by that amount.
            layoutParams.setMargins(0, NavigationBarUtils.dpToPx(context, -4), 0, 0);
        }
        //时间
        itemviewHolder.getBinding().timeTv.setText(bean.getCtime());
        //状态
        itemviewHolder.getBinding().statusTv.setText(bean.getTimestr());
        // A null or empty image list hides the whole photo section.
        if (bean.getImgs() != null && bean.getImgs().size() > 0) {
            itemviewHolder.getBinding().imgRecordLayout.setVisibility(View.VISIBLE);
            // A new layout manager and PhotoAdapter are created on every bind. The nested list's
            // items are the entity's own image list, which PhotoAdapter treats as String URLs.
            itemviewHolder.getBinding().imgRecordList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            //加载图片列
            PhotoAdapter photoAdapter = new PhotoAdapter(bean.getImgs());
            itemviewHolder.getBinding().imgRecordList.setAdapter(photoAdapter);
        } else {
            itemviewHolder.getBinding().imgRecordLayout.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder uses it for the dp conversion and the nested layout
        // manager.
        context = parent.getContext();
        return new TimesViewHolder(ItemTimesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class TimesViewHolder extends RecyclerView.ViewHolder {

        private ItemTimesBinding binding;

        public TimesViewHolder(ItemTimesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemTimesBinding getBinding() {
            return binding;
        }
    }

}
