package com.velremex.smartshop.activity.generation;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.adapter.MyGenerationAddressAdapter;
import com.velremex.smartshop.entry.MemberDropshippingData;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGenerationAddressActivity extends BaseActivity implements MyGenerationAddressView {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.add_address)
    ImageView addAddress;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.constrain_no_address)
    ConstraintLayout constrainNoAddress;
    @BindView(R.id.add_right_now)
    Button addRightNow;
    private MyGenerationAddressPresenter presenter;
    private MyGenerationAddressAdapter addressAdapter;
    /**
     * Rows currently shown in the adapter; click handlers index into it, so it is replaced
     * together with the adapter data.
     */
    private List<MemberDropshippingData> mList = new ArrayList<>();
    //获取此界面来源是否为选择代交地址界面
    private boolean selectAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_generation_address;
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        super.initData();
        // The activity is passed twice, as the Context for requests and as the callback that
        // receives results.
        presenter = new MyGenerationAddressPresenter(this, this);
        addressAdapter = new MyGenerationAddressAdapter();
        //编辑代交地址信息
        addressAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // Fires for clickable child views inside a row and opens the editor preloaded with
            // that row's entry.
            Logger.d("点击的view" + position + mList.get(position).toString() + "view" + view.getId() + "id = 2131230945");
            addMyAddress(mList.get(position));
        }));
        //作为选择代交信息时，点击item返回代交栏姓名及代交编号
        if (selectAddress) {
            //点击item返回代交栏姓名及代交编号
            addressAdapter.setOnItemClickListener(((adapter, view, position) -> {
                // When the screen was opened in pick mode, the caller gets the tapped row's
                // contact and code under "result" and "dropshippingCode", then this screen closes.
                Intent intent = new Intent();
                intent.putExtra("result", mList.get(position).deliveryContact);
                intent.putExtra("dropshippingCode", mList.get(position).dropshippingCode);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }));
        }

    }

    @Override
    protected void initView() {
        super.initView();
        //获取此界面来源是否为选择代交地址界面
        selectAddress = getIntent().getBooleanExtra("ACTION", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        imageBack.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.VISIBLE);
        addAddress.setVisibility(View.VISIBLE);
        // Opening the search field hides the back icon, title and add icon so the search view can
        // use the toolbar; the close listener below restores them.
        searchView.setOnSearchClickListener((view) -> {
            Logger.d("点击了");
            imageBack.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.GONE);
            addAddress.setVisibility(View.GONE);
        });
        searchView.setOnCloseListener(() -> {
            imageBack.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.VISIBLE);
            // Closing search reloads the full list, replacing any search results; returning false
            // leaves SearchView's default close handling in place.
            smartLayout.autoRefresh();
            return false;
        });
        // Only pull-to-refresh is used; there is no paging.
        smartLayout.setEnableAutoLoadMore(false);
        smartLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.color_upload_card);
        initClick();
    }

    private void initClick() {
        imageBack.setOnClickListener(noDoubleClickListener);
        addAddress.setOnClickListener(noDoubleClickListener);
        addRightNow.setOnClickListener(noDoubleClickListener);
        // Searching runs only on submit; returning true marks the submit as handled, and text
        // changes while typing do nothing.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Logger.d("search = " + s);
                presenter.searchAdapterRefresh(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        // Both pull and autoRefresh end up in refreshMyList, which reports back through
        // refreshAdapter or refreshError.
        smartLayout.setOnRefreshListener((layout) -> presenter.refreshMyList());
    }

    /**
     * One listener shared by the back icon and both add buttons, dispatched on the clicked view's
     * id.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.image_back:
                    finish();
                    break;
                case R.id.add_address:
                case R.id.add_right_now:
                    // Passing null opens the editor for a new entry rather than an existing one.
                    addMyAddress(null);
                    break;
                default:
                    break;
            }
        }
    };

    private void addMyAddress(MemberDropshippingData data) {
        // With non-null data the editor receives the entry under "address"; with null it starts
        // empty.
        Intent intent = new Intent(this, AddGenerationAddressActivity.class);
        intent.putExtra("address", data);
        startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes entries saved in AddGenerationAddressActivity appear on
        // return.
        smartLayout.autoRefresh();
    }

    @Override
    public void refreshAdapter(List<MemberDropshippingData> mList) {
        Logger.d("mList = " + mList);
        Logger.d("mList = " + mList.size());
        // The refresh indicator is stopped before either branch runs.
        smartLayout.finishRefresh();
        // An empty result only shows the no-address panel; mList and the adapter keep their
        // previous contents.
        if (mList.size() > 0) {
            this.mList = mList;
            constrainNoAddress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            addressAdapter.setNewData(mList);
            recyclerView.setAdapter(addressAdapter);
        } else {
            constrainNoAddress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshSearchAdapter(List<MemberDropshippingData> list) {
        //点击事件按位置取数据，需与显示的搜索结果一致
        this.mList = list;
        addressAdapter.setNewData(list);
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    public void refreshError() {
        // Passing false ends the refresh in its failed state.
        smartLayout.finishRefresh(false);
    }
}
