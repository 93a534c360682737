/*
 * A full-screen dialog fragment that lists news items in pages of ten, with a banner above the
 * list. A pull-to-refresh resets `startPage` to 0 and calls `requestNewsData`, whose success
 * replaces the adapter data and rebuilds the banner from the first items. When the adapter asks
 * for more, `loadMore` adds 10 to `startPage` and calls the same request, whose success appends
 * the results instead. Clicking a list row or a banner page opens `NewsDetailDialog` with the
 * chosen item.
 */
package com.velremex.smartshop.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.adapter.NewsListAdppter;
import com.velremex.smartshop.entry.NewsDataBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.view.BannerViewPager;
import com.velremex.smartshop.view.ImageTitleBean;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyNewsListDialog extends BaseDialogFragment {
    private NewsListAdppter adppter;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner_view_pager)
    BannerViewPager bannerViewPager;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Offset sent with the next request: 0 marks a refresh, and each load-more raises it by 10 (0,
     * 10, 20, …).
     */
    private int startPage;
    /**
     * Items from the latest page-0 response; row clicks look items up here by adapter position.
     */
    private List<NewsDataBean.ListBean> list;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_my_news;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        smartLayout.autoRefresh();
        smartLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.color_upload_card);
        //头部刷新
        smartLayout.setOnRefreshListener(layout -> {
            // Resetting to 0 makes the response take the refresh branch, so the list and banner
            // are replaced rather than appended to.
            startPage = 0;
            requestNewsData();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recycleView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mActivity, R.drawable.custom_divider)));
        recycleView.addItemDecoration(itemDecoration);
        adppter = new NewsListAdppter();
        recycleView.setAdapter(adppter);
        // The clicked position is used as an index into `list`, the data from the last refresh.
        adppter.setOnItemClickListener((adapter, view, position) -> showDetailNews(list.get(position)));
        // The adapter calls `loadMore` when the RecyclerView reaches the end of the current items.
        adppter.setOnLoadMoreListener(this::loadMore, recycleView);
        imageBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MyNewsListDialog.this.dismiss();
            }
        });
    }

    private void showDetailNews(NewsDataBean.ListBean listBean) {
        NewsDetailDialog detailDialog = new NewsDetailDialog();
        Bundle bundle = new Bundle();
        // `NewsDetailDialog` receives the whole item as a Serializable under the key "newsData".
        bundle.putSerializable("newsData", listBean);
        detailDialog.setArguments(bundle);
        detailDialog.show(mActivity.getSupportFragmentManager(), "detailDialog");
    }


    /**
     * Refresh and load-more both use this request. The offset it was sent with tells the callbacks
     * which UI state to update.
     */
    private void requestNewsData() {
        // The offset is copied into a final local so the callbacks branch on the offset this
        // request used, even if `startPage` changes before the response arrives.
        final int page = startPage;
        new ApiWrapper().getNewsList(page).subscribe(new BaseObserver<NewsDataBean>(mActivity, null, false) {

            @Override
            public void onHandleSuccess(NewsDataBean value) {
                Logger.d("newData = " + value.toString());
                // For example, with page 0 the refresh indicator stops and the data is replaced;
                // with page 20 the new rows are added after the existing ones.
                if (page == 0) {
                    smartLayout.finishRefresh();
                    list = value.list;
                    initBanner(list);
                    adppter.setNewData(value.list);
                } else {
                    adppter.loadMoreComplete();
                    adppter.addData(value.list);
                    // A page shorter than the step of 10 counts as the last one. For example, 7
                    // items call `loadMoreEnd`, so no further load-more is triggered.
                    if (value.list.size() < 10) {
                        adppter.loadMoreEnd();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed refresh ends the pull indicator in its failed state, and a failed page
                // shows the adapter's load-more failure instead; neither branch changes the data
                // already shown.
                if (page == 0) {
                    smartLayout.finishRefresh(false);
                } else
                    adppter.loadMoreFail();
            }
        });
    }


    /**
     * Builds banner pages from at most the first three items, so a list of 2 gives two pages and
     * an empty list gives none.
     */
    private void initBanner(List<NewsDataBean.ListBean> hotList) {
        List<ImageTitleBean> imageTitleList = new ArrayList<>();
        for (int i = 0; i < hotList.size(); i++) {
            if (i < 3) {
                ImageTitleBean imageTitleBean = new ImageTitleBean(hotList.get(i).docListPicurl, hotList.get(i).docListTitile);
                imageTitleList.add(imageTitleBean);
            } else {
                break;
            }
        }
        // The pager is cleared before it is configured again, because each refresh calls this with
        // new data.
        bannerViewPager.clear();
        // A banner click at position p opens `hotList.get(p)`, because the banner pages were built
        // from `hotList` indexes 0 to 2 in order.
        bannerViewPager.initBanner(imageTitleList,
                true)
                .addStartTimer(3)
                .addBannerListener(position -> showDetailNews(hotList.get(position)))
                .finishConfig();
    }

    private void loadMore() {
        // Advances by the page size before requesting; the success branch relies on the page being
        // non-zero to append.
        startPage += 10;
        requestNewsData();
    }

}
