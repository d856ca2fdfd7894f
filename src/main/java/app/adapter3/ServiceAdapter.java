/*
 * Shows GoHomeServiceBean entries as service types: the first six positions show an image with the
 * name, and later ones show only the name. Tapping either form opens GoHomeSecTypeListActivity
 * with the adapter's categoryId, the entry's product_classid parsed as an int and the current
 * sectionName. The constructor takes no context; the launch context comes from onCreateViewHolder,
 * which always runs before any row can be tapped.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TwoTypeSubBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.activity.gohome.type.GoHomeSecTypeListActivity;
import com.talsara.wodeshaoyang.data.gohome.GoHomeServiceBean;

import java.util.List;

/**
 * 类型
 */
public class ServiceAdapter extends RecyclerView.Adapter {
    public ImageLoader loader = null;
    public List services;
    public Context context;
    public int categoryId;
    /**
     * Stays null until setSectionName is called. The value is read at tap time, so a later change
     * also reaches rows already bound.
     */
    public String sectionName;

    public void setSectionName(String name) {
        this.sectionName = name;
    }

    public ServiceAdapter(List services, int categoryId) {
        this.services = services;
        loader = ImageLoader.getInstance();
        this.categoryId = categoryId;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
        GoHomeServiceBean service = (GoHomeServiceBean) services.get(position);
        // The image loads for every position, including positions 6 onward, where its layout is
        // hidden.
        loader.loadImageAdaptive(serviceViewHolder.getBinding().serviceIv, service.getPicture());
        serviceViewHolder.getBinding().serviceTypeNameTv.setText(service.getName());
        serviceViewHolder.getBinding().singleTxtTv.setText(service.getName());

        // Positions 0 to 5 use the image layout and 6 onward use the text-only view; position 6 is
        // the seventh item and gets text only. Both views are set on each bind so recycled rows
        // switch correctly.
        if (position < 6) {
            serviceViewHolder.getBinding().imgAndTxtLl.setVisibility(View.VISIBLE);
            serviceViewHolder.getBinding().singleTxtTv.setVisibility(View.GONE);
        } else {
            serviceViewHolder.getBinding().imgAndTxtLl.setVisibility(View.GONE);
            serviceViewHolder.getBinding().singleTxtTv.setVisibility(View.VISIBLE);
        }

        serviceViewHolder.getBinding().imgAndTxtLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.parseInt throws NumberFormatException for a product_classid that is null
                // or not a whole number, so the tap fails for such an entry.
                GoHomeSecTypeListActivity.launcherWithProductClass(context, categoryId, Integer.parseInt(service.getProduct_classid()), sectionName);
            }
        });

        serviceViewHolder.getBinding().singleTxtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoHomeSecTypeListActivity.launcherWithProductClass(context, categoryId, Integer.parseInt(service.getProduct_classid()), sectionName);
            }
        });
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public TwoTypeSubBinding binding;

        public ServiceViewHolder(TwoTypeSubBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public TwoTypeSubBinding getBinding() {
            return binding;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        ServiceViewHolder waterFallViewHolder = new ServiceViewHolder(TwoTypeSubBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return waterFallViewHolder;
    }
}
