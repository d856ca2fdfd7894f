/*
 * Fills a grid of app shortcuts, each an icon loaded from a URL, an optional name and a new-item
 * flag, and routes taps to a more menu, a web page or a mapped screen. Sizes come from the screen
 * width divided by columns when a cell is first inflated. The flag depends on a per-id integer in
 * prefs. A tap on a normal shortcut writes 1 under that key and calls notifyDataSetChanged, so the
 * rebind hides the flag. A MoreCallback, when set, takes over taps on the more entry.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MenuItemMoreActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;

public class ShortcutAdapter2 extends BaseAdapter {

    public Context context;
    public List items;
    public LayoutInflater inflater;
    public int columns;
    public ImageLoader imageLoader;
    public PrefsStore prefs;

    public interface MoreCallback{
        void onMoreClick();
    }
    public MoreCallback moreCallback;

    public ShortcutAdapter2(Context context, List items,int columns){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        prefs =  BaseApplication.getInstance().getPlatformStore(context);
        this.columns = columns;
    }

    public void setMoreCallback(MoreCallback callback){
        this.moreCallback = callback;
    }


    @Override
    public int getCount() {
        return items!=null?items.size():0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if(contentView == null){
            holder = new ViewHolder();

            contentView = inflater.inflate(R.layout.csl_item_index_menu, null);
            holder.iconView = (ImageView)contentView.findViewById(R.id.item_menu);
            holder.flagView = (ImageView)contentView.findViewById(R.id.item_menu_flag);
            holder.nameView = (TextView)contentView.findViewById(R.id.tv_menu_name);

            // Example: 1080px over 4 columns gives 270px icons.
            int iconSize = (int)(NavigationBarUtils.getDisplayMetrics2(context).widthPixels/(float)columns);
            holder.iconView.getLayoutParams().width=iconSize;
            holder.iconView.getLayoutParams().height=iconSize;

            int flagWidth = (int)((iconSize)/3f);
            // The flag is a third of the icon wide and 28/57 of that high: for a 270px icon, 90px
            // wide and 90 * 28 / 57 = 44px high.
            int flagHeight = flagWidth*28/57;
            holder.flagView.getLayoutParams().width=flagWidth;
            holder.flagView.getLayoutParams().height=flagHeight;

            int textHeight = (int)((iconSize)/3.6f);
            holder.nameView.getLayoutParams().height=textHeight;
            // The text row is a 3.6th of the icon, with text at 55% of that in pixels: 270 / 3.6 =
            // 75px high, 41.25px text.
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textHeight*0.55f);
            contentView.setTag(holder);
        }else{
            holder = (ViewHolder)contentView.getTag();
        }
        final AppShortcutEntity shortcut = (AppShortcutEntity) items.get(position);
        // 短点击显示提示
        int shortClick=prefs.getIntOrDefault(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", shortcut.getId()), 0);
        if (shortcut.getNew_flag() == 1 && shortClick== 0) {
            holder.flagView.setVisibility(View.VISIBLE);
        } else {
            holder.flagView.setVisibility(View.GONE);
        }


        // Clears the recycled image first, so the previous item's icon does not show while the new
        // one loads.
        holder.iconView.setImageBitmap(null);
        imageLoader.loadImageWithCallback(context, holder.iconView, null, shortcut.getImageUrl(), null, null, holder.iconView.getLayoutParams().width, holder.iconView.getLayoutParams().height, null);
        // The more entry uses its own show flag and name fields instead of show_name and title.
        if (shortcut.isMore()) {
            if (shortcut.getIndex_set_more_show() == 1) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(shortcut.getIndex_set_more_name());
            } else {
                holder.nameView.setVisibility(View.GONE);
            }
        } else {
            if (shortcut.getShow_name() == 1) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(shortcut.getTitle());
            } else {
                holder.nameView.setVisibility(View.GONE);
            }
        }

        // The color is stored without the #. A value Color.parseColor rejects throws
        // IllegalArgumentException, and an empty or null color falls back to gray_37.
        if (!TextTimeUtils.isEmptyOrNull(shortcut.getColor())) {
            holder.nameView.setTextColor(Color.parseColor("#" + shortcut.getColor()));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_37));
        }


        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shortcut.isMore()) {
                    // With no MoreCallback, the more entry opens MenuItemMoreActivity directly.
                    if(moreCallback!=null){
                        moreCallback.onMoreClick();
                    }else{
                        Intent intent = new Intent(context,MenuItemMoreActivity.class);
                        context.startActivity(intent);
                    }
                }else{
                    // 短点击显示提示
                    prefs.putValue(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", shortcut.getId()), 1);
                    notifyDataSetChanged();
                    // A non-empty url opens as a web page unless the mapping has a non-empty id
                    // and type "1000", in which case the mapping wins. With no url, the mapping is
                    // launched whatever it holds.
                    if(shortcut!=null&&shortcut.getUrl()!=null&&shortcut.getUrl().length()!=0){
                        if(shortcut.getMapping()!=null&& !TextTimeUtils.isEmptyOrNull(shortcut.getMapping().getId())&& "1000".equals(shortcut.getMapping().getType())){
                            LinkRouter.launchShortcutMapping(context, shortcut.getTitle(), shortcut.getMapping());
                        }else {
                            LinkRouter.openWebPage(context, shortcut.getUrl(), shortcut.getTitle());
                        }
                    }else{
                            LinkRouter.launchShortcutMapping(context, shortcut.getTitle(), shortcut.getMapping());
                    }
                }
            }
        });
        return contentView;
    }

    public static class ViewHolder {
        public ImageView iconView;
        public ImageView flagView;
        public TextView nameView;
    }

}
