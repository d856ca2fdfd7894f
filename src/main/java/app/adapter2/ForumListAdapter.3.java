package app.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.config.AppConfig;
import app.decor.HeaderAdapter;
import app.event.EventHandler;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.widget.ListHelper;
import app.image2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter binds recommended-shop rows through StoreViewHolder. Each row shows the shop name,
 * logo, flags and a horizontal product strip.
 */
public class ForumListAdapter extends RecyclerView.Adapter
        implements HeaderAdapter
{
    public ListHelper.Options listOptions;

    public final String appContext;

    public int columnCount;
    public Context context;

    public String keyword2;

    public int flagWidth;

    public EventHandler eventHandler;

    public void setKeyword(String keyword) {
        this.keyword2 = keyword;
    }

    public class AdminItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ForumBBsListBean bean = (ForumBBsListBean) v.getTag();
            int i = v.getId();
            if (i == R.id.admin_item1_tv) {
                getNoneListener(ForumListAdapter.this);
            } else if (i == R.id.admin_item2_tv) {
                getNoneListener(ForumListAdapter.this);
            } else if (i == R.id.admin_item3_tv) {
                getNoneListener(ForumListAdapter.this);
            } else if (i == R.id.admin_item4_tv) {
                getNoneListener(ForumListAdapter.this);
            }

        }
    }

    /**
     * index is a position in imgs, and the order of the list is kept so it still points at the
     * same image. Each preview item takes its thumbnail from thbpic and its full image from pic. A
     * null list opens nothing.
     */
    public final void showPhotoPreview(int index, List<ForumVoteChoicesEntity> imgs) {
        if (imgs != null) {
            ArrayList<PhotoItem> preImgs = new ArrayList<>();
            for (ForumVoteChoicesEntity po : imgs) {
                PhotoItem pim = new PhotoItem();
                pim.setThb_url(po.getThbpic());
                pim.setUrl(po.getPic());
                preImgs.add(pim);
            }
            ActivityLauncher.showImages(context, preImgs, index);
        }
    }

    //app 推荐商家
    public class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RecyclerView shopListView;
        public FlowLayout flagLayout;
        public CircleImageView logoView;
        public TextView nameView;
        public LinearLayout infoLayout;
        public TextView closeView;
        public List shops;
        public ProductAdapter shopAdapter;
        public TextView typeView;// 商家类型 外卖 电商 到店

        /**
         * The shops list is created once per holder and shared with its ProductAdapter. bind only
         * mutates it.
         */
        public StoreViewHolder(View itemView2) {
            super(itemView2);
            shopListView = itemView2.findViewById(R.id.sotre_shoplist);
            flagLayout = itemView2.findViewById(R.id.store_flag_flowlayout);
            logoView = itemView2.findViewById(R.id.store_logo_iv);
            nameView = itemView2.findViewById(R.id.store_name_tv);
            infoLayout = itemView2.findViewById(R.id.store_info_layout);
            closeView = itemView2.findViewById(R.id.tv_is_close);
            typeView = itemView2.findViewById(R.id.tv_shop_type);
            shops = new ArrayList();
            shopListView.setLayoutManager(new LinearLayoutManager(getContext(ForumListAdapter.this),
                    LinearLayoutManager.HORIZONTAL, false));
            shopAdapter = new ProductAdapter(getContext(ForumListAdapter.this), shops);
            shopListView.setAdapter(shopAdapter);
            infoLayout.setOnClickListener(this);
        }


        /**
         * A null entity leaves the recycled views showing the previous row's data.
         */
        public void bind(AppRecommendedShopEntity vsp) {
            if (vsp != null) {
                String shopname = vsp.getShopname();
                // The name gets fewer ems while the closed label is visible, so both fit on one
                // line. isClose values other than 0 or 1 keep the visibility and width from the
                // previously bound row.
                if (vsp.isClose == 0) {
                    closeView.setVisibility(View.GONE);
                    nameView.setMaxEms(17);
                } else if (vsp.isClose == 1) {
                    closeView.setVisibility(View.VISIBLE);
                    nameView.setMaxEms(12);
                }

                // onClick reads this tag back to decide which page to open.
                infoLayout.setTag(vsp);
                ImageLoader.getInstance().loadImageAdaptive(logoView, vsp.getLogoImage());
                nameView.setText(highlightKeyword(ForumListAdapter.this, getKeyword2(ForumListAdapter.this), shopname));// 商家名称
                // The same list instance that ProductAdapter got in the constructor is cleared and
                // refilled rather than replaced. Assigning a new list here would leave the adapter
                // showing the old products.
                shops.clear();
                if (vsp.product != null && !vsp.product.isEmpty()) {
                    shops.addAll(vsp.product);
                    shopListView.setVisibility(View.VISIBLE);
                } else {
                    shopListView.setVisibility(View.GONE);
                }
                shopAdapter.notifyDataSetChanged();
                // The layout is hidden and emptied before the flags are rebuilt, because this
                // holder is reused across rows. Each add step sets it visible only when it adds a
                // view, so a shop with no flags and no labels shows no empty row.
                flagLayout.setVisibility(View.GONE);
                flagLayout.removeAllViews();
                // type_id 1 is takeaway, 0 is e-commerce, and every other value is labelled
                // in-store here. onClick opens the in-store page only for 2, so other values get
                // the label but do nothing when tapped.
                if (vsp.getType_id() == 1) {
                    addTakeawayFlags(vsp);
                    typeView.setTextColor(Color.parseColor("#19171A"));
                    typeView.setBackgroundResource(R.drawable.search_shop_out_bg);
                    typeView.setText("外卖");
                } else {
                    addLabels(vsp.label, flagLayout);
                    if (vsp.getType_id() == 0) {
                        typeView.setTextColor(Color.parseColor("#FFFFFF"));
                        typeView.setBackgroundResource(R.drawable.search_shop_ecom_bg);
                        typeView.setText("电商");
                    } else {// 到店
                        typeView.setTextColor(Color.parseColor("#FFFFFF"));
                        typeView.setBackgroundResource(R.drawable.search_shop_dd_bg);
                        typeView.setText("到店");
                    }
                }
            }
        }


        /**
         * A null list hides the layout, while an empty list leaves it visible with no children.
         * The background resource must inflate to a GradientDrawable, or the cast below throws.
         */
        public final void addLabels(List<String> labels, FlowLayout labelLayout) {
            if (labels != null) {
                labelLayout.removeAllViews();
                labelLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < labels.size(); i++) {
                    TextView tv = new TextView(getContext(ForumListAdapter.this));
                    FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, labelLayout.getLayoutParams().height);
                    if (i != labels.size()) {
                        lp.rightMargin = NavigationBarUtils.dpToPx(getContext(ForumListAdapter.this), 5.0f);
                    }
                    tv.setText(labels.get(i));
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.shop_label_flag_shape);
                    tv.setMaxLines(1);
                    GradientDrawable bgdrawable = (GradientDrawable) tv.getBackground();
                    bgdrawable.setColor(Color.parseColor("#FEEAEB"));
                    tv.setTextColor(Color.parseColor("#FF5660"));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
                    tv.setLayoutParams(lp);
                    labelLayout.addView(tv);
                }
            } else {
                labelLayout.setVisibility(View.GONE);
            }

        }

        //app 推荐商家
        public final void addTakeawayFlags(AppRecommendedShopEntity shopEntity) {
            //服务费减免
            if (shopEntity.shippingCut > 0) {
                // The flags are appended in a fixed order: shipping cut, activities, self-pickup,
                // then invoice. This method never clears the layout itself and relies on bind
                // having emptied it.
                int textColor = getContext(ForumListAdapter.this).getColor(R.color.takeaway_flag_red_color);
                @SuppressLint("InflateParams")
                View item = LayoutInflater.from(getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView txt = item.findViewById(R.id.tv_host_searchname);

                // Build code 769 shows the cut as a service-fee reduction, and every other build
                // as a delivery-fee reduction. The amount is formatted the same way in both.
                if (AppConfig.buildCode == 769) {
                    // The int is turned into a string before formatting, so a cut of 5 is passed
                    // as "5".
                    txt.setText("服务费减" + NumberFormats.formatDisplayPrice(shopEntity.shippingCut + ""));
                } else {
                    txt.setText("配送费减" + NumberFormats.formatDisplayPrice(shopEntity.shippingCut + ""));
                }
                txt.setBackground(DrawableFactory.createDefaultDrawable(getContext(ForumListAdapter.this), textColor));
                txt.setTextColor(textColor);
                // The item was inflated without a parent, so explicit WRAP_CONTENT params are
                // given here.
                flagLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                flagLayout.setVisibility(View.VISIBLE);
            }
            List<TakeAwaySpecialEntity> acts = shopEntity.activities;
            if (acts != null && acts.size() > 0) {
                int textColor = getContext(ForumListAdapter.this).getColor(R.color.takeaway_flag_red_color);

                TakeAwaySpecialEntity entity;
                for (int i = 0; i < shopEntity.activities.size(); i++) {
                    entity = shopEntity.activities.get(i);
                    @SuppressLint("InflateParams")
                    View item = LayoutInflater.from(getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView txt = item.findViewById(R.id.tv_host_searchname);
                    txt.setText(entity.title);
                    txt.setBackground(DrawableFactory.createDefaultDrawable(getContext(ForumListAdapter.this), textColor));
                    txt.setTextColor(textColor);
                    flagLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    flagLayout.setVisibility(View.VISIBLE);
                }
            }
            // Send types 1 and 2 both mean self-pickup is offered.
            if (shopEntity.getSendType()== 1 || shopEntity.getSendType() == 2) {
                flagLayout.setVisibility(View.VISIBLE);
                int textColor = getContext(ForumListAdapter.this).getColor(R.color.takeaway_flag_orange_color);
                @SuppressLint("InflateParams")
                View item = LayoutInflater.from(getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView txt = item.findViewById(R.id.tv_host_searchname);
                txt.setText("支持自提");
                txt.setBackground(DrawableFactory.createDefaultDrawable(getContext(ForumListAdapter.this), textColor));
                txt.setTextColor(textColor);
                flagLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (shopEntity.invoice == 1) {
                //开发票
                flagLayout.setVisibility(View.VISIBLE);
                int textColor = getContext(ForumListAdapter.this).getColor(R.color.takeaway_flag_orange_color);
                @SuppressLint("InflateParams")
                View item = LayoutInflater.from(getContext(ForumListAdapter.this)).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                TextView txt = item.findViewById(R.id.tv_host_searchname);
                txt.setText("开发票");
                txt.setBackground(DrawableFactory.createDefaultDrawable(getContext(ForumListAdapter.this), textColor));
                txt.setTextColor(textColor);
                flagLayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * A null entity gives an empty bean rather than null. The deduct, give and return lists
         * are always non-null, and are empty when the source list is null or empty.
         */
        public final TakeAwayOutShopBean toOutShopBean(AppRecommendedShopEntity entity) {
            TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
            if (entity == null) return bean;
            bean.id = entity.getShopid() + "";
            bean.name = entity.getShopname();
            bean.picture = entity.getLogoImage();
            bean.userid = entity.getUserid();
            bean.nickname = entity.getNickname();
            bean.headimage = entity.getHeadimage();
            bean.map = entity.map;
            bean.sendType = entity.getSendType();
            // 外卖接单需要准备时间
            bean.prepareTime = entity.prepareTime;
            bean.score = entity.getScore();
            bean.sale_count = entity.getSale_count();
            bean.longitude = entity.getLongitude();
            bean.latitude = entity.getLatitude();
            bean.transit_time = entity.getTransit_time();
            bean.least_money = entity.getLeast_money();
            bean.shipping_fee = entity.getShipping_fee();
            bean.telephone = entity.getPhone();
            bean.from_time = entity.getForm_time();
            bean.to_time = entity.getTo_time();
            bean.certpicture = entity.getCertpicture();
            bean.sanitarypics = entity.getSanitarypic();

            bean.address = entity.getAddress();

            bean.avg_transit_time = entity.getAvg_transit_time();
            bean.notice = entity.getNotice();

            bean.invoice = entity.getInvoice();
            bean.quality_score = entity.getQuality_score();
            bean.transit_score = entity.getTransit_score();
            bean.shipping_scope = entity.getShipping_scope();
            bean.collect_flag = entity.getCollect_flag();
            bean.isClose = entity.getIsClose();
            bean.coupon = entity.getCoupon();
            bean.prod_count = entity.getProd_count();
            bean.cash_flag = entity.getCash_flag();
            bean.clerk_cnt = entity.getClerk_cnt();
            bean.rest_from = entity.getRest_from();
            bean.rest_to = entity.getRest_to();
            bean.wifi = entity.getWifi();
            bean.wifilist = entity.getWifilist();
            bean.share_url = entity.getShare_url();

            List<DeductEntity> deduct = entity.getDeduct();
            List<TakeAwayOutShopBean.DeductEntity> deducts = new ArrayList<>();
            if (deduct != null && deduct.size() > 0) {
                for (int i = 0; i < deduct.size(); i++) {
                    // These inner-class instances need an outer TakeAwayOutShopBean, so a
                    // throwaway one is created for each element. The bean being filled is not used
                    // as the outer instance.
                    TakeAwayOutShopBean.DeductEntity deductEntity = new TakeAwayOutShopBean().new DeductEntity();
                    deductEntity.money = deduct.get(i).getMoney();
                    deductEntity.cost = deduct.get(i).getCost();
                    deducts.add(deductEntity);
                }
            }
            bean.deduct = deducts;

            List<GiveEntity> give = entity.getGive();
            List<TakeAwayOutShopBean.GiveEntity> gives = new ArrayList<>();
            if (give != null && give.size() > 0) {
                for (int i = 0; i < give.size(); i++) {
                    TakeAwayOutShopBean.GiveEntity giveEntity = new TakeAwayOutShopBean().new GiveEntity();
                    giveEntity.name = give.get(i).getName();
                    giveEntity.count = give.get(i).getCount();
                    giveEntity.id = give.get(i).getId();
                    giveEntity.cost = give.get(i).getCost();
                    gives.add(giveEntity);
                }
            }
            bean.giveEntity = gives;


            List<ReturnEntity> returnArr = entity.getRetrunArr();
            List<TakeAwayOutShopBean.ReturnEntity> returns = new ArrayList<>();
            if (returnArr != null && returnArr.size() > 0) {
                for (int i = 0; i < returnArr.size(); i++) {
                    TakeAwayOutShopBean.ReturnEntity returnEntity = new TakeAwayOutShopBean().new ReturnEntity();
                    returnEntity.money = returnArr.get(i).getMoney();
                    returnEntity.max_money = returnArr.get(i).getMax_money();
                    returnEntity.cost = returnArr.get(i).getCost();
                    returns.add(returnEntity);
                }
            }
            bean.returnEntity = returns;

            //配送
            bean.send_flag = entity.send_flag;
            // 配送费
            bean.send_fee = entity.send_fee;
            // 次日达标识
            bean.nextday_flag = entity.nextday_flag;
            //收藏数
            if (!TextTimeUtils.isEmptyOrNull(entity.getCollect_count())) {
                // collect_count keeps its default when the source string is null or empty.
                bean.collect_count = Integer.valueOf(entity.getCollect_count());
            }

            bean.maxkm = entity.getMaxkm();
            bean.perkmfee = entity.getPerkmfee();
            bean.perkmtime = entity.getPerkmtime();

            return bean;
        }

        @Override
        public void onClick(View view) {
            // Only the info area has this listener, and its tag is always set in bind before the
            // row is shown.
            if (view.getId() == R.id.store_info_layout) {
                AppRecommendedShopEntity rz = (AppRecommendedShopEntity) view.getTag();
                if (rz.getType_id() == 1) {
                    TakeAwayOutShopBean bean = toOutShopBean(rz);
                    bean.prod_count = rz.getProd_count();
                    //跳转外卖详情页面
                    ActivityLauncher.startTakeAwayWithParams(getContext(ForumListAdapter.this), bean.id, bean.prod_count, null, null, null, null, null, 0, 2);
                } else if (rz.getType_id() == 0) {
                    //电商
                    EbussinessCommonFragmentActivity.launcher(getContext(ForumListAdapter.this), 1001, String.valueOf(rz.getShopid()));
                } else if (rz.getType_id() == 2) {
                    //到店
                    PeldaLinShopDetailActivity.launchActivity(getContext(ForumListAdapter.this), String.valueOf(rz.getShopid()), 1);
                }
            }
        }
    }

}
