/*
 * Holds the part-time job form: posting details, contact, company, headcount and settlement type,
 * plus option lists for industries, positions, work areas, settlement and company scale. parser
 * fills it from one JSON object and returns null when there is no data, so a form screen must
 * handle a null result.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RecruitPartTimeBean extends BaseBean {
    /**
     * numberpople : 344
     * jobid : 251
     * title : qw
     * content : werdsdf
     * salary_type : 日结
     * position : [{"code":"","content":"","title":"","point":"","label":"","q":"前台","id":"20","query":""}]
     * salary : 4000-8999元
     * industrylist : [{"id":"1","position_name":"计算机/互联网","selected":0},{"id":"2","position_name":"消费品","selected":0},{"id":"3","position_name":"金融业","selected":0},{"id":"4","position_name":"商业服务","selected":0},{"id":"5","position_name":"加工制造","selected":0},{"id":"6","position_name":"建筑/建材/工程","selected":0},{"id":"7","position_name":"零售贸易","selected":0},{"id":"8","position_name":"专业服务","selected":0},{"id":"9","position_name":"专业服务","selected":0},{"id":"10","position_name":"文体传媒","selected":0},{"id":"11","position_name":"交通运输","selected":0},{"id":"12","position_name":"房地产","selected":0},{"id":"13","position_name":"公共事业","selected":0},{"id":"14","position_name":"政府/公共事业","selected":0},{"id":"15","position_name":"其他","selected":0}]
     * positionlist : [{"id":"19","parent_id":"8","position_name":"2文职/行政/客服工程师","selected":0},{"id":"20","parent_id":"8","position_name":"2文职/前台人员/法务专员","selected":0}]
     * settlelist : ["日结","周结/数周结","月结/数月结","完工结"]
     * scalelist : ["20","1-9","10-49","50-149","150-499","500-1499","1500以上"]
     */

    public String address;
    /**
     * numberpople and jobid are strings here, while RecruitPartTimeResultBean.jobid is an int;
     * convert when moving an id between them.
     */
    public String numberpople;
    public String jobid;
    public int usepublish;
    public String title;
    public String content;
    @SerializedName("salary_type") public String salaryType;
    public String salary;
    /**
     * Because 3 and 4 are also above 0, test for them before the general check for a full posting,
     * or expiry and stop would show as full.
     */
    public int isreadonly;// 是否可编辑 0：可编辑 >0：已满 “已满” 3：到期（下架）“到期” 4：停招<br>若提示已满则分享按钮点击提示招聘人数已满
    public String contactname;
    public String scale;// 企业规模
    public String mobile;
    @SerializedName("company_id") public String companyId;// 事业单位ID
    @SerializedName("company_name") public String companyName;// 事业单位name 标签/职位描述

    /**
     * workarea and position use the short RecruitPublicBean pairs, while the option lists use the
     * fuller label and area beans.
     */
    public List<RecruitPublicBean> workarea; // 兼职地址
    public List<RecruitPublicBean> position;
    public List<RecruitJobLabelSubBean> positionlist;
    public List<RecruitJobLabelBean> industrylist;
    public List<RecruitAreaBean> workarealist;// 工作地点
    public int partstatus;// 空字段

    /**
     * settlelist and scalelist are plain string arrays; a missing key leaves them null.
     */
    public String[] settlelist;
    public String[] scalelist;

    @Override
    public <T> T parser(T s) {
        if (s != null && !s.equals("[]") && !s.equals("")) {
            return (T) JsonUtils.fromJson2(s.toString(), RecruitPartTimeBean.class);
        }
        // null, "[]" or empty input returns null, not a blank bean.
        return null;

    }
}
