package app.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.MyMoneyExchangeListBean;

import java.util.List;

import app.util.NumberFormats;
import app.util.UploadPaths;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

/**
 * List adapter for exchange records. Each row shows the record time and one line with two amounts,
 * the exchanged amounts and their units, plus a coloured dot.
 */
public class MoneyExchangeAdapter extends BaseAdapter {
  public Context context;
  public List items;
  /**
   * Both unit names are read once, when the adapter is built, so later changes to them do not
   * reach an existing adapter.
   */
  public String balanceUnit = UploadPaths.getMoneyName();//余额
  public String pointsUnit = UploadPaths.getPointsName();//积分

  public MoneyExchangeAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
  }

  /**
   * How many items are in the data set represented by this Adapter.
   *
   * @return Count of items.
   */
  @Override
  public int getCount() {
    // Unlike the other adapters here, a null list is not guarded and throws.
    return items.size();
  }

  /**
   * Get the data item associated with the specified position in the data set.
   *
   * @param position Position of the item whose data we want within the adapter's
   *                 data set.
   * @return The data at the specified position.
   */
  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  /**
   * Get the row id associated with the specified position in the list.
   *
   * @param position The position of the item within the adapter's data set whose row id we want.
   * @return The id of the item at the specified position.
   */
  @Override
  public long getItemId(int position) {
    // Row ids are positions, so they are not stable when the list changes.
    return position;
  }

  /**
   * Get a View that displays the data at the specified position in the data set. You can either
   * create a View manually or inflate it from an XML layout file. When the View is inflated, the
   * parent View (GridView, ListView...) will apply layout parameters defined in the layout
   * resource file.
   *
   * @param position    The position of the item within the adapter's data set of the item whose view
   *                    we want.
   * @param convertView The old view to reuse, if possible. Note: You should check that this view
   *                    is non-null and of an appropriate type before using. If it is not possible to convert
   *                    this view to display the correct data, this method can create a new view.
   * @param parent      The parent that this view will eventually be attached to
   * @return A View corresponding to the data at the specified position.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_mymoney_result_info, parent, false);
    }
    TextView timeTV = (TextView) ViewHolderUtils.findCachedView(view, R.id.record_time_tv);
    TextView moneyTV = (TextView) ViewHolderUtils.findCachedView(view, R.id.record_money_tv);

    // Every element must be a MyMoneyExchangeListBean, or the cast throws.
    MyMoneyExchangeListBean myMoneyExchangeListBean = (MyMoneyExchangeListBean) this.items.get(position);
    StringBuilder builder = new StringBuilder();
    // Only types 0 to 3 are handled. For any other type the text becomes empty, while the dot and
    // padding set on a reused row stay as they were.
    if (myMoneyExchangeListBean.type == 0) {  //余额 兑换 积分
      // Only the first amount carries the "+". The balance is turned into a string before
      // formatting, while the points are appended raw. Type 0 reads as "+", formatted balance,
      // balance unit, a comma, then points and points unit.
      builder.append("+").append(NumberFormats.formatDisplayPrice("" + myMoneyExchangeListBean.bal_amount)).append(balanceUnit).append(",");
      builder.append(myMoneyExchangeListBean.poi_amount).append(pointsUnit);
      Drawable drawable = context.getResources().getDrawable(R.drawable.oval_blue);
      // setCompoundDrawables draws a drawable by its own bounds, so without setBounds the dot
      // would not be shown.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      moneyTV.setCompoundDrawables(drawable, null, null, null);

      // 10dp is converted to pixels for the current screen density.
      moneyTV.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10.0F));
    } else if (myMoneyExchangeListBean.type == 1) { //积分 兑换 余额
      builder.append("+").append(myMoneyExchangeListBean.poi_amount).append(pointsUnit).append(",");
      builder.append(NumberFormats.formatDisplayPrice("" + myMoneyExchangeListBean.bal_amount)).append(balanceUnit);
      Drawable drawable = context.getResources().getDrawable(R.drawable.oval_pink);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      moneyTV.setCompoundDrawables(drawable, null, null, null);

      moneyTV.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10.0F));
    }else if (myMoneyExchangeListBean.type == 2) {  //许愿币 兑换 积分
      // Types 2 and 3 still read bal_amount but label it with a fixed string instead of
      // balanceUnit.
      builder.append("+").append(NumberFormats.formatDisplayPrice("" + myMoneyExchangeListBean.bal_amount)).append("许愿币").append(",");
      builder.append(myMoneyExchangeListBean.poi_amount).append(pointsUnit);
      Drawable drawable = context.getResources().getDrawable(R.drawable.oval_blue);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      moneyTV.setCompoundDrawables(drawable, null, null, null);

      moneyTV.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10.0F));
    }else if (myMoneyExchangeListBean.type == 3) {  //积分 兑换 许愿币
      builder.append("+").append(myMoneyExchangeListBean.poi_amount).append(pointsUnit).append(",");
      builder.append(NumberFormats.formatDisplayPrice("" + myMoneyExchangeListBean.bal_amount)).append("许愿币");
      Drawable drawable = context.getResources().getDrawable(R.drawable.oval_pink);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      moneyTV.setCompoundDrawables(drawable, null, null, null);

      moneyTV.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(context, 10.0F));
    }

    moneyTV.setText(builder.toString());
    timeTV.setText(myMoneyExchangeListBean.time);
    return view;
  }
}
