/*
 * Binds GoHomeProdEntity goods into a three-column grid of cells, each sized from the screen width
 * and showing an image, name, price and a recent-buy marker. A tap on a cell opens
 * GoHomeProdDetailActivity for that goods id directly, through the stored context rather than
 * through a listener.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeProdDetailActivity;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdEntity;

import java.util.List;

import app.binding.GoHomeServiceBinding;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class GoHomeProdAdapter2 extends RecyclerView.Adapter {


    public Context context;

    /**
     * Must hold only GoHomeProdEntity elements, because onBindViewHolder casts each one.
     */
    public List items;
    public ImageLoader imageLoader = null;

    public GoHomeProdAdapter2(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();



    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        GoHomeProdViewHolder viewHolder = (GoHomeProdViewHolder) holder;
        GoHomeProdEntity item = (GoHomeProdEntity) items.get(i);

        //三列排布:屏幕宽度减去72dp后三等分
        int itemWidth = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 72)) /3;


        // itemWidth * 3 / 3f equals itemWidth, so the image is square, 288 by 288 in the example
        // above.
        viewHolder.getBinding().prodImg.getLayoutParams().height = (int) (itemWidth *3 /3f);
        viewHolder.getBinding().prodImg.getLayoutParams().width = itemWidth;

        if(!TextTimeUtils.isEmptyOrNull(item.getGoods_pic())){
            imageLoader.loadImageAdaptive(viewHolder.getBinding().prodImg, item.getGoods_pic());
        }else{
            // Cleared when there is no picture, so a recycled cell does not show the previous
            // item's image.
            viewHolder.getBinding().prodImg.setImageDrawable(null);
        }


        viewHolder.getBinding().prodName.setText(item.getGoods_name());

        viewHolder.getBinding().priceTv.setText("" + item.getGoods_price()+"元");


        // The marker shows only when getRecent_buy returns exactly 1, and it is hidden otherwise
        // so recycled cells reset.
        if(item.getRecent_buy() == 1){
            viewHolder.getBinding().recentBuyTv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.getBinding().recentBuyTv.setVisibility(View.GONE);
        }



        viewHolder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GoHomeProdDetailActivity.launcher(context,item.getGoods_id());


            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must be set here before binding, because both the width calculation and the detail
        // launch read it.
        context = parent.getContext();
        GoHomeServiceBinding binding = GoHomeServiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GoHomeProdViewHolder(binding);
    }


    public static class GoHomeProdViewHolder extends RecyclerView.ViewHolder {

        public GoHomeServiceBinding binding;

        public GoHomeProdViewHolder(GoHomeServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public GoHomeServiceBinding getBinding() {
            return binding;
        }

    }
}
