package com.talsara.wodeshaoyang.data.web;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

/**
 * The answer to a request an H5 page had the app send for it (TravelWebRequest). The app does not
 * read it: it goes back to the page through doTravelRequestRs(...), so it keeps the reply's JSON
 * unchanged and turns back into that same JSON when serialized.
 */
@JsonAdapter(TravelWebResultBean.RawJsonAdapter.class)
public class TravelWebResultBean implements Serializable {

    /** The reply's msg as received. */
    private String json;

    public String getJson() {
        return json;
    }

    /** Writes the kept JSON as it is and reads any JSON value back into a bean. */
    public static final class RawJsonAdapter extends TypeAdapter<TravelWebResultBean> {
        @Override
        public void write(JsonWriter out, TravelWebResultBean value) throws IOException {
            if (value == null || value.json == null) {
                out.nullValue();
            } else {
                out.jsonValue(value.json);
            }
        }

        @Override
        public TravelWebResultBean read(JsonReader in) throws IOException {
            TravelWebResultBean bean = new TravelWebResultBean();
            bean.json = JsonParser.parseReader(in).toString();
            return bean;
        }
    }
}
