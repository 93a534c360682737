/*
 * Full-screen dialog that loads the orders that can be merged with a given order, lets the user
 * tick some or all of them, and sends the ticked order codes to the server as one comma-separated
 * string. initView reads the arguments and starts the load. The load's success callback stores the
 * list in mSellOrderList and hands it to the adapter. Both the select-all box and the submit path
 * read that same list, so they do nothing until the load has returned. The mergerCode argument
 * decides which appendOrder overload is called.
 */
package com.velremex.smartshop.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.adapter.MergerOrderAdapter;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class MergeOrderDialog extends BaseDialogFragment {

    @BindView(R.id.image_back)
    ImageView imageBack;


    @BindView(R.id.my_recycle_view)
    RecyclerView myRecycleView;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.order_operation)
    TextView orderOperation;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private MergerOrderAdapter mergerOrderAdapter;
    /**
     * Stays null until queryOrderToMerge succeeds. Its elements' isSelected flags are the
     * selection state shared by the adapter rows, the select-all box and getMergeOrderStr.
     */
    private List<SellOrderBean.OrderBean> mSellOrderList;
    private LoadingDialog loadingDialog;
    /**
     * From the orderCode argument. It is used both to load the candidate orders and, when
     * isMergeCode is true, as the first appendOrder argument.
     */
    private String parentOrderCode;
    /**
     * From the mergerCode argument; getBoolean gives false when the key is absent.
     */
    private boolean isMergeCode;
    private String orderAddrss;
    private MergeOrderListener mergeOrderListener;

    /**
     * The back icon and the submit button share this listener, and the view id picks the action.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.image_back) {
                dismiss();

            } else if (id == R.id.order_operation) {
                mergerOrder();

            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_merage_order;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Created before getMergeData so that the load's observer, and later the submit observer,
        // are given this dialog.
        loadingDialog = new LoadingDialog(mActivity);
        Bundle arguments = getArguments();
        parentOrderCode = arguments.getString("orderCode");
        isMergeCode = arguments.getBoolean("mergerCode");
        orderAddrss = arguments.getString("orderAddrss");
        // The success callback uses mergerOrderAdapter, which is assigned a few lines below, so
        // the reply must be delivered after this method returns and not inside this call.
        getMergeData(parentOrderCode);
        orderAddress.setText(orderAddrss);
        myRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        mergerOrderAdapter = new MergerOrderAdapter();
        myRecycleView.setAdapter(mergerOrderAdapter);

    }

    @Override
    protected void setListener() {
        super.setListener();
        imageBack.setOnClickListener(noDoubleClickListener);
        orderOperation.setOnClickListener(noDoubleClickListener);

        // Ticking or unticking select-all overwrites isSelected on every loaded order with the box
        // state, then redraws all rows. Before the list arrives it has no effect.
        checkAll.setOnCheckedChangeListener((compoundButton, b) -> {
            if (mSellOrderList != null) {
                for (int i = 0; i < mSellOrderList.size(); i++) {
                    mSellOrderList.get(i).isSelected = b;
                }
                mergerOrderAdapter.notifyDataSetChanged();
            }

        });
    }

    private void mergerOrder() {
        // Nothing loaded yet means there is nothing to merge.
        if (mSellOrderList == null) return;
        ApiWrapper apiWrapper = new ApiWrapper();
        String mergeOrderStr = getMergeOrderStr();
        // No ticked order gives an empty string, so no request is sent.
        if (TextUtils.isEmpty(mergeOrderStr)) return;
        Logger.d("oreder =" + mergeOrderStr + "isMercode = " + isMergeCode);
        // On success the dialog tells its listener, broadcasts "BROADCAST_ACTION_ORDER" so other
        // screens can reload their orders, then closes.
        BaseObserver<Object> observer = new BaseObserver<Object>(mActivity, loadingDialog, true) {
            @Override
            public void onHandleSuccess(Object data) {
                mergeOrderListener.onMergeOrederListener();
                Intent intent = new Intent();
                intent.setAction(Constants.BROADCAST_ACTION_ORDER);
                mActivity.sendBroadcast(intent);
                dismiss();
            }
        };
        // With mergerCode true, the chosen codes are attached to parentOrderCode. Otherwise only
        // the chosen codes are sent.
        if (isMergeCode) {
            apiWrapper.appendOrder(parentOrderCode, mergeOrderStr).subscribe(observer);
        } else {
            apiWrapper.appendOrder(mergeOrderStr).subscribe(observer);
        }

    }

    /**
     * Appends each selected order's code followed by a comma, then drops the final comma. For
     * example, selected codes A1 and B2 give "A1,B2", and no selection gives "". Unselected orders
     * are skipped, list order is kept, and duplicate codes are not removed.
     */
    private String getMergeOrderStr() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mSellOrderList.size(); i++) {
            SellOrderBean.OrderBean orderBean = mSellOrderList.get(i);
            if (orderBean.isSelected) {
                stringBuilder.append(orderBean.orderCode);
                stringBuilder.append(",");
            }
        }
        String orderStr = stringBuilder.toString();
        // nothing selected: no trailing comma to strip
        if (orderStr.isEmpty()) return orderStr;
        return orderStr.substring(0, orderStr.length() - 1);
    }

    private void getMergeData(String orderCode) {
        ApiWrapper apiWrapper = new ApiWrapper();
        apiWrapper.queryOrderToMerge(orderCode).subscribe(new BaseObserver<List<SellOrderBean.OrderBean>>(mActivity, loadingDialog, false) {
            @Override
            public void onHandleSuccess(List<SellOrderBean.OrderBean> data) {
                // Replaces the shared list, so later checkbox changes act on the same objects the
                // adapter shows.
                mSellOrderList = data;
                mergerOrderAdapter.setNewData(mSellOrderList);
            }
        });
    }

    /**
     * Must be called before a merge succeeds, because onHandleSuccess calls this listener
     * directly.
     */
    public void setOnListener(MergeOrderListener listener) {
        mergeOrderListener = listener;

    }

    /**
     * Fired once after the server accepts a merge, before the broadcast and the dismiss.
     */
    public interface MergeOrderListener {
        void onMergeOrederListener();
    }

}
