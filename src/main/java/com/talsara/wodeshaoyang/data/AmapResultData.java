/*
 * Payload of AmapResult: origin and destination strings plus a list of AmapResultDataPath entries,
 * with getters and setters only.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any field
 * change makes earlier serialized copies unreadable.
 */
public class AmapResultData implements Serializable {

    private String destination;

    private String origin;

    private List<AmapResultDataPath> paths;

    public String getDestination() {
        return destination;
    }

    public String getOrigin() {
        return origin;
    }

    public List<AmapResultDataPath> getPaths() {
        return paths;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPaths(List<AmapResultDataPath> paths) {
        this.paths = paths;
    }

}
