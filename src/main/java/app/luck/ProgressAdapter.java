/*
 * Shows a list of strings as rounded, colored labels in a RecyclerView. The constructor builds one
 * rounded background and one text color. Every TextHolder applies both to its TextView when it is
 * created, so bindItem only has to set the text for the position.
 */
package app.luck;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class ProgressAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public Drawable background;
    public int textColor;

    public ProgressAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        int color = Color.parseColor("#FEF0EF");
        // A 20dp radius, converted to pixels and used for all four corners.
        float radius = NavigationBarUtils.dpToPx(this.context, 20.0F);
        // Only one Drawable instance is built, and it is set on every holder's view.
        background = DrawableFactory.createRoundDrawable(color, 0, color, 0, 0,
                radius, radius, radius, radius);
        textColor = Color.parseColor("#EE240C");
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.luck_cj_detail_pro_list_item, parent, false);
        TextHolder holder = new TextHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TextHolder) holder, position);
    }

    public void bindItem(TextHolder holder, int position) {
        // items must hold Strings, or the cast throws.
        String text = (String) items.get(position);
        holder.textView.setText(text);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public class TextHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TextHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.prize_item_one);
            // Styling happens once per holder. A recycled holder keeps it, so binding does not
            // repeat it.
            textView.setBackground(background);
            textView.setTextColor(textColor);
        }
    }
}
