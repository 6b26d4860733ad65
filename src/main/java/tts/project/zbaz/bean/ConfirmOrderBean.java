/*
 * Models an order awaiting confirmation: an order number, a total and coupons, with goods grouped
 * under merchants in a two-level list. Every class here implements Serializable, so the whole tree
 * can travel in an Intent extra or Bundle; a nested class that dropped the interface would make
 * serialization fail at runtime.
 */
package tts.project.zbaz.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderBean implements Serializable {
    private String order_no;
    /**
     * sum is a string; parse it before any arithmetic.
     */
    private String sum;
    private List<ListBean> list;
    private List<CouponBean> coupon;

    public String getOrder_no() {
        return order_no;
    }

    public String getSum() {
        return sum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public static class ListBean implements Serializable {
        private String merchants_name;
        /**
         * Goods entries for this merchant; the list stays null if the data held none.
         */
        private List<GoodsBean> goods;

        public String getMerchants_name() {
            return merchants_name;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean implements Serializable {
            private String goods_id;
            private String goods_name;
            private String goods_img;
            private String goods_num;
            private String goods_now_price;
            /**
             * seller and live_id are the only settable fields in the tree, so callers can attach
             * them to a goods entry after it is built.
             */
            private String seller;
            private String live_id;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_now_price() {
                return goods_now_price;
            }

            public String getSeller() {
                return seller;
            }

            public void setSeller(String seller) {
                this.seller = seller;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }
        }
    }

    /**
     * One coupon on offer for the order; money, like sum, is a string and must be parsed before
     * use.
     */
    public static class CouponBean implements Serializable {
        private String coupon_id;
        private String title;
        private String money;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }
    }
}
