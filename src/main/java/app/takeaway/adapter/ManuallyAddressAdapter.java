/*
 * Renders an address-picking list that mixes four row kinds: current location, delivery addresses,
 * nearby places and section headers. The rows come from ProductIndexEntity entries whose
 * index_type picks the kind through TakeAwayManuallyType. onCreateViewHolder inflates the layout
 * for that kind, and onBindViewHolder casts the holder to the matching class and passes it the
 * entry. Each holder chooses what to show from the runtime type of the entry's data object.
 * Address clicks from the location text, delivery rows and nearby rows all go to one
 * addressClickListener, and the clicked view's tag carries the bound data. The reposition control
 * goes to locationClickListener. The first entry is treated as the location row, and
 * setLocationStatus and setLocationAddress replace its data.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.address.PoiListBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.TakeAwayManuallyType;

import java.util.List;

import app.util.AddressFormatter2;
import app.util.PhoneUtils;

public class ManuallyAddressAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public LayoutInflater inflater;
    /**
     * Each of these four fields keeps the last holder of its kind passed to onBindViewHolder, and
     * stays null until a row of that kind is bound.
     */
    public LocationHolder locationHolder;
    public DeliveryHolder deliveryHolder;
    public NearbyHolder nearbyHolder;
    public HeadHolder headHolder;

    /**
     * Shared by the location row's address text and by every delivery and nearby row. The view it
     * receives has the row's bean or text as its tag, or null for a location error.
     */
    public ItemClickListener addressClickListener;
    public ItemClickListener locationClickListener;

    public ManuallyAddressAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setAddressClickListener(ItemClickListener addressClickListener) {
        this.addressClickListener = addressClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The view type is the entry's index_type code, which onCreateViewHolder and
        // onBindViewHolder map back through fromCode. Every item must therefore be a
        // ProductIndexEntity.
        return ((ProductIndexEntity) items.get(position)).getIndex_type();
    }

    /**
     * Stores a status code as the first entry's data; LocationHolder.bind treats an Integer as a
     * status. Neither this method nor setLocationAddress notifies the adapter, so the row changes
     * on screen only when it is bound again.
     */
    public void setLocationStatus(int status) {
        if (items.get(0) != null) {
            ((ProductIndexEntity) items.get(0)).setDataObject(status);
        }
    }

    public void setLocationAddress(TakeAwayAddressBean address) {
        // The address is stored only once a location row has been bound, because locationHolder is
        // null before that.
        if (locationHolder != null && items.get(0) != null) {
            ((ProductIndexEntity) items.get(0)).setDataObject(address);
        }
    }

    public void setLocationClickListener(ItemClickListener locationClickListener) {
        this.locationClickListener = locationClickListener;
    }

    @
            Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductIndexEntity data = (ProductIndexEntity) items.get(position);
        // Each case saves the holder in its field before binding, so the field points to the
        // holder bound last for that kind.
        switch (TakeAwayManuallyType.fromCode(data.getIndex_type())) {
            case location:
                locationHolder = (LocationHolder) holder;
                locationHolder.bind(data);
                break;
            case delivery:
                deliveryHolder = (DeliveryHolder) holder;
                deliveryHolder.bind(data);
                break;
            case nearby:
                nearbyHolder = (NearbyHolder) holder;
                nearbyHolder.bind(data);
                break;
            case head:
                headHolder = (HeadHolder) holder;
                headHolder.bind(data);
                break;
        }
    }

    @
            NonNull
    @
            Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (TakeAwayManuallyType.fromCode(viewType)) {
            case location: {
                // Inflating with a null parent means the XML root's layout_ attributes are not
                // applied to the row.
                View cart_item_layout = inflater.inflate(R.layout.csl_manually_location_item, null);
                holder = new LocationHolder(cart_item_layout);
                break;
            }
            case delivery: {
                View cart_item_layout = inflater.inflate(R.layout.csl_manually_delivery_item, null);
                holder = new DeliveryHolder(cart_item_layout);
                break;
            }
            case nearby: {
                View cart_item_layout = inflater.inflate(R.layout.csl_manually_nearby_item, null);
                holder = new NearbyHolder(cart_item_layout);
                break;
            }
            case head: {
                View cart_item_layout = inflater.inflate(R.layout.csl_manually_head_item, null);
                holder = new HeadHolder(cart_item_layout);
                break;
            }
        }
        return holder;
    }

    public class LocationHolder extends RecyclerView.ViewHolder {
        public TextView repositionTv;
        public TextView addressTv;
        public TextView locationTv;
        public ImageView locationIcon;

        public LocationHolder(@NonNull View view) {
            super(view);
            repositionTv = view.findViewById(R.id.reposition_tv);
            addressTv = view.findViewById(R.id.address_tv);
            locationTv = view.findViewById(R.id.location_tv);
            locationIcon = view.findViewById(R.id.location_ic);
            addressTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressClickListener != null) {
                        addressClickListener.onClick(v);
                    }
                }
            });
            // The reposition view carries the location icon as its tag, so locationClickListener
            // can reach the icon through the view it receives.
            repositionTv.setTag(locationIcon);
            repositionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locationClickListener != null) {
                        locationClickListener.onClick(v);
                    }
                }
            });
        }

        public void bind(ProductIndexEntity data) {
            // An address bean is shown in gray text, and the bean is put on the address text's tag
            // so addressClickListener gets it.
            if (data != null && data.getDataObject() instanceof TakeAwayAddressBean) {
                TakeAwayAddressBean address = (TakeAwayAddressBean) data.getDataObject();
                repositionTv.setVisibility(View.VISIBLE);
                addressTv.setVisibility(View.VISIBLE);
                locationIcon.setVisibility(View.VISIBLE);
                locationTv.setVisibility(View.GONE);
                addressTv.setText(address.address);
                addressTv.setTag(address);
                addressTv.setTextColor(context.getResources().getColor(R.color.gray_23));
            }
            //定位状态码
            else if (data != null && data.getDataObject() instanceof Integer) {
                repositionTv.setVisibility(View.VISIBLE);
                addressTv.setVisibility(View.VISIBLE);
                locationIcon.setVisibility(View.VISIBLE);
                locationTv.setVisibility(View.GONE);
                addressTv.setTextColor(context.getResources().getColor(R.color.red));
                // The tag is cleared so a click on an error message carries no stale address.
                addressTv.setTag(null);
                Integer type = (Integer) data.getDataObject();
                // Code 3 shows that location permission is not granted, code 2 that location
                // service is off, and any other code that locating failed.
                if (type == 3) {
                    addressTv.setText("定位服务未授权");
                } else if (type == 2) {
                    addressTv.setText("定位服务未开启");
                } else {
                    addressTv.setText("定位失败");
                }
            } else {
                // With no data, or data of another type, only locationTv is shown.
                repositionTv.setVisibility(View.GONE);
                addressTv.setVisibility(View.GONE);
                locationIcon.setVisibility(View.GONE);
                locationTv.setVisibility(View.VISIBLE);
            }


        }
    }

    public class DeliveryHolder extends RecyclerView.ViewHolder {
        public TextView addressTv;
        public TextView nameTv;
        public TextView phoneTv;
        public RelativeLayout rootLayout;

        public DeliveryHolder(@NonNull View view) {
            super(view);
            addressTv = view.findViewById(R.id.address_tv);
            nameTv = view.findViewById(R.id.name_tv);
            phoneTv = view.findViewById(R.id.phone_tv);
            rootLayout = view.findViewById(R.id.root_Rl);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressClickListener != null) {
                        addressClickListener.onClick(v);
                    }
                }
            });
        }

        public void bind(ProductIndexEntity data) {
            if (data != null && data.getDataObject() instanceof TakeAwayAddressBean) {
                TakeAwayAddressBean address = (TakeAwayAddressBean) data.getDataObject();
                // A null styled address becomes empty text. The mobile number is passed through
                // PhoneUtils.maskPhone before it is shown.
                CharSequence styledAddress = AddressFormatter2.buildStyledAddress(context, address);
                addressTv.setText(styledAddress == null ? "" : styledAddress);
                nameTv.setText(address.contact);
                phoneTv.setText(PhoneUtils.maskPhone(address.mobile));
                // The bean on the row tag is what addressClickListener reads back.
                rootLayout.setTag(address);
            }
        }
    }

    public class NearbyHolder extends RecyclerView.ViewHolder {
        public TextView addressTv;
        public RelativeLayout rootLayout;
        public ImageView arrowIcon;

        public NearbyHolder(@NonNull View view) {
            super(view);
            addressTv = view.findViewById(R.id.address_tv);
            rootLayout = view.findViewById(R.id.root_rl);
            arrowIcon = view.findViewById(R.id.arrow_iv);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addressClickListener != null) {
                        addressClickListener.onClick(v);
                    }
                }
            });
        }

        public void bind(ProductIndexEntity data) {
            // A PoiListBean shows its title with the arrow hidden. A String shows the text with
            // the arrow visible and uses the text itself as the tag. Any other data leaves the row
            // as it was last bound.
            if (data != null && data.getDataObject() instanceof PoiListBean) {
                PoiListBean bean = (PoiListBean) data.getDataObject();
                addressTv.setText(bean.getTitle());
                rootLayout.setTag(bean);
                arrowIcon.setVisibility(View.GONE);
            } else if (data != null && data.getDataObject() instanceof String) {
                String text = (String) data.getDataObject();
                addressTv.setText(text);
                rootLayout.setTag(text);
                arrowIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        public TextView addressTv;

        public HeadHolder(@NonNull View view) {
            super(view);
            addressTv = view.findViewById(R.id.address_tv);
        }

        public void bind(ProductIndexEntity data) {
            // Only String data is shown, and the row sets no click handler.
            if (data != null && data.getDataObject() instanceof String) {
                String text = (String) data.getDataObject();
                addressTv.setText(text);
            }
        }

    }

    /**
     * Receives the clicked view; the row's data is read from that view's tag.
     */
    public interface ItemClickListener {
        void onClick(View view);
    }

}
