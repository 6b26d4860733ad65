/*
 * Binds each invoice's heading and content. Delete taps go, with the row's data position and bean,
 * to an optional listener; the adapter does not remove the row itself.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.InvoiceListBean;

/**
 * The user's invoices: heading and content, with a delete button on each.
 */
public class InvoiceListAdapter extends RecyclerArrayAdapter<InvoiceListBean> {
    private deleteClickListener deleteListener;

    /**
     * position is the index within the adapter's data list, the index its remove(int) takes.
     */
    public interface deleteClickListener {
        void delete(int position, InvoiceListBean data);
    }

    public InvoiceListAdapter(Context context) {
        super(context);
    }

    public void setDeleteClickListener(deleteClickListener listener) {
        deleteListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<InvoiceListBean>(parent, R.layout.item_invoice) {
            @Override
            public void setData(final InvoiceListBean data) {
                ((TextView) $(R.id.tv_title)).setText(data.getInvoice_up());
                ((TextView) $(R.id.tv_content)).setText(data.getInvoice_content());
                // Reattached on every bind, and the position is read when tapped, so it stays
                // correct after earlier rows are removed.
                $(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, delete taps do nothing.
                        if (deleteListener != null) {
                            deleteListener.delete(getDataPosition(), data);
                        }
                    }
                });
            }
        };
    }
}
