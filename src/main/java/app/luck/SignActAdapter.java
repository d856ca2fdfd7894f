/*
 * Lists sign-in activities in a RecyclerView using view binding. bindSignAct copies the
 * SignActItemBean fields into the row and attaches two click handlers, one on the whole row and
 * one on the count text. Both pass the holder's current adapter position to the
 * OnItemActionListener set through setListener.
 */
package app.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SignItemBinding;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.data.luck.SignActItemBean;

import java.util.List;

/**
 * 签到活动
 */
public class SignActAdapter extends RecyclerView.Adapter {
    
    public IntPair itemLayoutParams;
    /**
     * Read at click time, so it can be set or replaced after rows are bound; while it is null,
     * clicks are ignored.
     */
    public OnItemActionListener listener;
    public Context mCxt;
    public List mSignItems;
    
    public SignActAdapter(Context cxt, List signItems) {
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
        return mSignItems == null ? 0 : mSignItems.size();
    }
    
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
    
    /**
     * onItemClick fires for the whole row and onButtonClick for the count text; both receive the
     * adapter position.
     */
    public interface OnItemActionListener {
        void onItemClick(int pos);
        
        void onButtonClick(int pos);
    }
    
    @Override
    public SignActViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mCxt);
        SignItemBinding binding = SignItemBinding.inflate(layoutInflater, parent, false);
        SignActViewHolder signActViewHolder = this.new SignActViewHolder(binding);
        return signActViewHolder;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SignActViewHolder genericViewHolder = (SignActViewHolder) holder;
        bindSignAct(genericViewHolder, position);
    }
    
    public void bindSignAct(SignActViewHolder genericViewHolder, final int position) {
        final SignActItemBean data = (SignActItemBean) mSignItems.get(position);
        // A null element leaves the row's views and click handlers as the previous binding set
        // them.
        if (data != null) {
            genericViewHolder.binding.titleTv.setText(data.name);
            genericViewHolder.binding.numTv.setText(data.num);
            genericViewHolder.binding.joinTimeTv.setText(data.join_time);
            genericViewHolder.binding.timeTv.setText(data.time);
            
            ImageLoader.getInstance().loadImageAdaptive(genericViewHolder.binding.coverImgIv, data.cover_img);
            // New listeners are created on every bind and replace those from this holder's
            // previous binding.
            genericViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is read at click time, not captured at bind time, so a row
                        // moved since binding reports where it is now. RecyclerView returns
                        // NO_POSITION (-1) if the holder is no longer bound to an item.
                        listener.onItemClick(genericViewHolder.getBindingAdapterPosition());
                    }
                }
            });
            
            genericViewHolder.binding.numTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onButtonClick(genericViewHolder.getBindingAdapterPosition());
                    }
                }
            });
        }
    }
    
    public class SignActViewHolder extends RecyclerView.ViewHolder {
        public SignItemBinding binding;
        
        public SignActViewHolder(SignItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
