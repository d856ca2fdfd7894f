/*
 * Card screen for looking at secrets. After the user is read in initWidget, it requests the list
 * through GardenHelper with the user's id. The reply comes back in dispatchNetResponse as type
 * 70148 and fills the card panel. Card events arrive over EventBus and close the screen, reload
 * the list, or roll a card back. Registration happens in setRootView and ends in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.GardenHelper;
import com.talsara.wodeshaoyang.data.pelranex.GardenLookSecretBean;
import com.talsara.wodeshaoyang.data.pelranex.GardenLookSecretDetilasBean;
import com.talsara.wodeshaoyang.view.card.CardSlidePanel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.LookSecretBinding;
import app.event.CountWrapper;
import app.image2.ImageLoader;

/**
 * 秘密花园查看秘密
 */
public class GardenLookSecretActivity extends BaseActivity {
    private LookSecretBinding binding;

    /**
     * Read from preferences in initWidget. While it is null, loadSecretList sends nothing.
     */
    private LoginBean user;
    private ImageLoader store = ImageLoader.getInstance();

    private CardSlidePanel cardPanel;
    private List<GardenLookSecretDetilasBean> cards = new ArrayList<>();

    private GardenLookSecretBean bean;

    @Override
    public void setRootView() {
        binding = LookSecretBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        user = (LoginBean) mUserPreference.get("APP_USER_KEY");

        cardPanel = (CardSlidePanel)findViewById(R.id.image_slide_panel);
        // Null means no card switch callback is installed, so card actions arrive only through the
        // EventBus events below.
        cardPanel.setCardSwitchListener(null);

        binding.loadDataView.showLoading();
        loadSecretList();

        binding.titleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // cardPanel is set to null here, so the null checks in later event and network callbacks
        // skip it.
        binding.lookSecretRoot.setImageBitmap(null);
        cardPanel.removeAllViews();
        cardPanel = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardEventBus(CountWrapper event) {
        switch (event.count) {
            case 65552://解锁
                finish();
                break;
            case 65553://重新加载
                loadSecretList();
                break;
            case 65554://失败回到原点
                if(cardPanel != null)
                    cardPanel.rollback();
                break;
            case 65555://重新加载
                binding.loadDataView.showLoading();
                loadSecretList();
                break;
            default:
                break;
        }
    }

    private void updateCards(GardenLookSecretBean bean){
        // A null bean is ignored. Otherwise the list is replaced with one newly created detail
        // card and handed to the panel.
        if(bean == null){
            return;
        }

        cards.clear();
        GardenLookSecretDetilasBean card;

        card = new GardenLookSecretDetilasBean();
        cards.add(card);


        if(cardPanel != null)
            cardPanel.setCards(cards);
    }

    private void loadSecretList(){
        if(user != null){
            GardenHelper.secretList(this,user.id);
        }
    }

    @Override
    public void dispatchNetResponse(String key, int type, String title, Object data) {
        super.dispatchNetResponse(key, type, title, data);
        switch (type){
            case 70148:
                // The loading view is hidden for every reply. Only key "500" carrying a
                // GardenLookSecretBean updates the cards, and any other key resets the panel's
                // swipe.
                binding.loadDataView.hideLoading();

                if("500".equalsIgnoreCase(key)){
                    if(data != null && data instanceof GardenLookSecretBean){
                        bean = (GardenLookSecretBean)data;
                        updateCards(bean);
                    }
                }else if("-1".equalsIgnoreCase(key)){
                    if(cardPanel != null)
                        cardPanel.resetSwipe();
                }else {
                    if(cardPanel != null)
                        cardPanel.resetSwipe();
                }

                break;
            case 70151:
                "500".equalsIgnoreCase(key);
                break;
        }
    }
}
