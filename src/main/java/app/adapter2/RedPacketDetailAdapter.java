/*
 * Lists the people who received a red packet. Each row shows a masked nickname, level, colour and
 * medal, plus an avatar, the receive time, the amount with the money unit, and up to two badges
 * for the largest and the earliest share. onCreateViewHolder builds a RedPacketHolder and
 * bindHolder fills it. Because rows are recycled, each badge branch resets what the others may
 * have set. The flags set through setFlags are read at bind time to hide amounts. Taps on the
 * avatar or name read the bean stored in the view's tag and open that user's page.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.data.red.GetRedPacketPepoleBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.PhoneUtils;
import app.util.PriceFormatter;

public class RedPacketDetailAdapter extends RecyclerView.Adapter
    implements View.OnClickListener {

  public Context context;
  public List items;
  public ImageLoader imageLoader = ImageLoader.getInstance();
  /**
   * Bit mask read only in bindHolder; only the bit with value 4 is tested, and it hides the
   * amount.
   */
  public int flags;

  public RedPacketDetailAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
  }

  @Override public RedPacketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.redpacket_detail_list_item, parent, false);
    RedPacketHolder holder = new RedPacketHolder(view);
    return holder;
  }

  /**
   * Does not notify the adapter, so rows already bound keep their amount visibility until they are
   * bound again.
   */
  public void setFlags(int flags) {
    this.flags = flags;
  }

  @Override public int getItemCount() {
    // A null list counts as zero rows.
    return items == null ? 0 : items.size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns a RedPacketHolder for every view type.
    bindHolder((RedPacketHolder) holder, position);
  }

  public void bindHolder(RedPacketHolder holder, int position) {
    GetRedPacketPepoleBean bean = (GetRedPacketPepoleBean) items.get(position);
    // The nickname is shown only after passing through PhoneUtils.maskPhone.
    holder.userInfo.setNickNameTv(PhoneUtils.maskPhone(bean.getNickname()));
    holder.userInfo.setLevelMt(bean.mtitle);
    holder.userInfo.setLevelValue(bean.level+"");
    // lc holds hex digits without '#', so "FF8800" becomes "#FF8800"; text parseColor cannot read
    // makes it throw.
    holder.userInfo.setColor(Color.parseColor("#"+bean.lc));
    holder.userInfo.setMedalPicture(bean.getMedal_pic());

    holder.timeText.setText(bean.getGet_time());
    // Made visible here and then possibly hidden at the end of the method by the flags check.
    holder.priceText.setVisibility(View.VISIBLE);
    holder.priceText.setText(bean.getMoney() + PriceFormatter.getMoneyUnit());

    // Four cases from the two 0/1 markers: both set shows two badges; largest only or earliest
    // only shows one badge in the first slot; neither shows no badge.
    if(bean.getIs_largest()==1&&bean.getIs_earliest()==1){  //人品最好和最快
      // The second badge must be made visible again because the other branches hide it on rows
      // that may be recycled into this one.
      holder.fastestFlag.setVisibility(View.VISIBLE);
      holder.bestFlag.setText(context.getString(R.string.red_packet_lucky_best));
      holder.fastestFlag.setText(context.getString(R.string.red_packet_lucky_fast));
      Drawable lucky_flag = context.getDrawable(R.mipmap.repacket_thebast);
      // setCompoundDrawables draws nothing without bounds, so each icon gets bounds at its minimum
      // size.
      lucky_flag.setBounds(0, 0, lucky_flag.getMinimumWidth(), lucky_flag.getMinimumHeight());
      holder.bestFlag.setCompoundDrawables(lucky_flag, null, null, null);

      Drawable lucky_flag2 = context.getDrawable(R.mipmap.repacket_fastest);
      lucky_flag2.setBounds(0, 0, lucky_flag2.getMinimumWidth(), lucky_flag2.getMinimumHeight());
      holder.fastestFlag.setCompoundDrawables(lucky_flag2, null, null, null);

      holder.bestFlag.setTextColor(context.getColor(R.color.redpacket_luck_best));
      holder.fastestFlag.setTextColor(context.getColor(R.color.redpacket_luck_fast));
    }else if(bean.getIs_largest()==1&&bean.getIs_earliest()!=1){    //人品最好的一个
      Drawable lucky_flag = context.getDrawable(R.mipmap.repacket_thebast);
      lucky_flag.setBounds(0, 0, lucky_flag.getMinimumWidth(), lucky_flag.getMinimumHeight());
      holder.bestFlag.setText(context.getString(R.string.red_packet_lucky_best));
      holder.bestFlag.setCompoundDrawables(lucky_flag, null, null, null);
      holder.bestFlag.setTextColor(context.getColor(R.color.redpacket_luck_best));
      holder.fastestFlag.setText("");
      holder.fastestFlag.setCompoundDrawables(null, null, null, null);
      holder.fastestFlag.setVisibility(View.GONE);
    } else if(bean.getIs_earliest()==1&&bean.getIs_largest()!=1){  //最快的一个
      Drawable lucky_flag2 = context.getDrawable(R.mipmap.repacket_fastest);
      lucky_flag2.setBounds(0, 0, lucky_flag2.getMinimumWidth(), lucky_flag2.getMinimumHeight());
      // The fast badge goes into the first slot, so a single badge always sits in the same place.
      holder.bestFlag.setText(context.getString(R.string.red_packet_lucky_fast));
      holder.bestFlag.setCompoundDrawables(lucky_flag2, null, null, null);
      holder.bestFlag.setTextColor(context.getResources().getColor(R.color.redpacket_luck_fast));
      holder.fastestFlag.setText("");
      holder.fastestFlag.setCompoundDrawables(null, null, null, null);
      holder.fastestFlag.setVisibility(View.GONE);
    }else {
      // The first badge view stays visible with a blank space and no icon, so it keeps its place.
      // Only the second view is hidden.
      holder.bestFlag.setText(" ");
      holder.bestFlag.setCompoundDrawables(null, null, null, null);
      holder.fastestFlag.setVisibility(View.GONE);
    }
    imageLoader.loadImageAdaptive(holder.avatar, bean.getHeadimage());
    // The bean is stored under the R.id.selected_view key, so onClick finds the user without a
    // position lookup.
    holder.avatar.setTag(R.id.selected_view,bean);
    holder.userInfo.nameText.setTag(R.id.selected_view,bean);
    holder.avatar.setOnClickListener(this);
    holder.userInfo.nameText.setOnClickListener(this);

    // For example, flags 5 (binary 101) has the 4 bit set and hides the amount; flags 3 (binary
    // 011) keeps it visible.
    if ((flags & 4) > 0) {
      holder.priceText.setVisibility(View.GONE);
    } else {
      holder.priceText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    // Relies on bindHolder having tagged this view with its bean under R.id.selected_view.
    GetRedPacketPepoleBean bean= (GetRedPacketPepoleBean) v.getTag(R.id.selected_view);
    ForumMyHomePageActivity.launchActivity(context,bean.getUserid());
  }

  public class RedPacketHolder extends RecyclerView.ViewHolder {
    public UserPerInfoView userInfo;
    public CircleImageView avatar;
    public TextView timeText;
    public TextView priceText;
    public TextView bestFlag;
    public TextView fastestFlag;

    public RedPacketHolder(View v) {
      super(v);
      avatar = v.findViewById(R.id.redpacket_detail_image);
      timeText = v.findViewById(R.id.redpacket_detail_time);
      priceText = v.findViewById(R.id.redpacket_detail_price);
      bestFlag = v.findViewById(R.id.repacket_flag_tv);
      fastestFlag = v.findViewById(R.id.repacket_flag_tv2);
      // userInfo is a composite view; its nameText child also gets the bean tag and the click
      // listener in bindHolder.
      userInfo=v.findViewById(R.id.user_ly);
    }
  }
}
