package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

/**
 * One route of an AMap route answer (AmapResultData.paths): its length in metres and its time in
 * seconds, as the service's text.
 */
public class AmapResultDataPath implements Serializable {

    private String distance;

    private String duration;

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
