/*
 * Shows the user's saved invoices in a list, reloads them from the server on every resume, and
 * lets the user pick, edit, add or delete one. The "type" argument sets the mode. In SELECT mode a
 * tapped invoice is returned as JSON to the calling activity, and a no-invoice option is shown.
 * Otherwise a tap opens the edit screen. Every request goes through startRequestData with one
 * shared parameter map, and doSuccess handles the reply under the same request code, so whatever
 * the map holds when a request starts is what gets sent.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.InvoiceListBean;
import tts.project.zbaz.bean.PingPayBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class MyInvoiceFragment extends BaseFragment {
    /**发票列表*/
    public static final int orderdata = 1001;
    /**取消订单*/
    public static final int cancel = 1002;
    /**等待支付*/
    public static final int waittopay = 1003;
    /**等待支付*/
    public static final int waittopaynormal = 1004;
    /**催单*/
    public static final int hurry = 1005;
    /**确认收货*/
    public static final int receive = 1006;
    /**删除发票*/
    public static final int delete = 1007;
    /**退货*/
    public static final int returnorder = 1008;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.un_invoice)
    TextView unInvoice;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.add_invoice)
    TextView addInvoice;
    Unbinder unbinder;
    Context context;
    /**
     * Holds the mode, CHECK or SELECT, compared in initUI and in the item click handler.
     */
    private int type;
    public static final int CHECK = 0;    //确认状态
    public static final int SELECT = 1;    //选择状态
    private UserBean userBean;
    /**
     * Shared request parameters: token and uid are written on each resume, and a confirmed delete
     * adds "id", which then remains in the map.
     */
    private Map<String, String> map = new HashMap<>();
    private InvoiceListAdapter adapter;
    /**
     * Holds the adapter position of the invoice whose delete was last confirmed; it is read when
     * the delete reply arrives, and a second confirmation before that reply overwrites it.
     */
    private int nowposition;

    /**
     * The mode is held in the field and in the arguments, which a recreated fragment reads again.
     */
    public static MyInvoiceFragment newIntance(int type) {
        Bundle args = new Bundle();
        MyInvoiceFragment fragment = new MyInvoiceFragment();
        fragment.type = type;
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_invoice, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initUI, which writes to the bound views, and type is read
        // from the arguments first so that initUI sees the mode.
        unbinder = ButterKnife.bind(this, rootView);
        type = getArguments().getInt("type");
        context = getContext();
        initUI();
        initData();
        return rootView;
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        // Each request code picks one endpoint under Host.hostUrl and posts the shared map
        // unchanged, and the same code comes back to doSuccess. An index not listed here starts no
        // request of its own.
        switch (index) {
            case orderdata:
                getDataWithPost(orderdata, Host.hostUrl + "/app/address/query_invoice_list", map);
                break;
            case cancel:
                getDataWithPost(cancel, Host.hostUrl + "/app/Order/cancelOrder", map);
                break;
            case waittopay:
                getDataWithPost(waittopay, Host.hostUrl + "/app/Pingxx/ping2", map);
                break;
            case waittopaynormal:
                getDataWithPost(waittopaynormal, Host.hostUrl + "/app/Pingxx/ping2", map);
                break;
            case hurry:
                getDataWithPost(hurry, Host.hostUrl + "/app/Order/hurry_order", map);
                break;
            case receive:
                getDataWithPost(receive, Host.hostUrl + "/app/Order/receiveOrder", map);
                break;
            case delete:
                getDataWithPost(delete, Host.hostUrl + "/app/address/del_invoice", map);
                break;
            case returnorder:
                getDataWithPost(returnorder, Host.hostUrl + "/app/Order/return_order", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case orderdata:
                // The reply is parsed as a JSON array of invoices; TypeToken keeps the element
                // type that a plain class literal would lose.
                ArrayList<InvoiceListBean> invoices = new Gson().fromJson(response, new TypeToken<List<InvoiceListBean>>() {
                }.getType());
                onQueryInvoiceList(invoices);
                break;
            case waittopay:
                PingPayBean bean = new Gson().fromJson(response, PingPayBean.class);
                break;
            case delete:
                // The raw reply text is treated as success: it is shown as a toast and the row is
                // removed locally without reloading the list.
                onDelInvoice(response);
                break;
        }

    }

    public void initUI() {
        tvTitle.setText("我的发票");
        // The no-invoice option appears only in SELECT mode, where the user is choosing an invoice
        // for the calling screen.
        if (type == SELECT) {
            unInvoice.setVisibility(View.VISIBLE);
        } else {
            unInvoice.setVisibility(View.GONE);
        }
        adapter = new InvoiceListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // For example, in SELECT mode tapping row 2 serializes that row's bean to JSON
                // under "invoice_content", sets RESULT_OK and closes. In CHECK mode the same JSON
                // goes to the edit screen tagged "update".
                if (type == SELECT) {
                    Intent intent = new Intent();
                    intent.putExtra("invoice_content", new Gson().toJson(adapter.getItem(position)));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    startAddInvoiceFragment("update", new Gson().toJson(adapter.getItem(position)));
                }
            }
        });
        adapter.setDeleteClickListener(new InvoiceListAdapter.deleteClickListener() {
            @Override
            public void delete(int position, InvoiceListBean data) {
                showRemindDilog(position, data);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the user again on every resume means a return from the add or edit screen
        // reloads the list with the current token and uid.
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        map.put("token", userBean.getToken());
        map.put("uid", userBean.getUser_id());
        startRequestData(orderdata);
    }

    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.un_invoice, R.id.add_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.un_invoice:
                // RESULT_OK with no extras tells the caller that no invoice was chosen, which
                // differs from an item tap that adds "invoice_content".
                getActivity().setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.add_invoice:
                startAddInvoiceFragment("add", "");
                break;
        }
    }

    public void onQueryInvoiceList(List<InvoiceListBean> data) {
        // Clearing before addAll replaces the rows instead of appending, so the reload on each
        // resume does not duplicate invoices.
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void onDelInvoice(String data) {
        ToastUtils.showToast(context.getApplicationContext(), data);
        // Removes the row at the position saved when the user confirmed the delete.
        adapter.remove(nowposition);
    }

    public void showRemindDilog(final int position, final InvoiceListBean data) {
        String name = data.getInvoice_up();
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("是否删除 " + name + " ？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id and the position are stored only once the user confirms, and the
                        // id stays in the map, so it is also sent with later list queries.
                        map.put("id", data.getId());
                        nowposition = position;
                        startRequestData(delete);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialog cd = builder.onCreate();
        cd.show();
    }
}
