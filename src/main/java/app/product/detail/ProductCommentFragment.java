/*
 * Shows a product's comment summary and four tabs of comment lists (all, good, bad, with
 * pictures). initWidget colours the tabs and requests page 0 of all comments. The reply goes
 * through dispatchNetResponse to disPlayData, which fills in the score and tab counts and calls
 * initTabView with that first page. initTabView finds tab fragments again by tag and wires the
 * radio group so each tab creates its CommentListFragment once and shows it through
 * showCheckFragmnet. It then checks the "all" tab. Only the "all" tab receives the loaded list;
 * the others fetch their own.
 */
package app.product.detail;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.ProdCommentNewListBean;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentCountEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.enums.CommentType;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;

import app.binding.ProductCommentInfoBinding2;
import app.util.NumberFormats;
import app.util.SelectorDrawables;
import app.util.SkinTheme;

/**
 * 商品评论主界面 包含tab页跳转
 */
public class ProductCommentFragment extends BaseBindingFragment {

    //全部评论的fragment
    public BaseFragment allFragment;

    //good评论的fragment
    public BaseFragment goodFragment;

    //bad评论的fragment
    public BaseFragment badFragment;

    //带图评论的fragment
    public BaseFragment picFragment;

    public String                  prodId;

    public ProductCommentInfoBinding2 binding;
    //设置主题色
    private void inittheme() {
        // One colour state list, built from the skin's dark text colour and theme colour, is
        // shared by all four tab buttons so their text colour follows each button's state.
        ColorStateList stateList = SelectorDrawables.createColorStateList(SkinTheme.getInstance().getDarkTextColor(), SkinTheme.getInstance().getThemeColorValue());
        binding.commentAllButton.setTextColor(stateList);
        binding.detailGoodButton.setTextColor(stateList);
        binding.detailBadButton.setTextColor(stateList);
        binding.detailShowPicButton.setTextColor(stateList);
    }

    public static ProductCommentFragment newInstance(String id) {
        ProductCommentFragment contentFragment = new ProductCommentFragment();
        Bundle bundle = new Bundle();
        // The id is stored with putSerializable; initData's getString still reads it back because
        // the value is a String.
        bundle.putSerializable("prodid", id);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * Hides every tab that exists, adds the chosen one only on its first use, then shows it.
     * commitAllowingStateLoss lets the switch commit even after the state has been saved, instead
     * of throwing.
     */
    private void showCheckFragmnet(BaseFragment baseFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (goodFragment != null) {
            transaction.hide(goodFragment);
        }
        if (badFragment != null) {
            transaction.hide(badFragment);
        }
        if (picFragment != null) {
            transaction.hide(picFragment);
        }
        if (!baseFragment.isAdded()) {
            // The tag is picked by identity and matches the tags that initTabView uses to find
            // restored tabs.
            transaction.add(R.id.product_ordinary_commentinfo_coantainer, baseFragment,
                    baseFragment == allFragment ? "all"
                            : baseFragment == goodFragment ? "good"
                            : baseFragment == badFragment ? "bad" : "showpic");
        }
        transaction.show(baseFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Tapping the failure view sends the summary request again.
        getCommentListData(prodId);
    }

    public final void disPlayCommentScoreAndCount(ProdDetailsCommentCountEntity commentCount) {
        if (commentCount != null) {
            // The four score counts pass through formatLargeCount; the tab counts below are shown
            // as raw numbers.
            binding.commentQualityScore.setText("质量不错(" + NumberFormats.formatLargeCount(commentCount.getQty()) + ")");
            binding.commentServiceScore.setText("态度好(" + NumberFormats.formatLargeCount(commentCount.getSvr()) + ")");
            binding.commentPerformanceScore.setText("性价比(" + NumberFormats.formatLargeCount(commentCount.getPer()) + ")");
            binding.commentLogisticsScore.setText("速度快(" + NumberFormats.formatLargeCount(commentCount.getSpd()) + ")");
            // Each tab button shows its label and its count on two lines.
            binding.commentAllButton.setText(CommentType.ALL.getLabel() + "\n" + commentCount.getTotal());
            binding.detailGoodButton.setText(CommentType.GOOD.getLabel() + "\n" + commentCount.getGood());
            binding.detailBadButton.setText(CommentType.BAD.getLabel() + "\n" + commentCount.getBad());
            binding.detailShowPicButton.setText(CommentType.PIC.getLabel() + "\n" + commentCount.getPic());
        }
    }

    public final void disPlayData(ProdCommentNewListBean commentbean) {
        if (commentbean != null) {
            disPlayCommentScoreAndCount(commentbean.getCommentCountObj());

            // A null list counts as 0, which leads initTabView to the empty state.
            int listSize = commentbean.getCommentList() == null ? 0 : commentbean.getCommentList().size();
            initTabView(prodId, (ArrayList) commentbean.getCommentList(), listSize);
        }
    }

    @Override
    public void dispatchNetResponse(String method, int requestCode, String errorNo, Object responseObj) {
        // The loading view is cleared first; a failure then replaces it with the failure view.
        this.loadSuccess();
        if (requestCode == 4391) {
            if ("500".equals(method)) {
                disPlayData(((ProdCommentNewListBean) responseObj));
            } else {
                if (responseObj != null) {
                    this.loadFailure(responseObj.toString());
                } else {
                    this.loadFailure();
                }
            }
        }
    }

    public final void getCommentListData(final String prodId) {
        // Always asks for page 0 with a score type argument of 0.
        FindRequestHelper.getProdCommentNewsList(this, prodId, 0, 0);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductCommentInfoBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        prodId = getArguments().getString("prodid");
    }

    /**
     * 初始化tab跳转
     */
    public final void initTabView(final String prodId, final ArrayList commentList, final int listSize) {
        // With no comments, the main area is hidden and a tap-to-reload empty view shows instead;
        // the tabs are still wired either way.
        if (listSize > 0) {
            binding.commentMain.setVisibility(View.VISIBLE);
        } else {
            loadNodata("暂无评论", "点击刷新");
            setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {
                @Override
                public void onclick() {
                    ProductCommentFragment.this.loading();
                    getCommentListData(prodId);
                }
            });
            binding.commentMain.setVisibility(View.GONE);
        }

        // Tab pages restored by the child manager after recreation are picked up again by tag.
        if (allFragment == null) {
            allFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("all");
        }
        if (goodFragment == null) {
            goodFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("good");
        }
        if (badFragment == null) {
            badFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("bad");
        }
        if (picFragment == null) {
            picFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("showpic");
        }
        // The second title bar is hidden at each switch and shown again only for the "all" tab.
        binding.commentInfoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                binding.titleSecondBar.setVisibility(View.GONE);
                if (checkedId == R.id.product_ordinary_commentinfo_all) {
                    if (allFragment == null) {
                        // The "all" tab gets the first page already loaded, so it shows without
                        // another request; each tab is created once and reused on later switches.
                        allFragment = CommentListFragment.newInstance(prodId,
                                CommentType.ALL.getValue(), commentList);
                    }
                    showCheckFragmnet(allFragment);
                    binding.titleSecondBar.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.product_ordinary_detailinfo_good) {
                    if (goodFragment == null) {
                        // The good, bad and picture tabs get no list and request their own first
                        // page.
                        goodFragment = CommentListFragment.newInstance(prodId,
                                CommentType.GOOD.getValue(), null);
                    }
                    showCheckFragmnet(goodFragment);
                } else if (checkedId == R.id.product_ordinary_detailinfo_bad) {
                    if (badFragment == null) {
                        badFragment = CommentListFragment.newInstance(prodId,
                                CommentType.BAD.getValue(), null);
                    }
                    showCheckFragmnet(badFragment);
                } else if (checkedId == R.id.product_ordinary_detailinfo_showpic) {
                    if (picFragment == null) {
                        picFragment = CommentListFragment.newInstance(prodId,
                                CommentType.PIC.getValue(), null);
                    }
                    showCheckFragmnet(picFragment);
                }
            }

        });
        ((RadioButton) binding.commentInfoRadioGroup.findViewById(R.id.product_ordinary_commentinfo_all)).setChecked(true);
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        inittheme();
        // The loading view stays until dispatchNetResponse calls loadSuccess.
        loading();
        getCommentListData(prodId);
    }

}
