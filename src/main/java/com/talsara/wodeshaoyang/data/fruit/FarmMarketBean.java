package com.talsara.wodeshaoyang.data.fruit;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.IOException;
import java.io.Serializable;

/**
 * The farm market (福农集市) of the fruit game as the server sends it. The app does not read it:
 * the web pages of the game ask for it and get it back through showFruits(...), so it keeps the
 * reply's JSON unchanged and turns back into that same JSON when serialized (JsonUtils.toJson3).
 */
@JsonAdapter(FarmMarketBean.RawJsonAdapter.class)
public class FarmMarketBean extends BaseBean implements Serializable {

    /** The market's JSON as received. */
    private String json;

    public String getJson() {
        return json;
    }

    /** Keeps the reply's msg (an object or a list) as it is; null or empty gives null. */
    @Override
    public <T> T parser(T data) {
        if (data == null) {
            return null;
        }
        String text = data.toString().trim();
        if (text.isEmpty() || "null".equals(text)) {
            return null;
        }
        FarmMarketBean bean = new FarmMarketBean();
        bean.json = text;
        return (T) bean;
    }

    /** Writes the kept JSON as it is and reads any JSON value back into a bean. */
    public static final class RawJsonAdapter extends TypeAdapter<FarmMarketBean> {
        @Override
        public void write(JsonWriter out, FarmMarketBean value) throws IOException {
            if (value == null || value.json == null) {
                out.nullValue();
            } else {
                out.jsonValue(value.json);
            }
        }

        @Override
        public FarmMarketBean read(JsonReader in) throws IOException {
            FarmMarketBean bean = new FarmMarketBean();
            bean.json = JsonParser.parseReader(in).toString();
            return bean;
        }
    }
}
