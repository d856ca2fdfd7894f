/*
 * Binds person beans into rows with avatar, name, age, native place, work time, formatted
 * distance, rating, tag chips and summary. Tapping a row's content area starts
 * DirectContractDetailActivity with that row's bean. The context field is assigned only in
 * onCreateViewHolder, and onBindViewHolder relies on it for inflating tags and for that launch.
 */
package app.adapter3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.directcontract.DirectContractDetailActivity;
import com.talsara.wodeshaoyang.data.gohome.EmployBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.binding.ItemDirectPersonsBinding;
import app.image2.ImageLoader;
import app.util.MoneyUtil;

public class EmployeeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public ImageLoader imageLoader=null;
    public EmployeeAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance(); // 初始化图片加载实例
    }

    // 回调从未设置，始终为null
    public static EmployeeCallback getEmployeeCallback(EmployeeAdapter adapter) {
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        EmployeeViewHolder h = (EmployeeViewHolder) holder;
        // The cast assumes every list element is an EmployBean.
        EmployBean employBean = (EmployBean) items.get(position);

        imageLoader.loadImageAdaptive(h.getBinding().imgIv, employBean.getHeadimage());
        h.getBinding().nameTv.setText(employBean.getNickname());
        // The age comes from DateUtils.getAge on the birthday string, followed by "岁".
        h.getBinding().ageTv.setText(DateUtils.getAge(employBean.getBirthday())+"岁");
        h.getBinding().areaTv.setText(employBean.getNative_place());
        h.getBinding().worktimeTv.setText(employBean.getWork_time());

        String resultDistance = "";
        // The distance string is parsed and divided by 1000 before display. Under 1000, two
        // decimals are shown, so 350 becomes "0.35km". Otherwise one decimal is shown, so 2500
        // becomes "2.5km". Above 10000 after the division, the value is divided again by 10000
        // with "万km", so 25000000 becomes "2.5万km". A null or non-numeric distance makes
        // parseDouble throw, and String.format uses the default locale's decimal mark.
        if(Double.parseDouble(employBean.getDistance())<1000){
            resultDistance = String.format("%.2f", Double.parseDouble(employBean.getDistance())/1000) + "km";
        }else{
            double disKm = Double.parseDouble(employBean.getDistance())/1000;
            if(disKm>10000){
                resultDistance = String.format("%.1f", disKm/10000) + "万km";
            }else{
                resultDistance = String.format("%.1f", disKm) + "km";
            }
        }
        h.getBinding().distanceTv.setText(resultDistance);
        // The rating bar gets avg_score halved, so 9 becomes 4.5. The praise text passes
        // MoneyUtil.multiply5 of avg_score and 10.0 to formatPercent, with 100.0 and 0 decimals.
        h.getBinding().discussRatbar.setRating(Float.valueOf(MoneyUtil.truncateFloatString(Float.valueOf(employBean.getAvg_score())/2)));
        h.getBinding().evaTv.setText("好评 "+ MoneyUtil.formatPercent(MoneyUtil.multiply5(Float.valueOf(employBean.getAvg_score()), 10.0), 100.0,0));
        h.getBinding().remarkTv.setText(employBean.getSummary());

        // The old chips are cleared first so a recycled row does not pile up tags from earlier
        // binds. Each tag then inflates its own gohome_label_item_ll view and adds it with
        // wrap-content size.
        h.getBinding().labelFl.removeAllViews();
        if(employBean.getTags()!=null && employBean.getTags().size()>0){
            h.getBinding().labelFl.setVisibility(View.VISIBLE);
            for (int i=0;i<employBean.getTags().size();i++){
                View labelView = LayoutInflater.from(context).inflate(R.layout.gohome_label_item_ll,null);
                TextView tv_Label =labelView.findViewById(R.id.tv_label);
                tv_Label.setText(employBean.getTags().get(i));
                h.getBinding().labelFl.addView(labelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }else{
            h.getBinding().labelFl.setVisibility(View.GONE);
        }

        // The click uses the context stored in onCreateViewHolder and the bean captured at this
        // bind.
        h.getBinding().contentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getEmployeeCallback(EmployeeAdapter.this);
                DirectContractDetailActivity.start(context,employBean);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This context is the one that later tag inflation and the activity launch use.
        this.context = parent.getContext();
        return new EmployeeViewHolder(ItemDirectPersonsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class EmployeeViewHolder extends RecyclerView.ViewHolder {
        public ItemDirectPersonsBinding binding;
        public EmployeeViewHolder(@NonNull ItemDirectPersonsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
        public ItemDirectPersonsBinding getBinding() {
            return binding;
        }
    }
    public interface EmployeeCallback {
    }

}
