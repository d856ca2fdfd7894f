/*
 * Shows a fixed six-cell summary from a MyBatteryBean: cell 0 is an image cell and cells 1 to 5
 * are labeled numbers. period selects which SecondaryMyData slice of the bean feeds the income and
 * new-member cells, while the partner and member counts come from the bean itself. setData and
 * setPeriod replace that state and rebind every cell through notifyDataSetChanged. Every cell
 * forwards taps to one shared clickListener and carries its position as the view tag.
 */
package app.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.battery.MyBatteryBean;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryMyData;

import app.image2.ImageLoader;
import app.util.PriceFormatter;

public class BatteryMyDataAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Must be non-null before binding, since onBindViewHolder reads it for every number cell.
     */
    public MyBatteryBean data;
    /**
     * 0 selects today, 1 yesterday and 2 week; any other value selects allData.
     */
    public int period = 0; // 切换的时间段

    /**
     * Each field holds the holder of its kind that was most recently bound, and is replaced on
     * every bind.
     */
    public NumberViewHolder numberViewHolder;
    public AnimalViewHolder animalViewHolder;

    public View.OnClickListener clickListener;

    public BatteryMyDataAdapter(Context context, MyBatteryBean data, int period) {
        this.context = context;
        this.data = data;
        this.period = period;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 用于监听条目点击事件
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setData(MyBatteryBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setPeriod(int period) {
        this.period = period;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at six whatever the data holds, matching positions 0 to 5 handled in
        // onBindViewHolder.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 gets view type 0, the image cell, and all other positions get 1, a number
        // cell. onCreateViewHolder inflates layouts by these same values.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SecondaryMyData secondaryMyData = null;

        if (getItemViewType(position) == 0) {
            animalViewHolder = (AnimalViewHolder) holder;
            ImageLoader.getInstance().loadImageResource(context, animalViewHolder.animalImage, R.mipmap.secondary_pig);
            // The position tag lets the shared clickListener tell which cell was tapped.
            animalViewHolder.itemView.setTag(position);
        } else {
            numberViewHolder = (NumberViewHolder) holder;
            numberViewHolder.itemView.setTag(position);

            // The slice follows period; for example, period 1 binds yesterdayData. Switching
            // period therefore changes cells 1, 2 and 5.
            switch (this.period) {
                case 0:
                    secondaryMyData = data.todayData;
                    break;
                case 1:
                    secondaryMyData = data.yesterdayData;
                    break;
                case 2:
                    secondaryMyData = data.weekData;
                    break;
                default:
                    secondaryMyData = data.allData;
                    break;
            }

            switch (position) {

                case 1:
                    numberViewHolder.tagText.setText("我的收益");
                    numberViewHolder.numberText.setText(PriceFormatter.formatPrice("" + secondaryMyData.income));
                    break;
                case 2:
                    numberViewHolder.tagText.setText("合伙人收益");
                    numberViewHolder.numberText.setText(PriceFormatter.formatPrice("" + secondaryMyData.subordinateIncome));
                    break;
                case 3:
                    numberViewHolder.tagText.setText("我的合伙人");
                    // Cells 3 and 4 read totals from the bean itself, so they stay the same when
                    // period changes.
                    numberViewHolder.numberText.setText("" + data.subNum);
                    break;
                case 4:
                    numberViewHolder.tagText.setText("我的会员");
                    numberViewHolder.numberText.setText("" + data.myMembers);
                    break;
                case 5:
                    numberViewHolder.tagText.setText("新增会员");
                    numberViewHolder.numberText.setText("" + secondaryMyData.addCustomer);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 0) {
            itemView = inflater.inflate(R.layout.battery_my_data_itme1_layout, parent, false);
            viewHolder = new AnimalViewHolder(itemView);
        } else {
            itemView = inflater.inflate(R.layout.battery_my_data_itme2_layout, parent, false);
            viewHolder = new NumberViewHolder(itemView);
        }

        return viewHolder;
    }

    public final class AnimalViewHolder extends RecyclerView.ViewHolder {

        public ImageView animalImage;

        public AnimalViewHolder(View itemView) {
            super(itemView);

            animalImage = itemView.findViewById(R.id.animal_iv);

            // The listener field is read when the cell is tapped, not when the holder is made, so
            // setClickListener also covers holders that already exist.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }
    }

    public final class NumberViewHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        public TextView tagText;

        public NumberViewHolder(View itemView) {
            super(itemView);

            numberText = itemView.findViewById(R.id.number_tv);
            tagText = itemView.findViewById(R.id.tag_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }
    }


}
