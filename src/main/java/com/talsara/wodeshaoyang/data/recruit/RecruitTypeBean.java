package com.talsara.wodeshaoyang.data.recruit;

/**
 * 工作类型
 * （全职、兼职、见习、全职或兼职）
 */

public class RecruitTypeBean {

    public String name;
    /**
     * Values 0 to 3 are the same codes as jobType in RecruitWorkDetailsBean.
     */
    public int type;//类型：0全职 1兼职 2见习 3兼职或全职

}
