/*
 * Wraps a list of goods entries, each carrying product, price and merchant strings plus a checked
 * flag. The checked flag is the only field that can change once an entry exists.
 */
package tts.project.zbaz.bean;

import java.util.List;

public class ChooseShopgoodsbean {
    private List<ListBean> list;

    /**
     * Returns the same list object as getList; the two accessors are interchangeable.
     */
    public List<ListBean> getGoodsBean() {
        return list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String goods_id;
        private String goods_name;
        private String goods_img;
        private String goods_now_price;
        private String price_per;
        private String goods_per;
        private String merchants_name;
        private String merchants_img;
        /**
         * Defaults to false; setChecked is the only way to change it, so it holds a selection
         * toggled on an entry rather than any goods data.
         */
        private boolean checked;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_now_price() {
            return goods_now_price;
        }

        public String getPrice_per() {
            return price_per;
        }

        public String getGoods_per() {
            return goods_per;
        }

        public String getMerchants_name() {
            return merchants_name;
        }

        public String getMerchants_img() {
            return merchants_img;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
