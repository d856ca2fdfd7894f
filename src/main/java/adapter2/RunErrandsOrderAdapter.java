/*
 * Binds a list of errand orders to RecyclerView rows. For each order it picks a content line
 * (voice, item name, file or remarks), a status label and up to two action buttons with their
 * colours. bindOrder does the work: an ordered else-if chain over refund, order and sender status
 * values, where the first match wins. For the unpaid case it starts a countdown that rewrites the
 * status label on each tick. Running countdowns live in countdownTimers, keyed by each row's
 * status TextView, so a recycled row cancels or replaces its own timer, and cancelAllTimers stops
 * them all. Clicks on the row and on both buttons go through onClick to a single
 * OnItemClickListener, with the row position stored as the view tag.
 */
package adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderListBean;
import com.talsara.wodeshaoyang.ease.VoiceView;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.countdown.LabeledCountdown;
import app.timer.CountdownTimer;
import app.util.DrawableFactory;
import app.util.ErrandTextUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跑腿订单列表的适配器
 */
public class RunErrandsOrderAdapter extends RecyclerView.Adapter<RunErrandsOrderAdapter.OrderViewHolder> implements View.OnClickListener {

    /**
     * Context used for resources and drawables. The constructor stores the caller's context, and
     * onCreateViewHolder replaces it with the parent's context before any row is bound.
     */
    public Context context;
    /**
     * Backing list, kept by reference. getItemCount reports 0 when it is null, while getOrder
     * reads it directly.
     */
    public List<RunErrandsOrderListBean> orders;
    /**
     * Corner radius of 3dp and stroke of 0.75dp, converted to pixels once in the constructor and
     * used for every button outline built in bindOrder.
     */
    public int cornerRadius;
    public int strokeWidth;
    /**
     * Outline and text colour for neutral buttons. themeColor outlines and colours the highlighted
     * pay buttons instead.
     */
    public int grayColor;
    public int themeColor;
    /**
     * Drawn at the left of the status label for orders whose source value is 4 (eleIcon) or 5
     * (meituanIcon).
     */
    public Drawable eleIcon;
    public Drawable meituanIcon;

    /**
     * Receives clicks on a row and on its two buttons. While it is null, onClick ignores clicks.
     */
    public OnItemClickListener itemClickListener;
    // 以订单状态控件为键保存倒计时
    public HashMap<TextView, LabeledCountdown> countdownTimers = new HashMap<>();
    /**
     * Told when an unpaid order's countdown ends, with the position captured when that timer
     * started.
     */
    public OnFinishListener finishListener;
    /**
     * A single 10dp size span, shared by all countdown labels, that shrinks the bracketed
     * remaining-time part.
     */
    public AbsoluteSizeSpan smallSizeSpan;

    /**
     * Precomputes pixel sizes, colours and icons once so that bindOrder only reads them. The icon
     * bounds must be set here because setCompoundDrawables draws each drawable with its current
     * bounds, and without bounds the icons would have no size.
     */
    public RunErrandsOrderAdapter(Context context, List<RunErrandsOrderListBean> orders) {
        this.context = context;
        this.orders = orders;
        this.cornerRadius = NavigationBarUtils.dpToPx(context, 3);
        this.strokeWidth = NavigationBarUtils.dpToPx(context, 0.75f);
        this.grayColor = context.getResources().getColor(R.color.gray_8d);
        // The theme colour is read once here, and this class never refreshes the field afterwards.
        themeColor = SkinTheme.getInstance().getThemeColor();
        eleIcon = context.getDrawable(R.mipmap.ele_icon);
        eleIcon.setBounds(0, 0, eleIcon.getMinimumWidth(), eleIcon.getMinimumHeight());
        meituanIcon = context.getDrawable(R.mipmap.meituan_icon);
        meituanIcon.setBounds(0, 0, meituanIcon.getMinimumWidth(), meituanIcon.getMinimumHeight());
        smallSizeSpan = new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(context, 10));
    }

    /**
     * 取消所有的倒计时
     */
    public void cancelAllTimers() {
        // Each cancel is wrapped so that an exception from one timer does not stop the rest. The
        // map is cleared only after the loop, because removing entries while iterating entrySet
        // would throw ConcurrentModificationException.
        for(Map.Entry<TextView, LabeledCountdown> entry : countdownTimers.entrySet()) {
            try {
                entry.getValue().cancel();
            } catch (Exception e) {
            }
        }
        countdownTimers.clear();
    }

    /**
     * 根据位置，取到对应的订单
     *
     * @param position
     */
    public RunErrandsOrderListBean getOrder(int position) {
        // The index is not checked, so a position outside the list throws from List.get.
        return orders.get(position);
    }

    /**
     * 创建viewHolder
     *
     * @param parent
     * @param viewType
     */
    @Override
    public RunErrandsOrderAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context so that the resource lookups in bindOrder use the context of
        // the list that shows the row.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.runerrands_order_list_item, parent, false);
        return new RunErrandsOrderAdapter.OrderViewHolder(view);
    }

    /**
     * Each timer reads this field only when it finishes, so a listener set after timers have
     * started is still called.
     */
    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void onBindViewHolder(RunErrandsOrderAdapter.OrderViewHolder holder, int position) {
        bindOrder(holder, position);
    }

    /**
     * 绑定订单数据
     *
     * @param holder
     * @param position
     */
    public void bindOrder(OrderViewHolder holder, int position) {
        // Two outline drawables are built on every bind from the same strokeWidth and
        // cornerRadius, differing only in colour. grayBg can end up on both buttons of one row.
        GradientDrawable enableBg = DrawableFactory.createRoundDrawable(0,
                strokeWidth, themeColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        GradientDrawable grayBg = DrawableFactory.createRoundDrawable(0,
                strokeWidth, grayColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        RunErrandsOrderListBean bean = getOrder(position);

        // Address rows are shown and the help row hidden before the switch because holders are
        // recycled. Type 4 hides these rows, and without this reset a later order of another type
        // bound to the same holder would keep that layout.
        holder.getAddressImportRl.setVisibility(View.VISIBLE);
        holder.sendAddressImportRl.setVisibility(View.VISIBLE);
        holder.errandsHelpRl.setVisibility(View.GONE);
        // Types 100, 1 and 3 use the start and end icons, and type 2 swaps the start icon for the
        // buy icon. Type 4 shows only a service address. Any other type leaves whatever icons the
        // holder kept from its previous binding.
        switch (bean.getOrderType()) {
            case 100:
                holder.getImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_start));
                holder.sendImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_end));
                break;
            case 1:
                holder.getImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_start));
                holder.sendImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_end));
                break;
            case 2: // 代买订单
                holder.getImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_buy));
                holder.sendImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_end));
                break;
            case 3:
                holder.getImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_start));
                holder.sendImg.setImageDrawable(context.getDrawable(R.mipmap.runerrands_order_end));
                break;
            case 4:
                holder.getAddressImportRl.setVisibility(View.GONE);
                holder.sendAddressImportRl.setVisibility(View.GONE);
                holder.errandsHelpRl.setVisibility(View.VISIBLE);
                // The service address reuses getTaddress, the same value later set as the delivery
                // address.
                holder.helpAddressTv.setText("服务地址：" + bean.getTaddress());
                break;
        }

        // 如果发单录音路径有内容
        if (!TextTimeUtils.isEmpty(bean.getVoicePath())) {
            holder.voiceView.setVisibility(View.VISIBLE);
            holder.goodsNameTv.setVisibility(View.GONE);
            // The segment id passed to setVoice is parsed from the same voice path.
            holder.voiceView.setVoice(bean.getVoicePath(), null, ErrandTextUtils.parseSegmentId(bean.getVoicePath()), false);
        }

        // 如果物品名称有内容
        else if (!TextTimeUtils.isEmpty(bean.getOrderName())) {
            holder.voiceView.setVisibility(View.GONE);
            holder.goodsNameTv.setVisibility(View.VISIBLE);
            // Only type 1 appends the formatted weight, separated from the name by a tab
            // character.
            if (bean.getOrderType() == 1) {
                holder.goodsNameTv.setText(bean.getOrderName() + "\t" + ErrandTextUtils.formatWeight(bean.getWeight()));
            } else {
                holder.goodsNameTv.setText(bean.getOrderName());
            }
        }

        // 如果有文件路径
        else if (!TextTimeUtils.isEmpty(bean.getFilePath())) {
            holder.voiceView.setVisibility(View.VISIBLE);
            holder.goodsNameTv.setVisibility(View.GONE);
            // A file-only order reuses the voice view, passing the file path and its duration from
            // getFileTime instead of a voice path.
            holder.voiceView.setVoice(null, bean.getFilePath(), bean.getFileTime(), false);
        }

        // 如果备注不为空，则在订单内容中显示
        else {
            holder.voiceView.setVisibility(View.GONE);
            // Reached when voice, name and file are all empty. Remarks fill the name line, and if
            // they are empty too, no content line is shown.
            if (!TextTimeUtils.isEmpty(bean.getRemarks())) {
                holder.goodsNameTv.setVisibility(View.VISIBLE);
                holder.goodsNameTv.setText(bean.getRemarks());
            }
            // 否则，隐藏内容栏
            else {
                holder.goodsNameTv.setVisibility(View.GONE);
            }
        }

        //==================== 公共部分 ====================
        String dispTime = DateUtils.convertDateStyle(bean.getAddTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM_SS, DateUtils.DateStyle.MM_DD_HH_MM);
        holder.orderTimeTv.setText(context.getString(R.string.runerrands_order_list_add_time, dispTime));

        //--订单来源标识
        if (bean.getOrderFrom() == 4) {
            holder.orderStateTv.setCompoundDrawables(eleIcon, null, null, null);
        } else if (bean.getOrderFrom() == 5) {
            holder.orderStateTv.setCompoundDrawables(meituanIcon, null, null, null);
        } else {
            holder.orderStateTv.setCompoundDrawables(null, null, null, null);
        }

        // 如果该订单是美团或饿了么的订单并且已经有退款状态
        if ((bean.getOrderFrom() == 4 || bean.getOrderFrom() == 5) && bean.getTorderStatus() != 0) {
            holder.orderStateTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            cancelTimer(holder);

            // 申诉中
            if (bean.getTorderStatus() == 1) {
                holder.orderStateTv.setText(context.getString(R.string.runerrands_order_appeal));
            }

            // 退款成功
            else if (bean.getTorderStatus() == 2) {
                holder.orderStateTv.setText(context.getString(R.string.runerrands_order_refunded));
            }

            // 退款拒绝
            else if (bean.getTorderStatus() == 3) {
                holder.orderStateTv.setText(context.getString(R.string.runerrands_order_rejected));
            }

            // Only the second button is used here, as a gray delete button.
            holder.button1Tv.setVisibility(View.GONE);
            holder.button2Tv.setText(context.getString(R.string.runerrands_order_del));
            holder.button2Tv.setVisibility(View.VISIBLE);
            setBtnBgDrawable(holder.button2Tv, grayBg);
            holder.button2Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        }

        // 退款中
        else if (bean.getOrderStatus() == 10 || bean.getOrderStatus() == 11) {
            holder.orderStateTv.setText("退款中");
            holder.orderStateTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            cancelTimer(holder);
            holder.button1Tv.setVisibility(View.GONE);
            holder.button2Tv.setVisibility(View.GONE);
        }

        // 已取消
        else if (bean.getOrderStatus() == 8) {
            holder.orderStateTv.setText("已取消");
            holder.orderStateTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            cancelTimer(holder);
            holder.button1Tv.setText(context.getString(R.string.runerrands_order_del));
            holder.button1Tv.setVisibility(View.VISIBLE);
            setBtnBgDrawable(holder.button1Tv, grayBg);
            holder.button1Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));

            // 再来一单，代买
            if (bean.getOrderType() == 2) {
                holder.button2Tv.setText(context.getString(R.string.runerrands_order_single_again));
                holder.button2Tv.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.button2Tv, grayBg);
                holder.button2Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            } else {
                holder.button2Tv.setVisibility(View.GONE);
            }

        } else if (bean.getOrderStatus() == 9) {
            holder.orderStateTv.setText("待支付");
            holder.orderStateTv.setTextColor(Color.RED);
            cancelTimer(holder);
            holder.button1Tv.setVisibility(View.GONE);
            holder.button2Tv.setText(context.getString(R.string.runerrands_order_spread));
            holder.button2Tv.setVisibility(View.VISIBLE);
            setBtnBgDrawable(holder.button2Tv, enableBg);
            holder.button2Tv.setTextColor(themeColor);
        } else if (bean.getOrderStatus() == 7) {
            holder.orderStateTv.setText("取消中");
            holder.orderStateTv.setTextColor(Color.RED);
            cancelTimer(holder);
            holder.button1Tv.setVisibility(View.GONE);
            holder.button2Tv.setVisibility(View.GONE);
        }

        //--待付款
        else if (bean.getSenderStatus() == 0 && bean.getOrderStatus() == 1) {
            holder.orderStateTv.setText("待支付");
            holder.orderStateTv.setTextColor(Color.RED);
            holder.button1Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.button1Tv.setVisibility(View.VISIBLE);
            holder.button2Tv.setText(context.getString(R.string.runerrands_order_go_pay));
            holder.button2Tv.setVisibility(View.VISIBLE);
            setBtnBgDrawable(holder.button1Tv, grayBg);
            setBtnBgDrawable(holder.button2Tv, enableBg);
            holder.button1Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            holder.button2Tv.setTextColor(themeColor);

            // 计时器开始工作
            startTimer(holder, position, bean);
        }

        //--待接单
        else if (bean.getSenderStatus() == 0 && (bean.getOrderStatus() == 2 || bean.getOrderStatus() == 3)) {
            holder.orderStateTv.setText("待接单");
            holder.orderStateTv.setTextColor(Color.RED);
            cancelTimer(holder);
            holder.button1Tv.setText(context.getString(R.string.runerrands_cancel_order_label));
            holder.button1Tv.setVisibility(View.VISIBLE);
            setBtnBgDrawable(holder.button1Tv, grayBg);
            holder.button1Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            // In this branch and the next two, type 3 orders never get the add-tip button.
            if (bean.getOrderType() == 3) {
                holder.button2Tv.setVisibility(View.GONE);
            } else {
                holder.button2Tv.setText(context.getString(R.string.runerrands_order_add_tip));
                holder.button2Tv.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.button2Tv, grayBg);
                holder.button2Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
        }

        //--待取件
        else if (bean.getSenderStatus() == 1) {
            holder.orderStateTv.setText("待取件");
            holder.orderStateTv.setTextColor(Color.RED);
            cancelTimer(holder);
            if (bean.getOrderType() == 3) {
                holder.button2Tv.setVisibility(View.GONE);
            } else {
                holder.button2Tv.setVisibility(View.VISIBLE);
                holder.button2Tv.setText(context.getString(R.string.runerrands_order_add_tip));
                setBtnBgDrawable(holder.button2Tv, grayBg);
                holder.button2Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
            holder.button1Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
            holder.button1Tv.setVisibility(View.VISIBLE);
            setBtnBgDrawable(holder.button1Tv, grayBg);
            holder.button1Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        }

        //--待送达
        else if (bean.getSenderStatus() == 2 && (bean.getOrderStatus() == 2 || bean.getOrderStatus() == 3 || bean.getOrderStatus() == 5)) {
            holder.orderStateTv.setText("待送达");
            holder.orderStateTv.setTextColor(Color.RED);
            cancelTimer(holder);
            holder.button1Tv.setVisibility(View.VISIBLE);
            holder.button1Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
            if (bean.getOrderType() == 3) {
                holder.button2Tv.setVisibility(View.GONE);
            } else {
                holder.button2Tv.setText(context.getString(R.string.runerrands_order_add_tip));
                holder.button2Tv.setVisibility(View.VISIBLE);
                setBtnBgDrawable(holder.button2Tv, grayBg);
                holder.button2Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }
            setBtnBgDrawable(holder.button1Tv, grayBg);
            holder.button1Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        }

        //--已送达
        else if (bean.getSenderStatus() == 3 && bean.getOrderStatus() != 6) {
            holder.orderStateTv.setText("已送达");
            holder.orderStateTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            cancelTimer(holder);
            holder.button1Tv.setText(context.getString(R.string.runerrands_order_check_schedule));
            holder.button1Tv.setVisibility(View.VISIBLE);
            holder.button2Tv.setText(context.getString(R.string.runerrands_order_confirm_receipt));
            holder.button2Tv.setVisibility(View.VISIBLE);

            setBtnBgDrawable(holder.button1Tv, grayBg);
            setBtnBgDrawable(holder.button2Tv, grayBg);
            holder.button1Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            holder.button2Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        }


        //--已完成
        else if (bean.getOrderStatus() == 6) {
            holder.orderStateTv.setText("已完成");
            holder.orderStateTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            cancelTimer(holder);
            holder.button1Tv.setVisibility(View.VISIBLE);

            setBtnBgDrawable(holder.button1Tv, grayBg);
            holder.button1Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));

            holder.button2Tv.setVisibility(View.VISIBLE);

            // 再来一单，代买
            if (bean.getOrderType() == 2) {
                holder.button2Tv.setText(context.getString(R.string.runerrands_order_single_again)); // 再来一单
                setBtnBgDrawable(holder.button2Tv, grayBg);
                holder.button2Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));

                // 已评价显示“删除”，否则显示“评价”
                if (bean.getIsCmt() > 0) {
                    holder.button1Tv.setText(context.getString(R.string.runerrands_order_del)); // 删除
                } else {
                    holder.button1Tv.setText(context.getString(R.string.runerrands_order_evaluate)); // 评价
                }
            }

            // 非再来一单
            else {
                setBtnBgDrawable(holder.button2Tv, grayBg);
                holder.button2Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
                // 已经被评价
                if (bean.getIsCmt() > 0) {
                    holder.button1Tv.setVisibility(View.GONE);
                    // 如果订单是美团或饿了么的订单
                    if (bean.getOrderFrom() == 4 || bean.getOrderFrom() == 5) {
                        holder.orderStateTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                        // 申诉中
                        if (bean.getTorderStatus() == 1) {
                            holder.orderStateTv.setText(context.getString(R.string.runerrands_order_appeal));
                        }
                        // 退款成功
                        else if (bean.getTorderStatus() == 2) {
                            holder.orderStateTv.setText(context.getString(R.string.runerrands_order_refunded));
                        }
                        // 退款拒绝
                        else if (bean.getTorderStatus() == 3) {
                            holder.orderStateTv.setText(context.getString(R.string.runerrands_order_rejected));
                        }
                    }

                    // Whatever the source, a commented non-type-2 order ends with button1 hidden
                    // and button2 as delete.
                    holder.button2Tv.setText(context.getString(R.string.runerrands_order_del));
                    holder.button2Tv.setVisibility(View.VISIBLE);
                }
                // 未评价
                else {
                    // 如果订单是美团或饿了么的订单
                    if (bean.getOrderFrom() == 4 || bean.getOrderFrom() == 5) {
                        holder.orderStateTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                        // 申诉中
                        if (bean.getTorderStatus() == 1) {
                            holder.orderStateTv.setText(context.getString(R.string.runerrands_order_appeal));
                        }
                        // 退款成功
                        else if (bean.getTorderStatus() == 2) {
                            holder.orderStateTv.setText(context.getString(R.string.runerrands_order_refunded));
                        }
                        // 退款拒绝
                        else if (bean.getTorderStatus() == 3) {
                            holder.orderStateTv.setText(context.getString(R.string.runerrands_order_rejected));
                        }

                        holder.button1Tv.setVisibility(View.GONE); // 不显示"评价"
                        holder.button2Tv.setText(context.getString(R.string.runerrands_order_del)); //显示"删除"
                        holder.button2Tv.setVisibility(View.VISIBLE);
                    }
                    // 如果不是美团或饿了么的订单
                    else {
                        // 未评价的单子显示"评价"
                        holder.button2Tv.setText(context.getString(R.string.runerrands_order_evaluate));

                        // Other sources keep both buttons, with evaluate on button2 and delete on
                        // button1.
                        holder.button1Tv.setVisibility(View.VISIBLE);
                        holder.button1Tv.setText(context.getString(R.string.runerrands_order_del));
                    }
                }
            }
        }

        // 暂存订单，只有删除操作
        else if (bean.getOrderStatus() == 100) {
            holder.orderStateTv.setText("暂存订单");
            holder.orderStateTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
            cancelTimer(holder);
            holder.button1Tv.setVisibility(View.GONE);
            holder.button2Tv.setText(context.getString(R.string.runerrands_order_del));
            holder.button2Tv.setVisibility(View.VISIBLE);
            setBtnBgDrawable(holder.button2Tv, grayBg);
            holder.button2Tv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            holder.orderTimeTv.setText("暂存时间:" + bean.getAddTime());
        }

        // Each contact field is hidden when empty and shown otherwise, on every bind, so a
        // recycled row never keeps a previous order's name or phone.
        if (TextTimeUtils.isEmpty(bean.getFmobile())) {
            holder.getPhoneTv.setVisibility(View.GONE);
        } else {
            holder.getPhoneTv.setVisibility(View.VISIBLE);
            holder.getPhoneTv.setText(bean.getFmobile());
        }

        if (TextTimeUtils.isEmpty(bean.getFcontact())) {
            holder.getNameTv.setVisibility(View.GONE);
        } else {
            holder.getNameTv.setVisibility(View.VISIBLE);
            holder.getNameTv.setText(bean.getFcontact());
        }

        if (TextTimeUtils.isEmpty(bean.getTmobile())) {
            holder.sendPhoneTv.setVisibility(View.GONE);
        } else {
            holder.sendPhoneTv.setVisibility(View.VISIBLE);
            holder.sendPhoneTv.setText(bean.getTmobile());
        }

        if (TextTimeUtils.isEmpty(bean.getTcontact())) {
            holder.sendNameTv.setVisibility(View.GONE);
        } else {
            holder.sendNameTv.setVisibility(View.VISIBLE);
            holder.sendNameTv.setText(bean.getTcontact());
        }


        // Unlike the contact fields, addresses are set without an emptiness check.
        holder.getAddressTv.setText(bean.getFaddress());
        holder.sendAddressTv.setText(bean.getTaddress());

        // The position is stored as the tag of the row and both buttons so that the shared onClick
        // can recover it. It is rewritten on every bind because holders move between positions.
        holder.rootLayout.setTag(position);
        holder.rootLayout.setOnClickListener(this);
        holder.button1Tv.setTag(position);
        holder.button1Tv.setOnClickListener(this);
        holder.button2Tv.setTag(position);
        holder.button2Tv.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * 显示待支付的剩余时间
     *
     * @param finalHout
     * @param finalMinus
     */
    public final void showCountdownText(final OrderViewHolder h, int finalHout, int finalMinus) {
        // Builds, for hour 2 and minute 5, the text 待支付(剩余时间 02:05). Values below 10 get a leading
        // 0, and larger ones are appended as they are, so 125 hours prints as 125.
        StringBuffer sb = new StringBuffer();
        sb.append("待支付(");
        sb.append("剩余时间 ");
        if (finalHout > 9) {
            sb.append(finalHout);
        } else {
            sb.append("0");
            sb.append(finalHout);
        }
        sb.append(":");
        if (finalMinus > 9) {
            sb.append(finalMinus);
        } else {
            sb.append("0");
            sb.append(finalMinus);
        }
        sb.append(")");
        SpannableString ss = new SpannableString(sb);

        // The span runs from the opening bracket through the closing one, since the end index is
        // one past it. In the example only (剩余时间 02:05) shrinks to 10dp, while 待支付 keeps the
        // label's size.
        ss.setSpan(smallSizeSpan, sb.indexOf("("), sb.indexOf(")") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        h.orderStateTv.setText(ss);
    }

    /**
     * 停止该条目上的倒计时
     *
     * @param holder
     */
    public final void cancelTimer(OrderViewHolder holder) {
        // Looks up the timer registered for this row's status label and cancels it. The entry
        // stays in the map until startTimer replaces it or cancelAllTimers clears it.
        CountdownTimer countdownTimer = countdownTimers.get(holder.orderStateTv);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * 开始计时间
     *
     * @param holder
     * @param position 当前order的位置
     * @param bean     当前order
     */
    public final void startTimer(final OrderViewHolder holder, final int position, final RunErrandsOrderListBean bean) {
        // Cancels whatever timer the recycled view still holds, before a new one may be registered
        // under the same key.
        cancelTimer(holder);
        // remainingSeconds takes the order's time field and countdown value and returns a String.
        // The value "false" means no timer. Any other value is parsed with Long.parseLong, so any
        // other non-numeric result throws NumberFormatException.
        String rm = DateUtils.remainingSeconds(bean.getTime, bean.getCountdown());
        if (rm.equals("false")) { // 返回"false"时不生成定时器
            return;
        }
        final String orderId = bean.getOrderId();
        // The timer is registered under the row's status label, replacing any earlier entry for
        // that label.
        final LabeledCountdown countdownTimer = new LabeledCountdown(Long.parseLong(rm), 100L);
        countdownTimer.start();
        countdownTimers.put(holder.orderStateTv, countdownTimer);
        countdownTimer.setHourListener(new LabeledCountdown.LabeledTickListener() {
            @Override
            public void hourMinuteSecond(String day, String hour, String minus, String nowOrderId) {
                // Tick updates are applied only when the order id reported with the tick equals
                // the id captured here. The day value is not used, and the hour and minute strings
                // are parsed with Integer.valueOf.
                if (nowOrderId.equals(orderId)) {
                    showCountdownText(holder, Integer.valueOf(hour), Integer.valueOf(minus));
                }
            }
        }, orderId);
        countdownTimer.setFinishListener(new LabeledCountdown.FinishListener() {
            @Override
            public void onFinish(String finishOrderId) {
                // Reports the position captured when the timer started, not the holder's current
                // position. Nothing happens when no finish listener is set.
                if (finishListener != null) {
                    finishListener.onFinishBack(position);
                }
            }
        }, orderId);
    }

    public final void setBtnBgDrawable(TextView textView, GradientDrawable drawable) {
        textView.setBackground(drawable);
        textView.setBackground(drawable);
    }

    /**
     * 设置item点击事件
     *
     * @param listener
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer position stored by bindOrder, unboxed here. The listener also
        // receives the clicked view, so it can tell the row from either button.
        int position = (int) view.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, view);
        }
    }

    /**
     * Receives the row position and the clicked view, which is the row layout or one of its two
     * buttons.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Receives the position for which an unpaid countdown finished, as captured by startTimer.
     */
    public interface OnFinishListener {
        void onFinishBack(int position);
    }

    /**
     * Holds the row's views, looked up once by id so that bindOrder can set them without searching
     * the layout on each bind.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        // 整个item控件
        public LinearLayout rootLayout;
        // 语音播放控件
        public VoiceView voiceView;
        // 物品名称
        public TextView goodsNameTv;
        // 订单状态
        public TextView orderStateTv;
        // 收货地址的图标
        public ImageView getImg;
        // 收货地址
        public TextView getAddressTv;
        // 收获人联系人
        public TextView getNameTv;
        // 收货人手机号
        public TextView getPhoneTv;
        // 收货地址
        public RelativeLayout getAddressRl;
        // 发货地址图标
        public ImageView sendImg;
        // 发货地址
        public TextView sendAddressTv;
        // 发货人联系人
        public TextView sendNameTv;
        // 发货人手机号
        public TextView sendPhoneTv;
        // 发货地址
        public RelativeLayout sendAddressRl;
        // 订单时间（发布时间）
        public TextView orderTimeTv;
        // 按钮2
        public TextView button2Tv;
        // 按钮1
        public TextView button1Tv;

        /**
         * Wrappers for the pickup and delivery address blocks. bindOrder shows both for every
         * order type except 4, which hides them.
         */
        public RelativeLayout getAddressImportRl;
        public RelativeLayout sendAddressImportRl;

        /**
         * Shown only for order type 4, where helpAddressTv holds the service address.
         */
        public RelativeLayout errandsHelpRl;
        // 需要帮助的地址
        public TextView helpAddressTv;

        /**
         * Each cast expects the layout's view with that id to have the matching type; a mismatch
         * throws ClassCastException when the holder is created.
         */
        public OrderViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
            voiceView = (VoiceView) itemView.findViewById(R.id.voiceview);
            goodsNameTv = (TextView) itemView.findViewById(R.id.goods_name_tv);
            orderStateTv = (TextView) itemView.findViewById(R.id.order_state_tv);
            getImg = (ImageView) itemView.findViewById(R.id.get_img);
            getAddressTv = (TextView) itemView.findViewById(R.id.get_address_tv);
            getNameTv = (TextView) itemView.findViewById(R.id.get_name_tv);
            getPhoneTv = (TextView) itemView.findViewById(R.id.get_phone_tv);
            getAddressRl = (RelativeLayout) itemView.findViewById(R.id.get_address_rl);
            sendImg = (ImageView) itemView.findViewById(R.id.sned_img);
            sendAddressTv = (TextView) itemView.findViewById(R.id.send_address_tv);
            sendNameTv = (TextView) itemView.findViewById(R.id.send_name_tv);
            sendPhoneTv = (TextView) itemView.findViewById(R.id.send_phone_tv);
            sendAddressRl = (RelativeLayout) itemView.findViewById(R.id.send_address_rl);
            orderTimeTv = (TextView) itemView.findViewById(R.id.order_time_tv);
            button2Tv = (TextView) itemView.findViewById(R.id.button_tv2);
            button1Tv = (TextView) itemView.findViewById(R.id.button_tv1);
            getAddressImportRl = (RelativeLayout) itemView.findViewById(R.id.get_address_import_rl);
            sendAddressImportRl = (RelativeLayout) itemView.findViewById(R.id.send_address_import_rl);
            errandsHelpRl = (RelativeLayout) itemView.findViewById(R.id.rl_errands_help);
            helpAddressTv = (TextView) itemView.findViewById(R.id.tv_help_address);

        }
    }

}
