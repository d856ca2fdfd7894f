/*
 * Serializable holder for six third-party login values, five strings and the int osex, set and
 * read through plain accessors with no checks or conversions.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

public class ThridLoginData implements Serializable {
     private String ouid;
     /**
      * outype is a string, so compare it as text rather than as a number.
      */
     private String outype;
     private String oheadimg;
     private String ounionid;
     /**
      * osex stays 0 when the login data never sets it.
      */
     private int osex;
     private String onickname;
    public String getOheadimg() {
        return oheadimg;
    }

    public String getOnickname() {
        return onickname;
    }

    public int getOsex() {
        return osex;
    }

    public String getOuid() {
        return ouid;
    }

    public String getOunionid() {
        return ounionid;
    }

    public String getOutype() {
        return outype;
    }

    public void setOheadimg(String oheadimg) {
        this.oheadimg = oheadimg;
    }

    public void setOnickname(String onickname) {
        this.onickname = onickname;
    }

    public void setOsex(int osex) {
        this.osex = osex;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public void setOunionid(String ounionid) {
        this.ounionid = ounionid;
    }

    public void setOutype(String outype) {
        this.outype = outype;
    }

}
