package tts.project.zbaz.bean;

public class SpecificationBean {
    private String specification_id;
    private String goods_num;
    private String price;

    public String getSpecification_id() {
        return specification_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getPrice() {
        return price;
    }
}
