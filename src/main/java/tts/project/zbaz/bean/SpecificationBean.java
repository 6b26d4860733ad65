/*
 * Read-only holder for one specification option's id, name, price and stock, all strings;
 * GoodsInfoBean keeps a list of these.
 */
package tts.project.zbaz.bean;

public class SpecificationBean {
    private String specification_id;
    private String name;
    private String price;
    private String stock;

    public String getSpecification_id() {
        return specification_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }
}
