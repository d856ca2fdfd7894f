/*
 * Shows a list of AppServiceEntity items as cells with an icon, a title and a description, and
 * sends a tap on a cell either to a web page or to a service mapping through LinkRouter. getView
 * inflates a cell once and keeps its child views in a ServiceHolder stored as the view's tag, so
 * recycled cells skip the lookups. The optional IntPair sets the cell and icon size. Each bind
 * writes the position into the clickable layout's tag, and onClick reads it back to find the
 * entity in the same list.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppServiceEntity;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class HomeServiceAdapter extends BaseAdapter implements View.OnClickListener {
  public Context context;
  public LayoutInflater inflater;
  /**
   * Elements are cast to AppServiceEntity in both getView and onClick, so every element must be of
   * that type.
   */
  public List items;
  /**
   * Cell width and height in pixels; when null, cells and icons keep the sizes from the layout
   * resource.
   */
  public IntPair sizeProvider;
  public ImageLoader imageLoader = ImageLoader.getInstance();

  public HomeServiceAdapter(Context context, List items, IntPair sizeProvider) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.items = items;
    this.sizeProvider = sizeProvider;
  }

  @Override public int getCount() {
    // A null list is shown as empty rather than failing.
    return items == null ? 0 : items.size();
  }

  @Override public Object getItem(int position) {
    return items.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ServiceHolder holder;
    AppServiceEntity entity = (AppServiceEntity) items.get(position);
    View view;
    if (convertView == null) {
      holder = new ServiceHolder();
      view = inflater.inflate(R.layout.home_osservice2_item, null);
      holder.icon = view.findViewById(R.id.os_item_img);
      holder.titleText = view.findViewById(R.id.os_item_title);
      holder.descText = view.findViewById(R.id.os_item_desc);
      holder.layout = view.findViewById(R.id.osservice_item_layout);
      // Sizing is done only when a cell is first inflated; a recycled cell keeps the sizes it got
      // then.
      if (sizeProvider != null) {
        view.setLayoutParams(new AbsListView.LayoutParams(sizeProvider.getFirst(), sizeProvider.getSecond()));
        // The icon is a square a third of the cell width, minus 20dp; for example, a 360px cell
        // where 20dp is 40px gives 120 - 40 = 80px.
        holder.icon.getLayoutParams().width = sizeProvider.getFirst() / 3 - NavigationBarUtils.dpToPx(context, 20.0F);
        holder.icon.getLayoutParams().height = sizeProvider.getFirst() / 3 - NavigationBarUtils.dpToPx(context, 20.0F);

      }

      view.setTag(holder);
    } else {
      holder = (ServiceHolder) convertView.getTag();
      view = convertView;
    }

    holder.icon.setImageBitmap(null); // clear the image of a recycled view
    if (!TextTimeUtils.isEmptyOrNull(entity.getImageUrl())) {
      holder.icon.setVisibility(View.VISIBLE);
      // The loader is asked for an image at the icon's current layout size, which is the computed
      // size or the inflated layout's size.
      imageLoader.loadImageWithCallback(context, holder.icon, null, entity.getImageUrl(), null, null,
          holder.icon.getLayoutParams().width, holder.icon.getLayoutParams().height, null);
    } else {
      holder.icon.setVisibility(View.GONE);
    }
    holder.titleText.setText(entity.getTitle());
    holder.descText.setText(entity.getDescription());
    // 标题颜色
    if (!TextTimeUtils.isEmptyOrNull(entity.getColor())) {
      // The colour field holds hex digits without '#', so "FF0000" becomes "#FF0000"; a string
      // parseColor cannot read makes it throw.
      holder.titleText.setTextColor(Color.parseColor("#" + entity.getColor()));
    } else {
      holder.titleText.setTextColor(context.getResources().getColor(R.color.gray_4a));
    }

    // Rewriting the tag on every bind makes a recycled layout point at its current row, not the
    // one it was created for.
    holder.layout.setTag(position);
    holder.layout.setOnClickListener(this);
    return view;
  }

  @Override public void onClick(View view) {
    if(view.getTag()==null){
      return;
    }
    int position = (int) view.getTag();
    AppServiceEntity entity = (AppServiceEntity) items.get(position);
    if (entity != null) {
      // When a url is present, the mapping is used only if its id is non-empty and its type is
      // "1000". When the url is empty, the mapping is passed on as it is, even if null.
      if (!TextTimeUtils.isEmptyOrNull(entity.getUrl())) {
        // a mapping of type "1000" takes precedence over the url
        if (entity.getMapping() != null
            && !TextTimeUtils.isEmptyOrNull(entity.getMapping().getId())
            && "1000".equals(entity.getMapping().getType())) {
          LinkRouter.launchServiceMapping(context, entity.getTitle(), entity.getMapping());
        } else {
          LinkRouter.openWebPage(context, entity.getUrl(), entity.getTitle());
        }
      } else {
        LinkRouter.launchServiceMapping(context, entity.getTitle(), entity.getMapping());
      }
    }
  }

  /**
   * Holds the cell's child views so a recycled cell is rebound without searching its view tree
   * again.
   */
  public static class ServiceHolder {
    public ImageView icon;
    public TextView titleText;
    public TextView descText;
    public RelativeLayout layout;
  }
}
