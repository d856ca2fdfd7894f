/*
 * Holds the decoded data of a product index response: six integer counters, an int prodtpl value,
 * and lists of products, ads, templates and types. Callers get a filled instance through parser.
 * It turns JSON text into a new bean through JsonUtils.fromJson2, or returns an empty bean when
 * there is no data. It never reads or writes the fields of the instance it is called on.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.util.List;

import app.util.JsonUtils;

public class ProdIndexBean extends BaseBean {

    /**
     * Until set, the six counters are 0 and the lists are null, which is exactly what the empty
     * branch of parser returns.
     */
    private int global_cnt;
    private int score_cnt;
    private int group_cnt;
    private int time_cnt;
    private int new_cnt;
    private int panic_cnt;
    private int prodtpl;
    private List<FindProdListBean> prodlist;
    private List<AppAdvEntity> ad;
    private List<PublicTplsEntity> tpls;
    private List<ProdTypeEntity> type;

    public int getGlobal_cnt() {
        return global_cnt;
    }

    public void setGlobal_cnt(int global_cnt) {
        this.global_cnt = global_cnt;
    }

    public int getScore_cnt() {
        return score_cnt;
    }

    public void setScore_cnt(int score_cnt) {
        this.score_cnt = score_cnt;
    }

    public int getGroup_cnt() {
        return group_cnt;
    }

    public void setGroup_cnt(int group_cnt) {
        this.group_cnt = group_cnt;
    }

    public int getTime_cnt() {
        return time_cnt;
    }

    public void setTime_cnt(int time_cnt) {
        this.time_cnt = time_cnt;
    }

    public int getNew_cnt() {
        return new_cnt;
    }

    public void setNew_cnt(int new_cnt) {
        this.new_cnt = new_cnt;
    }

    public int getPanic_cnt() {
        return panic_cnt;
    }

    public void setPanic_cnt(int panic_cnt) {
        this.panic_cnt = panic_cnt;
    }

    public int getProdtpl() {
        return prodtpl;
    }

    public void setProdtpl(int prodtpl) {
        this.prodtpl = prodtpl;
    }

    public List<FindProdListBean> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<FindProdListBean> prodlist) {
        this.prodlist = prodlist;
    }

    public List<AppAdvEntity> getAd() {
        return ad;
    }

    public void setAd(List<AppAdvEntity> ad) {
        this.ad = ad;
    }

    public List<PublicTplsEntity> getTpls() {
        return tpls;
    }

    public void setTpls(List<PublicTplsEntity> tpls) {
        this.tpls = tpls;
    }

    public List<ProdTypeEntity> getType() {
        return type;
    }

    public void setType(List<ProdTypeEntity> type) {
        this.type = type;
    }

    /**
     * Null, the empty string and an empty JSON array "[]" all give a new bean with zero counters
     * and null lists, so callers must null-check the lists. A string of only spaces passes these
     * checks and goes on to JsonUtils. The cast to T is unchecked, so the caller has to use the
     * result as a ProdIndexBean.
     */
    @Override
    public <T> T parser(T s) {
        if (s == null || s.equals("[]") || s.equals("")) {
            return (T) new ProdIndexBean();
        } else {
            // Any T is accepted, but only its toString text is parsed.
            ProdIndexBean info = (ProdIndexBean) JsonUtils.fromJson2(s.toString(), ProdIndexBean.class);
            return (T) info;
        }
    }
}
