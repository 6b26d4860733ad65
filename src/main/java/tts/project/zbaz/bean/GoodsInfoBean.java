/*
 * Holds a product's details and implements Parcelable so it can pass between components. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them, so any new field
 * must be added at the same position in both. The specification list crosses the parcel as one
 * Gson JSON string rather than as parcelable objects.
 */
package tts.project.zbaz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GoodsInfoBean implements Parcelable {
    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String goods_now_price;
    private String goods_url;
    private String merchants_id;
    private int is_collect;
    private String is_stop;
    private List<SpecificationBean> specification;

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

    public String getGoods_url() {
        return goods_url;
    }

    public String getMerchants_id() {
        return merchants_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getIs_stop() {
        return is_stop;
    }

    public List<SpecificationBean> getSpecification() {
        return specification;
    }

    public GoodsInfoBean() {
    }

    protected GoodsInfoBean(Parcel in) {
        goods_id = in.readString();
        goods_name = in.readString();
        goods_img = in.readString();
        goods_now_price = in.readString();
        goods_url = in.readString();
        merchants_id = in.readString();
        is_collect = in.readInt();
        is_stop = in.readString();
        // Reads back the JSON string written last; a null list is written as the text "null",
        // which Gson turns back into null.
        specification = new Gson().fromJson(in.readString(), new TypeToken<List<SpecificationBean>>() {
        }.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeString(goods_img);
        dest.writeString(goods_now_price);
        dest.writeString(goods_url);
        dest.writeString(merchants_id);
        dest.writeInt(is_collect);
        dest.writeString(is_stop);
        dest.writeString(new Gson().toJson(specification));
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild instances from a Parcel, so it must stay
     * public static final and named CREATOR.
     */
    public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
        @Override
        public GoodsInfoBean createFromParcel(Parcel in) {
            return new GoodsInfoBean(in);
        }

        @Override
        public GoodsInfoBean[] newArray(int size) {
            return new GoodsInfoBean[size];
        }
    };
}
