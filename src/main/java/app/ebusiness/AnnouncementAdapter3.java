/*
 * Binds announcement entities into numbered title rows and routes a tap on a title to either a
 * mapped in-app page or a web page. The routing context is taken from the parent view in
 * onCreateViewHolder and shared by every row's click listener. Each listener captures its row's
 * entity when the row is bound.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;

import java.util.List;

import app.binding.ShopDynamicItemBinding;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.TextTimeUtils;

public class AnnouncementAdapter3 extends RecyclerView.Adapter {

    /**
     * Holds EbussinessAnnouncementEntity objects; onBindViewHolder casts each element to that
     * type.
     */
    public List announcements;

    public Context context;

    public ImageLoader imageLoader = null;

    public AnnouncementAdapter3(List announcements) {
        this.announcements = announcements;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list must be non-null before the RecyclerView asks for its
        // size.
        return announcements.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnnouncementViewHolder viewHolder = (AnnouncementViewHolder) holder;
        final EbussinessAnnouncementEntity item = (EbussinessAnnouncementEntity) announcements.get(position);

        // Position is zero-based, so the first row reads "1.Title" and the third "3.Title".
        viewHolder.getBinding().title.setText((position + 1) + "." + item.getTitle());
        
        viewHolder.getBinding().title.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Type "1" opens the mapping only when it is present, has a non-empty id and has
                // mapping type "1000"; otherwise it opens the item's url as a web page. Any other
                // type opens the mapping if there is one, and otherwise the tap does nothing.
                if ("1".equals(item.getType())) {
                    if (item.getMapping() != null
                            && (!TextTimeUtils.isEmptyOrNull(item.getMapping().getId()))
                            && "1000".equals(item.getMapping().getType())) {
                        LinkRouter.launchPublicMapping(context, item.getTitle(), item.getMapping());
                    } else {
                        LinkRouter.openWebPage(context, item.getUrl(), item.getTitle());                        
                    }
                } else {
                    if (item.getMapping() != null) {                        
                        LinkRouter.launchPublicMapping(context, item.getTitle(), item.getMapping());
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because the click listeners need a Context and the constructor does not
        // receive one.
        this.context = parent.getContext();

        ShopDynamicItemBinding binding =
                ShopDynamicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AnnouncementViewHolder(binding);
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the title view without repeated
     * lookups.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder {

        public ShopDynamicItemBinding binding;

        public AnnouncementViewHolder(ShopDynamicItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public ShopDynamicItemBinding getBinding() {

            return binding;
        }
    }

}
