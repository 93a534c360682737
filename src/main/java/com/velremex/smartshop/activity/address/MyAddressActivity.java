/*
 * Shows the signed-in user's saved receiving addresses in a pull-to-refresh list, with search and
 * buttons to add or edit an address. Each resume starts an automatic refresh, which makes the
 * presenter fetch the full list and call back refreshAdapter on success or refreshError on
 * failure. Submitting a search query asks the presenter for a filtered list, which comes back
 * through refreshSearchAdapter. Closing the search view triggers another refresh, so the full list
 * replaces the search results. Tapping a row's child view or an add button opens
 * AddAddressActivity, with the chosen address or with none.
 */
package com.velremex.smartshop.activity.address;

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
import com.velremex.smartshop.adapter.MyAddressAdapter;
import com.velremex.smartshop.entry.MyAddress;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收货
 */
public class MyAddressActivity extends BaseActivity implements MyAddressView{
    @BindView(R.id.image_back)
    ImageView imageBack;//返回按钮
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;//标题
    @BindView(R.id.add_address)
    ImageView addAddress;//新增收货
    @BindView(R.id.search_view)
    SearchView searchView;//搜索栏
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created once in initData; it is attached to the RecyclerView only when a list arrives, in
     * refreshAdapter or refreshSearchAdapter.
     */
    private MyAddressAdapter addressAdapter;
    /**
     * Holds the list on screen (full list or search results). Item clicks look up the tapped row by
     * position, so it must line up with what the adapter shows.
     */
    private List<MyAddress.ListBean> mList = new ArrayList<>();
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.constrain_no_address)
    ConstraintLayout constrainNoAddress;
    @BindView(R.id.add_right_now)
    Button addRightNow;
    private MyAddressPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new MyAddressPresenter(this,this);
        addressAdapter = new MyAddressAdapter();
        // Only clicks on a row's child views are handled, and the position indexes mList, so mList
        // must be the same list the adapter was last given.
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            addMyAddress(mList.get(position));
        });
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        imageBack.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.VISIBLE);
        addAddress.setVisibility(View.VISIBLE);
        // Expanding the search field hides the back button, title and add icon so the field can
        // use the toolbar width.
        searchView.setOnSearchClickListener(view -> {
            Logger.d("点击了");
            imageBack.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.GONE);
            addAddress.setVisibility(View.GONE);
        });
        // Returning false lets SearchView run its normal close, while autoRefresh reloads the
        // unfiltered list in place of any search results.
        searchView.setOnCloseListener(() -> {
            imageBack.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.VISIBLE);
            smartLayout.autoRefresh();
            return false;
        });
        // The list is loaded in one call, so there is no paging to trigger when scrolling reaches
        // the bottom.
        smartLayout.setEnableAutoLoadMore(false);
        smartLayout.setPrimaryColorsId(R.color.colorPrimary,R.color.color_upload_card);
        constrainNoAddress.setVisibility(View.GONE);
        initClick();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    private void initClick(){
        imageBack.setOnClickListener(noDoubleClickListener);
        addAddress.setOnClickListener(noDoubleClickListener);
        addRightNow.setOnClickListener(noDoubleClickListener);
        // Only a submitted query searches; onQueryTextChange returns false, so typing alone
        // fetches nothing, and returning true from submit marks the query as handled.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Logger.d("search = "+query);
                presenter.searchAdapterRefresh(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // Fires both for a user pull and for autoRefresh in onResume or on search close.
        smartLayout.setOnRefreshListener(layout -> {
            presenter.refreshMyList();
        });
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Both add buttons pass null, which opens the editor with no address to fill in.
            switch (v.getId()){
                case R.id.add_address:
                case R.id.add_right_now:
                    addMyAddress(null);
                    break;
                case R.id.image_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * The bean is put as an intent extra, so AddAddressActivity receives it under the key
     * "address", or null for a new address.
     */
    private void addMyAddress(MyAddress.ListBean listBean){
        Intent intent = new Intent(this,AddAddressActivity.class);
        intent.putExtra("address",listBean);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on each resume means changes made in AddAddressActivity show up when the user
        // comes back.
        smartLayout.autoRefresh();
    }

    @Override
    public void refreshAdapter(List<MyAddress.ListBean>mList) {
        Logger.d("mList = "+mList);
        Logger.d("mList = "+mList.size());
        // The refresh header is closed before the branch, so it stops in both the filled and the
        // empty case.
        smartLayout.finishRefresh();
        // An empty result shows the no-address panel with its add button and hides the list; mList
        // and the adapter keep their previous contents.
        if(mList.size()>0){
            this.mList = mList;
            constrainNoAddress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            addressAdapter.setNewData(mList);
            recyclerView.setAdapter(addressAdapter);
        }else{
            constrainNoAddress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshSearchAdapter(List<MyAddress.ListBean> list) {
        // mList is replaced together with the adapter data so that click positions match the rows
        // shown.
        this.mList = list;
        addressAdapter.setNewData(list);
        recyclerView.setAdapter(addressAdapter);
    }

    @Override
    public void refreshError() {
        // Passing false ends the refresh as failed; the list on screen is left unchanged.
        smartLayout.finishRefresh(false);
    }
}
