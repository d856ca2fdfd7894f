/*
 * Holds one image entry: image, jump type, mapping, id, URL and display order. All of them are
 * kept as strings behind plain getters and setters.
 */
package com.talsara.wodeshaoyang.data.vote;

public class VoteImgItem {

    private String image;
    private String jump_type;
    private String mapping;
    private String id;
    private String url;
    /**
     * Display order is a string, so ordering by it compares text: "10" sorts before "9" unless the
     * caller parses it to a number.
     */
    private String display_order;

    public String getDisplay_order() {
        return display_order;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getMapping() {
        return mapping;
    }

    public String getUrl() {
        return url;
    }

    public void setDisplay_order(String display_order) {
        this.display_order = display_order;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setMapping(String mapping) {
        this.mapping = mapping;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
