/*
 * Fills a grid with number strings, one styled TextView per cell. getView reuses a recycled cell
 * when the grid passes one in and reads its NumberHolder back from the view tag. Only when no cell
 * is passed does it inflate, style and tag a new one. In both cases it then sets the text for that
 * position.
 */
package app.luck;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

public class NumberGridAdapter extends BaseAdapter {

    public List numbers;
    public Context context;
    public LayoutInflater inflater;

    public NumberGridAdapter(List numbers, Context context) {
        this.numbers = numbers;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return numbers == null ? 0 : numbers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw list element. Item ids are just positions, so they are not stable when
        // the list changes.
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberHolder holder;
        View view;
        // The 12dp size and the color are applied only to newly inflated cells. Recycled cells
        // keep the styling they were given when created.
        if (convertView == null) {
            holder = new NumberHolder();
            view = inflater.inflate(R.layout.luck_duobao_number, parent, false);
            holder.numberView = (TextView) view.findViewById(R.id.duobao_number_tv);
            holder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            holder.numberView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NumberHolder) view.getTag();
        }

        // The cast requires the list to hold CharSequence values such as String.
        holder.numberView.setText((CharSequence) numbers.get(position));
        return view;
    }

    /**
     * Held in the cell's tag so that a recycled cell skips findViewById.
     */
    public static class NumberHolder {
        public TextView numberView;
    }
}
