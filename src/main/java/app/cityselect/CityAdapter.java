/*
 * Feeds a RecyclerView city picker from a list of ProductIndexEntity rows, and also serves as the
 * HeaderAdapter for its sticky section headers. Each row's view type is its mode type: 1001 builds
 * a location grid, 1002 a popular-cities grid, and any other value a single city row, with
 * matching header variants drawn by bindHeader. getHeaderId groups rows into header sections, and
 * indexOfSection turns an index-bar label into a scroll position. Listeners stored through the two
 * setters are read only when clicks happen. A city click hands over the clicked view, tagged with
 * its CityAreaEntity under the view's own id as key.
 */
package app.cityselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaListBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.view.IGridView;

import app.decor.HeaderAdapter;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Raw list whose elements are all cast to ProductIndexEntity; only getItemCount and
     * indexOfSection check it for null, and the other methods index it directly.
     */
    private List items;
    /**
     * Invoked from the header's refresh view; it may stay null, since every header click checks it
     * before calling.
     */
    private View.OnClickListener headClickListener;
    /**
     * Receives clicks on grid cells and city rows; the clicked view carries the chosen
     * CityAreaEntity as a tag keyed by the view's own id.
     */
    private View.OnClickListener cityClickListener;


    public CityAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Rows holding a CityAreaEntity are grouped by their pinyin value cast to int, so consecutive
     * cities under one letter share one header; any other row falls back to its mode type, giving
     * the location (1001) and popular (1002) rows a header each.
     */
    @Override
    public long getHeaderId(int position) {
        ProductIndexEntity entity = (ProductIndexEntity) items.get(position);
        if (entity.getDataObject() instanceof CityAreaEntity) {
            return (int) ((CityAreaEntity) entity.getDataObject()).getPy();
        } else {
            return entity.getModeType();
        }

    }

    //返回索引栏分组对应的列表位置，未找到时返回-1
    public int indexOfSection(String section) {
        // -1 is the not-found result, and it is also returned for a null or empty list, even for
        // the fixed labels.
        int index = -1;
        if (items == null || items.isEmpty()) {
            return index;
        } else if ("定位".equals(section)) {
            return 0;
        } else if ("热门".equals(section)) {
            return 1;
        } else {
            // Linear scan returning the first row of mode type 1003 whose CityAreaEntity pinyin,
            // turned into a string, equals the label, which is the top of that letter group;
            // section must be non-null here because equals is called on it.
            for (int i = 0; i < items.size(); i++) {
                if (((ProductIndexEntity) items.get(i)).getModeType() == 1003 && ((ProductIndexEntity) items.get(i)).getDataObject() instanceof CityAreaEntity
                        && section.equals("" + ((CityAreaEntity) ((ProductIndexEntity) items.get(i)).getDataObject()).getPy())) {
                    return i;
                }
            }
            return index;
        }
    }

    /**
     * Header binding entry point from HeaderAdapter; the holder passed in must be the HeaderHolder
     * built by onCreateViewHolder2, or the cast fails.
     */
    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder hh = (HeaderHolder) holder;
        bindHeader(hh, position);
    }

    /**
     * Fills a reused header view for the row at position, choosing the variant by the same view
     * type that onBindViewHolder uses.
     */
    public void bindHeader(HeaderHolder hh, int position) {
        ProductIndexEntity entity = (ProductIndexEntity) items.get(position);
        int type = getItemViewType(position);
        // Every variant is hidden and the location text colour reset before one is shown, because
        // a recycled header may still show the previous section's layout or the red failure
        // colour.
        HeaderHolder.getLocationLayout(hh).setVisibility(View.GONE);
        HeaderHolder.getLocationView(hh).setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        HeaderHolder.getPopularLayout(hh).setVisibility(View.GONE);
        HeaderHolder.getHeadTagView(hh).setVisibility(View.GONE);
        // The refresh view forwards clicks to headClickListener on every bind, whatever the
        // variant; the field is read at click time, so a listener set later still takes effect.
        HeaderHolder.getRefreshView(hh).setOnClickListener(new View.OnClickListener() {//定位
            @Override
            public void onClick(View v) {
                if (headClickListener != null) {
                    headClickListener.onClick(v);
                }
            }
        });
        switch (type) {
            case 1001://定位
                HeaderHolder.getLocationLayout(hh).setVisibility(View.VISIBLE);
                if (entity.getDataObject() instanceof CityAreaListBean) {
                    CityAreaListBean bean = (CityAreaListBean) entity.getDataObject();
                    // A known location hides the refresh view; only the failure states make it
                    // visible.
                    HeaderHolder.getRefreshView(hh).setVisibility(View.GONE);
                    // The label prefers district, then city: an empty district with a set city
                    // shows the city, and both empty falls into the red failure state.
                    if (!TextTimeUtils.isEmptyOrNull(bean.district)) {
                        HeaderHolder.getLocationView(hh).setText(bean.district);
                    } else if (!TextTimeUtils.isEmptyOrNull(bean.city)) {
                        HeaderHolder.getLocationView(hh).setText(bean.city);
                    } else {
                        HeaderHolder.getLocationView(hh).setText("定位失败");
                        HeaderHolder.getLocationView(hh).setTextColor(context.getResources().getColor(R.color.red));
                        HeaderHolder.getRefreshView(hh).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Data that is not a CityAreaListBean is also shown as a failed location, with
                    // the refresh view visible and its click forwarded to headClickListener.
                    HeaderHolder.getLocationView(hh).setText("定位失败");
                    HeaderHolder.getLocationView(hh).setTextColor(context.getResources().getColor(R.color.red));
                    HeaderHolder.getRefreshView(hh).setVisibility(View.VISIBLE);
                    HeaderHolder.getRefreshView(hh).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (headClickListener != null) {
                                headClickListener.onClick(v);
                            }

                        }
                    });
                }
                break;
            case 1002://热门
                HeaderHolder.getPopularLayout(hh).setVisibility(View.VISIBLE);
                break;
            default://拼音
                // Pinyin headers print the entity's pinyin value as text; a row without a
                // CityAreaEntity keeps whatever text the recycled view already had.
                HeaderHolder.getHeadTagView(hh).setVisibility(View.VISIBLE);
                if (entity.getDataObject() instanceof CityAreaEntity) {
                    CityAreaEntity info = (CityAreaEntity) entity.getDataObject();
                    HeaderHolder.getHeadTagView(hh).setText(info.getPy() + "");
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView has no positions to bind or query.
        return items == null ? 0 : items.size();
    }

    /**
     * The mode type is returned as-is, so onCreateViewHolder and onBindViewHolder must agree on
     * 1001, 1002 and the rest, or the holder casts fail.
     */
    @Override
    public int getItemViewType(int position) {
        return ((ProductIndexEntity) items.get(position)).getModeType();
    }

    /**
     * Header views are inflated from the parent's context rather than the stored inflater; the
     * result is always a HeaderHolder, which onBindViewHolder2 relies on.
     */
    @Override
    public HeaderHolder onCreateViewHolder2(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.select_city_item_header, parent, false);
        return new HeaderHolder(itemView);
    }

    public void setHeadClickListener(View.OnClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    public void setCityClickListener(View.OnClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    /**
     * Casts the holder according to the view type, so it depends on onCreateViewHolder having
     * built the matching holder class for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int typeItem = getItemViewType(position);
        ProductIndexEntity entity = (ProductIndexEntity) items.get(position);
        switch (typeItem) {
            case 1001://定位
                LocationHolder location = (LocationHolder) holder;
                if (entity.getDataObject() instanceof CityAreaListBean) {
                    CityAreaListBean bean = (CityAreaListBean) entity.getDataObject();
                    // A one-element list wraps the location as a CityAreaEntity copying appid and
                    // tel, so a click on it reports the same type as a popular or listed city.
                    CityAreaEntity beanOne = new CityAreaEntity();
                    List<CityAreaEntity> cities = new ArrayList<>();
                    cities.add(beanOne);
                    beanOne.setAppid(bean.appid);
                    beanOne.setTel(bean.tel);
                    if (!TextTimeUtils.isEmptyOrNull(bean.district)) {
                        beanOne.setName(bean.district);
                    } else if (!TextTimeUtils.isEmptyOrNull(bean.city)) {
                        beanOne.setName(bean.city);
                    } else {
                        // With neither district nor city the list is emptied, leaving the location
                        // grid with no cells.
                        cities.clear();
                    }
                    // A new CityListAdapter is built on every bind, replacing the grid's previous
                    // one.
                    CityListAdapter adapter = new CityListAdapter(LocationHolder.getLocationGrid(location), cities);
                    LocationHolder.getLocationGrid(location).setAdapter(adapter);
                    LocationHolder.getLocationGrid(location).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The chosen entity is stored as a tag under the cell's own id, the
                            // same key city rows use, so one cityClickListener can read either
                            // kind of click.
                            view.setTag(view.getId(), cities.get(position));
                            cityClickListener.onClick(view);
                        }
                    });
                }
                break;
            case 1002:
                PopularHolder popular = (PopularHolder) holder;
                // The popular list is cast without checking its elements; CityListAdapter later
                // casts each one to CityAreaEntity.
                if (entity.getDataObject() instanceof List) {
                    List<CityAreaEntity> cities = (List<CityAreaEntity>) entity.getDataObject();
                    CityListAdapter adapter = new CityListAdapter(PopularHolder.getPopularGrid(popular), cities);
                    PopularHolder.getPopularGrid(popular).setAdapter(adapter);
                    PopularHolder.getPopularGrid(popular).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            view.setTag(view.getId(), cities.get(position));
                            cityClickListener.onClick(view);
                        }
                    });
                }
                break;
            default:
                CityHolder city = (CityHolder) holder;
                if (entity.getDataObject() instanceof CityAreaEntity) {
                    CityAreaEntity info = (CityAreaEntity) entity.getDataObject();
                    city.nameView.setText(info.getName());
                    // Tagging under the row's own id matches the grid cells, and the listener is
                    // attached directly, so clicks reach cityClickListener with this view.
                    city.itemView.setTag(city.itemView.getId(), info);
                    city.itemView.setOnClickListener(cityClickListener);
                    // A tid above zero shows the ad label; zero or below hides it, which also
                    // clears it on recycled rows.
                    if (info.getTid() > 0) {
                        city.adView.setVisibility(View.VISIBLE);
                    } else {
                        city.adView.setVisibility(View.GONE);
                    }

                }
                break;

        }

    }

    /**
     * Picks the layout and holder class by view type; any type other than 1001 and 1002 becomes a
     * CityHolder, matching the default branches of the bind methods.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case 1001://定位
                itemView = inflater.inflate(R.layout.select_city_location_layout, parent, false);
                viewHolder = new LocationHolder(itemView);
                break;
            case 1002:
                itemView = inflater.inflate(R.layout.select_city_popular_layout, parent, false);
                viewHolder = new PopularHolder(itemView);
                break;
            default:
                itemView = inflater.inflate(R.layout.select_city_city_layout, parent, false);
                viewHolder = new CityHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * Holds the views of every header variant from one layout so bindHeader can toggle them; the
     * adapter reaches the private fields through the static accessors.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public Context context;
        private TextView headTagView;
        private TextView locationView;
        private LinearLayout locationLayout;
        private TextView refreshView;
        private LinearLayout popularLayout;

        public HeaderHolder(View convertView) {
            super(convertView);
            this.context = convertView.getContext();
            locationLayout = convertView.findViewById(R.id.location_ll);
            locationView = convertView.findViewById(R.id.location_tv);
            refreshView = convertView.findViewById(R.id.refresh_tv);
            popularLayout = convertView.findViewById(R.id.popular_ll);
            headTagView = convertView.findViewById(R.id.head_tag_tv);
        }

        public static TextView getRefreshView(HeaderHolder holder) {
            return holder.refreshView;
        }

        public static LinearLayout getLocationLayout(HeaderHolder holder) {
            return holder.locationLayout;
        }

        public static TextView getLocationView(HeaderHolder holder) {
            return holder.locationView;
        }

        public static LinearLayout getPopularLayout(HeaderHolder holder) {
            return holder.popularLayout;
        }

        public static TextView getHeadTagView(HeaderHolder holder) {
            return holder.headTagView;
        }
    }

    /**
     * Holder for the location row, exposing only the grid that receives a fresh CityListAdapter on
     * every bind.
     */
    public static class LocationHolder extends RecyclerView.ViewHolder {
        private IGridView locationGrid;

        public LocationHolder(View convertView) {
            super(convertView);
            locationGrid = convertView.findViewById(R.id.location_gv);
        }

        public static IGridView getLocationGrid(LocationHolder holder) {
            return holder.locationGrid;
        }
    }

    public static class PopularHolder extends RecyclerView.ViewHolder {
        private IGridView popularGrid;

        public PopularHolder(View convertView) {
            super(convertView);
            popularGrid = convertView.findViewById(R.id.popular_gv);
        }

        public static IGridView getPopularGrid(PopularHolder holder) {
            return holder.popularGrid;
        }
    }

    /**
     * Unlike the other holders it has no accessors; the enclosing adapter reads its private
     * nameView and adView directly.
     */
    public class CityHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView adView;

        public CityHolder(View convertView) {
            super(convertView);
            nameView = convertView.findViewById(R.id.name_tv);
            adView = convertView.findViewById(R.id.ad_tv);
        }
    }


}
