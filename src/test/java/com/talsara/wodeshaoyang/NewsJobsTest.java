package com.talsara.wodeshaoyang;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.activity.news.NewsAtlasPhotoActivity;
import com.talsara.wodeshaoyang.activity.news.NewsCollectActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.activity.news.NewsSearchActivity;

import app.news.detail.NewsTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jump.JumpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * NW-1: the local news (nt 4) shows the server's channels and newest news; another channel's tab shows only that
 *       channel's news; a row opens the article, a photo-set row the photo set.
 * NW-1: the news search (the news title bar's search icon) lists the server's news whose titles hold the keyword.
 * NW-2: an article opened by id (nt 4) shows the server's article; a signed-in reader's comment is stored and shown;
 *       the reader likes the comment and replies to it in its discussion, both kept on the server.
 * NW-1: the reader collects that article and finds it, and only it, among the collected news (the news title bar's
 *       collect icon).
 * NW-2: an article the server no longer has shows the server's message.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsJobsTest {

    @Test
    public void newsShowsChannelsAndOpensArticle() throws Exception {
        Activity home = AppHost.openHome();
        JumpHelper.jumpTo(home, "资讯", "4", "0", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity news = AppHost.settle(home);
        String text = AppHost.screenText(news);
        assertTrue(text, text.contains("资讯") && text.contains("本地") && text.contains("民生") && text.contains("邵阳东站新增三趟高铁"));

        // another channel: its tab turns the pager to that channel's page, which holds only that channel's news
        AppHost.click(AppHost.withText(news.findViewById(R.id.news_tab_indicator), "民生"));
        AppHost.settle(news);
        ViewPager pager = news.findViewById(R.id.news_content_pager);
        NewsTabFragment tabs = (NewsTabFragment) ((FragmentActivity) news).getSupportFragmentManager().findFragmentById(R.id.news_base_content_layout);
        StringBuilder page = new StringBuilder();
        AppHost.collectText(((Fragment) tabs.fragments.get(pager.getCurrentItem())).requireView(), page);
        assertTrue(page.toString(), page.indexOf("城南菜市场改造完工") >= 0 && page.indexOf("邵阳东站新增三趟高铁") < 0);
        AppHost.click(AppHost.withText(news.findViewById(R.id.news_tab_indicator), "推荐"));
        AppHost.settle(news);

        AppHost.click(AppHost.withText(news.getWindow().getDecorView(), "邵阳东站新增三趟高铁"));
        Activity article = AppHost.settle(news);
        assertEquals(NewsDetailsActivity.class, article.getClass());
        assertTrue(AppHost.screenText(article), AppHost.screenText(article).contains("邵阳东站新增三趟高铁"));

        // a photo-set row (its three pictures) opens the photo set at its first picture, with its caption
        AppHost.click(AppHost.scrollTo(news, "图集：崀山杜鹃花开"));
        Activity atlas = AppHost.settle(news);
        assertEquals(NewsAtlasPhotoActivity.class, atlas.getClass());
        String shown = AppHost.screenText(atlas);
        assertTrue(shown, shown.contains("1/3") && shown.contains("崀山八角寨下的杜鹃开满山坡") && shown.contains("写评论..."));

        // the news' title bar (资讯) takes the person back out of the news
        AppHost.click(news.findViewById(R.id.iv_left_back));
        assertTrue(news.isFinishing());
    }

    @Test
    public void newsSearchListsMatchingTitles() throws Exception {
        Activity home = AppHost.openHome(); // the news' title bar: its search icon
        JumpHelper.jumpTo(home, "资讯", "4", "0", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity news = AppHost.settle(home);
        news.findViewById(R.id.iv_right_refresh).performClick();
        Activity search = AppHost.settle(news);
        assertEquals(NewsSearchActivity.class, search.getClass());
        Object store = AppRunner.server.store(), video = store.getClass().getMethod("byId", String.class, String.class)
                .invoke(store, "news", "5001"); // by reflection: the sandbox loads its own gson
        video = video.getClass().getMethod("deepCopy").invoke(video); // a video collection whose video is a plain file name
        video.getClass().getMethod("remove", String.class).invoke(video, "id");
        video.getClass().getMethod("addProperty", String.class, String.class).invoke(video, "title", "双清公园灯光秀");
        video.getClass().getMethod("addProperty", String.class, Number.class).invoke(video, "type", 5);
        video.getClass().getMethod("addProperty", String.class, String.class).invoke(video, "video", "park.mp4");
        store.getClass().getMethod("insert", String.class, video.getClass()).invoke(store, "news", video);
        ((EditText) search.findViewById(R.id.search_et)).setText("公园");
        search.findViewById(R.id.search_tv).performClick();
        AppHost.settle(search);
        String text = AppHost.screenText(search);
        assertTrue(text, text.contains("双清公园夜间开放时间延长") && text.contains("双清公园灯光秀") && !text.contains("邵阳东站新增三趟高铁"));
        assertTrue(text, AppHost.inWindow(search, "搜索") && AppHost.inWindow(search, "双清公园夜间开放时间延长"));
    }

    @Test
    public void articleTakesSignedInComment() throws Exception {
        Activity home = AppHost.openHome();
        SignIn.asTestUser();
        JumpHelper.jumpTo(home, "资讯", "4", "5002", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity article = AppHost.settle(home);
        assertEquals(NewsDetailsActivity.class, article.getClass());
        assertTrue(AppHost.screenText(article), AppHost.screenText(article).contains("双清公园夜间开放时间延长"));
        assertTrue(AppHost.screenText(article), AppHost.inWindow(article, "资讯详情") && AppHost.inWindow(article, "写评论...")); // its title and comment bar

        View input = article.findViewById(R.id.news_comment_input);
        ((EditText) input.findViewById(R.id.comment_content_edit)).setText("晚上散步更方便了");
        input.findViewById(R.id.comment_send_btn).performClick();
        AppHost.settle(article);
        assertTrue(AppHost.screenText(article), AppHost.screenText(article).contains("晚上散步更方便了"));
        assertTrue(AppHost.inWindow(article, "晚上散步更方便了") && AppHost.inWindow(article, "写评论...")); // the comment's row over the comment bar
        assertTrue(AppRunner.server.log().contains("all:submitnewscomments 500"));

        article.findViewById(R.id.news_comment_list_praise_tv).performClick();
        article.findViewById(R.id.news_discuss_layout).performClick();
        AppHost.settle(article);
        assertTrue(AppHost.served().toString(), AppHost.served().contains("all:commentdetail 500"));
        Dialog discuss = ShadowDialog.getLatestDialog();
        ((EditText) discuss.findViewById(R.id.comment_content_edit)).setText("同感，夏天晚上最舒服");
        discuss.findViewById(R.id.comment_send_btn).performClick();
        AppHost.settle(article);
        String comments = AppHost.records("news_comments");
        String commentId = comments.replaceAll("(?s).*晚上散步更方便了\"[^}]*\"id\":\"?(\\d+).*", "$1");
        assertTrue(comments, comments.contains("\"tid\":\"" + commentId + "\"") && comments.contains("同感，夏天晚上最舒服"));
        assertTrue(AppHost.records("news_praises"), AppHost.records("news_praises").contains("\"subject\":\"" + commentId + "\""));
        discuss.dismiss();

        article.findViewById(R.id.news_collect_btn_iv).performClick();
        AppHost.settle(article);
        JumpHelper.jumpTo(home, "资讯", "4", "0", 0, "", 0, 1, "", "", 0, "", "", "", 0, ""); // the news' collect icon
        Activity guide = AppHost.settle(article); // a signed-in reader's first visit: the guide, closed by its button
        assertTrue(AppHost.screenText(guide), AppHost.inWindow(guide, "我知道了"));
        guide.findViewById(R.id.next_btn).performClick();
        JumpHelper.jumpTo(home, "资讯", "4", "0", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity news = AppHost.settle(article);
        news.findViewById(R.id.iv_right_share).performClick();
        Activity mine = AppHost.settle(news);
        assertEquals(NewsCollectActivity.class, mine.getClass());
        String collected = AppHost.screenText(mine);
        assertTrue(collected, collected.contains("双清公园夜间开放时间延长") && !collected.contains("邵阳东站新增三趟高铁"));
        assertTrue(collected, AppHost.inWindow(mine, "双清公园夜间开放时间延长") && AppHost.inWindow(mine, "编辑"));
    }

    @Test
    public void missingArticleShowsServerMessage() throws Exception {
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "资讯", "4", "5999", 0, "", 0, 1, "", "", 0, "", "", "", 0, "");
        Activity article = AppHost.settle(null);
        assertEquals(NewsDetailsActivity.class, article.getClass());
        assertTrue(AppHost.screenText(article), AppHost.screenText(article).contains("该资讯不存在或已删除"));
    }

    /** nt 60 (a news detail by industry) with a valid id and only two parent ids opens nothing, and does not crash. */
    @Test
    public void newsJumpWithTwoParentIdsOpensNothing() throws Exception {
        JumpHelper.jumpTo(RuntimeEnvironment.getApplication(), "资讯", "60", "5002", 0, "", 0, 1, "", "", 0, "", "", "", 0, "", 0, 4);
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
