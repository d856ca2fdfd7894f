/*
 * Parses the runner-position reply into a bean holding latitude and longitude, which read 0.0 when
 * the reply lacks them; parser is the only way in besides the setters.
 */
package com.talsara.wodeshaoyang.data.delivery;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * The runner's current position (0, 0 while it is unknown).
 */
public class RunErrandsSenderLocationBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;

    @Override
    public <T> T parser(T t) {
        // Null, "" and "[]" return null before any parsing.
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String jsonString = t.toString();
            // Only a JSON object is parsed; an array or other text falls through to null, and a
            // malformed object throws from Gson.
            if (jsonString.startsWith("{")) {
                // A new Gson builds a fresh bean each call; the receiver is left unchanged.
                return (T) new Gson().fromJson(jsonString, RunErrandsSenderLocationBean.class);
            }
        }
        return null;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
