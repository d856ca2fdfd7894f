/*
 * Builds and sends the vote feature's requests: the vote list, a vote's detail with search, a
 * player's profile, casting a vote, and applying to become a player. Each method adds paging, ids
 * or form fields to a Param named by one of the constants. It then calls the activity's
 * sendRemoteProto with its own request code, 81921 to 81925, and a bean type wherever the reply is
 * parsed.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.vote.VoteAcctoUserBean;
import com.talsara.wodeshaoyang.data.vote.VoteDetailBean;
import com.talsara.wodeshaoyang.data.vote.VoteIndexBean;
import com.talsara.wodeshaoyang.data.vote.VotePlayerDetailBean;

import java.util.List;

import org.json.JSONArray;

public class VoteHelper {

    private final static String VOTE_INDEX = "getvotelist";//投票首页列表
    private final static String VOTE_DETAIL = "getvotedetail";//投票列表
    private final static String VOTE_PLAYER_DETAIL = "getplayerdetail";//查看选手资料
    private final static String VOTE_TOPLAYER = "votetoplayer";//给选手投票
    private final static String VOTE_APPLYVOTE = "applyvote";//用户申请成为选手

    /**
     * 获取首页投票数据
     */
    public static void getVoteIndexInfo(BaseActivity activity, int page, int page_count) {

        final Param param = new Param(VOTE_INDEX);
        // page and count are sent as the caller gives them; nothing here checks that they are
        // positive.
        param.add("page", page);
        param.add("count", page_count);
        activity.sendRemoteProto(81921, false, param.getParams(), VoteIndexBean.class, false);
    }

    /**
     * 获取投票详情数据
     */
    public static void getVoteDetailInfo(BaseActivity activity, String vote_id, String search, int page, int page_count) {

        final Param param = new Param(VOTE_DETAIL);
        param.add("vote_id", vote_id);
        // search is added even when null or empty, followed by the same page and count keys as the
        // index list.
        param.add("search", search);
        param.add("page", page);
        param.add("count", page_count);
        activity.sendRemoteProto(81922, false, param.getParams(), VoteDetailBean.class, false);
    }

    /**
     * 获取选手资料
     */
    public static void getVoteAccuserDetailInfo(BaseActivity activity, String player_id) {

        final Param param = new Param(VOTE_PLAYER_DETAIL);
        param.add("player_id", player_id);
        activity.sendRemoteProto(81923, false, param.getParams(), VotePlayerDetailBean.class, false);
    }

    /**
     * 投票给选手
     */
    public static void voteToPlayer(BaseActivity activity, String vote_id, String player_id, String userid, int from_way, double longitue, double latitude) {

        final Param param = new Param(VOTE_TOPLAYER);
        param.add("vote_id", vote_id);
        param.add("player_id", player_id);
        // The caller's userid is sent under user_id with an underscore, not under userid.
        param.add("user_id", userid);
        param.add("from_way", from_way);
        // Coordinates are added as doubles with no range check.
        param.add("longitude", longitue);
        param.add("latitude", latitude);
        activity.sendRemoteProto(81924, false, param.getParams());
    }

    /**
     * 申请为选手
     *
     * @param activity
     * @param vote_id
     * @param player_name
     * @param player_tel
     * @param imglist
     * @param player_content
     */
    public static void voteToAccer(BaseActivity activity, String vote_id, String player_name, String player_tel, List<String> imglist, String player_content) {

        final Param param = new Param(VOTE_APPLYVOTE);
        param.add("vote_id", vote_id);
        param.add("player_name", player_name);
        param.add("player_tel", player_tel);
        param.add("player_content", player_content);
        // A null or empty imglist leaves player_img out altogether; otherwise each path is copied
        // in order, so ["a.jpg", "b.jpg"] is sent as a two-element JSON array.
        if (imglist != null && !imglist.isEmpty()) {
            JSONArray array = new JSONArray();
            for (String tempString : imglist) {
                array.put(tempString);
            }
            if (array.length() > 0) {
                param.add("player_img", array);
            }
        }
        // The reply is parsed as VoteAcctoUserBean, while voteToPlayer names no reply type.
        activity.sendRemoteProto(81925, false, param.getParams(), VoteAcctoUserBean.class, false);
    }
}
