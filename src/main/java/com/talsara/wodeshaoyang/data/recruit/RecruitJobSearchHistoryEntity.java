package com.talsara.wodeshaoyang.data.recruit;

import java.io.Serializable;

/**
 * A job name or keyword searched on the job search screens, kept in the local history table; id is the row key.
 */
public class RecruitJobSearchHistoryEntity implements Serializable {

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
