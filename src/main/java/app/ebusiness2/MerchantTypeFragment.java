/*
 * Shows a five-column grid of product types taken from the fragment arguments and sends the id of
 * a tapped type to the host activity's showCategory. The adapter builds each cell from one
 * ProdTypeEntity: the title gets the entity's colour or a default gray, and the icon is the type's
 * picture when it has one, a built-in "all" icon for id 0, or else the first letter of the title
 * in a box. onAttach reads the list, and init, called from onCreateView, sets the context and
 * sizes that getView relies on.
 */
package app.ebusiness2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.SupplyChainActivity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import java.util.List;

import app.callback.ItemClickCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;

public class MerchantTypeFragment extends Fragment {


    private Context context;
    /**
     * Holds ProdTypeEntity items read from the "takeaway_type" argument; when there are no
     * arguments it stays null and the grid shows nothing.
     */
    private List types;
    private int typeHeight;
    /**
     * One fifth of the display width; used only to derive the title text size.
     */
    private int itemWidth;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private MyGridView merchantTypeGrid;
    /**
     * Side of each square icon in pixels, computed in init before any cell is built.
     */
    private int itemSize;
    private void init(View view) {
        // Stores the view's context in the field as it is passed, so getView can later load images
        // and colours with it.
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context = view.getContext());
        itemWidth = dm.widthPixels / 5;
        merchantTypeGrid = view.findViewById(R.id.merchant_type_gv);
        TypeGridAdapter typeGridAdapter = new TypeGridAdapter();
        merchantTypeGrid.setAdapter(typeGridAdapter);
        int w = NavigationBarUtils.getScreenWidth(context);
        // Spacing is a quarter of a column width. For a 1080 px screen, 1080/5.0/4.0 gives 54 px.
        int horizontalSpacing = (int) (w/5.0/4.0);
        merchantTypeGrid.setHorizontalSpacing(horizontalSpacing);
        // Screen width minus the four gaps and 40 dp of margin, split over five columns. With w =
        // 1080, gaps of 54 and 120 px for the converted 40 dp, (1080 - 216 - 120) / 5.0 = 148.8,
        // truncated to 148.
        itemSize =  (int)((w-(horizontalSpacing * 4) - NavigationBarUtils.dpToPx(context,40.0F))/5.0);
        typeGridAdapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object o, int p) {
                // Looks up the type by position, and the cast means the host activity must be a
                // SupplyChainActivity.
                ProdTypeEntity typeEntity = (ProdTypeEntity) types.get(p);
                ((SupplyChainActivity)getActivity()).showCategory( typeEntity.getId());
            }
        });

    }

    class TypeGridAdapter extends BaseAdapter implements View.OnClickListener {

        private ItemClickCallback itemClickListener;

        public void setCallBack(ItemClickCallback itemclicklistener) {
            this.itemClickListener = itemclicklistener;
        }

        @Override
        public int getCount() {
            // A null list counts as empty rather than failing.
            return types== null?0:types.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the entity; the entity is read from types wherever
            // it is needed.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }




        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            TypeViewHolder viewHolder = null;
            View view = null;
            // Sizes and text sizes are set once, when a cell is inflated; recycled cells keep them
            // and only get new content below.
            if (convertView == null) {
                viewHolder = new TypeViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_merchant_type, parent, false);
                viewHolder.name = (TextView) view.findViewById(R.id.type_name);
                viewHolder.icon = (ImageView) view.findViewById(R.id.type_icon_iv);
                viewHolder.defaultIcon = (TextView) view.findViewById(R.id.type_icon_default_iv);
                viewHolder.iconLayout = view.findViewById(R.id.type_icon_default_iv_ly);
                viewHolder.iconLayout.getLayoutParams().width=itemSize;
                viewHolder.iconLayout.getLayoutParams().height=itemSize;
                viewHolder.icon.getLayoutParams().width=itemSize;
                viewHolder.icon.getLayoutParams().height=itemSize;
                // The letter in the placeholder box is two fifths of the icon size: 148 px gives
                // 59 px.
                viewHolder.defaultIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (((double)2/5) * itemSize));
                // itemWidth/3 is integer division before the 0.4 factor: itemWidth 216 gives 72 *
                // 0.4 = 28.8 px.
                float w = (itemWidth/3) * (float) 0.4;
                viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, w);
                view.setTag(viewHolder);
            } else {
                viewHolder = (TypeViewHolder) convertView.getTag();
                view = convertView;
            }
            ProdTypeEntity typeEntity = (ProdTypeEntity) types.get(position);
            // Position and entity are stored as tags on the cell so the shared onClick can recover
            // them.
            view.setTag(R.id.selected_position, position);
            view.setTag(R.id.selected_item, typeEntity);
            view.setOnClickListener( this);
            viewHolder.name.setText(typeEntity.getTitle());
            // A set colour is stored without a leading '#', so one is prepended before parsing.
            if(!TextTimeUtils.isEmptyOrNull(typeEntity.getColor())){
                viewHolder.name.setTextColor(Color.parseColor("#"+typeEntity.getColor()));
            }else{
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.gray_37));
            }
            // A recycled cell still holds the previous row's picture and visibility, so both icon
            // views are cleared and hidden before this row's choice.
            viewHolder.icon.setImageBitmap(null);
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.iconLayout.setVisibility(View.GONE);
            // A picture URL wins; an id of 0 without a picture shows the built-in "all" icon;
            // anything else shows the placeholder box.
            if(!TextTimeUtils.isEmptyOrNull(typeEntity.getPic())){
                viewHolder.icon.setVisibility(View.VISIBLE);
                imageLoader.loadImageWithCallback(context,viewHolder.icon,null,typeEntity.getPic(),null,null,0,0,null);
            }else{
                if(typeEntity.getId()==0){
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.icon.setImageResource(R.mipmap.takeaway_mian_type_all);
                }else{
                    viewHolder.iconLayout.setVisibility(View.VISIBLE);
                    // An empty or null title leaves the placeholder box blank.
                    if(typeEntity.getTitle() !=null&&typeEntity.getTitle().length()>0){
                        viewHolder.defaultIcon.setText(typeEntity.getTitle().substring(0,1));
                    }else{
                        viewHolder.defaultIcon.setText("");
                    }
                }
            }

            return view;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The position tag is turned back into an int through its string form.
                itemClickListener.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }
        }


        class TypeViewHolder {
            public ImageView icon;
            public TextView defaultIcon;
            public View iconLayout;
            public TextView name;
        }

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // The list and height are read when the fragment attaches, before onCreateView builds
            // the grid.
            types = (List) getArguments().getSerializable("takeaway_type");
            typeHeight = getArguments().getInt("type_height");

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid layout is inflated here, and init then wires the adapter and the sizes.
        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }

}
