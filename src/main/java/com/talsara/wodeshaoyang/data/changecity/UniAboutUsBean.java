/*
 * Holds the single out_server string that UniSchoolBean carries as its aboutus member, with a
 * plain getter and setter.
 */
package com.talsara.wodeshaoyang.data.changecity;

import java.io.Serializable;

/**
 * 关于我们  实体类
 */
public class UniAboutUsBean implements Serializable {

    public String getOut_server() {
        return out_server;
    }

    public void setOut_server(String out_server) {
        this.out_server = out_server;
    }

    private String out_server;


}
