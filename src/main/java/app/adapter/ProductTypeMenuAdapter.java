/*
 * Shows a menu of product categories that can also hold advert banner rows, and chooses between
 * the two from each MerchantTypeMenuEntity's type. A menu cell shows the category picture or, when
 * there is none, the first letter of its title, and a selected entity gets a bordered background.
 * A tap on a cell passes its ProdTypeEntity to the registered OnMenuItemListener, and
 * startTimer/stopTimer drive the banner of the advert row bound last.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.MerchantTypeMenuEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;

import java.util.List;

import app.banner.BalanceBanner;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class ProductTypeMenuAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<MerchantTypeMenuEntity> items;
    private ImageLoader imageLoader = null;
    /**
     * Pixel height given to each cell's icon area and the base for the fallback letter size;
     * spacing is passed on to the banner.
     */
    private int itemSize;
    private int spacing;

    private OnMenuItemListener menuItemListener;
    /**
     * The advert holder bound last; startTimer and stopTimer act on it.
     */
    private AdHolder adHolder = null;

    public ProductTypeMenuAdapter(List<MerchantTypeMenuEntity> items, int itemSize, int spacing) {
        this.items = items;
        this.itemSize = itemSize;
        this.spacing = spacing;
        imageLoader = ImageLoader.getInstance();
    }

    public void setMenuItemListener(OnMenuItemListener listener) {
        this.menuItemListener = listener;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 marks a banner row; every other type value is drawn as a menu cell.
        if (items.get(position).getType() == 1)
            return 1;

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int itemType = getItemViewType(position);
        MerchantTypeMenuEntity entity = items.get(position);

        switch (itemType) {
            case 0:
                MenuItemHolder itemHolder = (MenuItemHolder) holder;
                // A menu entity whose data object is not a ProdTypeEntity is left as the recycled
                // view already shows it.
                if (entity.getDataObject()instanceof ProdTypeEntity){

                    ProdTypeEntity typeEntity = (ProdTypeEntity)entity.getDataObject();
                    // Both icon views are hidden first, so after recycling only the picture or
                    // only the letter is visible.
                    itemHolder.icon.setVisibility(View.GONE);
                    itemHolder.defaultIconLayout.setVisibility(View.GONE);
                    if (!TextTimeUtils.isEmptyOrNull(typeEntity.getPic())) {
                        itemHolder.icon.setVisibility(View.VISIBLE);
                        imageLoader.loadImageAdaptive(itemHolder.icon, typeEntity.getPic());
                    } else {
                        itemHolder.defaultIconLayout.setVisibility(View.VISIBLE);
                        // The letter size is two fifths of itemSize in pixels; for example, an
                        // itemSize of 100 gives 40px.
                        itemHolder.defaultIconText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((double) itemSize * 2.0 / 5.0));
                        if (typeEntity.getTitle().length() > 0)
                            itemHolder.defaultIconText.setText(typeEntity.getTitle().substring(0, 1));
                        else
                            itemHolder.defaultIconText.setText("");
                    }
                    // A title that is empty or longer than four characters drops to 10dp so it
                    // fits; a five-character title uses 10dp and a four-character title 12dp.
                    if (TextTimeUtils.isEmptyOrNull(typeEntity.getTitle()) || typeEntity.getTitle().length() > 4)
                        itemHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    else
                        itemHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    itemHolder.nameView.setText(typeEntity.getTitle());

                    // The adapter itself handles the click and reads the tag set on the next line.
                    itemHolder.parentLayout.setOnClickListener(this);
                    itemHolder.parentLayout.setTag(typeEntity);

                    // The highlight follows isSelected on every bind, and a cell that is not
                    // selected is reset to plain white.
                    if(entity.isSelected())
                        itemHolder.parentLayout.setBackgroundResource(R.drawable.bg_ebussiness_boder1dpff5000_solidffffff);
                    else
                        itemHolder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                break;
            case 1:
                adHolder = (AdHolder) holder;
                adHolder.bindBanner(entity);
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Only tagged menu cells react, and nothing is sent when no listener is registered.
        if (v.getTag() instanceof ProdTypeEntity) {
            ProdTypeEntity entity = (ProdTypeEntity) v.getTag();
            if (menuItemListener != null) {
                menuItemListener.MenuItemListener(entity);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // The context is captured here and later read by onBindViewHolder for resources; this
        // works because a holder is always created before it is bound.
        context = parent.getContext();

        if(viewType == 1){

            View itemView = LayoutInflater.from(context).inflate(R.layout.public_item_balance_ad_layout, parent, false);
            holder = new AdHolder(itemView);
        }else{

            View itemView = LayoutInflater.from(context).inflate(R.layout.find_item_product_sub_menu_item, parent, false);
            holder = new MenuItemHolder(itemView);
        }
        return holder;
    }

    class MenuItemHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView defaultIconText;
        private View defaultIconLayout;
        private TextView nameView;
        private LinearLayout parentLayout;

        public MenuItemHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.type_icon_iv);
            // The icon area's height is fixed to itemSize once, at creation, so every cell's icon
            // area has the same height.
            icon.getLayoutParams().height = itemSize;;
            defaultIconText = (TextView) itemView.findViewById(R.id.type_icon_default_iv);
            defaultIconLayout = itemView.findViewById(R.id.type_icon_default_iv_ly);
            defaultIconLayout.getLayoutParams().height = itemSize;
            nameView = (TextView) itemView.findViewById(R.id.type_name_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
        }
    }

    class AdHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private BalanceBanner banner;

        public AdHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Stops the timer, then shows the new list in a BalanceBanner that is created for the
         * first non-empty list and reused afterwards; null, non-list or empty data leaves the old
         * banner stopped.
         */
        public void bindBanner(MerchantTypeMenuEntity entity){

            stopTime();
            if(entity != null && entity.getDataObject()instanceof List){

                List advertisements = (List)entity.getDataObject();
                if(advertisements != null && advertisements.size() > 0){

                    if(banner == null)
                        banner = new BalanceBanner(itemView,getSpacing());

                    banner.showItems(advertisements);
                }
            }
        }

        /**
         * Stops the timer before starting it, so it always restarts from a stopped state.
         */
        public void startTime(){
            if (banner != null) {
                banner.stopTimer();
                banner.startTimer();
            }
        }

        public void stopTime(){
            if (banner != null)
                banner.stopTimer();
        }
    }

    private int getSpacing(){
        return spacing;
    }

    public void startTimer() {

        if (adHolder != null)
            adHolder.startTime();
    }

    public void stopTimer() {

        if (adHolder != null)
            adHolder.stopTime();
    }

    /**
     * Receives the ProdTypeEntity of the menu cell that was tapped.
     */
    public interface OnMenuItemListener {

        void MenuItemListener(ProdTypeEntity entity);
    }
}
