/*
 * Holds one page of hotel list results: the total count, the page number, a raw item list and a
 * SecLbsBean. The constructor sets all four, and they are readable through public fields or
 * getters.
 */
package app.model;

import com.talsara.wodeshaoyang.data.hotel.SecLbsBean;

import java.util.List;

public class HotelListPage {
        public int total;
        public int pageNo;
        /**
         * Raw list; the element type is not fixed here.
         */
        public List items;

        public SecLbsBean lbs;

        public HotelListPage(int total, int pageNo, List items, SecLbsBean lbs){
            this.total = total;
            this.pageNo = pageNo;
            this.items = items;
            this.lbs   = lbs;
        }

        public int getPageNo() {
            return pageNo;
        }

        public SecLbsBean getLbs() {
            return lbs;
        }

        public int getTotal() {
            return total;
        }

        public List getItems() {
            return items;
        }
    }
