/*
 * Hosts ShopDetailFragment for one hotel, passing on the shop id, the stay dates and the room
 * class and facility lists from the intent. start puts these in as extras, initData reads them
 * back, and initWidget builds the fragment from those fields and adds it to the
 * news_base_content_layout container. The fields must be filled by initData before initWidget
 * runs; otherwise the fragment gets 0 and null values.
 */
package com.talsara.wodeshaoyang.activity.hotel.shop;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.binding.ActivityHotelShopDetailBinding;
import app.hotel.shopdetail.ShopDetailFragment;

import java.io.Serializable;
import java.util.List;

public class HotelShopDetailActivity extends BaseActivity {

    private ShopDetailFragment detailFragment;
    private ActivityHotelShopDetailBinding binding;
    private int shopId;
    private String startDate;
    private String endDate;
    private List roomClass;
    private List roomFacility;

    public static void start(Context context, int shopId, String sdate, String edate, List room_class,List roomFacility) {
        Intent starter = new Intent(context, HotelShopDetailActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("shopid", shopId);
        starter.putExtra("sdate", sdate);
        starter.putExtra("edate", edate);
        // Both casts need lists whose runtime class is Serializable; otherwise ClassCastException
        // is thrown before the activity starts.
        starter.putExtra("room_class", (Serializable) room_class);
        starter.putExtra("room_facility", (Serializable) roomFacility);
        context.startActivity(starter);
    }

    @Override
    public void setRootView() {
        binding = ActivityHotelShopDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();

        // A missing shop id becomes 0, and missing dates or lists become null; these are passed to
        // the fragment unchanged.
        shopId = getIntent().getIntExtra("shopid", 0);
        startDate = getIntent().getStringExtra("sdate");
        endDate = getIntent().getStringExtra("edate");
        roomClass = (List) getIntent().getSerializableExtra("room_class");
        roomFacility = (List) getIntent().getSerializableExtra("room_facility");

    }

    @Override
    public void initWidget() {
        initStatusBar();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        detailFragment = ShopDetailFragment.newInstance(shopId,startDate,endDate,roomClass,roomFacility);
        transaction.add(R.id.news_base_content_layout, detailFragment);
        // commit() schedules the transaction rather than running it at once, so the fragment is
        // attached after this method returns.
        transaction.commit();
    }
}
