/*
 * Shows news channels as a row of tab titles over a ViewPager, with one list fragment per channel
 * and a title bar for search, collections and going back. initWidget reads the arguments, sends
 * the channel request and builds the navigator and the pager. The reply, handled in
 * dispatchNetResponse, merges the server's channels with the ones stored per user in
 * NewsChannelDB, saves the result and reads the user's own channels back into the tabs. The
 * channels list is shared by the tab navigator adapter, the pager adapter and the selection logic.
 * fragments must be rebuilt from it, index for index, before either adapter is refreshed; the
 * channel dialog and login events feed the same refresh path.
 */
package app.news.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.news.NewsBaseGuideActivity;
import com.talsara.wodeshaoyang.activity.news.NewsCollectActivity;
import com.talsara.wodeshaoyang.activity.news.NewsSearchActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.NewsChannelDB;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsChannelBDBean;
import com.talsara.wodeshaoyang.data.news.NewsChannelBean;
import com.talsara.wodeshaoyang.data.news.NewsNewMainBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.widget.newsindicator.CommonNavigator;
import com.talsara.wodeshaoyang.widget.newsindicator.LinePagerIndicator;
import com.talsara.wodeshaoyang.widget.newsindicator.view.ColorTransitionPagerTitleView;

import app.binding.NewsFragmentMainBinding;
import app.callback.LoginCallback;
import com.talsara.wodeshaoyang.widget.newsindicator.IPagerIndicator;
import com.talsara.wodeshaoyang.widget.newsindicator.IPagerTitleView;
import indicator.CommonNavigatorAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.SkinTheme;
import app.util.TitleBarFactory;
import app.util.ViewStyles;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;
import app.video.VideoPlayerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsTabFragment extends BaseFragment {

    public NewsFragmentMainBinding binding;
    /**
     * NewsChannelBean items in tab order. The navigator adapter and ChannelPagerAdapter both read
     * it by position, and setupViewPager creates it, so setupViewPager must run before any channel
     * data is handled.
     */
    public List channels;
    /**
     * Holds one fragment per entry of channels at the same index and is filled by
     * rebuildFragments. ChannelPagerAdapter.getItem reads it directly, so its size must match
     * channels whenever the pager is refreshed.
     */
    public List fragments;
    public CommonNavigator navigator;
    public ChannelPagerAdapter pagerAdapter;
    public View rootView;
    public LoginBean user;
    /**
     * Read from the "needShowTitle" argument. Besides the back button, it decides which
     * FragmentManager the pager uses, so it must be set before setupViewPager runs.
     */
    public boolean showTitleBar = true;

    /**
     * A channelId, not a pager position. findSelectedIndex turns it into a position and falls back
     * to 0 when no channel has this id.
     */
    public int selectedChannelId;
    /**
     * Channel id as text from the "intent.parentId" argument, or null when that argument is
     * absent. It is matched once against the first loaded channels and then set to "", so later
     * reloads use the default pick.
     */
    public String parentId ;

    public NewsTabFragment() {

    }

    /**
     * Both factories store the title flag under "needShowTitle". This one also stores the channel
     * to open first under "intent.parentId", which initWidget reads back.
     */
    public static NewsTabFragment newInstance(boolean z, String parentId) {
        NewsTabFragment newsTabFragment = new NewsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needShowTitle", z);
        bundle.putString("intent.parentId", parentId);
        newsTabFragment.setArguments(bundle);
        return newsTabFragment;
    }

    /**
     * Without the parentId entry, initWidget gets null for parentId and the default channel rule
     * applies.
     */
    public static NewsTabFragment newInstance(boolean z) {
        NewsTabFragment newsTabFragment = new NewsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needShowTitle", z);
        newsTabFragment.setArguments(bundle);
        return newsTabFragment;
    }

    /**
     * Builds the tab strip and the pager and links them: title clicks move the pager, and pager
     * events move the tab indicator and update selectedChannelId. channels and fragments start
     * empty here and are filled when channel data arrives.
     */
    private void setupViewPager() {
        this.channels = new ArrayList();
        this.navigator = new CommonNavigator(this.mContext);
        this.navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return NewsTabFragment.this.channels == null ? 0 : NewsTabFragment.this.channels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(SkinTheme.getInstance().getDarkTextColor());
                colorTransitionPagerTitleView.setSelectedColor(SkinTheme.getInstance().getThemeColorValue());
                // Each title reads channels at its own position, so navigator.notifyDataSetChanged
                // must follow any change to channels.
                colorTransitionPagerTitleView.setText(((NewsChannelBean) NewsTabFragment.this.channels.get(i)).title);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        NewsTabFragment.this.binding.newsContentPager.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(SkinTheme.getInstance().getThemeColorValue());
                return linePagerIndicator;
            }
        });
        this.binding.newsTabIndicator.setNavigator(this.navigator);
        this.fragments = new ArrayList();
        // With the title bar shown, the pages are added through getFragmentManager(); otherwise
        // they go to this fragment's child manager.
        this.pagerAdapter = new ChannelPagerAdapter(this.showTitleBar ? getFragmentManager() : getChildFragmentManager());
        this.binding.newsContentPager.setAdapter(this.pagerAdapter);
        this.binding.newsContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int i) {
                // Forwarding all three pager callbacks keeps the indicator line and the title
                // colours following the swipe.
                NewsTabFragment.this.binding.newsTabIndicator.onPageScrollStateChanged(i);
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
                NewsTabFragment.this.binding.newsTabIndicator.onPageScrolled(i, f, i2);
            }

            @Override
            public void onPageSelected(int i) {
                NewsTabFragment.this.binding.newsTabIndicator.onPageSelected(i);
                // Remembers the channel by id, so later list changes can restore the same tab
                // through findSelectedIndex.
                NewsTabFragment.this.selectedChannelId = ((NewsChannelBean) NewsTabFragment.this.channels.get(i)).channelId;
            }
        });
        // Keeps up to two pages on each side of the current one alive, so nearby channels are not
        // recreated on every swipe.
        this.binding.newsContentPager.setOffscreenPageLimit(2);
    }

    /**
     * Shows the loading state and asks NewsRequestHelper for the channel data, passing this
     * fragment as the receiver; dispatchNetResponse handles the reply under code 4116. It is also
     * used for retry after a failure and after a login change.
     */
    private void loadNewsData() {
        this.binding.newsLoaddataView.showLoading();
        NewsRequestHelper.getNewsListData(this, null, 0, null, 1, null, null, 0, 1, 0, null, null, null);
    }

    private void showGuideIfNeeded() {
        // The guide opens only while the "key" flag in the "APP_NEWS_GUIDE_INFO" prefs is true
        // (true when unset) and a user is logged in. Nothing here clears the flag, so each call
        // opens the guide again until other code sets the flag to false.
        if (new PrefsStore(this.mContext, "APP_NEWS_GUIDE_INFO").getBoolean("key", true) && BaseApplication.getInstance().getLoginBean() != null) {
            NewsBaseGuideActivity.start(this.mContext);
        }
    }

    /**
     * Themes the title bar. The right-hand icons get the search and collect images, which match
     * the handlers set in initWidget. It needs showTitleBar from the arguments, which initWidget
     * reads first.
     */
    private void initTitleBar() {
        this.binding.titleBar.tvCenterTitle.setText(TitleBarFactory.getTitle(this.mContext));
        this.binding.titleBar.ivLeftBack.setImageDrawable(SkinTheme.getInstance().getBackIcon());
        this.binding.titleBar.ivLeftClose.setImageDrawable(SkinTheme.getInstance().getBackIcon());
        // The close icon never shows but still takes its space.
        this.binding.titleBar.ivLeftClose.setVisibility(View.INVISIBLE);
        this.binding.titleBar.ivRightRefresh.setImageDrawable(SkinTheme.getInstance().getSearchIcon());
        this.binding.titleBar.ivRightShare.setImageDrawable(SkinTheme.getInstance().getCollectIcon());
        ViewStyles.applyIconBackgrounds(this.binding.titleBar.titleBar, this.binding.titleBar.topnavLine);
        ViewStyles.applyIconBackgrounds(this.binding.publicTitleBarMlayout, this.binding.titleBar.topnavLine);
        ViewStyles.applyThemeTextColor(this.binding.titleBar.tvCenterTitle);
        // Without the title bar, only the back button is hidden and the bar itself stays; both
        // paths apply the default top bar height.
        if (!this.showTitleBar) {
            this.binding.titleBar.ivLeftBack.setVisibility(View.INVISIBLE);
            SkinTheme.getInstance().applyDefaultTopBarHeight(this.mContext, this.binding.publicTitleBarMlayout);
            return;
        }
        this.binding.titleBar.ivLeftBack.setVisibility(View.VISIBLE);
        this.binding.titleBar.titleBar.setVisibility(View.VISIBLE);
        SkinTheme.getInstance().applyDefaultTopBarHeight(this.mContext, this.binding.publicTitleBarMlayout);
    }

    public final void showContentView() {
        // Only reveals the add-tab button, which opens the channel editor.
        this.binding.newsAddTabBtn.setVisibility(View.VISIBLE);
    }

    // Picks the last type 7 channel found first, otherwise the last type 6 channel before it, otherwise the first one
    public final void selectDefaultChannel() {
        // i scans forward and stops at the first type 7 channel, while i2 records the latest type
        // 6 index seen. Traced with types [0,6,0,6,0]: there is no type 7, i2 ends at 3 and
        // channel 3 is picked; with [6,7,6] the loop stops at index 1. channels must not be empty,
        // and callers only call this when it has items.
        int i = 0;
        int i2 = 0;
        while (true) {
            if (i >= this.channels.size()) {
                // No type 7 was found, so this falls back to the last type 6 index, or to 0 when
                // there is none.
                i = i2;
                break;
            } else if (((NewsChannelBean) this.channels.get(i)).type == 6) {
                i2 = i;
                // The item in this branch has type 6, so this test never breaks the loop; only the
                // else branch stops on type 7.
                if (((NewsChannelBean) this.channels.get(i)).type == 7) {
                    break;
                }
                i++;
            } else {
                if (((NewsChannelBean) this.channels.get(i)).type == 7) {
                    break;
                }
                i++;
            }
        }
        this.selectedChannelId = ((NewsChannelBean) this.channels.get(i)).channelId;
    }

    /**
     * Without a logged-in user, this only starts login and keeps the user from the callback; the
     * editor opens on the next tap. With a user, it opens NewsChannelDialog on the current channel
     * id.
     */
    public void showChannelEditor() {
        LoginBean loginBean = this.user;
        if (loginBean == null) {
            LoginActivity.loginWithListener(this.mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    NewsTabFragment.this.user = loginBean;
                }
            });
        } else {
            NewsChannelDialog newsChannelDialog = new NewsChannelDialog(this.mContext, this.selectedChannelId);
            newsChannelDialog.setOnChannelChangeListener(new NewsChannelDialog.OnChannelChangeListener() {

                @Override
                public void onChannelsChanged(List list, int i, boolean z, boolean z2) {
                    // i is the channel id to select. When z is set, the whole list is replaced
                    // through updateChannels; otherwise, when z2 is set, only the pager moves to
                    // that id. With neither flag, only the stored id changes.
                    NewsTabFragment.this.selectedChannelId = i;
                    if (z) {
                        NewsTabFragment.this.updateChannels(list, i);
                    } else if (z2) {
                        NewsTabFragment.this.binding.newsContentPager.setCurrentItem(NewsTabFragment.this.findSelectedIndex());
                    }
                }
            });
            newsChannelDialog.show();
        }
    }

    /**
     * Creates one new list fragment per channel, in channel order, and picks the class by type: 3
     * gives NewsListFragment4, 4 gives NewsListFragment3, 5 gives NewsListFragment and any other
     * type gives NewsListFragment2. Each one receives the type and the channelId as text.
     */
    public final void rebuildFragments() {
        this.fragments.clear();
        for (int i = 0; i < this.channels.size(); i++) {
            NewsChannelBean newsChannelBean = (NewsChannelBean) this.channels.get(i);
            int i2 = newsChannelBean.type;
            if (i2 == 3) {
                this.fragments.add(NewsListFragment4.newInstance(i2, newsChannelBean.channelId+""));
            } else if (i2 == 4) {
                this.fragments.add(NewsListFragment3.newInstance(i2, newsChannelBean.channelId+""));
            } else if (i2 != 5) {
                this.fragments.add(NewsListFragment2.newInstance(i2, newsChannelBean.channelId+""));
            } else {
                this.fragments.add(NewsListFragment.newInstance(i2, newsChannelBean.channelId+""));
            }
        }
    }

    /**
     * Null or empty input only shows the nodata view and keeps the current tabs. Otherwise the
     * order matters: channels is replaced, the titles are refreshed and fragments is rebuilt to
     * match. Only then is the pager refreshed and moved to the index of id i, so it never reads a
     * stale fragments list.
     */
    public final void updateChannels(List list, int i) {
        if (list == null || list.size() == 0) {
            this.binding.nodata.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.nodata.setVisibility(View.GONE);
        this.channels.clear();
        this.channels.addAll(list);
        this.navigator.notifyDataSetChanged();
        rebuildFragments();
        this.pagerAdapter.notifyDataSetChanged();
        this.selectedChannelId = i;
        this.binding.newsContentPager.setCurrentItem(findSelectedIndex());
    }

    // Merges the server's channels with the locally saved order and stores the result
    public final void mergeAndSaveChannels(NewsNewMainBean newsNewMainBean) {
        String userId;
        int i;
        NewsChannelBDBean newsChannelBDBean;
        // Collects the rows to save in this order: a header row (first argument 1), the my-channel
        // rows (3), a second header row (2) and the recommended rows (4). While sorting,
        // arrayList2 holds the my-channel rows and arrayList3 the recommended ones.
        ArrayList arrayList = new ArrayList();
        LoginBean loginBean = this.user;
        if (loginBean != null) {
            userId = loginBean.id;
        } else {
            // A guest's rows are kept under user id "0" and are deleted before the stored lists
            // are read below.
            NewsChannelDB.getInstance(this.mContext).deleteByUserId("0");
            userId = "0";
        }
        List<NewsChannelBean> findByMyChannel = NewsChannelDB.getInstance(this.mContext).findByMyChannel(userId);
        List<NewsChannelBean> findByOtherChannel = NewsChannelDB.getInstance(this.mContext).findByOtherChannel(userId);
        ArrayList<NewsChannelBDBean> arrayList2 = new ArrayList();
        ArrayList<NewsChannelBDBean> arrayList3 = new ArrayList<>();
        // list is the bean's own mychannel list. Matched entries are removed from it as they are
        // placed, so afterwards it holds only server channels not yet stored, and the caller's
        // bean is changed too.
        List<NewsChannelBean> list = newsNewMainBean.mychannel;
        if (list != null && list.size() > 0) {
            NewsChannelBDBean newsChannelBDBean2 = null;
            // When nothing is stored in either section, every server channel becomes a my-channel
            // row in server order, with no reordering by type.
            if ((findByMyChannel == null || findByMyChannel.isEmpty()) && (findByOtherChannel == null || findByOtherChannel.isEmpty())) {
                for (int i2 = 0; i2 < list.size(); i2++) {
                    arrayList.add(new NewsChannelBDBean(3, list.get(i2).type, list.get(i2).channelId, list.get(i2).title, userId));
                }
            } else {
                if (findByMyChannel != null && findByMyChannel.size() > 0) {
                    // Keeps the stored my-channel order but takes the type and title from the
                    // server entry with the same channelId. Stored channels that the server no
                    // longer sends are dropped.
                    for (int i3 = 0; i3 < findByMyChannel.size(); i3++) {
                        NewsChannelBean newsChannelBean = findByMyChannel.get(i3);
                        Iterator<NewsChannelBean> it = list.iterator();
                        while (it.hasNext()) {
                            NewsChannelBean next = it.next();
                            if (newsChannelBean.channelId == next.channelId) {
                                newsChannelBDBean = new NewsChannelBDBean(3, next.type, next.channelId, next.title, userId);
                                int i4 = next.type;
                                // Type 7 goes to the front, and type 6 goes right after a leading
                                // type 7 or else to the front. For example, rows [7,1] plus a type
                                // 6 give [7,6,1], and rows [1] plus a type 6 give [6,1].
                                if (i4 == 7) {
                                    arrayList2.add(0, newsChannelBDBean);
                                } else if (i4 == 6) {
                                    if (arrayList2.size() > 0) {
                                        if (arrayList2.get(0).getType() == 7) {
                                            arrayList2.add(1, newsChannelBDBean);
                                        } else {
                                            arrayList2.add(0, newsChannelBDBean);
                                        }
                                    } else {
                                        arrayList2.add(0, newsChannelBDBean);
                                    }
                                } else if (findByMyChannel.get(i3).type == 7) {
                                    newsChannelBDBean2 = newsChannelBDBean;
                                } else {
                                    arrayList2.add(newsChannelBDBean);
                                }
                                it.remove();
                                break;
                            }
                        }
                    }
                }
                if (findByOtherChannel != null && findByOtherChannel.size() > 0) {
                    // Stored recommended channels keep their stored order. A type 7 one moves to
                    // the front of my channels, and the rest stay recommended.
                    for (int i5 = 0; i5 < findByOtherChannel.size(); i5++) {
                        NewsChannelBean newsChannelBean2 = findByOtherChannel.get(i5);
                        Iterator<NewsChannelBean> it2 = list.iterator();
                        while (it2.hasNext()) {
                            NewsChannelBean next2 = it2.next();
                            if (newsChannelBean2.channelId == next2.channelId) {
                                if (next2.type == 7) {
                                    arrayList2.add(0, new NewsChannelBDBean(3, next2.type, next2.channelId, next2.title, userId));
                                } else {
                                    arrayList3.add(new NewsChannelBDBean(4, next2.type, next2.channelId, next2.title, userId));
                                }
                                it2.remove();
                                break;
                            }
                        }
                    }
                }
                // Whatever is left in list is new to this user. Types 7 and 6 are placed at the
                // front as above, type 0 goes to the recommended section, and other types stay in
                // list for the next step.
                if (list.size() > 0) {
                    Iterator<NewsChannelBean> it3 = list.iterator();
                    while (it3.hasNext()) {
                        NewsChannelBean next3 = it3.next();
                        int i6 = next3.type;
                        if (i6 == 7) {
                            arrayList2.add(0, new NewsChannelBDBean(3, i6, next3.channelId, next3.title, userId));
                            it3.remove();
                        } else if (i6 == 6) {
                            NewsChannelBDBean newsChannelBDBean3 = new NewsChannelBDBean(3, i6, next3.channelId, next3.title, userId);
                            if (arrayList2.size() > 0) {
                                if (arrayList2.get(0).getType() == 7) {
                                    arrayList2.add(1, newsChannelBDBean3);
                                } else {
                                    arrayList2.add(0, newsChannelBDBean3);
                                }
                            } else {
                                arrayList2.add(0, newsChannelBDBean3);
                            }
                            it3.remove();
                        } else if (i6 == 0) {
                            arrayList3.add(new NewsChannelBDBean(4, i6, next3.channelId, next3.title, userId));
                            it3.remove();
                        }
                    }
                    if (list.size() > 0) {
                        // The remaining new channels are inserted in server order right after the
                        // first my-channel row with a type below 7. For example, rows [7,6,1] with
                        // leftovers A and B give [7,6,A,B,1]. When no row has a type below 7, the
                        // leftovers are not saved.
                        for (int i7 = 0; i7 < arrayList2.size(); i7++) {
                            if (arrayList2.get(i7).getType() < 7) {
                                for (int i8 = 0; i8 < list.size(); i8++) {
                                    NewsChannelBean newsChannelBean3 = list.get(i8);
                                    arrayList2.add(i7 + i8 + 1, new NewsChannelBDBean(3, newsChannelBean3.type, newsChannelBean3.channelId, newsChannelBean3.title, userId));
                                }
                                break;
                            }
                        }
                    }
                }
            }
            if (newsChannelBDBean2 != null) {
                arrayList2.add(newsChannelBDBean2);
            }
        }
        // The first header row is inserted at the very front, even in the first-run case where
        // arrayList already holds channel rows.
        NewsChannelBDBean newsChannelBDBean4 = new NewsChannelBDBean(1, 0, 0, "我的频道", userId);
        i = 0;
        arrayList.add(0, newsChannelBDBean4);
        if (arrayList2.size() > i) {
            arrayList.addAll(arrayList2);
        }
        arrayList.add(new NewsChannelBDBean(2, 0, 0, "推荐频道", userId));
        if (arrayList3.size() > 0) {
            arrayList.addAll(arrayList3);
        }
        // arrayList holds at least the two header rows here, so the save always runs, even when
        // the server sent no channels.
        if (arrayList.size() > i) {
            NewsChannelDB.getInstance(this.mContext).saveData(arrayList);
        }
    }

    /**
     * Only code 4116 is handled, and only info "500" carries a NewsNewMainBean. For "-1" it shows
     * Messages.loadFailedCheckNetwork(); for any other info it shows the message taken from obj,
     * or a default one.
     */
    @Override
    public void dispatchNetResponse(String info, int code, String json, Object obj) {
        String userId;
        if (code == 4116) {
            this.binding.newsLoaddataView.hideAll();
            if (info.equalsIgnoreCase("500")) {
                NewsNewMainBean newsNewMainBean = (NewsNewMainBean) obj;
                // A null bean leaves the loader hidden and changes nothing else.
                if (newsNewMainBean != null) {
                    // Saves the merged channels first, then reads the user's my-channel rows back
                    // from the database, so the tabs show the stored order rather than the
                    // server's.
                    mergeAndSaveChannels(newsNewMainBean);
                    if (this.user != null) {
                        userId = this.user.id;
                    } else {
                        userId = "0";
                    }
                    List<NewsChannelBean> findByMyChannel = NewsChannelDB.getInstance(this.mContext).findByMyChannel(userId);
                    List<NewsChannelBean> findByOtherChannel = NewsChannelDB.getInstance(this.mContext).findByOtherChannel(userId);
                    // An empty stored list leaves channels as it was, so a reload that yields
                    // nothing keeps the current tabs.
                    if (findByMyChannel != null && findByMyChannel.size() > 0) {
                        this.channels.clear();
                        this.channels.addAll(findByMyChannel);
                    }
                    // Fragments are rebuilt even when channels did not change, so every successful
                    // reply gives the pager fresh instances.
                    rebuildFragments();
                    boolean z = false;
                    if (this.channels.size() > 0) {
                        // parentId is compared as text with each channelId; for example, "12"
                        // matches channel 12. It is cleared after one use, whether or not it
                        // matched.
                        if (!TextTimeUtils.isEmptyOrNull(this.parentId)) {
                            int i2 = 0;
                            while (true) {
                                if (i2 >= this.channels.size()) {
                                    break;
                                }
                                if ((((NewsChannelBean) this.channels.get(i2)).channelId + "").equals(this.parentId)) {
                                    this.selectedChannelId = ((NewsChannelBean) this.channels.get(i2)).channelId;
                                    z = true;
                                    break;
                                }
                                i2++;
                            }
                            this.parentId = "";
                            if (!z) {
                                selectDefaultChannel();
                            }
                        } else {
                            selectDefaultChannel();
                        }
                    }
                    // The adapters are refreshed once fragments matches channels; then the pager
                    // moves to the selected id's position, or to 0 if there is none.
                    this.binding.newsContentPager.getAdapter().notifyDataSetChanged();
                    this.navigator.notifyDataSetChanged();
                    this.binding.newsContentPager.setCurrentItem(findSelectedIndex());
                    // With no my-channels, the loader's no-data state shows only when there are no
                    // recommended channels either; otherwise only the nodata view is shown.
                    if (this.channels.size() == 0) {
                        if (findByOtherChannel == null || findByOtherChannel.size() == 0) {
                            this.binding.newsLoaddataView.showNoData();
                            return;
                        } else {
                            this.binding.nodata.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        this.binding.nodata.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    return;
                }
            } else if (info.equalsIgnoreCase("-1")) {
                this.binding.newsLoaddataView.showFailureMsg(Messages.loadFailedCheckNetwork());
            } else {
                this.binding.newsLoaddataView.showNoDataMsg(AppHelper.getMessageOrDefault(this.mContext, Messages.loadDataFailed(), obj));
            }
        }
    }

    /**
     * Registers for EventBus events when the view is built. onDestroyView unregisters, so each
     * registration is paired with one view.
     */
    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = NewsFragmentMainBinding.inflate(layoutInflater, viewGroup, false);
        this.rootView = this.binding.getRoot();
        EventBus.getDefault().register(this);
        return this.rootView;
    }

    /**
     * Order matters here. The user and the arguments are read before the title bar and the pager
     * use them, and setupViewPager creates channels and the adapters that dispatchNetResponse
     * updates. The request is sent before that, so its reply must arrive afterwards.
     */
    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        this.user = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            this.showTitleBar = getArguments().getBoolean("needShowTitle");
            this.parentId = getArguments().getString("intent.parentId");
        }
        // A tap on the failure view retries the same request.
        this.binding.newsLoaddataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

            @Override
            public void onclick() {
                NewsTabFragment.this.loadNewsData();
            }
        });
        initTitleBar();
        showContentView();
        loadNewsData();
        setupViewPager();
        showGuideIfNeeded();
        this.binding.titleBar.ivLeftBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NewsTabFragment.this.getActivity().finish();
            }
        });
        this.binding.titleBar.ivRightRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ActivityLauncher.startActivityClearTop(NewsTabFragment.this.mContext, NewsSearchActivity.class);
            }
        });
        this.binding.titleBar.ivRightShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Collecting needs a user. Without one, only login starts, and the collect screen
                // opens on a later tap.
                if (NewsTabFragment.this.user == null) {
                    LoginActivity.loginWithListener(NewsTabFragment.this.mContext, new LoginCallback() {

                        @Override
                        public void onLogin(LoginBean loginBean) {
                            NewsTabFragment.this.user = loginBean;
                        }
                    });
                } else {
                    ActivityLauncher.startActivityClearTop(NewsTabFragment.this.mContext, NewsCollectActivity.class);
                }
            }
        });
        this.binding.newsAddTabBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
          NewsTabFragment.this.showChannelEditor();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hiding stops all video players and releases resources; showing again checks the guide and
     * reloads them.
     */
    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (z) {
            VideoPlayerManager.releaseAll();
            relaseResours();
            return;
        }
        showGuideIfNeeded();
        reloadResours();
    }

    /**
     * Runs on the main thread, so views can be updated directly. On the login-state event, the
     * user is re-read from mUserPreference under "APP_USER_KEY" and the channels are reloaded,
     * which stores and shows them under the new user's id, or under "0" when there is no user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String str) {
        if (!TextTimeUtils.isEmptyOrNull(str) && str.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            this.user = (LoginBean) this.mUserPreference.getObject("APP_USER_KEY");
            loadNewsData();
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    /**
     * Becoming visible in a pager also gives the guide a chance to show.
     */
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            showGuideIfNeeded();
        }
    }

    /**
     * Linear search by channelId. It returns 0 when no channel matches or the list is empty, so
     * the first tab is the fallback.
     */
    public final int findSelectedIndex() {
        for (int i = 0; i < this.channels.size(); i++) {
            if (((NewsChannelBean) this.channels.get(i)).channelId == this.selectedChannelId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Serves the prebuilt fragments by position and takes the titles and the count from channels.
     */
    public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentManager fragmentManager;

        public ChannelPagerAdapter(FragmentManager fragmentManager2) {
            super(fragmentManager2);
            this.fragmentManager = fragmentManager2;
        }

        @Override
        public int getCount() {
            return NewsTabFragment.this.channels.size();
        }

        /**
         * -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged drops all current pages
         * and asks getItem again, which picks up the rebuilt fragments list.
         */
        @Override
        public int getItemPosition(Object obj) {
            return -2;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return ((NewsChannelBean) NewsTabFragment.this.channels.get(i)).title;
        }

        /**
         * Returns the stored instance instead of creating one, so fragments must be rebuilt before
         * each notify.
         */
        @Override
        public Fragment getItem(int i) {
            return (Fragment) NewsTabFragment.this.fragments.get(i);
        }
    }
}
