/*
 * Lists sales orders in a paged, pull-to-refresh list, with tabs that filter the list by order
 * state. Each tab position is mapped to a server state index and, together with a running offset,
 * passed to SellOrderPersenter, which answers through refreshView or refreshFail of the
 * SellOrderView interface. Item buttons hand the order to the presenter's payment, refund,
 * shipping, merge and split actions, and these reload the list by passing refreshView a null list.
 * A broadcast receiver registered in initData and unregistered in onDestroy reloads the list when
 * an order broadcast arrives.
 */
package com.velremex.smartshop.activity.sellorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.adapter.SellOredrAdapter;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

/**
 * 销售订单
 */
public class SellOrderActivity extends BaseActivity implements SellOrderView {
    /**
     * Page length: each load-more adds this to the offset, and a shorter page ends paging.
     */
    private final int PAGE_SIZE = 10;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.add_address)
    ImageView addAddress;
    @BindView(R.id.toobar_cancle)
    TextView toobarCancle;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_tab_layout)
    TabLayout myTabLayout;
    @BindView(R.id.my_recycle_view)
    RecyclerView myRecycleView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private SellOredrAdapter orderAdapter;
    private SellOrderPersenter persenter;
    private View emptyView;
    /**
     * Start row of the page last requested; it is reset to 0 on every refresh or tab change.
     */
    private int offset;
    /**
     * Server state index, not the tab position, sent with each request.
     */
    private int index;
    /**
     * Positions 1 and 10 swap (position 1 sends 10 and position 10 sends 1), while every other
     * position sends its own number.
     */
    private int[][] tabIndexes = new int[][]{
            {0}, {10}, {2}, {3}, {4}, {5}, {6}, {7}, {8}, {9},{1}};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_order;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // The incoming typeIndex is the tab position; tabIndexes maps it to the server index.
        index = intent.getIntExtra("typeIndex", 0);
        // Selects and scrolls to the tab using the raw position, so this must run before index is
        // overwritten with the server value below.
        recomputeTlOffset(index);
        index = tabIndexes[index][0];
        persenter = new SellOrderPersenter(this,this);
        //数据界面
        smartLayout.autoRefresh();
        // Every pull or autoRefresh starts again from the first page for the current index.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            offset = 0;
            persenter.getOrderData(offset, index);
        });
        //选择tab
        myTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A null tab is treated as position 0.
                int position = tab==null ? 0:tab.getPosition();
                index = tabIndexes[position][0];
                offset = 0;
                smartLayout.autoRefresh();
                // Requests only once autoRefresh has moved the layout out of RefreshState.None,
                // from offset 0.
                if (smartLayout.getState()!=RefreshState.None)
                    persenter.getOrderData(offset, index);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //空布局
        emptyView = getLayoutInflater().inflate(R.layout.empty_order_view, (ViewGroup) myRecycleView.getParent(), false);
        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new SellOredrAdapter(this);
        orderAdapter.setEmptyView(emptyView);
        myRecycleView.setAdapter(orderAdapter);
        // Load-more fires as the list nears its end and asks for the next page through loadMore.
        orderAdapter.setOnLoadMoreListener(() -> loadMore(), myRecycleView);
        //响应adapter点击
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SellOrderBean.OrderBean item = (SellOrderBean.OrderBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.item_order_control://去操作 或者取消
                    persenter.takeOperation(item);
                    break;
                case R.id.item_order_merge://订单合并
                    persenter.mergeOrderDialog(item);
                    break;
                case R.id.item_order_split://订单拆分
                    persenter.splitOrder(item.orderCode);
                    break;
            }
        });
        myRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        //点击事件
        imageBack.setOnClickListener(noDoubleClickListener);

    }


    /**
     * 根据选中的状态重新计算tablayout的位置
     */
    private void recomputeTlOffset(int typeIndex) {
        // getTabAt returns null for a position past the tab count; selection is then skipped, but
        // the scroll still runs.
        if (myTabLayout.getTabAt(typeIndex) != null) {
            myTabLayout.getTabAt(typeIndex).select();
        }
        float density = getResources().getDisplayMetrics().density;
        int offsetDp = getTablayoutOffsetWidth(typeIndex);//测出哪个页面需要多少偏移量位移
        // Converts dp to px: typeIndex 3 gives 204 dp, which becomes 408 px at density 2.0.
        int offsetPx = (int) (offsetDp * density);
        // The scroll is posted to the tab layout to run 100 ms later rather than at once.
        myTabLayout.postDelayed(() -> myTabLayout.smoothScrollTo(offsetPx, 0), 100);

    }
    //加载更多
    private void loadMore() {
        // From offset 0 this requests rows starting at 10; refreshFail rolls it back if the page
        // fails.
        offset+=PAGE_SIZE;
        persenter.getOrderData(offset,index);
    }

    @Override
    public void refreshView(List<SellOrderBean.OrderBean> types) {
        // A null list is the presenter's signal after an order action, so the list reloads from
        // the first page instead of showing data.
        if(types==null){
            smartLayout.autoRefresh();
            return;
        }
        int size = types.size();
        if (size==0){
            orderAdapter.setEmptyView(emptyView);
        }
        // Offset 0 means a refresh, so the list is replaced; otherwise the page is appended.
        if(offset==0){
            smartLayout.finishRefresh();
            orderAdapter.setNewData(types);
        }else {
            orderAdapter.addData(types);
            orderAdapter.loadMoreComplete();
        }
        // A short page means there is no more data, so 7 rows ends paging; exactly 10 rows leaves
        // load-more on, and the next request may return an empty page.
        if(size<PAGE_SIZE){
            orderAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void refreshFail() {
        if (offset==0) {
            smartLayout.finishRefresh(false);
        }else {
            // The failed page is requested again on retry.
            offset -= PAGE_SIZE;
            orderAdapter.loadMoreFail();
        }
    }

    //点击控监听
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.image_back:
                    finish();
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with data is handled; the result string goes to the presenter,
        // which shows it only while its dialog is open.
        if (requestCode==100 && data != null){
            String string = data.getStringExtra("result");
            persenter.setText(string);
        }
    }


    private int getTablayoutOffsetWidth(int typeIndex) {
        // Each position is worth 68 dp (4*14 + 12), so position 2 scrolls 136 dp.
        return typeIndex * 4 * 14 + typeIndex * 12;
    }

    private MyBroadcastReceiver myReceiver;


    @Override
    protected void initData() {
        super.initData();
        //注册广播
        myReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.BROADCAST_ACTION_ORDER);
        // Highest priority, so for ordered broadcasts of this action this receiver is among the
        // first to run.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(myReceiver, filter);
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("onReceive" + intent.getAction());
            String action = intent.getAction();
            String message = intent.getStringExtra("message");
            // Any non-empty message is shown as a toast whatever the action; only the order action
            // triggers a reload.
            if(!TextUtils.isEmpty(message)) Logger.toast(message, SellOrderActivity.this);
            if (TextUtils.equals(Constants.BROADCAST_ACTION_ORDER, action)) {
                smartLayout.autoRefresh();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initData, so the receiver does not outlive the activity.
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }
}
