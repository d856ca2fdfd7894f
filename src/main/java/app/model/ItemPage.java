/*
 * Holds a total count and a raw list of items for one page, both set only by the constructor.
 */
package app.model;

import java.util.List;

public class ItemPage {
        public int total;
        public List items;
        public ItemPage(int total, List items) {
            this.total = total;
            this.items = items;
        }

        public List getItems(){
            return items;
        }

        public int getTotal(){
            return total;
        }
    }
