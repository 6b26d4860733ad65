/*
 * Read-only holder for one invoice entry's id, invoice_up and invoice_content strings; no setters
 * exist.
 */
package tts.project.zbaz.bean;

public class InvoiceListBean {
    private String id;
    private String invoice_up;
    private String invoice_content;

    public String getId() {
        return id;
    }

    public String getInvoice_up() {
        return invoice_up;
    }

    public String getInvoice_content() {
        return invoice_content;
    }
}
