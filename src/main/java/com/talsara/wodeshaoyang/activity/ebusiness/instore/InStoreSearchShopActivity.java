/*
 * Hosts a single InstoreSerchShopMapFragment built from the shopid intent extra. It forwards back
 * presses to that fragment when it is the current one.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.InstoreActivityBinding;

public class InStoreSearchShopActivity extends BaseActivity {

    private LoginBean mLoginBean;
    private BaseFragment mFragment;
    private String mShopid;
    private int mHalfHeight;
    private boolean isloading;
    private int mTop;
    private int mDp_50;
    private int mPx;
    private InstoreActivityBinding binding;

    /**
     * NEW_TASK lets a non-Activity context start this screen. initWidget reads the "shopid" extra.
     */
    public static void launcher(Context context, String shopid) {
        Intent intent = new Intent(context, InStoreSearchShopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopid", shopid);
        context.startActivity(intent);
    }


    /**
     * Remembers the fragment for onBackPressed. commitAllowingStateLoss avoids the exception
     * thrown when committing after state is saved, but the change can be lost if the activity is
     * restored.
     */
    public void changeFragment(BaseFragment fragment) {

        this.mFragment = fragment;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dispatchNetResponse(String tag, int msgType, String nativeMsg, Object data) {
        super.dispatchNetResponse(tag, msgType, nativeMsg, data);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mShopid = getIntent().getStringExtra("shopid");
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {

            }
        });
        // Runs after the shop id is read, so the map fragment receives it at creation.
        changeFragment(InstoreSerchShopMapFragment.newInstance(mShopid));

    }


    /**
     * When the map fragment is current, back goes only to that fragment's onBackPressed and the
     * default handling is not called here. Otherwise the default handling runs.
     */
    @Override
    public void onBackPressed() {

        if (mFragment != null) {
            if (mFragment instanceof InstoreSerchShopMapFragment) {
                ((InstoreSerchShopMapFragment) mFragment).onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * binding is set here, before initWidget uses binding.loadView.
     */
    @Override
    public void setRootView() {
        binding = InstoreActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
