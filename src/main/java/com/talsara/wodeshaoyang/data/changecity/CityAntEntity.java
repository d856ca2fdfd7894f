package com.talsara.wodeshaoyang.data.changecity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;
import app.util2.TextTimeUtils;

/**
 * A city of a province in the town picker, or a town found by the town search (code 77830, a
 * list of these).
 */
public class CityAntEntity extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An array becomes a list of CityAntEntity, an object a single one; empty data gives null.
     */
    @Override
    public <T> T parser(T data) {
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String jsonStr = data.toString();
        if (TextTimeUtils.isEmptyOrNull(jsonStr)) {
            return null;
        }
        if (jsonStr.startsWith("[")) {
            return (T) JsonUtils.fromJsonArray(jsonStr, CityAntEntity.class);
        } else if (jsonStr.startsWith("{")) {
            return (T) new Gson().fromJson(jsonStr, new TypeToken<CityAntEntity>() {
            }.getType());
        }
        return null;
    }
}
