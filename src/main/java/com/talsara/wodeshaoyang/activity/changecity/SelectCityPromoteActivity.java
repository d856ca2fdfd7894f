/*
 * Shows a promotional page for one city: the title bar shows the city name passed to start, and a
 * vertical RecyclerView lists a header row followed by one image row per URL in the passed list.
 * Both buttons go through LoginActivity.loginWithListener. After login, the contact button sends a
 * shop request; a response with method 4871 then sets isRequestPhone and asks for the phone
 * permission, and later taps ask directly without logging in. The info button opens
 * AntTownJoinActivity with from set to 1. All intent extras are read in initWidget, so start's
 * keys must match those reads.
 */
package com.talsara.wodeshaoyang.activity.changecity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

import java.io.Serializable;
import java.util.List;

import app.callback.LoginCallback;
import app.image2.ImageLoader;
import app.util.ActivityNavigator;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.SelectCityPromoteHeaderBinding;
import app.binding.SelectCityPromoteItemBinding;
import app.binding.SelectCityPromoteBinding;

public class SelectCityPromoteActivity extends BaseTitleBarActivity {

    /**
     * Stays false until a response with method 4871 arrives; while it is false, the contact button
     * goes through login and a shop request instead of asking for the phone permission.
     */
    public boolean isRequestPhone = false;
    public SelectCityPromoteBinding binding;
    public LoginBean loginBean;
    public String phone;
    public String cityName;
    public List<String> imgList;
    public PromoteAdapter promoteAdapter;
    public int screenWidth;

    /**
     * Extras are stored under tel, city and img, the keys initWidget reads back; the image list is
     * cast to Serializable, so the List passed in must be a serializable implementation or the
     * cast throws at runtime.
     */
    public static void start(Context mContext, String phone, String name, List<String> img) {
        Intent intent = new Intent(mContext, SelectCityPromoteActivity.class);
        // NEW_TASK lets this be called with a non-activity Context; CLEAR_TOP finishes any
        // activities above an existing instance of this screen in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tel", phone);
        intent.putExtra("city", name);
        intent.putExtra("img", (Serializable) img);
        mContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = SelectCityPromoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initViews() {
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showTitleBar(false);
        initStatusBar();
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarLayout, 0);
        loginBean = BaseApplication.getInstance().getLoginBean();
        phone = getIntent().getStringExtra("tel");
        cityName = getIntent().getStringExtra("city");
        imgList = (List<String>) getIntent().getSerializableExtra("img");
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(mContext);
        screenWidth = dm.widthPixels;
        String shopId = (loginBean == null) ? "" : loginBean.id;
        binding.baseTitlebarCenterTxt.setText(cityName);
        binding.baseTitlebarLeftIcon.setOnClickListener(v -> finish());
        initViews();
        binding.tvConcactUs.setOnClickListener(v -> {
            // An empty or null phone only shows a toast, so neither login nor the shop request
            // happens.
            if (!TextTimeUtils.isEmptyOrNull(phone)) {
                if (isRequestPhone) {
                    requestPhonePerssion(phone);
                } else {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            // The logged-in user replaces the cached loginBean so its nickname and
                            // mobile go into the shop request; the progress dialog shown here is
                            // closed in dispatchNetResponse.
                            loginBean = user;
                            showProgressDialog();
                            MineRemoteRequestHelper.shopRequestThread(
                                    SelectCityPromoteActivity.this,
                                    "",
                                    loginBean.nickname,
                                    loginBean.mobile,
                                    "联系我们自动触发",
                                    6
                            );
                        }
                    });
                }
            } else {
                AppToast.showShort(SelectCityPromoteActivity.this, "电话号码为空");
            }
        });
        binding.tvGetInfo.setOnClickListener(v -> {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 1);
                    app.util.ActivityLauncher.startActivityWithBundle(SelectCityPromoteActivity.this, AntTownJoinActivity.class, bundle);
                }
            });
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.promoteRc.setLayoutManager(layoutManager);
        // imgList is null when no img extra was sent; the adapter then reports zero rows, so not
        // even the header shows.
        promoteAdapter = new PromoteAdapter(imgList, this);
        binding.promoteRc.setAdapter(promoteAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dispatchNetResponse(String code, int method, String msg, Object d) {
        // Every response closes the progress dialog, but only method 4871 sets isRequestPhone, so
        // later contact taps request the permission without logging in again.
        cancelProgressDialog();
        if (method == 4871) {
            isRequestPhone = true;
            requestPhonePerssion(phone);
        }
    }

    public class PromoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> images;
        public Context context;

        public PromoteAdapter(List<String> images, Context context) {
            this.images = images;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // One extra row holds the header at position 0: three images give four rows, with
            // positions 1 to 3 showing images 0 to 2.
            return images == null ? 0 : images.size() + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only image rows are bound; the header row at position 0 keeps its inflated layout,
            // and position - 1 maps row 1 to image 0.
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder herdViewHolder = (HeaderViewHolder) holder;
                ImageLoader.getInstance().loadImageAdaptive(herdViewHolder.getBinding().adImage, images.get(position - 1));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 (every position after the first) inflates the item layout into
            // HeaderViewHolder, and type 1 (position 0) inflates the header layout into
            // ItemViewHolder; onBindViewHolder relies on this pairing when it checks for
            // HeaderViewHolder.
            if (viewType == 0) {
                return new HeaderViewHolder(SelectCityPromoteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            } else if (viewType == 1) {
                return new ItemViewHolder(SelectCityPromoteHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            }
            return 0;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public SelectCityPromoteItemBinding binding;

            public HeaderViewHolder(SelectCityPromoteItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public SelectCityPromoteItemBinding getBinding() {
                return binding;
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public SelectCityPromoteHeaderBinding binding;

            public ItemViewHolder(SelectCityPromoteHeaderBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
