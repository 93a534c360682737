/*
 * Shows a store's monthly order summary: a three-bar chart with totals above it, plus count badges
 * on the order-status buttons. On start, pull-to-refresh, a month tab change or a year pick,
 * requestData asks OrderPersenter for both data sets for mYear and mMonth, and the presenter
 * answers through the OrderView callbacks, which redraw the chart and text or set the badge
 * numbers. initView must run first: it creates the presenter, sets up the chart axes that
 * refreshTopView later adjusts, wires the listeners and fills the badge map that refreshOrderView
 * reads. Clicks on status buttons pass a numeric status code to the presenter's dialog.
 */
package com.velremex.smartshop.fragment.order;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.BaseOrderBean;
import com.velremex.smartshop.entry.OrderTabNubBean;
import com.velremex.smartshop.fragment.BaseFragment;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.TextFormatUtils;
import com.velremex.smartshop.view.barge.Badge;
import com.velremex.smartshop.view.barge.QBadgeView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class OrderFragment extends BaseFragment implements OrderView{
    Unbinder unbinder;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_fragment)
    Toolbar toolbar;
    @BindView(R.id.text_select_years)
    TextView textSelectYears;
    @BindView(R.id.my_tab_layout)
    TabLayout myTabLayout;
    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.text_title_order)
    TextView textTitleOrder;
    @BindView(R.id.text_order_nub)
    TextView textOrderNub;
    @BindView(R.id.text_unit)
    TextView textUnit;
    @BindView(R.id.text_order_get_nub)
    TextView textOrderGetNub;
    @BindView(R.id.text_title_user)
    TextView textTitleUser;
    @BindView(R.id.chart_view)
    BarChart barChart;
    @BindView(R.id.shop_order_top)
    ConstraintLayout shopOrderTop;
    @BindView(R.id.text_order_title)
    TextView textOrderTitle;
    @BindView(R.id.order_unsend)
    Button orderUnsend;
    @BindView(R.id.order_unpay)
    Button orderUnpay;
    @BindView(R.id.order_refund)
    Button orderRefund;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.order_sell_all)
    Button orderSellAll;
    @BindView(R.id.text_order_send_title)
    TextView textOrderSendTitle;
    @BindView(R.id.order_send_unsend)
    Button orderSendUnsend;
    @BindView(R.id.order_send_unpay)
    Button orderSendUnpay;
    @BindView(R.id.order_send_refund)
    Button orderSendRefund;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.order_send_all)
    Button orderSendAll;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.constarain_sell_order)
    ConstraintLayout constarainSellOrder;
    @BindView(R.id.text_order_in_title)
    TextView textOrderInTitle;
    @BindView(R.id.purchase_order_unpay)
    Button purchaseOrderUnpay;
    @BindView(R.id.purchase_order_unsend)
    Button purchaseOrderUnsend;
    @BindView(R.id.purchase_order_refund)
    Button purchaseOrderRefund;
    @BindView(R.id.purchase_order_sell_all)
    Button purchaseOrderSellAll;
    @BindView(R.id.line_purchase)
    ImageView linePurchase;
    @BindView(R.id.constarain_purchase_order)
    ConstraintLayout constarainPurchaseOrder;
    /**
     * Created in initView; every request and dialog goes through it, so no listener may fire
     * before initView has run.
     */
    private OrderPersenter persenter;
    /**
     * Reused bar entries for the chart, cleared and refilled with three points (x = 0, 1, 2) on
     * each refreshTopView.
     */
    ArrayList<BarEntry> yVals = new ArrayList<>();
    /**
     * mMonth is 1-based while tab positions are 0-based, hence the plus or minus one wherever the
     * two meet.
     */
    private int mYear, mMonth;
    /**
     * One badge per status button, keyed by the string constants below; filled once in initBager
     * and read in refreshOrderView.
     */
    private ConcurrentHashMap<String, Badge> badges;
    private String SALEUNSEND = "sale_unsend";
    private String SALEUNPAY = "sale_unpay";
    private String SALEUNBACK = "sale_unback";
    private String SENDUNPAY = "send_unpay";
    private String SENDUNGET = "send_unget";
    private String PURCHASEUNPAY = "purchase_unpay";
    private String PURCHASEUNGET = "purchase_unget";

    private XAxis xAxis;
    private YAxis leftAxis, rightAxis;

    private ArrayList<String> xVals;


    /**
     * Shared by the year label and eight sell and send status buttons; a sell button and its send
     * counterpart pass the same code to showSellDialog: unsend 3, unpay 4, refund 9, all 0.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.text_select_years:
                    // Flips the arrow up while the year popup is open; refreshSelectYearsTextView
                    // turns it back down.
                    changeTextViewState(1);
                    persenter.showPopSelectYearsPopWindow(textSelectYears);
                    break;
                case R.id.order_unsend:
                case R.id.order_send_unsend:
                    persenter.showSellDialog(3);
                    break;
                case R.id.order_unpay:
                case R.id.order_send_unpay:
                    persenter.showSellDialog(4);
                    break;
                case R.id.order_refund:
                case R.id.order_send_refund:
                    persenter.showSellDialog(9);
                    break;
                case R.id.order_sell_all:
                case R.id.order_send_all:
                    persenter.showSellDialog(0);
                    break;
            }
        }
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        super.initView();
        persenter = new OrderPersenter(mActivity, this);
        smartLayout.setPrimaryColorsId(R.color.colorPrimary,  R.color.color_upload_card);
        initCharView();
        initListener();
        initBager();
    }

    /**
     * Binds a badge to five of the buttons; refreshOrderView looks up each of these five keys and
     * throws if one is missing.
     */
    private void initBager() {
        badges = new ConcurrentHashMap<>();
        badges.put(SALEUNSEND, new QBadgeView(mActivity).bindTarget(orderUnsend).setBadgeTextSize(7, true));
        badges.put(SALEUNPAY, new QBadgeView(mActivity).bindTarget(orderUnpay).setBadgeTextSize(7, true));
        badges.put(SALEUNBACK, new QBadgeView(mActivity).bindTarget(orderRefund).setBadgeTextSize(7, true));
        // SENDUNPAY sits on the send row's unsend button and SENDUNGET on its unpay button;
        // refreshOrderView fills them from sale7Num1 and sale7Num2.
        badges.put(SENDUNPAY, new QBadgeView(mActivity).bindTarget(orderSendUnsend).setBadgeTextSize(7, true));
        badges.put(SENDUNGET, new QBadgeView(mActivity).bindTarget(orderSendUnpay).setBadgeTextSize(7, true));
    }

    private void initCharView() {

        // Labels for bar indexes 0, 1 and 2; IndexAxisValueFormatter maps each x value to the
        // label at that index, so this order must follow the entries built in refreshTopView.
        xVals = new ArrayList<>();
        xVals.add("销售单");
        xVals.add("发货单");
        xVals.add("已完成");


        barChart.setBackgroundColor(Color.WHITE);
        barChart.setDescription(null);

        barChart.setDrawGridBackground(false);

        barChart.setDrawBarShadow(false);

        barChart.setHighlightFullBarEnabled(false);

        barChart.setDrawBorders(false);

        barChart.animateY(1000, Easing.getEasingFunctionFromOption(Easing.EasingOption.Linear));


        barChart.animateX(1000, Easing.getEasingFunctionFromOption(Easing.EasingOption.Linear));


        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        // Granularity 1 with three labels keeps one label per bar and none at fractional x values.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));

        leftAxis = barChart.getAxisLeft();
        rightAxis = barChart.getAxisRight();
        // Only the left axis is shown; its bottom is pinned at 0 so bars rise from zero, and its
        // top is set on each refresh in refreshTopView.
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        Legend l = barChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextSize(12f);

    }

    private void initListener() {
        // Starts on the current year and month; Calendar months are 0-based, so one is added.
        Calendar instance = Calendar.getInstance();
        mYear = instance.get(Calendar.YEAR);
        mMonth = instance.get(Calendar.MONTH) + 1;
        // Reloads the year and month that are picked, on every pull-to-refresh and every onStart.
        smartLayout.setOnRefreshListener(refreshlayout -> {
            requestData();
        });

        // Selects the current month's tab before the listener below is attached, so this selection
        // sends no request; getTabAt returns null if the layout has fewer tabs than the month
        // number.
        TabLayout.Tab tab = myTabLayout.getTabAt(mMonth - 1);
        if (tab != null) {
            tab.select();
        }

        myTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 becomes month 1; a null tab falls back to month 1.
                mMonth = tab != null ? tab.getPosition() + 1 : 1;
                requestData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        textSelectYears.setOnClickListener(noDoubleClickListener);
        orderUnsend.setOnClickListener(noDoubleClickListener);
        orderUnpay.setOnClickListener(noDoubleClickListener);
        orderRefund.setOnClickListener(noDoubleClickListener);
        orderSellAll.setOnClickListener(noDoubleClickListener);
        orderSendAll.setOnClickListener(noDoubleClickListener);
        orderSendUnsend.setOnClickListener(noDoubleClickListener);
        orderSendUnpay.setOnClickListener(noDoubleClickListener);
        orderSendRefund.setOnClickListener(noDoubleClickListener);
    }

    /*
    @param choose 1 箭头朝上  0  箭头向下
    * */
    private void changeTextViewState(int choose) {
        Drawable drawable;
        // Any value other than 1 shows the down arrow. The label is reset to mYear on every call,
        // so a newly picked year shows once this runs.
        if (choose == 1) {
            drawable = getResources().getDrawable(R.mipmap.arrow_up);
        } else {
            drawable = getResources().getDrawable(R.mipmap.arrow_down);
        }
        textSelectYears.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        textSelectYears.setText(String.valueOf(mYear));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs the refresh listener each time the fragment starts, which requests both data sets
        // for the picked year and month.
        smartLayout.autoRefresh();  //自动刷新
    }

    /**
     * Sends both requests with the same mYear and mMonth; neither waits for the other.
     */
    private void requestData() {
        persenter.requestOrderData(mYear, mMonth);
        persenter.requestOrderBodyData();
    }

    @Override
    public void refreshTopView(BaseOrderBean bean) {
        // Ends the pull-to-refresh indicator as a success; refreshOrderView does not end it, so
        // the indicator depends on this callback or refreshError.
        smartLayout.finishRefresh();
        Logger.d("orderInfo");
        // Re-selects the tab for mMonth. The tab listener is attached by now, so if the shown tab
        // differs onTabSelected fires and requestData runs again. Selecting the tab that is
        // already current does not call onTabSelected.
        TabLayout.Tab tab = myTabLayout.getTabAt(mMonth - 1);
        if (tab != null) {
            tab.select();
        }
        textSelectYears.setText(String.valueOf(mYear));
        textOrderNub.setText(String.valueOf(bean.sumOrderNum));
        textOrderGetNub.setText(TextFormatUtils.formatDouble(bean.avgOrderMoney.doubleValue()));

        // Bar order follows xVals: index 0 is shopsOrderNum, 1 is saleOrderType7Num, 2 is
        // sumOrderNum.
        yVals.clear();
        yVals.add(new BarEntry(0, bean.shopsOrderNum));
        yVals.add(new BarEntry(1, bean.saleOrderType7Num));
        yVals.add(new BarEntry(2, bean.sumOrderNum));
        // The axis top is 5 when the total is under 5, otherwise twice the total: a total of 3
        // gives 5, a total of 12 gives 24, leaving headroom above the total bar.
        leftAxis.setAxisMaximum(bean.sumOrderNum < 5 ? 5 : bean.sumOrderNum * 2);
        leftAxis.setGranularity(bean.sumOrderNum / 5 > 1 ? bean.sumOrderNum : 1);
        // Builds a new data set on each call; its label, made from year and month, is what the
        // legend shows.
        BarDataSet set = new BarDataSet(yVals, mYear + "年" + mMonth + "月份");
        set.setValueFormatter(new ValueFormatter());
        set.setDrawIcons(false);
        List<IBarDataSet> list = new ArrayList<>();

        list.add(set);
        BarData data = new BarData(list);
        data.setValueTextSize(10f);
        // Entries sit one x unit apart, so a width of 0.5 leaves half of each slot as a gap.
        data.setBarWidth(0.5f);
        barChart.setData(data);
        barChart.invalidate();
    }

    @Override
    public void refreshOrderView(OrderTabNubBean bean) {

        // requireNonNull throws NullPointerException if initBager has not filled the key; the five
        // counts map one-to-one onto the five badges.
        Objects.requireNonNull(badges.get(SALEUNSEND)).setBadgeNumber(bean.shopsNum1);
        Objects.requireNonNull(badges.get(SALEUNPAY)).setBadgeNumber(bean.shopsNum2);
        Objects.requireNonNull(badges.get(SALEUNBACK)).setBadgeNumber(bean.shopsNum3);
        Objects.requireNonNull(badges.get(SENDUNPAY)).setBadgeNumber(bean.sale7Num1);
        Objects.requireNonNull(badges.get(SENDUNGET)).setBadgeNumber(bean.sale7Num2);
    }

    /**
     * Passing false ends the refresh indicator as a failure; the chart, text and badges keep their
     * last values.
     */
    @Override
    public void refreshError() {
        // 获取失败
        smartLayout.finishRefresh(false);
    }

    @Override
    public void refreshSelectYearsTextView(String yearString) {
        // An empty string leaves the year unchanged and sends no request, but the arrow is still
        // set back down; a non-numeric string makes Integer.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(yearString)) {
            mYear = Integer.valueOf(yearString);
            requestData();
        }
        changeTextViewState(0);
    }

    /**
     * Shows bar values as whole numbers: the float is cast to int, which truncates, so 7.0 shows
     * as 7 and 3.9 as 3.
     */
    private class ValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

            return "" + ((int) value);
        }
    }

}
