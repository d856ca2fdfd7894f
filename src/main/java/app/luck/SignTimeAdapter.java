/*
 * Lists the times of past sign-ins in a RecyclerView using view binding. Each SignActTimeItemBean
 * row shows a sequence number, counted down from the list size, and its sign time formatted as a
 * Chinese date-time string.
 */
package app.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SignDetailItemBinding;
import app.image.IntPair;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.data.luck.SignActTimeItemBean;

import java.util.List;

/**
 * 签到时间
 */
public class SignTimeAdapter extends RecyclerView.Adapter {
    public Context mCxt;
    public List mSignItems;
    
    /**
     * Square pair of one third of the screen width, e.g. 360 by 360 on a 1080-pixel screen.
     */
    public IntPair itemLayoutParams;
    
    public SignTimeAdapter(Context cxt, List signItems) {
        mCxt = cxt;
        mSignItems = signItems;
        initSizes();
    }
    
    private void initSizes() {
        int screenWidth = NavigationBarUtils.getScreenWidth(mCxt);
        
        int layWidth = screenWidth / 3;
        itemLayoutParams = new IntPair(layWidth, layWidth);
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mSignItems == null ? 0 : mSignItems.size();
    }
    
    @Override
    public SignTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mCxt);
        SignDetailItemBinding binding = SignDetailItemBinding.inflate(layoutInflater, parent, false);
        SignTimeViewHolder signTimeViewHolder = this.new SignTimeViewHolder(binding);
        return signTimeViewHolder;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SignTimeViewHolder genericViewHolder = (SignTimeViewHolder) holder;
        bindSignTime(genericViewHolder, position);
    }
    
    public void bindSignTime(SignTimeViewHolder genericViewHolder, final int position) {
        final SignActTimeItemBean data = (SignActTimeItemBean) mSignItems.get(position);
        // A null element leaves the row as it was last bound.
        if (data != null) {
            // 序号倒序显示
            genericViewHolder.binding.numTv.setText(String.valueOf(mSignItems.size() - position));
            // sign_time is in seconds; multiplying by 1000L gives milliseconds as a long, so large
            // timestamps do not overflow int.
            genericViewHolder.binding.timeTv.setText(DateUtils2.formatDateTimeSecondCn(data.sign_time * 1000L));
        }
    }
    
    public class SignTimeViewHolder extends RecyclerView.ViewHolder {
        public SignDetailItemBinding binding;
        
        public SignTimeViewHolder(SignDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    
}
