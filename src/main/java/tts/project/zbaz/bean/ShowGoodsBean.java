/*
 * The outer class is empty; nested ShowGoods holds a goods entry's id, name, image, current and
 * original price strings plus a checked flag.
 */
package tts.project.zbaz.bean;

public class ShowGoodsBean {

    public static class ShowGoods {
        private String goods_id;
        private String goods_name;
        private String goods_img;
        private String goods_now_price;
        private String goods_origin_price;
        /**
         * Starts false and is the one settable field, so it can mark an entry as selected without
         * touching its goods data.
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

        public String getGoods_origin_price() {
            return goods_origin_price;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
