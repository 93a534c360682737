/*
 * Dialog listing the user's bound bank cards in two lists, reloaded by pull-to-refresh. Each
 * refresh runs requestBankData, which splits the server's cards into list1 and list2 and hands
 * them to two adapters. The second list gets a header only when it has cards. Tapping a card opens
 * ManagerBankCardDialog, whose callback triggers a refresh. The add icon and the empty view's
 * button open BindBankActivity, and returning from it also refreshes. bindNow is assigned in
 * initView and used in setListener, so initView has to run first.
 */
package com.velremex.smartshop.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.verified.BindBankActivity;
import com.velremex.smartshop.adapter.MyBankAdapter;
import com.velremex.smartshop.entry.BankBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 银行卡列表
 */
public class MyBankListDialog extends BaseDialogFragment {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.image_add)
    ImageView imageAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycleView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * Shown by the first list when the reply has no cards or the request fails. It holds the
     * bind_now button.
     */
    private View emptyView;
    /**
     * Added above the second list only while that list has cards.
     */
    private View header;
    private ImageView bindNow;
    private MyBankAdapter adapter;
    private MyBankAdapter adapter2;
    /**
     * Reused across refreshes. Each success clears and refills both lists, and the same instances
     * are passed to setNewData.
     */
    private List<BankBean.ListBean> list1 = new ArrayList<>();
    private List<BankBean.ListBean> list2 = new ArrayList<>();

    /**
     * The add icon and the empty view's bind button both lead to jumpBind.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.image_back) {
                dismiss();

            } else if (id == R.id.image_add) {
                jumpBind();
            } else if (id == R.id.bind_now) {
                jumpBind();
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_my_bank;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts the first load through the refresh layout rather than by calling requestBankData
        // directly, so the pull-to-refresh indicator shows while loading.
        smartLayout.autoRefresh();
        smartLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.color_upload_card);
        smartLayout.setOnRefreshListener(refreshLayout -> requestBankData());
        // Inflated with the list's parent for layout parameters but not attached, because the
        // adapters attach them as empty view and header.
        emptyView = getLayoutInflater().inflate(R.layout.empty_bank_view, (ViewGroup) mRecyclerView.getParent(), false);
        header = getLayoutInflater().inflate(R.layout.item_my_bank_head_adapter, (ViewGroup) mRecyclerView.getParent(), false);
        bindNow = emptyView.findViewById(R.id.bind_now);
        // Each RecyclerView needs its own LayoutManager; one instance cannot be attached to two
        // lists.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        LinearLayoutManager manager1 = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView2.setLayoutManager(manager1);
        adapter = new MyBankAdapter(mActivity);
        adapter2 = new MyBankAdapter(mActivity);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView2.setAdapter(adapter2);
    }

    @Override
    protected void setListener() {
        super.setListener();
        imageBack.setOnClickListener(noDoubleClickListener);
        imageAdd.setOnClickListener(noDoubleClickListener);
        bindNow.setOnClickListener(noDoubleClickListener);
        // The lambda's adapter parameter shadows the field, so getItem reads from whichever list
        // was tapped.
        adapter.setOnItemClickListener((adapter, view, position) -> jumpDetail((BankBean.ListBean) adapter.getItem(position)));
        adapter2.setOnItemClickListener((adapter, view, position) -> jumpDetail((BankBean.ListBean) adapter.getItem(position)));

    }

    /**
     * Passes the tapped card as a Serializable argument. When that dialog calls back, the list
     * reloads.
     */
    private void jumpDetail(BankBean.ListBean item) {
        ManagerBankCardDialog bankDialog = new ManagerBankCardDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankCardData", item);
        bankDialog.setArguments(bundle);
        bankDialog.setClikListener(() -> smartLayout.autoRefresh());
        bankDialog.show(mActivity.getSupportFragmentManager(), "ManagerBankCardDialog");
    }

    private void jumpBind() {
        Intent intent = new Intent(mActivity, BindBankActivity.class);
        intent.putExtra("from", 1);
        // Request code 1002 marks this launch, but onActivityResult does not check it.
        startActivityForResult(intent, 1002);
    }

    /**
     * Any returned result, whatever its request or result code, reloads the list, so a newly bound
     * card appears without a manual pull.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("resultCode = " + resultCode + "requestCode" + requestCode + "data = " + data);
        smartLayout.autoRefresh();
    }

    private void requestBankData() {
        new ApiWrapper().getBindBankList().subscribe(new BaseObserver<BankBean>(mActivity, null, false) {
            @Override
            public void onHandleSuccess(BankBean data) {
                List<BankBean.ListBean> list = data.list;
                Logger.d("bankBean = " + list.toString());
                // Ends the refresh indicator before the lists are rebuilt.
                smartLayout.finishRefresh();
                list1.clear();
                list2.clear();
                // Removes the header added by the previous refresh, so the header is never added
                // twice.
                adapter2.removeAllHeaderView();
                for (int i = 0; i < list.size(); i++) {
                    // A card goes to list2 only when tiedType is not "0" and cardDefault is not
                    // "1". Every other card goes to list1. For example, tiedType "1" with
                    // cardDefault "0" goes to list2, while tiedType "0" goes to list1 whatever
                    // cardDefault is.
                    if (!list.get(i).tiedType.equals("0") && !list.get(i).cardDefault.equals("1")) {
                        list2.add(list.get(i));
                    } else {
                        list1.add(list.get(i));
                    }
                }
                adapter.setNewData(list1);
                if (list2.size() != 0) {
                    adapter2.addHeaderView(header);
                }
                adapter2.setNewData(list2);
                // The empty view is set only when the whole reply is empty, not when list1 alone
                // is empty.
                if(list.size() == 0){
                    adapter.setEmptyView(emptyView);
                }

                Logger.d("list1 = " + list1.toString());
                Logger.d("list2 = " + list2.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Ends the refresh marked as failed, and shows the empty view with its bind
                // button.
                smartLayout.finishRefresh(false);
                adapter.setEmptyView(emptyView);
            }
        });
    }
}
