/*
 * Runs the shop screen: a top pager of star-shopping pages, switched by three period labels with
 * dot indicators, and below it a pull-to-refresh, paged list of goods filtered by tab or by search
 * query. The activity hands itself to ShopPercenter as the view. It asks the presenter for data,
 * and the presenter answers through refreshStarShopingView, refreshShopList, LoadMoreShopList and
 * the failure methods. Every list reload goes through smartLayout.autoRefresh, whose listener
 * resets the offset to 0 and requests with the current type and query. Load-more moves the offset
 * on by PAGE_SIZE, and the shared fields currentType, searStr and startPage decide every request.
 */
package com.velremex.smartshop.activity.shop;

import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.BaseActivity;
import com.velremex.smartshop.adapter.MyShopsListAdapter;
import com.velremex.smartshop.adapter.StarShoppingAdapter;
import com.velremex.smartshop.entry.Shops;
import com.velremex.smartshop.entry.StarShopping;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the pager listener so that a swipe keeps the period labels and dots in step with the
 * page shown.
 */
public class ShopActivity extends BaseActivity implements ShoppingView, ViewPager.OnPageChangeListener {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.add_address)
    ImageView addAddress;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.toobar_cancle)
    TextView toobarCancle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_star_shoping)
    ImageView imageStarShoping;
    @BindView(R.id.star_shoping_viewpager)
    ViewPager starShopingViewpager;
    @BindView(R.id.point2)
    ImageView point2;
    @BindView(R.id.point1)
    ImageView point1;
    @BindView(R.id.point3)
    ImageView point3;
    @BindView(R.id.text_last_month)
    TextView textLastMonth;
    @BindView(R.id.text_last_week)
    TextView textLastWeek;
    @BindView(R.id.text_yestoday)
    TextView textYestoday;
    @BindView(R.id.constrain_star_shopping)
    ConstraintLayout constrainStarShopping;
    @BindView(R.id.my_tab_layout)
    TabLayout myTabLayout;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.shop_recycle_view)
    RecyclerView shopRecycleView;

    private StarShoppingAdapter starShoppingAdapter;

    private List<List<StarShopping.ShopingBean>> shopsList;

    private ShopPercenter shopPercenter;

    private MyShopsListAdapter listAdapter;

    private List<String> tabList;

    /**
     * Index 0 to 2 of the star page shown; it indexes listText and listPoint, so it must stay
     * within their three entries.
     */
    private int currentPoint;
    /**
     * Filled by initClick in page order (yesterday, last week, last month) and matched by index to
     * point1, point2 and point3 in listPoint.
     */
    private List<TextView> listText = new ArrayList<>();
    private List<ImageView> listPoint = new ArrayList<>();
    private ImageView searchIcon;
    /**
     * Type sent with each list request: the selected tab position, 0 to 2, or 0 while a search is
     * active.
     */
    private int currentType;
    private static final int PAGE_SIZE = 10;
    /**
     * An offset, not a page number: 0 after a refresh, then 10, 20 and so on as loadMore adds
     * PAGE_SIZE.
     */
    private int startPage;
    /**
     * Query sent with each request; it stays empty until a query is submitted and is set back to
     * empty on cancel.
     */
    private String searStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }


    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before anything below can request data or bind listeners to it.
        shopPercenter = new ShopPercenter(this, this);
        initTopScrollView();
        shopPercenter.requestStarData();
        smartLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.color_upload_card);
        shopRecycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        shopRecycleView.addItemDecoration(divider);
        listAdapter = new MyShopsListAdapter(this);
        // The empty layout is placed in the RecyclerView's parent and shows while the adapter
        // holds no items.
        listAdapter.setEmptyView(R.layout.empty_shops_view, (ViewGroup) shopRecycleView.getParent());
        // Called by the adapter when the user scrolls to the end of the list while loading is
        // still open.
        listAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, shopRecycleView);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        shopRecycleView.setAdapter(listAdapter);
        // initClick needs listAdapter to exist and fills listText and listPoint, which
        // scrollViewPage indexes on the next line, so this order must hold.
        initClick();
        scrollViewPage(currentPoint);
        // Adding and selecting the tabs triggers autoRefresh, which loads the first page of the
        // list.
        initTab();
        initSerachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from offset 0 through the refresh listener, keeping
        // the current tab and query.
        smartLayout.autoRefresh();
    }

    private void initSerachView() {
        SearchView.SearchAutoComplete autoComplete = searchView.findViewById(R.id.search_src_text);
//        修改搜索框字体颜色
        autoComplete.setTextColor(getResources().getColor(R.color.whrite));
//        修改搜索框提示文本颜色
        autoComplete.setHintTextColor(getResources().getColor(R.color.whrite));
        autoComplete.setTextSize(14);
        searchIcon = searchView.findViewById(R.id.search_mag_icon);
        // Opening the search box swaps the back button and title for the cancel text and clears
        // any old text.
        searchView.setOnSearchClickListener((view) -> {
            imageBack.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.GONE);
            searchView.setIconifiedByDefault(false);
            toobarCancle.setVisibility(View.VISIBLE);
            searchIcon.setImageResource(R.mipmap.search_in);
            autoComplete.setText("");
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Logger.d("sss = " + query);
                currentType = 0;
                searStr = query;
                smartLayout.autoRefresh();
                hideSoftKeyBoard();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling, so
                // nothing is requested until the user submits.
                return false;
            }
        });
    }

    /**
     * Undoes a search: clears the query, restores the toolbar and reloads the list for the
     * selected tab.
     */
    private void setSearchViewDefault() {
        searStr = "";
        // The list goes back to the selected tab's type, which a search had set to 0.
        currentType = myTabLayout.getSelectedTabPosition();
        searchIcon.setImageResource(R.mipmap.search_big);
        imageBack.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.VISIBLE);
        searchView.setIconifiedByDefault(true);
        toobarCancle.setVisibility(View.GONE);
        smartLayout.autoRefresh();
    }

    private void loadMore() {
        // Example: after a refresh startPage is 0, so the first load-more requests offset 10 and
        // the next requests 20.
        startPage += PAGE_SIZE;
        shopPercenter.requestShopData(startPage, currentType, searStr);
    }

    private void initTab() {
        // tabList must be filled before getTabView, which reads each position's label from it.
        tabList = new ArrayList<>();
        tabList.add(getResources().getString(R.string.shop_all));
        tabList.add(getResources().getString(R.string.shop_on_sale));
        tabList.add(getResources().getString(R.string.shop_will_sale));
        myTabLayout.addTab(myTabLayout.newTab().setText(R.string.shop_all));
        myTabLayout.addTab(myTabLayout.newTab().setText(R.string.shop_on_sale));
        myTabLayout.addTab(myTabLayout.newTab().setText(R.string.shop_will_sale));
        // Each tab gets the inflated tab_item view so that updateTabTextView can set its text bold
        // or normal.
        for (int i = 0; i < myTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = myTabLayout.getTabAt(i);
            if (tab != null) {
                View view = getTabView(i);
                tab.setCustomView(view);
            }
        }

        // TabLayout selects the first added tab, so tab 0 starts bold; this call also starts the
        // first list refresh.
        updateTabTextView(myTabLayout.getTabAt(myTabLayout.getSelectedTabPosition()), true);
        myTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position, 0, 1 or 2, becomes the request type directly.
                currentType = (tab == null ? 0 : tab.getPosition());
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Switching tabs runs updateTabTextView twice, once for the old tab and once for
                // the new one, and each run requests a refresh.
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Sets the tab's text bold when selected and normal otherwise, and always requests a list
     * refresh; it relies on the custom view set in initTab being present.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSlected) {
        if (isSlected) {
            TextView tabItemTextView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            tabItemTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabItemTextView.setText(tab.getText());
        } else {
            TextView tabItemTextView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            tabItemTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabItemTextView.setText(tab.getText());
        }
        smartLayout.autoRefresh();
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(tabList.get(position));
        return view;
    }

    private void initClick() {
        listText.add(textYestoday);
        listText.add(textLastWeek);
        listText.add(textLastMonth);
        listPoint.add(point1);
        listPoint.add(point2);
        listPoint.add(point3);
        imageBack.setOnClickListener(noDoubleClickListener);
        textYestoday.setOnClickListener(noDoubleClickListener);
        textLastWeek.setOnClickListener(noDoubleClickListener);
        textLastMonth.setOnClickListener(noDoubleClickListener);
        toobarCancle.setOnClickListener(noDoubleClickListener);
        // Every reload, whether pulled or started by autoRefresh, begins again at offset 0 with
        // the current type and query.
        smartLayout.setOnRefreshListener((refreshLayout) -> {
            startPage = 0;
            shopPercenter.requestShopData(startPage, currentType, searStr);
        });
        // A tap on a child view inside a row opens the presenter's pop-up for that item and
        // position.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> shopPercenter.showPopWindow(view, adapter.getItem(position), position));
        // A row tap casts the item to Shops.ShopsGoodsData and opens the detail for its goodsCode.
        listAdapter.setOnItemClickListener((adapter, view, position) ->
                shopPercenter.showDetail(((Shops.ShopsGoodsData)adapter.getItem(position)).goodsCode));
    }

    /**
     * As an instance field it is created with the activity, before initView, so initClick can
     * attach it. Each period label moves the pager to its page and returns early when that page is
     * already current.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.image_back:
                    finish();
                    break;
                case R.id.text_yestoday:
                    Logger.d("current = " + currentPoint);
                    if (currentPoint == 0) {
                        return;
                    }
                    currentPoint = 0;
                    scrollViewPage(currentPoint);
                    break;
                case R.id.text_last_week:
                    Logger.d("current = " + currentPoint);
                    if (currentPoint == 1) {
                        return;
                    }
                    currentPoint = 1;
                    scrollViewPage(currentPoint);
                    break;
                case R.id.text_last_month:
                    Logger.d("current = " + currentPoint);
                    if (currentPoint == 2) {
                        return;
                    }
                    currentPoint = 2;
                    scrollViewPage(currentPoint);
                    break;
                // Cancel hides the keyboard before resetting the search state and reloading.
                case R.id.toobar_cancle:
                    hideSoftKeyBoard();
                    setSearchViewDefault();
                    break;
            }
        }
    };

    /**
     * Clears the selection on all labels and dots, marks the one at point, then scrolls the pager
     * there with animation; point must be 0 to 2.
     */
    private void scrollViewPage(int point) {
        Logger.d("point = " + point);
        for (int i = 0; i < listText.size(); i++) {
            listText.get(i).setSelected(false);
        }
        listText.get(point).setSelected(true);
        for (int x = 0; x < listPoint.size(); x++) {
            listPoint.get(x).setImageResource(R.mipmap.pagecontrol);
        }
        listPoint.get(point).setImageResource(R.mipmap.pagecontrol_select);
        starShopingViewpager.setCurrentItem(point, true);
    }

    private void initTopScrollView() {
        starShoppingAdapter = new StarShoppingAdapter(this, shopsList);
        starShopingViewpager.setAdapter(starShoppingAdapter);
        starShopingViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void refreshStarShopingView(List<List<StarShopping.ShopingBean>> list) {
        starShoppingAdapter.refresh(list);
    }

    @Override
    public void refreshShopList(List<Shops.ShopsGoodsData> resultsBeans) {
        // A null result counts as zero items.
        int count = resultsBeans == null ? 0 : resultsBeans.size();
        // Stops the refresh animation first, whatever the result.
        smartLayout.finishRefresh();
        Logger.d("list = " + resultsBeans);
        if (count == 0) {
            // The empty view is set again before the new data goes in, so an empty result shows
            // it.
            listAdapter.setEmptyView(R.layout.empty_shops_view, (ViewGroup) shopRecycleView.getParent());
        }
        listAdapter.setNewData(resultsBeans);
        // A short first page, for example 7 items against PAGE_SIZE 10, means there is no next
        // page, so load-more is ended; the true argument asks the adapter to hide its end footer.
        if (count < PAGE_SIZE) {
            listAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void refreshFaile(String result) {
        // false marks the pull as failed; the list keeps the data it already shows.
        smartLayout.finishRefresh(false);
    }

    @Override
    public void LoadMoreShopList(List<Shops.ShopsGoodsData> result) {
        // Example: 10 items are appended and load-more stays open, while 4 items are appended and
        // loading ends.
        if (result.size() > 0) {
            listAdapter.addData(result);
        }
        if (result.size() < PAGE_SIZE) {
            listAdapter.loadMoreEnd();
        } else {
            listAdapter.loadMoreComplete();
        }
    }

    @Override
    public void LoadMoreFaile(String response) {
        // The failed page is requested again on retry.
        startPage -= PAGE_SIZE;
        listAdapter.loadMoreFail();
    }

    @Override
    public void refresh() {
        // Lets the presenter force a reload from offset 0.
        smartLayout.autoRefresh();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPoint = position;
        scrollViewPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // ImmersionBar lays the toolbar out below the status bar.
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }
}
