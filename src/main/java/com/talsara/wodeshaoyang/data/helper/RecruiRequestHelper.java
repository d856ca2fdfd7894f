/*
 * Builds and sends the recruitment screens' server requests: job lists and details, résumé
 * editing, company registration, job publishing, paid service orders and keyword search. Each
 * public static method creates a Param from one of the action-string constants below and adds
 * named fields, leaving out optional ones that isEmptyOrNull rejects and turning list arguments
 * into JSONArray values. It then passes param.getParams() to sendRemoteProto or
 * sendRemoteProtoByNoCache on the given BaseActivity or BaseFragment, with a numeric request code;
 * recruitWorkCallTell alone calls HttpHelper.send with a Handler instead. The class holds only
 * static final String constants and no other state, and every method returns void. Many endpoints
 * have an Activity overload and a Fragment overload whose bodies differ only in the receiver of
 * the send call.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.home.OtherAddOrderBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitBuyNumServiceBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitCertificationBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitComJobDetailBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitCompanyCommitResultBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitCompanyDetailBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitDownResultBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitDownloadIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpSetMealBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitForJobAllBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitForJobSearchBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitFullTimeBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitInterestedBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobInfoDatabaseBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobSearchKeywordBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitMainBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPartTimeBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPartTimeResultBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublishJobIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitRecordItemBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitResumeInfoBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitResumeListBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitSearchJobNameItemBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitServiceIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWantIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWorkDetailsBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWorkObtainResuBean;

import java.util.List;

import app.util.UploadPaths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;

import static app.util2.TextTimeUtils.isEmptyOrNull;

/**
 * Stateless holder of request builders. Several endpoints exist in an older "work..." form and a
 * newer "job..." form; each is reached through its own constant. Some request codes are also
 * passed by more than one method, for example 593921 by getRecruitData, getRecruitWorkIndex and
 * both getRecruitWorkNewIndex overloads.
 */
public class RecruiRequestHelper {
    private static final String RECRUIT_DATA = "jobdata";//招聘页面数据
    private static final String RECRUIT_DETAIL = "jobdetail";// 招聘详情
    /**
     * Newer index action, used by both getRecruitWorkNewIndex overloads; RECRUIT_WORKINDEX further
     * down is the one getRecruitWorkIndex sends.
     */
    private static final String RECRUIT_WORKINDEX_NEW = "jobindex";// 找工作首页
    /**
     * Sent by recruitWorkForListApply with a JSONArray of job ids under request code 593986.
     * RECRUIT_WORK_FOR_APPLY below is the single-id form used by recruitWorkForApply under 593927.
     */
    private static final String RECRUIT_WORK_JOB_FOR_APPLY = "jobforapply";// 获取岗位是否已申请
    private static final String RECRUIT_AUTO_DELIVERY = "jobdeliveryresume";// 自动投递
    private static final String RECRUIT_WORKINDEX_JOB = "jobindex_job";// 找工作首页兼职搜索列表
    private static final String RECRUIT_WORKINDEX_PERSON = "jobindex_person";// 找工作首页附近的人数据
    private static final String RECRUIT_JOB_SEARCH_KEYWORD = "jobsearchword";//获取岗位搜索热词
    private static final String RECRUIT_JOB_SEARCHLIST = "jobsearchlist";  //岗位搜索列表
    private static final String RECRUIT_WORKINDEX = "workindex";// 找工作首页

    private static final String RECRUIT_WORK_COMPANY_DETAIL = "jobcompanydetail";// 公司详情
    private static final String RECRUIT_WORK_COM_JOB_DETAIl = "workcomjobdetail";// 发布工作公司详情
    private static final String RECRUIT_WORK_FOR_APPLY = "workforapply";//获取岗位是否已申请
    private static final String RECRUIT_WORK_OBTAINRESUME = "workobtainresume";// 作品详情
    private static final String RECRUIT_WORK_PART_TIME_READ = "workpartread";// 兼职工作数据
    private static final String RECRUIT_WORK_FULL_READ = "workfullread";// 全职工作数据

    private static final String RECRUIT_WORK_INTERESTED = "workinterested";// 该市场找工作未读内容数
    private static final String RECRUIT_WORK_KEEP_LIST = "workeeplist";// 已申率,已收藏岗位列表
    private static final String RECRUIT_WORK_RESUME = "workresume";// 工作简历(个人简历)
    private static final String RECRUIT_WORK_ALLLIST = "workalllist";//招聘首页数据请求
    private static final String RECRUIT_WORK_JOBDETAIL = "workjobdetail";// 岗位详情(个人视角)
    private static final String RECRUIT_WORK_RESUMEREF = "workresumeref";// 简历刷新
    private static final String RECRUIT_WORK_AUTO_REFSET = "workautorefset";// 自动刷新设置
    private static final String RECRUIT_WORK_COM_SERVICE = "workcomservice";//企业端企业服务列表
    private static final String RECRUIT_WORK_COM_BUY_SERVICE_LIST = "workcombuyservicelist";//企业购买服务列表
    private static final String RECRUIT_WORK_COM_SERVICE_NOTES = "workcomservicenotes";//服务点购买记录
    private static final String RECRUIT_WORK_COM_PAY_SERVICE = "workcompayservice";//企业缴纳服务和续费服务和调整服务
    private static final String RECRUIT_WORK_COM_TO_PEXPLAIN = "worktopexplain";//企业置顶规范说明

    private static final String OTHER_ADD_ORDER = "otheraddorder";//创建订单

    //企业端
    private static final String RECRUIT_WORK_COMPNY_JOB_LIST = "workcompnyjoblist";// 发布工作岗位列表
    private static final String RECRUIT_WORK_COM_OPERATING = "workcomoperating";// 企业端岗位操作：刷新置顶删除结束
    private static final String RECRUIT_WORK_RESUME_LIST = "workcomresumelist";// 人才库列表
    /**
     * The older download action is used by recruitWorkComDownResume, which takes one id plus a
     * member_id. The newer RECRUIT_WORK_COM_DOWN_RESUME_NEW overloads send an id array instead.
     * All three send request code 593961.
     */
    private static final String RECRUIT_WORK_COM_DOWN_RESUME = "workcomdownresume";//下载简历
    private static final String RECRUIT_WORK_COM_DOWN_RESUME_NEW = "jobdownresume";//下载简历 新接口
    private static final String RECRUIT_WORK_FULL_POSITION = "workfullposition";//全职岗位发布
    private static final String RECRUIT_PART_POSITION = "workpartposition";//兼职岗位发布
    private static final String RECRUIT_WORK_COM_RESUME_OPRATE = "workcomresumeoperate";//简历全面操作（ppw选择后操作）
    /**
     * Single-id invite, used by recuritWorkComResumeInvite. The newer constant below is used by
     * recuritWorkComResumeInviteNew, which sends a list of ids. Both send request code 593968.
     */
    private static final String RECRUIT_WORK_COM_RESUME_INVITE = "workcomresumeinvite";//面试邀请单个发送
    private static final String RECRUIT_WORK_COM_RESUME_INVITE_NEW = "jobcomresumeinvite";//面试邀请单个发送 新
    private static final String RECRUIT_WORK_COM_READ_RESUME = "workcomreadresume";//企业端个人简历详情
    private static final String RECRUIT_WORK_COM_BUY_VIP = "workcombuyvip";//黄金计划购买
    private static final String RECRUIT_WORK_COM_VIP_PUSE = "workcomvipuse";//黄金独家服务详情列表
    private static final String RECRUIT_WORK_COM_DOWN_LIST = "workcomdownlist";//下载简历列表
    private static final String RECRUIT_WORK_COM_VIP_LIST = "workcomviplist";//黄金计划
    private static final String RECRUIT_JOBNAME_SEARCH_KEYWORD = "jobsearchrelation";//联想关键字
    private static final String RECRUIT_WORK_CALL_TEL = "workcalltel";//拨打电话

    private static final String RECRUIT_WORK_COMPANY_RESUME = "workcompanyresume";// 发简历
    private static final String RECRUIT_WORK_COMPANY_READ = "workcompanyread";// 发布公司简历
    /**
     * Used by recruitJobCompanyPost, which adds operate_type, logo, picture array, weburl and a
     * String scale_id. RECRUIT_WORK_COMPANY_POST is used by recruitWorkCompanyPost with an int
     * scale_id. Both send request code 593938.
     */
    private static final String RECRUIT_WORK_COMPANY_POST_NEW = "jobcompanypost";// 发布公司
    private static final String RECRUIT_WORK_COMPANY_POST = "workcompanypost";// 发布公司

    private static final String RECRUIT_FAST_LIST = "jobfastlist";//立即招聘列表
    private static final String RECRUIT_ATTRACT_INDEX = "workattractindex";          //人脉首页

    /**
     * 获取招聘页面数据
     */
    public static void getRecruitData(BaseActivity activity, String mType, String tType, int page, int typeFetch,
                                      int adFetch) {
        // The five arguments are forwarded unchanged under the keys mtype, ttype, page, type_fetch
        // and ad_fetch; none of them is checked or left out.
        Param param = new Param(RECRUIT_DATA);
        param.add("mtype", mType);
        param.add("ttype", tType);
        param.add("page", page);
        param.add("type_fetch", typeFetch);
        param.add("ad_fetch", adFetch);
        // Request code 593921 and RecruitMainBean.class are the response-side arguments. The same
        // code is also sent by getRecruitWorkIndex and getRecruitWorkNewIndex with
        // RecruitIndexBean.class.
        activity.sendRemoteProto(593921, false, param.getParams(), RecruitMainBean.class, true);
    }

    /**
     * 招聘详情
     */
    public static void getRecruitDetail(BaseActivity activity, String jobid) {
        // The progress dialog is shown before the request is built. This is the only method here
        // that shows one. The text comes from the progress_address_get string resource.
        activity.showProgressDialog(activity.getString(R.string.progress_address_get));
        Param param = new Param(RECRUIT_DETAIL);
        param.add("jobid", jobid);
        // Unlike most calls in this class, the last argument here is false. The same code 593922
        // is also sent by the résumé-saving getRecruitWorkResume methods.
        activity.sendRemoteProto(593922, false, param.getParams(), RecruitBean.class, false);
    }

    /**
     * 找工作首页数据
     */
    public static void getRecruitWorkIndex(BaseActivity activity, String userId) {
        Param param = new Param(RECRUIT_WORKINDEX);
        // The page is fixed at 0, so this overload always asks for the first page; paging callers
        // use getRecruitWorkNewIndex instead.
        param.add("page", 0);
        // An empty or null userId leaves the userid key out entirely rather than sending an empty
        // value.
        if (!isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        activity.sendRemoteProto(593921, false, param.getParams(), RecruitIndexBean.class, true);
    }

    /**
     * 找工作 新首页数据
     */
    public static void getRecruitWorkNewIndex(BaseFragment fragment, int page, String position_id, String parent_id, String userId,
                                              double lat, double lng) {
        // Fragment variant. Latitude and longitude are added as doubles without checks, and
        // position_id and parent_id are always added even when empty; only userid is optional.
        Param param = new Param(RECRUIT_WORKINDEX_NEW);
        param.add("page", page);
        param.add("latitude", lat);
        param.add("longitude", lng);
        param.add("position_id", position_id);
        param.add("parent_id", parent_id);
        if (!isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        fragment.sendRemoteProto(593921, false, param.getParams(), RecruitIndexBean.class, true);
    }

    /**
     * 找工作 新首页数据
     */
    public static void getRecruitWorkNewIndex(BaseActivity activity, int page, String position_id, String parent_id, String userId,
                                              double lat, double lng) {
        // Same fields and request code 593921 as the Fragment overload above, so a field added to
        // one must be added to the other to keep both screens' requests the same.
        Param param = new Param(RECRUIT_WORKINDEX_NEW);
        param.add("page", page);
        param.add("latitude", lat);
        param.add("longitude", lng);
        param.add("position_id", position_id);
        param.add("parent_id", parent_id);
        if (!isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        activity.sendRemoteProto(593921, false, param.getParams(), RecruitIndexBean.class, true);
    }

    /**
     * 立即招聘列表
     */
    public static void getRecruitFastList(BaseActivity activity, int page, String position_id, String parent_id, String userId,
                                          double lat, double lng) {
        // Builds exactly the same field set as getRecruitWorkNewIndex but with the jobfastlist
        // action and request code 593987. The result is still passed as RecruitIndexBean.class.
        Param param = new Param(RECRUIT_FAST_LIST);
        param.add("page", page);
        param.add("latitude", lat);
        param.add("longitude", lng);
        param.add("position_id", position_id);
        param.add("parent_id", parent_id);
        if (!isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        activity.sendRemoteProto(593987, false, param.getParams(), RecruitIndexBean.class, true);
    }

    /**
     * 找工作首页数据:兼职搜索Fragment
     */
    public static void getRecruitIndexJOB(BaseFragment fragment, int page, String position_id, String parent_id, String userId,
                                          double lat, double lng) {
        // Part-time search list for the index fragment: the same page, location, position and
        // optional userid fields as the index request, under the jobindex_job action and request
        // code 593988.
        Param param = new Param(RECRUIT_WORKINDEX_JOB);
        param.add("page", page);
        param.add("latitude", lat);
        param.add("longitude", lng);
        param.add("position_id", position_id);
        param.add("parent_id", parent_id);
        if (!isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        fragment.sendRemoteProto(593988, false, param.getParams(), RecruitIndexBean.class, true);
    }

    /**
     * 找工作首页数据:附近的人Fragment
     */
    public static void getRecruitIndexPerson(BaseFragment fragment, int page, String position_id, String parent_id, String userId,
                                             double lat, double lng) {
        // Nearby-people list for the index fragment, with the same field set as getRecruitIndexJOB
        // but the jobindex_person action and request code 593989.
        Param param = new Param(RECRUIT_WORKINDEX_PERSON);
        param.add("page", page);
        param.add("latitude", lat);
        param.add("longitude", lng);
        param.add("position_id", position_id);
        param.add("parent_id", parent_id);
        if (!isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        fragment.sendRemoteProto(593989, false, param.getParams(), RecruitIndexBean.class, true);
    }

    /**
     * 获取作品详情
     */
    public static void getRecruitObtainResume(BaseActivity activity, String despId) {
        // despId is sent as userid. The two-argument overloads omit simple_flag, while the
        // three-argument ones below add it; all four use request code 593924.
        Param param = new Param(RECRUIT_WORK_OBTAINRESUME);
        param.add("userid", despId);
        activity.sendRemoteProto(593924, false, param.getParams(), RecruitWorkObtainResuBean.class,
                true);
    }

    /**
     * 获取作品详情
     */
    public static void getRecruitObtainResume(BaseFragment fragment, String despId) {
        Param param = new Param(RECRUIT_WORK_OBTAINRESUME);
        param.add("userid", despId);
        fragment.sendRemoteProto(593924, false, param.getParams(), RecruitWorkObtainResuBean.class,
                true);
    }

    /**
     * 获取作品详情
     */
    public static void getRecruitObtainResume(BaseActivity activity, String despId, int simpleFlag) {
        // simpleFlag is passed through as an int under simple_flag with no range check.
        Param param = new Param(RECRUIT_WORK_OBTAINRESUME);
        param.add("userid", despId);
        param.add("simple_flag", simpleFlag);
        activity.sendRemoteProto(593924, false, param.getParams(), RecruitWorkObtainResuBean.class,
                true);
    }

    /**
     * 获取作品详情
     */
    public static void getRecruitObtainResume(BaseFragment fragment, String despId, int simpleFlag) {
        Param param = new Param(RECRUIT_WORK_OBTAINRESUME);
        param.add("userid", despId);
        param.add("simple_flag", simpleFlag);
        fragment.sendRemoteProto(593924, false, param.getParams(), RecruitWorkObtainResuBean.class,
                true);
    }

    /**
     * 工作简历(个人简历)
     */
    public static void getRecruitWorkResume(BaseActivity activity, String resumeId, String userId, String realName,
                                            int sex, String birthday, String mobile, String areaId,
                                            List<RecruitJobLabelSubBean> positionList, String salary, int jobState,
                                            String present, int resume, String avatar) {
        // Saves the personal résumé with sendRemoteProtoByNoCache, which takes only the code and
        // the parameters, unlike the lookups above.
        Param param = new Param(RECRUIT_WORK_RESUME);
        // The id is sent only when resumeId is non-empty. An empty resumeId therefore yields a
        // request with no id key.
        if (!isEmptyOrNull(resumeId)) {
            param.add("id", resumeId);
        }
        param.add("userid", userId);
        // avatar, realname, sex, birthday, mobile and area_id are always added, even when the
        // strings are empty or null.
        param.add("avatar", avatar);
        param.add("realname", realName);
        param.add("sex", sex);
        param.add("birthday", birthday);
        param.add("mobile", mobile);
        param.add("area_id", areaId);
        // A null or empty positionList leaves the position key out, so the request carries no
        // position array at all rather than an empty one.
        if (positionList != null && !positionList.isEmpty()) {
            JSONArray positionArray = new JSONArray();
            // index counts only entries that were stored. An entry whose put throws is skipped,
            // and later entries fill the gap. For three beans where the second fails, the first
            // and third land at positions 0 and 1.
            int index = 0;
            for (RecruitJobLabelSubBean bean : positionList) {
                JSONObject object = new JSONObject();
                try {
                    // Each bean maps to an object with pid taken from bean.id, sid from
                    // bean.parentId and type from bean.jobtype.
                    object.put("pid", bean.id);
                    object.put("sid", bean.parentId);
                    object.put("type", bean.jobtype);
                    positionArray.put(index, object);
                    index++;
                } catch (JSONException e) {
                    Logger.e(e.toString());
                }
            }
            param.add("position", positionArray);
        }
        param.add("salary", salary);
        param.add("jobstate", jobState);
        // present is optional like id, while salary, jobstate and resume above and below are
        // always sent.
        if (!isEmptyOrNull(present)) {
            param.add("present", present);
        }
        param.add("resume", resume);
        // Request code 593922 is shared with getRecruitDetail.
        activity.sendRemoteProtoByNoCache(593922, param.getParams());
    }

    /**
     * 工作简历(个人简历)
     */
    public static void getRecruitWorkResume(BaseFragment fragment, String resumeId, String userId, String realName,
                                            int sex, String birthday, String mobile, String areaId,
                                            List<RecruitJobLabelSubBean> positionList, String salary, int jobState,
                                            String present, int resume, String avatar) {
        // Body matches the Activity overload above field for field, including the skip-on-failure
        // array building; only the receiver of sendRemoteProtoByNoCache differs.
        Param param = new Param(RECRUIT_WORK_RESUME);
        if (!isEmptyOrNull(resumeId)) {
            param.add("id", resumeId);
        }
        param.add("userid", userId);
        param.add("avatar", avatar);
        param.add("realname", realName);
        param.add("sex", sex);
        param.add("birthday", birthday);
        param.add("mobile", mobile);
        param.add("area_id", areaId);
        if (positionList != null && !positionList.isEmpty()) {
            JSONArray positionArray = new JSONArray();
            int index = 0;
            for (RecruitJobLabelSubBean bean : positionList) {
                JSONObject object = new JSONObject();
                try {
                    object.put("pid", bean.id);
                    object.put("sid", bean.parentId);
                    object.put("type", bean.jobtype);
                    positionArray.put(index, object);
                    index++;
                } catch (JSONException e) {
                    Logger.e(e.toString());
                }
            }
            param.add("position", positionArray);
        }
        param.add("salary", salary);
        param.add("jobstate", jobState);
        if (!isEmptyOrNull(present)) {
            param.add("present", present);
        }
        param.add("resume", resume);
        fragment.sendRemoteProtoByNoCache(593922, param.getParams());
    }

    /**
     * 兼职工作数据
     */
    public static void recruitPartTimeRead(BaseActivity activity, String beforeId, String tagData) {
        // beforeId is sent as userid. jobid is added only when tagData is non-empty, so a call
        // with an empty tagData asks without a job id.
        Param param = new Param(RECRUIT_WORK_PART_TIME_READ);
        param.add("userid", beforeId);
        if (!isEmptyOrNull(tagData)) {
            param.add("jobid", tagData);
        }
        activity.sendRemoteProto(593943, false, param.getParams(), RecruitPartTimeBean.class,
                true);
    }

    /**
     * 全职工作数据
     */
    public static void recruitWorkFullRead(BaseActivity activity, String userid, String tagId) {
        // Full-time counterpart of recruitPartTimeRead, with the same optional jobid rule but the
        // workfullread action, request code 593952 and RecruitFullTimeBean.class.
        Param param = new Param(RECRUIT_WORK_FULL_READ);
        param.add("userid", userid);
        if (!isEmptyOrNull(tagId)) {
            param.add("jobid", tagId);
        }
        activity.sendRemoteProto(593952, false, param.getParams(), RecruitFullTimeBean.class, true);
    }

    /**
     * 该市场找工作未读消息数
     */
    public static void getWorkInteresed(BaseActivity activity, String userId, int configState, int page) {
        // userid, config_state and page are all sent unconditionally. The Fragment overload below
        // uses the same code 593925 and bean class.
        Param param = new Param(RECRUIT_WORK_INTERESTED);
        param.add("userid", userId);
        param.add("config_state", configState);
        param.add("page", page);
        activity.sendRemoteProto(593925, false, param.getParams(), RecruitInterestedBean.class,
                true);
    }

    /**
     * 该市场找工作未读消息数
     */
    public static void getWorkInteresed(BaseFragment fragment, String userId, int configState, int page) {
        Param param = new Param(RECRUIT_WORK_INTERESTED);
        param.add("userid", userId);
        param.add("config_state", configState);
        param.add("page", page);
        fragment.sendRemoteProto(593925, false, param.getParams(), RecruitInterestedBean.class,
                true);
    }

    /**
     * 已申率,已收藏岗位列表
     */
    public static void recruitWorkKeepList(BaseFragment fragment, String beforeId, int type, int page) {
        // beforeId is sent as userid. type is forwarded unchanged and selects which saved list the
        // server returns; this class does not check its value.
        Param param = new Param(RECRUIT_WORK_KEEP_LIST);
        param.add("userid", beforeId);
        param.add("type", type);
        param.add("page", page);
        fragment.sendRemoteProto(593929, false, param.getParams(), RecruitJobApplyBean.class, true);
    }

    /**
     * 已申率,已收藏岗位列表
     */
    public static void recruitWorkKeepList(BaseActivity activity, String beforeId, int type, int page) {
        Param param = new Param(RECRUIT_WORK_KEEP_LIST);
        param.add("userid", beforeId);
        param.add("type", type);
        param.add("page", page);
        activity.sendRemoteProto(593929, false, param.getParams(), RecruitJobApplyBean.class, true);
    }

    /**
     * 招聘首页数据请求
     */
    public static void getRecruitWorkAllList(BaseActivity activity, String area_id, String industry_id, String position_id, String jobType,
                                             String serach, int page, int configState, String userId) {
        // Each filter string is added only when non-empty, so an unset filter is absent from the
        // request rather than sent blank. page and config_state are always present.
        Param param = new Param(RECRUIT_WORK_ALLLIST);
        if (!isEmptyOrNull(area_id)) {
            param.add("area_id", area_id);
        }
        if (!isEmptyOrNull(industry_id)) {
            param.add("industry_id", industry_id);
        }
        if (!isEmptyOrNull(position_id)) {
            param.add("position_id", position_id);
        }
        if (!isEmptyOrNull(jobType)) {
            param.add("job_type", jobType);
        }
        // The serach argument is sent under the key keyword.
        if (!isEmptyOrNull(serach)) {
            param.add("keyword", serach);
        }
        param.add("page", page);
        param.add("config_state", configState);
        if (!isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        activity.sendRemoteProto(593923, false, param.getParams(), RecruitForJobAllBean.class, true);
    }

    /**
     * 招聘首页数据请求
     */
    public static void getRecruitWorkAllList(BaseFragment fragment, String area_id, String industry_id, String position_id, String jobType,
                                             String serach, int page, int configState, String userId) {
        // Identical filter handling to the Activity overload above, sending request code 593923
        // with RecruitForJobAllBean.class.
        Param param = new Param(RECRUIT_WORK_ALLLIST);
        if (!isEmptyOrNull(area_id)) {
            param.add("area_id", area_id);
        }
        if (!isEmptyOrNull(industry_id)) {
            param.add("industry_id", industry_id);
        }
        if (!isEmptyOrNull(position_id)) {
            param.add("position_id", position_id);
        }
        if (!isEmptyOrNull(jobType)) {
            param.add("job_type", jobType);
        }
        if (!isEmptyOrNull(serach)) {
            param.add("keyword", serach);
        }
        param.add("page", page);
        param.add("config_state", configState);
        if (!isEmptyOrNull(userId)) {
            param.add("userid", userId);
        }
        fragment.sendRemoteProto(593923, false, param.getParams(), RecruitForJobAllBean.class, true);
    }

    /**
     * 岗位详情(个人视角)
     */
    public static void getWorkJobDetail(BaseActivity activity, String jobId, String userId) {
        // Both jobid and userid are always sent. The Fragment overload below is identical apart
        // from the receiver.
        Param param = new Param(RECRUIT_WORK_JOBDETAIL);
        param.add("jobid", jobId);
        param.add("userid", userId);
        activity.sendRemoteProto(593926, false, param.getParams(), RecruitWorkDetailsBean.class,
                true);
    }

    /**
     * 岗位详情(个人视角)
     */
    public static void getWorkJobDetail(BaseFragment fragment, String jobId, String userId) {
        Param param = new Param(RECRUIT_WORK_JOBDETAIL);
        param.add("jobid", jobId);
        param.add("userid", userId);
        fragment.sendRemoteProto(593926, false, param.getParams(), RecruitWorkDetailsBean.class,
                true);
    }

    /**
     * 自动刷新设置
     */
    public static void getWorkAutoRefset(BaseFragment fragment, String userId, int autorefTime) {
        // autorefTime is sent as autoref through the no-cache send with request code 593974. Only
        // a Fragment overload exists.
        Param param = new Param(RECRUIT_WORK_AUTO_REFSET);
        param.add("userid", userId);
        param.add("autoref", autorefTime);
        fragment.sendRemoteProtoByNoCache(593974, param.getParams());
    }

    /**
     * 简历刷新
     */
    public static void getWorkRefresh(BaseActivity activity, String userId, String resumeId) {
        Param param = new Param(RECRUIT_WORK_RESUMEREF);
        param.add("userid", userId);
        param.add("id", resumeId);
        // The Activity overload uses the three-argument sendRemoteProto with no bean class. The
        // Fragment overload below passes null and false explicitly; both send request code 593944.
        activity.sendRemoteProto(593944, false, param.getParams());
    }

    /**
     * 简历刷新
     */
    public static void getWorkRefresh(BaseFragment fragment, String userId, String resumeId) {
        Param param = new Param(RECRUIT_WORK_RESUMEREF);
        param.add("userid", userId);
        param.add("id", resumeId);
        fragment.sendRemoteProto(593944, false, param.getParams(), null, false);
    }

    /**
     * 企业服务列表
     */
    public static void getWorkComService(BaseActivity activity, String beforeId, int parentFlag, int childFlag) {
        // beforeId is sent as userid, parentFlag as basic_id and childFlag as service_fetch, all
        // unconditionally.
        Param param = new Param(RECRUIT_WORK_COM_SERVICE);
        param.add("userid", beforeId);
        param.add("basic_id", parentFlag);
        param.add("service_fetch", childFlag);
        activity.sendRemoteProto(593973, false, param.getParams(),
                RecruitBuyNumServiceBean.class, true);
    }

    /**
     * 企业购买服务列表
     */
    public static void getWorkComBuyServiceList(BaseFragment fragment, String beforeId, String typeId, int page) {
        // typeId is a String here and is sent as type_id even when empty. Paging is by the page
        // argument.
        Param param = new Param(RECRUIT_WORK_COM_BUY_SERVICE_LIST);
        param.add("userid", beforeId);
        param.add("type_id", typeId);
        param.add("page", page);
        fragment.sendRemoteProto(593971, false, param.getParams(),
                RecruitRecordItemBean.class, true);
    }

    /**
     * 服务点购买记录
     */
    public static void getRecruitWorkServiceNotes(BaseActivity activity, String tagId, int page, int data, int flag) {
        // tagId is sent as userid, data as basic_id and flag as cnt_fetch. Only an Activity
        // overload exists.
        Param param = new Param(RECRUIT_WORK_COM_SERVICE_NOTES);
        param.add("userid", tagId);
        param.add("page", page);
        param.add("basic_id", data);
        param.add("cnt_fetch", flag);
        activity.sendRemoteProto(593970, false, param.getParams(),
                RecruitServiceIndexBean.class, true);
    }

    /**
     * 企业缴纳服务和续费服务和调整服务
     */
    public static void getWorkCompayService(BaseFragment fragment, String userId, String serviceId, String basicId,
                                            int typeId, String contacName, String contactTel, String companyName, int aunorefTime, int continues,
                                            String costPrice, String totaldown, String totalPublish, String totaltop, String totalRef) {
        // Pays for, renews or adjusts a service with sendRemoteProtoByNoCache and request code
        // 593972. Only userid, service_id, type_id and the numeric and price fields are always
        // present.
        Param param = new Param(RECRUIT_WORK_COM_PAY_SERVICE);
        param.add("userid", userId);
        param.add("service_id", serviceId);
        // basic_id, contactname, mobile and company_name are each left out when empty, so an
        // adjustment without contact details sends none of those keys.
        if (!isEmptyOrNull(basicId)) {
            param.add("basic_id", basicId);
        }
        param.add("type_id", typeId);
        if (!isEmptyOrNull(contacName)) {
            param.add("contactname", contacName);
        }
        if (!isEmptyOrNull(contactTel)) {
            param.add("mobile", contactTel);
        }
        if (!isEmptyOrNull(companyName)) {
            param.add("company_name", companyName);
        }
        // aunorefTime and continues go under autoref and continue. The five price and total
        // strings that follow are sent as given, even when empty.
        param.add("autoref", aunorefTime);
        param.add("continue", continues);
        param.add("costprice", costPrice);
        param.add("totaldown", totaldown);
        param.add("totalpublish", totalPublish);
        param.add("totaltop", totaltop);
        param.add("totalref", totalRef);
        fragment.sendRemoteProtoByNoCache(593972, param.getParams());
    }

    /**
     * 企业缴纳服务和续费服务和调整服务
     */
    public static void getWorkCompayService(BaseActivity activity, String userId, String serviceId, String basicId,
                                            int typeId, String contacName, String contactTel, String companyName, int aunorefTime, int continues,
                                            String costPrice, String totaldown, String totalPublish, String totaltop, String totalRef) {
        // Same field rules and request code as the Fragment overload above; only the receiver
        // differs.
        Param param = new Param(RECRUIT_WORK_COM_PAY_SERVICE);
        param.add("userid", userId);
        param.add("service_id", serviceId);
        if (!isEmptyOrNull(basicId)) {
            param.add("basic_id", basicId);
        }
        param.add("type_id", typeId);
        if (!isEmptyOrNull(contacName)) {
            param.add("contactname", contacName);
        }
        if (!isEmptyOrNull(contactTel)) {
            param.add("mobile", contactTel);
        }
        if (!isEmptyOrNull(companyName)) {
            param.add("company_name", companyName);
        }
        param.add("autoref", aunorefTime);
        param.add("continue", continues);
        param.add("costprice", costPrice);
        param.add("totaldown", totaldown);
        param.add("totalpublish", totalPublish);
        param.add("totaltop", totaltop);
        param.add("totalref", totalRef);
        activity.sendRemoteProtoByNoCache(593972, param.getParams());
    }

    /**
     * 创建订单通知后台
     */
    public static void getNewWorkCompayService(BaseFragment fragment, String userId, String relater, String basicId,
                                               int typeId, String contacName, String contactTel, String companyName, int aunorefTime, int continues,
                                               String costPrice, String totaldown, String totalPublish, String totaltop, String totalRef,
                                               String money, String payMethd, int account, int jBeans,
                                               int junion, List<Integer> offerTicketIds) {
        // Creates an order under the otheraddorder action. Unlike the pay-service call, it is sent
        // with request code 4885 and OtherAddOrderBean.class.
        Param param = new Param(OTHER_ADD_ORDER);
        param.add("userid", userId);
        // type_id is fixed at 2 here, and the caller's typeId goes to buytype_id instead. relater
        // is sent as related.
        param.add("type_id", 2);
        param.add("money", money);
        param.add("related", relater);
        if (!isEmptyOrNull(basicId)) {
            param.add("basic_id", basicId);
        }
        // The optional contact fields follow the same rules as in getWorkCompayService: basic_id,
        // contactname, mobile and company_name are skipped when empty.
        param.add("buytype_id", typeId);
        if (!isEmptyOrNull(contacName)) {
            param.add("contactname", contacName);
        }
        if (!isEmptyOrNull(contactTel)) {
            param.add("mobile", contactTel);
        }
        if (!isEmptyOrNull(companyName)) {
            param.add("company_name", companyName);
        }
        param.add("pay_way", payMethd);
        param.add("autoref", aunorefTime);
        param.add("continue", continues);
        param.add("costprice", costPrice);
        param.add("totaldown", totaldown);
        param.add("totalpublish", totalPublish);
        param.add("totaltop", totaltop);
        param.add("totalref", totalRef);
        // account, jBeans and junion go under balance, city_balance and other_balance respectively
        // as ints.
        param.add("balance", account);
        param.add("city_balance", jBeans);
        param.add("other_balance", junion);
        // other_id is built only when junion equals exactly 1. With any other value,
        // offerTicketIds is never read.
        if (junion == 1) {
            JSONArray jsonArray = new JSONArray();
            // When junion is 1, offerTicketIds must be a non-null list with no null elements,
            // because the loop iterates it directly and unboxes each element with the int cast. An
            // empty list yields an empty other_id array.
            for (Integer offerTicketId : offerTicketIds) {
                jsonArray.put((int) offerTicketId);
            }
            param.add("other_id", jsonArray);
        }
        // The last argument is false, matching getRecruitDetail rather than the list lookups.
        fragment.sendRemoteProto(4885, false, param.getParams(), OtherAddOrderBean.class, false);
    }

    /**
     * 创建订单通知后台
     */
    public static void getNewWorkCompayService(BaseActivity activity, String userId, String relater, String basicId,
                                               int typeId, String contacName, String contactTel, String companyName, int aunorefTime, int continues,
                                               String costPrice, String totaldown, String totalPublish, String totaltop, String totalRef,
                                               String money, String payMethd, int account, int jBeans,
                                               int junion, List<Integer> offerTicketIds) {
        // Same order fields, other_id rule and request code 4885 as the Fragment overload above.
        Param param = new Param(OTHER_ADD_ORDER);
        param.add("userid", userId);
        param.add("type_id", 2);
        param.add("money", money);
        param.add("related", relater);
        if (!isEmptyOrNull(basicId)) {
            param.add("basic_id", basicId);
        }
        param.add("buytype_id", typeId);
        if (!isEmptyOrNull(contacName)) {
            param.add("contactname", contacName);
        }
        if (!isEmptyOrNull(contactTel)) {
            param.add("mobile", contactTel);
        }
        if (!isEmptyOrNull(companyName)) {
            param.add("company_name", companyName);
        }
        param.add("pay_way", payMethd);
        param.add("autoref", aunorefTime);
        param.add("continue", continues);
        param.add("costprice", costPrice);
        param.add("totaldown", totaldown);
        param.add("totalpublish", totalPublish);
        param.add("totaltop", totaltop);
        param.add("totalref", totalRef);
        param.add("balance", account);
        param.add("city_balance", jBeans);
        param.add("other_balance", junion);
        if (junion == 1) {
            JSONArray jsonArray = new JSONArray();
            for (Integer offerTicketId : offerTicketIds) {
                jsonArray.put((int) offerTicketId);
            }
            param.add("other_id", jsonArray);
        }
        activity.sendRemoteProto(4885, false, param.getParams(), OtherAddOrderBean.class, false);
    }



    /**
     * 企业服务说明
     */
    public static void getRecruitWorkToPexPlain(BaseActivity activity) {
        // Sends only the action with no fields, through the no-cache path with request code
        // 593969.
        Param param = new Param(RECRUIT_WORK_COM_TO_PEXPLAIN);
        activity.sendRemoteProtoByNoCache(593969, param.getParams());
    }

    /**
     * 公司详情
     */
    public static void getCompanyDetailInfo(BaseActivity activity, String tagId) {
        // tagId is sent as company_id, not as userid as in most other methods here.
        Param param = new Param(RECRUIT_WORK_COMPANY_DETAIL);
        param.add("company_id", tagId);
        activity.sendRemoteProto(593985, false, param.getParams(),
                RecruitCompanyDetailBean.class, true);
    }

    /**
     * 发布工作公司详情
     */
    public static void recruitWorkComJobDetail(BaseActivity activity, String tagId, String jobid) {
        // tagId is sent as userid and jobid as jobid. The response is passed as
        // RecruitComJobDetailBean.class under code 593954.
        Param param = new Param(RECRUIT_WORK_COM_JOB_DETAIl);
        param.add("userid", tagId);
        param.add("jobid", jobid);
        activity.sendRemoteProto(593954, false, param.getParams(), RecruitComJobDetailBean.class,
                true);
    }

    /**
     * 企业端岗位操作：刷新置顶删除结束
     */
    public static void recruitWorkComOperating(BaseFragment activity, String tagId, String jobid, int type) {
        // The BaseFragment parameter is named activity but is a fragment. type carries the
        // operation and is forwarded without checks; code 593955 is shared with the Activity
        // overload.
        Param param = new Param(RECRUIT_WORK_COM_OPERATING);
        param.add("jobid", jobid);
        param.add("userid", tagId);
        param.add("type", type);
        activity.sendRemoteProtoByNoCache(593955, param.getParams());
    }

    /**
     * 企业端岗位操作：刷新置顶删除结束
     */
    public static void recruitWorkComOperating(BaseActivity activity, String tagId, String jobid, int type) {
        Param param = new Param(RECRUIT_WORK_COM_OPERATING);
        param.add("jobid", jobid);
        param.add("userid", tagId);
        param.add("type", type);
        activity.sendRemoteProtoByNoCache(593955, param.getParams());
    }

    /**
     * 发布工作岗位列表
     */
    public static void recruitWorkCompnyJobList(BaseActivity activity, String userId, int page) {
        // userId and page are always sent. Both overloads use code 593953 and
        // RecruitPublishJobIndexBean.class.
        Param param = new Param(RECRUIT_WORK_COMPNY_JOB_LIST);
        param.add("userid", userId);
        param.add("page", page);
        activity.sendRemoteProto(593953, false, param.getParams(),
                RecruitPublishJobIndexBean.class, true);
    }

    /**
     * 发布工作岗位列表
     */
    public static void recruitWorkCompnyJobList(BaseFragment fragment, String userId, int page) {
        Param param = new Param(RECRUIT_WORK_COMPNY_JOB_LIST);
        param.add("userid", userId);
        param.add("page", page);
        fragment.sendRemoteProto(593953, false, param.getParams(),
                RecruitPublishJobIndexBean.class, true);
    }

    /**
     * 发简历
     */
    public static void recruitWorkCompanyResume(BaseActivity activity, String userId, int page, int seach, int ageTime,
                                                int serachTag) {
        // All six values are sent unconditionally as ints or strings, so zero values still appear
        // in the request.
        Param param = new Param(RECRUIT_WORK_COMPANY_RESUME);
        param.add("userid", userId);
        param.add("page", page);
        param.add("sex", seach);// 性别
        param.add("delivery_time", ageTime);// 时间
        param.add("delivery_state", serachTag);// 标记
        activity.sendRemoteProto(593956, false, param.getParams(),
                RecruitResumeListBean.class, true);
    }

    /**
     * 发布公司简历
     */
    public static void recruitWorkCompanyRead(BaseActivity activity, String userId) {
        // Fetches the company's certification data for the userId under code 593939, passed as
        // RecruitCertificationBean.class.
        Param param = new Param(RECRUIT_WORK_COMPANY_READ);
        param.add("userid", userId);
        activity.sendRemoteProto(593939, false, param.getParams(),
                RecruitCertificationBean.class, true);
    }

    /**
     * 发布公司
     */
    public static void recruitJobCompanyPost(BaseActivity activity, String userId, String ids, int processTag,
                                             String comName, String licensePicMain, List<String> companyLogoList, String commitCode, String licensePic, String areaId,
                                             String comAddress, String useName, String phone, String comScaleId, String typeId, String comChildsdustry,
                                             String describe, String webUrl) {
        // Newer company post. Unlike recruitWorkCompanyPost, it goes through sendRemoteProto with
        // RecruitCompanyCommitResultBean.class, and it adds operate_type from processTag.
        Param param = new Param(RECRUIT_WORK_COMPANY_POST_NEW);
        param.add("userid", userId);
        if (!isEmptyOrNull(ids)) {
            param.add("id", ids);
        }
        param.add("operate_type", processTag);
        param.add("company_name", comName);
        // licensePicMain is the value sent as company_logo; the list argument named
        // companyLogoList becomes company_pic.
        param.add("company_logo", licensePicMain);
        // The array is built only when the list is non-null and non-empty.
        JSONArray companyPicArray = new JSONArray();
        if (companyLogoList != null && companyLogoList.size() > 0) {
            for (int i = 0; i < companyLogoList.size(); i++) {
                String imageUrl = companyLogoList.get(i);
                if (!isEmptyOrNull(imageUrl)) {
                    // Any entry starting with "http", including an "https" prefix, is treated as
                    // complete and kept as is; empty or null entries were already skipped just
                    // above.
                    if (imageUrl.startsWith("http")) {
                        companyPicArray.put(imageUrl);
                    } else {
                        // Any other entry is treated as a relative name and prefixed with
                        // UploadPaths.getComPicPath(). For example, "a.jpg" becomes that path
                        // followed by "a.jpg".
                        companyPicArray.put(UploadPaths.getComPicPath() + imageUrl);
                    }
                }
            }
            // company_pic is added only if at least one entry survived, so a list containing only
            // empty strings sends no company_pic key.
            if (companyPicArray.length() > 0) {
                param.add("company_pic", companyPicArray);
            }
        }
        param.add("license_number", commitCode);
        param.add("license_pic", licensePic);
        param.add("area_id", areaId);
        param.add("address", comAddress);
        param.add("contactname", useName);
        param.add("mobile", phone);
        param.add("scale_id", comScaleId);
        param.add("weburl", webUrl);
        if (!isEmptyOrNull(typeId)) {
            param.add("industry_id", typeId);
        }
        if (!isEmptyOrNull(comChildsdustry)) {
            param.add("industry_sub", comChildsdustry);
        }
        if (!isEmptyOrNull(describe)) {
            param.add("content", describe);
        }
        // Request code 593938 is shared with recruitWorkCompanyPost below.
        activity.sendRemoteProto(593938, false, param.getParams(),
                RecruitCompanyCommitResultBean.class, true);
    }

    /**
     * 发布公司
     */
    public static void recruitWorkCompanyPost(BaseActivity activity, String userId, String ids, String comName,
                                              String commitCode, String licensePic, String areaId, String comAddress, String useName, String phone,
                                              int comScaleId, String typeId, String comChildsdustry, String describe) {
        // Older company post. It has no logo, pictures, operate_type or weburl, and it sends
        // through the no-cache path.
        Param param = new Param(RECRUIT_WORK_COMPANY_POST);
        param.add("userid", userId);
        if (!isEmptyOrNull(ids)) {
            param.add("id", ids);
        }
        param.add("company_name", comName);
        param.add("license_number", commitCode);
        param.add("license_pic", licensePic);
        param.add("area_id", areaId);
        param.add("address", comAddress);
        param.add("contactname", useName);
        param.add("mobile", phone);
        // comScaleId is an int here, while the newer recruitJobCompanyPost sends a String
        // scale_id.
        param.add("scale_id", comScaleId);
        if (!isEmptyOrNull(typeId)) {
            param.add("industry_id", typeId);
        }
        if (!isEmptyOrNull(comChildsdustry)) {
            param.add("industry_sub", comChildsdustry);
        }
        if (!isEmptyOrNull(describe)) {
            param.add("content", describe);
        }
        // Same request code 593938 as recruitJobCompanyPost, but without a bean class.
        activity.sendRemoteProtoByNoCache(593938, param.getParams());
    }

    /**
     * 下载简历
     */
    public static void recruitWorkComDownResume(BaseActivity activity, String tagId, String reumed, String userId) {
        // tagId is sent as userid, reumed as the résumé id and userId as member_id.
        Param param = new Param(RECRUIT_WORK_COM_DOWN_RESUME);
        param.add("userid", tagId);
        param.add("id", reumed);
        param.add("member_id", userId);
        activity.sendRemoteProto(593961, false, param.getParams(),
                RecruitDownResultBean.class, true);
    }

    /**
     * 下载简历 新
     */
    public static void recruitWorkComDownResumeNew(BaseActivity activity, String tagId, List<String> reumedList) {
        // userid is always sent. The id array is added only for a non-empty list, so a null or
        // empty list produces a request carrying only userid.
        Param param = new Param(RECRUIT_WORK_COM_DOWN_RESUME_NEW);
        param.add("userid", tagId);
        JSONArray array = new JSONArray();
        // Entries are copied in list order, without skipping empty strings, unlike the company
        // picture array.
        if (reumedList != null && reumedList.size() > 0) {
            for (int i = 0; i < reumedList.size(); i++) {
                array.put(reumedList.get(i));
            }
            param.add("id", array);
        }
        // Request code 593961 is shared with the single-résumé recruitWorkComDownResume, which
        // passes RecruitDownResultBean.class where this call passes none.
        activity.sendRemoteProtoByNoCache(593961, param.getParams());
    }

    /**
     * 下载简历 新
     */
    public static void recruitWorkComDownResumeNew(BaseFragment fragment, String tagId, List<String> reumedList) {
        // Same list handling and request code as the Activity overload above.
        Param param = new Param(RECRUIT_WORK_COM_DOWN_RESUME_NEW);
        param.add("userid", tagId);
        JSONArray array = new JSONArray();
        if (reumedList != null && reumedList.size() > 0) {
            for (int i = 0; i < reumedList.size(); i++) {
                array.put(reumedList.get(i));
            }
            param.add("id", array);
        }
        fragment.sendRemoteProtoByNoCache(593961, param.getParams());
    }

    /**
     * 全职岗位发布
     */
    public static void recruitWorkFullPosition(BaseActivity activity, String userId, String jobId, String comids,
                                               String jobName, String typeId, String positionId, String salary, String minsalary, String maxSalary, String advantage,
                                               int educational, int working, String needNum, String comName, String dwSays, String address, String useName,
                                               String mobile, String desrible, int loginState, String childTypeId, String comScaleId) {
        // Every field except content and profession is sent unconditionally, including empty
        // strings. The response is passed as RecruitPartTimeResultBean.class, the same as for the
        // part-time publish.
        Param param = new Param(RECRUIT_WORK_FULL_POSITION);
        param.add("userid", userId);
        param.add("jobid", jobId);
        param.add("company_id", comids);
        param.add("title", jobName);
        param.add("industry_id", typeId);
        param.add("position_id", positionId);
        param.add("salary", salary);
        param.add("salary_min", minsalary);
        param.add("salary_max", maxSalary);
        // advantage is sent as label, educational as education, working as experience and needNum
        // as numberpople.
        param.add("label", advantage);
        param.add("education", educational);
        param.add("experience", working);
        param.add("numberpople", needNum);
        param.add("company_name", comName);
        // The dwSays argument is what the request carries as area_id.
        param.add("area_id", dwSays);
        param.add("address", address);
        param.add("contactname", useName);
        param.add("mobile", mobile);
        // content is sent only when loginState is anything other than 1, so with loginState 1 the
        // description is dropped even if filled.
        if (loginState != 1) {
            param.add("content", desrible);
        }
        param.add("scale", comScaleId);
        if (!isEmptyOrNull(childTypeId)) {
            param.add("profession", childTypeId);
        }
        // Request code 593945 separates full-time publishing from the part-time publish, which
        // uses 593937.
        activity.sendRemoteProto(593945, false, param.getParams(),
                RecruitPartTimeResultBean.class, true);
    }

    /**
     * 兼职岗位发布
     */
    public static void recruitWorkPartPosition(BaseActivity activity, String jobId, String userId, String comids,
                                               String jobName, String positionId, int partTime, String salary, int selectsSlary, String needNum, String comName,
                                               String dwSays, String address, String useName, String mobile, String desrible, int loginState,
                                               String childTypeId, String comScaleId) {
        // The jobid comes before userid here, the reverse of the full-time method. partTime goes
        // to partstatus and selectsSlary to salary_type.
        Param param = new Param(RECRUIT_PART_POSITION);
        param.add("jobid", jobId);
        param.add("userid", userId);
        param.add("company_id", comids);
        param.add("title", jobName);
        param.add("position_id", positionId);
        param.add("partstatus", partTime);
        param.add("salary", salary);
        param.add("salary_type", selectsSlary);
        param.add("numberpople", needNum);
        param.add("company_name", comName);
        param.add("area_id", dwSays);
        param.add("address", address);
        param.add("contactname", useName);
        param.add("mobile", mobile);
        // The same loginState rule as the full-time publish applies: with 1, content is omitted.
        if (loginState != 1) {
            param.add("content", desrible);
        }
        param.add("scale", comScaleId);
        if (!isEmptyOrNull(childTypeId)) {
            param.add("profession", childTypeId);
        }
        // Passes RecruitPartTimeResultBean.class with request code 593937.
        activity.sendRemoteProto(593937, false, param.getParams(),
                RecruitPartTimeResultBean.class, true);
    }

    /**
     * 简历全面操作（ppw选择后操作）
     */
    public static void recruitWorkComResumeOperate(BaseActivity activity, String userId, String ids, int optionType) {
        // ids is a single String sent as id, and optionType is forwarded as type through the
        // no-cache path with request code 593957.
        Param param = new Param(RECRUIT_WORK_COM_RESUME_OPRATE);
        param.add("userid", userId);
        param.add("id", ids);
        param.add("type", optionType);
        activity.sendRemoteProtoByNoCache(593957, param.getParams());
    }

    /**
     * 面试邀请单个发送
     */
    public static void recuritWorkComResumeInvite(BaseActivity activity, String userId, String resumedId, String jobId) {
        // userid and id are always sent. jobid is added only when jobId is non-empty.
        Param param = new Param(RECRUIT_WORK_COM_RESUME_INVITE);
        param.add("userid", userId);
        param.add("id", resumedId);
        // Without a jobId, the invite request has no jobid key at all.
        if (!isEmptyOrNull(jobId)) {
            param.add("jobid", jobId);
        }
        activity.sendRemoteProtoByNoCache(593968, param.getParams());
    }

    /**
     * 面试邀请单个发送 新
     */
    public static void recuritWorkComResumeInviteNew(BaseActivity activity, String userId, List<String> resumedId, String jobId, int jobType) {
        // Newer invite that accepts several résumé ids; the request code 593968 is the same as the
        // single invite's.
        Param param = new Param(RECRUIT_WORK_COM_RESUME_INVITE_NEW);
        param.add("userid", userId);
        JSONArray resumedIdArray = new JSONArray();
        // A null or empty list leaves id out, so the request then carries only userid, message and
        // type.
        if (resumedId != null && resumedId.size() > 0) {
            for (int i = 0; i < resumedId.size(); i++) {
                resumedIdArray.put(resumedId.get(i));
            }
            param.add("id", resumedIdArray);
        }
        // The jobId argument is sent under the key message, not jobid, and jobType under type.
        param.add("message", jobId);
        param.add("type", jobType);
        activity.sendRemoteProtoByNoCache(593968, param.getParams());
    }

    /**
     * 企业端个人简历详情
     */
    public static void recruitReadResume(BaseActivity activity, String resumedId, int tagId, String userId, String jobId) {
        // tagId is an int sent as hidephone. resumedId is the id, and userId is the viewer's
        // userid.
        Param param = new Param(RECRUIT_WORK_COM_READ_RESUME);
        param.add("id", resumedId);
        param.add("hidephone", tagId);
        param.add("userid", userId);
        // The jobId argument becomes delivery_id and is sent only when non-empty.
        if (!isEmptyOrNull(jobId)) {
            param.add("delivery_id", jobId);
        }
        activity.sendRemoteProto(593958, false, param.getParams(), RecruitResumeInfoBean.class,
                true);
    }

    /**
     * 黄金计划购买
     */
    public static void recruitWorkComBuyVip(BaseFragment fragment, String userId, String contact, String mobile,
                                            String comName, String setMealId) {
        // Buys a plan through the no-cache path with code 593941. mobile is sent as contacttel
        // here, not mobile, and setMealId as vipid.
        Param param = new Param(RECRUIT_WORK_COM_BUY_VIP);
        param.add("userid", userId);
        param.add("contactname", contact);
        param.add("contacttel", mobile);
        param.add("company_name", comName);
        param.add("vipid", setMealId);
        fragment.sendRemoteProtoByNoCache(593941, param.getParams());
    }

    /**
     * 黄金独家服务详情列表
     */
    public static void recruitWorkComVipPuse(BaseFragment fragment, String tagId, int contentType) {
        // contentType is sent as viplist_fetch; the response is passed as
        // RecruitEtpSetMealBean.class.
        Param param = new Param(RECRUIT_WORK_COM_VIP_PUSE);
        param.add("userid", tagId);
        param.add("viplist_fetch", contentType);
        fragment.sendRemoteProto(593942, false, param.getParams(), RecruitEtpSetMealBean.class,
                true);
    }

    /**
     * 黄金计划列表
     */
    public static void recruitWorkComVipList(BaseFragment fragment, String beforeId) {
        // Only userid is sent, from beforeId, with code 593940 and RecruitEtpIndexBean.class.
        Param param = new Param(RECRUIT_WORK_COM_VIP_LIST);
        param.add("userid", beforeId);
        fragment.sendRemoteProto(593940, false, param.getParams(), RecruitEtpIndexBean.class,
                true);
    }

    /**
     * 下载简历列表
     */
    public static void recruitWorkDownList(BaseActivity activity, String tagId, int page) {
        // tagId is sent as userid with the page number under code 593960.
        Param param = new Param(RECRUIT_WORK_COM_DOWN_LIST);
        param.add("userid", tagId);
        param.add("page", page);
        activity.sendRemoteProto(593960, false, param.getParams(),
                RecruitDownloadIndexBean.class, true);
    }

    /**
     * 【简历库】列表
     */
    public static void recruitWorkResumeList(BaseActivity activity, String typeId, String address, String funcId,
                                             String priceRange, int seachScale, String salepointKeyword, int page, int seachTag, String userId) {
        // All nine fields are sent unconditionally, unlike the optional filters in
        // getRecruitWorkAllList. The argument names do not match the keys: typeId goes to area_id,
        // address to position_fid, funcId to position_sid, priceRange to age, seachScale to sex,
        // salepointKeyword to keyword and seachTag to config_state.
        Param param = new Param(RECRUIT_WORK_RESUME_LIST);
        param.add("area_id", typeId);
        param.add("position_fid", address);
        param.add("position_sid", funcId);
        param.add("age", priceRange);
        param.add("sex", seachScale);
        param.add("keyword", salepointKeyword);
        param.add("page", page);
        param.add("config_state", seachTag);
        param.add("userid", userId);
        activity.sendRemoteProto(593959, false, param.getParams(),
                RecruitJobInfoDatabaseBean.class, true);
    }

    /**
     * 【简历库】列表
     */
    public static void recruitWorkResumeList(BaseFragment fragment, String typeId, String address, String funcId,
                                             String priceRange, int seachScale, String salepointKeyword, int page, int seachTag, String userId) {
        // Same key mapping and request code 593959 as the Activity overload above.
        Param param = new Param(RECRUIT_WORK_RESUME_LIST);
        param.add("area_id", typeId);
        param.add("position_fid", address);
        param.add("position_sid", funcId);
        param.add("age", priceRange);
        param.add("sex", seachScale);
        param.add("keyword", salepointKeyword);
        param.add("page", page);
        param.add("config_state", seachTag);
        param.add("userid", userId);
        fragment.sendRemoteProto(593959, false, param.getParams(), RecruitJobInfoDatabaseBean.class,
                true);
    }

    /**
     * 求职者岗位操作
     */
    public static void recruitWorkForApply(BaseFragment fragment, String userId, String ids, int optionType) {
        // Single-job action: ids is one String sent as jobid, and optionType as type. The response
        // is passed as RecruitCollectApplyBean.class with request code 593927.
        Param param = new Param(RECRUIT_WORK_FOR_APPLY);
        param.add("userid", userId);
        param.add("jobid", ids);
        param.add("type", optionType);
        fragment.sendRemoteProto(593927, false, param.getParams(), RecruitCollectApplyBean.class,
                true);
    }

    /**
     * 求职者岗位操作
     */
    public static void recruitWorkForApply(BaseActivity activity, String userId, String ids, int optionType) {
        Param param = new Param(RECRUIT_WORK_FOR_APPLY);
        param.add("userid", userId);
        param.add("jobid", ids);
        param.add("type", optionType);
        activity.sendRemoteProto(593927, false, param.getParams(), RecruitCollectApplyBean.class,
                true);
    }

    /**
     * 获取岗位是否已申请
     */
    public static void recruitWorkForListApply(BaseFragment fragment, String userId, List<String> ids) {
        // List form of the applied check, sent with request code 593986 but the same
        // RecruitCollectApplyBean.class as recruitWorkForApply.
        Param param = new Param(RECRUIT_WORK_JOB_FOR_APPLY);
        param.add("userid", userId);
        JSONArray array = new JSONArray();
        // jobid is added as an array only when ids is non-empty; otherwise the request holds just
        // userid.
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                array.put(ids.get(i));
            }
            param.add("jobid", array);
        }
        fragment.sendRemoteProto(593986, false, param.getParams(), RecruitCollectApplyBean.class,
                true);
    }


    /**
     * 自动投递
     */
    public static void recruitAutoDelivery(BaseActivity activity, String userId, String ids, int opstion) {
        // opstion is sent as auto_delivery and ids as a single id String, through the no-cache
        // path with code 593977.
        Param param = new Param(RECRUIT_AUTO_DELIVERY);
        param.add("userid", userId);
        param.add("id", ids);
        param.add("auto_delivery", opstion);
        activity.sendRemoteProtoByNoCache(593977, param.getParams());
    }

    /**
     * 自动投递
     */
    public static void recruitAutoDelivery(BaseFragment fragment, String userId, String ids, int opstion) {
        // Same fields and code as the Activity overload above.
        Param param = new Param(RECRUIT_AUTO_DELIVERY);
        param.add("userid", userId);
        param.add("id", ids);
        param.add("auto_delivery", opstion);
        fragment.sendRemoteProtoByNoCache(593977, param.getParams());
    }

    /**
     * 拨打电话
     */
    public static void recruitWorkCallTell(Context mContext, String tagId, Handler hand) {
        // Only jobid is sent; no userid is added, unlike most requests here.
        Param param = new Param(RECRUIT_WORK_CALL_TEL);
        param.add("jobid", tagId);
        // Instead of going through an activity or fragment, this calls HttpHelper.send directly
        // with a null first argument, an empty string, SOAP request mode, request code 593928 and
        // the caller's Handler.
        HttpHelper.send(null, mContext, "", HttpConfig.RequestMode.SOAP, false, param.getParams(), null, false,
                593928, hand);
    }

    /**
     * 人脉首页
     */
    public static void recruitWorkAttracIndex(BaseFragment fragment, String tagId) {
        // tagId is sent as userid, with code 593936 and RecruitWantIndexBean.class, matching the
        // Activity overload below.
        Param param = new Param(RECRUIT_ATTRACT_INDEX);
        param.add("userid", tagId);
        fragment.sendRemoteProto(593936, false, param.getParams(), RecruitWantIndexBean.class,
                true);
    }

    /**
     * 人脉首页
     */
    public static void recruitWorkAttracIndex(BaseActivity activity, String tagId) {
        Param param = new Param(RECRUIT_ATTRACT_INDEX);
        param.add("userid", tagId);
        activity.sendRemoteProto(593936, false, param.getParams(), RecruitWantIndexBean.class,
                true);
    }

    /**
     * 获取搜索热词（岗位类型 0）
     */
    public static void getJobSearchKeyWord(BaseActivity activity) {
        // Sends job_type 0, so it builds the same request as getJobSearchKeyWord(activity, 0).
        Param param = new Param(RECRUIT_JOB_SEARCH_KEYWORD);
        param.add("job_type", 0);
        activity.sendRemoteProto(593975, false, param.getParams(),
                RecruitJobSearchKeywordBean.class, true);
    }


    /**
     * 获取搜索联想关键字
     *
     * @param joblype 岗位类型
     */
    public static void searchJobName(BaseActivity activity, String key, int joblype) {
        // key and joblype are sent unconditionally, so an empty key still produces a request; the
        // response is passed as RecruitSearchJobNameItemBean.class under code 593984.
        Param param = new Param(RECRUIT_JOBNAME_SEARCH_KEYWORD);
        param.add("keyword", key);
        param.add("job_type", joblype);
        activity.sendRemoteProto(593984, false, param.getParams(),
                RecruitSearchJobNameItemBean.class, true);
    }

    /**
     * 获取搜索热词
     *
     * @param joblype 岗位类型
     */
    public static void getJobSearchKeyWord(BaseActivity activity, int joblype) {
        // Same action, code 593975 and bean class as the no-argument overload, with the caller's
        // job type in place of 0.
        Param param = new Param(RECRUIT_JOB_SEARCH_KEYWORD);
        param.add("job_type", joblype);
        activity.sendRemoteProto(593975, false, param.getParams(),
                RecruitJobSearchKeywordBean.class, true);
    }


    /**
     * 岗位搜索列表
     */
    public static void getJobSearchList(BaseFragment fragment,String userId,String area_id,String position_id,String job_type,
                                        String salary,List<String> label,String education,String experience,String partstatus,
                                        String partsalary,String keyword,int page,int sorurce,int state_filed){
        // Only userid, page, source and config_state are always sent; every other filter is added
        // only when non-empty.
        Param param = new Param(RECRUIT_JOB_SEARCHLIST);
        param.add("userid",userId);  // 用户id
        if (!isEmptyOrNull(area_id)){
            param.add("area_id",area_id);    // 地区
        }
        if (!isEmptyOrNull(position_id)){
            param.add("position_id",position_id);  // 职位
        }
        if (!isEmptyOrNull(job_type)){
            param.add("job_type",job_type);
        }
        if (!isEmptyOrNull(salary)){
            param.add("salary",salary);    // 薪资
        }
        // The labels are sent as a JSONArray in list order only when the list is non-null and
        // non-empty.
        if (label != null && label.size() > 0){
            JSONArray labelArr = new JSONArray();
            for (int i = 0;i<label.size();i++){
                labelArr.put(label.get(i));
            }
            param.add("label",labelArr); // 福利待遇
        }
        if (!isEmptyOrNull(education)){
            param.add("education",education); // 学历
        }
        if (!isEmptyOrNull(experience)){
            param.add("experience",experience);  // 工作经验
        }
        if (!isEmptyOrNull(partstatus)){
            param.add("partstatus",partstatus); // 兼职结算
        }
        if (!isEmptyOrNull(partsalary)){
            param.add("partsalary",partsalary);  // 兼职薪资
        }
        if (!isEmptyOrNull(keyword)){
            param.add("keyword",keyword);   // 联想搜索
        }
        param.add("page",page);      //分页
        // The argument named sorurce is sent under the key source.
        param.add("source",sorurce);      //来源
        // state_filed is forwarded under config_state without checks.
        param.add("config_state",state_filed);
        // Request code 593976 is used only by this method; the response is passed as
        // RecruitForJobSearchBean.class.
        fragment.sendRemoteProto(593976,false,param.getParams(), RecruitForJobSearchBean.class, true);
    }

}
