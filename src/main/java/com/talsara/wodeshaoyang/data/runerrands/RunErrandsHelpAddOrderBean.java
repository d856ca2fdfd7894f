/*
 * Holds the order an assistant booking creates, built from the server reply by parser.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * The order that an assistant (hourly runner) booking makes: its id, number and fee, which the pay screen shows and pays.
 */
public class RunErrandsHelpAddOrderBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String order_no;
    private String fee;

    @Override
    public <T> T parser(T t) {
        // Rejects null, "[]" and ""; the last two only match when a String is passed.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String jsonString = t.toString();
            // Only text starting with "{" is parsed; an array or leading whitespace gives null.
            if (jsonString.startsWith("{")) {
                // fee stays as the text received; the cast to T is unchecked.
                return (T) new Gson().fromJson(jsonString, RunErrandsHelpAddOrderBean.class);
            }
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
