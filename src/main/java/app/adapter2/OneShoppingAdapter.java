/*
 * Lists OneShoppingOpenBean items as image cards with a name, two counts and a progress bar, and
 * opens OneShoppingDetailActivity for a tapped card. columnMode is fixed in the constructor and
 * selects both the image size and which image URL each bind loads. Rows are reused through a
 * ViewHolder in the view tag. The root layout carries the position, so onClick can fetch the bean
 * from items again. setItems swaps that list without notifying, so the caller must refresh the
 * adapter for rows to match.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingDetailActivity;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingOpenBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class OneShoppingAdapter extends BaseAdapter implements View.OnClickListener{
    public Context context;
    public List items;
    public LayoutInflater inflater;
    public int columnMode;
    public int itemWidth,itemHeight;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public OneShoppingAdapter(Context context,List items,int columnMode){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.columnMode = columnMode;
        // The dimension is read in pixels and counted several times across a row: six gaps for
        // three columns, five for two.
        float mPadding = context.getResources().getDimension(R.dimen.home_modular_padding);
        if(columnMode ==1) {
            DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
            // Example: a 1080px screen with 30px padding gives (1080 - 180) / 3 = 300px, square.
            itemWidth = (int) ((dm.widthPixels - mPadding * 6) / 3);
            itemHeight=itemWidth;
        }else if(columnMode==2){
            DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
            // Two columns: (1080 - 150) / 2 = 465px wide and (int)(465 * 3 / 4F) = 348px high.
            itemWidth = (int) ((dm.widthPixels - mPadding * 5) / 2);
            itemHeight=(int)(itemWidth*3/4F);
        }else{
            DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
            itemWidth = (int) ((dm.widthPixels - mPadding * 6) / 3);
            itemHeight=itemWidth;
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0:items.size();
    }

    public void setItems(List items){
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.home_oneshop_item,null);
            holder.productImage = (ImageView) convertView.findViewById(R.id.oneshop_product_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.oneshop_product_name);
            holder.accountText = (TextView) convertView.findViewById(R.id.oneshop_account);

            holder.leftCountLayout=convertView.findViewById(R.id.oneshop_leftcount_ly);
            holder.leftCountText=(TextView)convertView.findViewById(R.id.oneshop_leftcount);
            holder.progressBar=(ProgressBar)convertView.findViewById(R.id.account_progressbar);
            holder.rootLayout=(LinearLayout) convertView.findViewById(R.id.group_root_layout);
            // Sizing happens only on inflate; recycled rows keep the size, which never changes
            // after construction.
            holder.productImage.getLayoutParams().height = itemHeight;
            holder.productImage.getLayoutParams().width = itemWidth;
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        OneShoppingOpenBean curItem = (OneShoppingOpenBean)items.get(position);
        // Mode 1 loads the full image; every other mode loads the middle-sized one.
        if(columnMode ==1) {
            imageLoader.loadImageAdaptive(holder.productImage, curItem.getImage());
        }else{
            imageLoader.loadImageAdaptive(holder.productImage, curItem.getMiddle_image());
        }
        holder.nameText.setText(curItem.getName());

        holder.accountText.setText(String.valueOf(curItem.getActual_count()));
        // The leftcount view is given the total count. The bar runs from 0 to that total, with the
        // actual count as progress, which ProgressBar clamps into range; a total of 0 shows no
        // progress.
        holder.leftCountText.setText(String.valueOf(curItem.getTotal_count()));
        holder.progressBar.setMax(curItem.getTotal_count());
        holder.progressBar.setProgress(curItem.getActual_count());

        // The position is rewritten on each bind, so a recycled card reports its current item.
        holder.rootLayout.setTag(R.id.selected_view, position);
        holder.rootLayout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // A click from a view without the position tag is ignored.
        if(v.getTag(R.id.selected_view)==null){
            return;
        }
        int position = (Integer) v.getTag(R.id.selected_view);
        OneShoppingOpenBean curItem = (OneShoppingOpenBean)items.get(position);
        Intent intent = new Intent();
        intent.setClass(context,OneShoppingDetailActivity.class);
        // The id travels as a String extra under "id", converted with String.valueOf.
        intent.putExtra("id",String.valueOf(curItem.getId()));
        context.startActivity(intent);
    }

    public static class ViewHolder{
        public ImageView productImage;
        public TextView nameText;
        public TextView accountText;
        public View leftCountLayout;
        public TextView leftCountText;
        public ProgressBar progressBar;
        public LinearLayout rootLayout;
    }
}
