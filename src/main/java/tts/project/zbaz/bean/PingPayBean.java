/*
 * Read-only holder for an order number, an amount string and a paid flag defaulting to false.
 */
package tts.project.zbaz.bean;

public class PingPayBean {
    private String order_no;
    private String amount;
    private boolean paid;

    public String getOrder_no() {
        return order_no;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isPaid() {
        return paid;
    }
}
