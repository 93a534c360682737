/*
 * Shows shop performance totals and a two-slice pie of spending against income for the last week
 * or month, chosen by a tab. Pull-to-refresh runs requestData. Its success path goes to
 * refreshView, which caches the report in myShopData, fills the text views and redraws the pie for
 * the selected tab through setData. Tab changes redraw from the cached report without a new
 * request. Separately, initData asks the server whether a newer version exists and may show an
 * update dialog that opens an app market or a web page.
 */
package com.velremex.smartshop.fragment.performance;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.MyShopPerformanceData;
import com.velremex.smartshop.entry.VersionBean;
import com.velremex.smartshop.fragment.BaseFragment;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.DisplayUtil;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.TextFormatUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig;
import com.razerdp.widget.animatedpieview.data.SimplePieInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class PerformanceFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_fragment)
    Toolbar toolbar;
    @BindView(R.id.shop_back_top_bg)
    ImageView shopBackTopBg;
    @BindView(R.id.performance_bg)
    ImageView performanceBg;
    @BindView(R.id.shop_performance)
    TextView shopPerformance;
    @BindView(R.id.text_all_title)
    TextView textAllTitle;
    @BindView(R.id.text_all_num)
    TextView textAllNum;
    @BindView(R.id.text_all_yuan)
    TextView textAllYuan;
    @BindView(R.id.line_h)
    View lineH;
    @BindView(R.id.line_o)
    View lineO;
    @BindView(R.id.image_shop_deal)
    ImageView imageShopDeal;
    @BindView(R.id.title_shop_deal)
    TextView titleShopDeal;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.textView_nub)
    TextView textViewNub;
    @BindView(R.id.image_shop_order)
    ImageView imageShopOrder;
    @BindView(R.id.title_shop_order)
    TextView titleShopOrder;
    @BindView(R.id.textView_order)
    TextView textViewOrder;
    @BindView(R.id.image_shop_will_deal)
    ImageView imageShopWillDeal;
    @BindView(R.id.title_shop_will_deal)
    TextView titleShopWillDeal;
    @BindView(R.id.textView_will_deal)
    TextView textViewWillDeal;
    @BindView(R.id.textView_will_deal_nub)
    TextView textViewWillDealNub;
    @BindView(R.id.image_shop_access)
    ImageView imageShopAccess;
    @BindView(R.id.title_shop_access)
    TextView titleShopAccess;
    @BindView(R.id.textView_access)
    TextView textViewAccess;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.my_tab_layout)
    TabLayout myTabLayout;
    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.pie_chart_view)
    AnimatedPieView mAnimatedPieView;
    @BindView(R.id.text_des)
    TextView textDes;

    /**
     * Latest successful report, null until the first refresh succeeds; tab switches read from it
     * instead of requesting again.
     */
    private MyShopPerformanceData myShopData;

    /**
     * Period labels put in textDes when tab 0 (week) or tab 1 (month) is selected.
     */
    private String aWeek = "近7天";
    private String aMonth = "近30天";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performent;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts a refresh and draws a placeholder pie: setData("1","0") gives labels 1.0元 and
        // 0.0元, and because income is 0 the slice weights become 99 and 1.
        smartLayout.autoRefresh();
        setData("1","0");
        smartLayout.setPrimaryColorsId(R.color.colorPrimary,R.color.color_upload_card);
        // Each pull-to-refresh calls requestData; the success path ends the refresh inside
        // refreshView.
        smartLayout.setOnRefreshListener(refreshLayout -> requestData());


        myTabLayout.setTabTextColors(Color.parseColor("#333333"),Color.parseColor("#000000"));
        myTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Before any report has loaded, both amounts are 0, so setData draws two equal
                // halves labelled 0.0元.
                if (null == myShopData) {
                    setData("0","0");
                    return;
                }
                // A null tab counts as position 0; positions other than 0 and 1 change nothing.
                int pos = 0;
                if (null != tab) {
                    pos = tab.getPosition();
                }

                switch (pos) {
                    case 0:
                        setData(myShopData.aWeeksPayMoney, myShopData.aWeeksIncomeMoney);
                        textDes.setText(aWeek);
                        break;
                    case 1:
                        setData(myShopData.aMonthPayMoney, myShopData.aMonthIncomeMoney);
                        textDes.setText(aMonth);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        checkUpdata();
    }

    /**
     * 请求店铺信息
     */
    private void requestData() {
        ApiWrapper wrapper = new ApiWrapper();
        wrapper.mQueryShopsReportData().subscribe(new BaseObserver<MyShopPerformanceData>(mActivity, null, false) {
            @Override
            public void onHandleSuccess(MyShopPerformanceData data) {
                refreshView(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks the pull-to-refresh as failed so the indicator stops, while myShopData and
                // the views keep their old values.
                smartLayout.finishRefresh(false);
            }
        });
    }

    private void refreshView(MyShopPerformanceData data) {
        // A null result returns before finishRefresh, so the refresh indicator is not ended here.
        if (data == null) return;
        Logger.d("data = " + data.toString());
        myShopData = data;
        smartLayout.finishRefresh();
        // Money fields go through TextFormatUtils.formatString, with 15 for the monthly profit and
        // 12 for the others; orderNum and clientNum are set as given.
        shopPerformance.setText(TextFormatUtils.formatString(data.allMonthProfitMoney, 15, mActivity));
        textAllNum.setText(TextFormatUtils.formatString(data.allProfitMoney, 12, mActivity));
        textViewNub.setText(TextFormatUtils.formatString(data.allIncomeMoney, 12, mActivity));
        textViewOrder.setText(data.orderNum);
        textViewWillDealNub.setText(TextFormatUtils.formatString(data.waitIncomeMoney, 12, mActivity));
        textViewAccess.setText(data.clientNum);
        // Redraws the chart with the selected tab's figures.
        if (myTabLayout.getSelectedTabPosition() == 1) {
            setData(data.aMonthPayMoney, data.aMonthIncomeMoney);
        } else {
            setData(data.aWeeksPayMoney, data.aWeeksIncomeMoney);
        }
    }

    /**
     * Draws the pie from spending and income, given as numeric strings. Null or empty
     * counts as 0. A non-numeric string makes Double.valueOf throw NumberFormatException.
     */
    private void setData(String payMoney, String incomeMoney) {

        double a = 0.f, b = 0.f;
        if (TextUtils.isEmpty(payMoney)) {
            a = 0;
        } else {
            a = Double.valueOf(payMoney);
        }
        if (TextUtils.isEmpty(incomeMoney)) {
            b = 0;
        } else {
            b = Double.valueOf(incomeMoney);
        }
        // Labels use the real amounts and are built before the zero substitution below. Amounts
        // above 100000 (a / 10000 > 10) are divided by 10000 and shown in 万元; otherwise 2500 shows as
        // "2500.0元".
        final String textA = a / 10000 > 10 ? TextFormatUtils.formatDouble(a / 10000) + "万元" : a + "元";
        final String textB = b / 10000 > 10 ? TextFormatUtils.formatDouble(b / 10000) + "万元" : b + "元";

        // Substitutes slice weights so the pie is never empty: both zero gives 1:1, zero spending
        // gives 1:99, zero income gives 99:1. Example: pay 0 and income 500 show 支出0.0元 and
        // 收入500.0元 with a thin spending slice.
        if (a == 0 && b == 0) {
            a = b = 1.d;
        } else if (a == 0) {
            b = 99.d;
            a = 1.d;
        } else if (b == 0) {
            a = 99.d;
            b = 1.d;
        }



        AnimatedPieViewConfig config = new AnimatedPieViewConfig();
        // Slices are spending (#ffc46b) then income (#69b7ab), starting at 180 degrees; the radius
        // is 55dp converted to pixels for this screen.
        config.startAngle(180)// 起始角度
                .addData(new SimplePieInfo(a, getColor("ffc46b"), "支出" + textA))
                .addData(new SimplePieInfo(b, getColor("69b7ab"), "收入" + textB))
                .pieRadiusRatio(0.5f)// 尺寸
                .pieRadius(DisplayUtil.dip2px(55,mActivity))
                .drawText(true)
                .textSize(30)
                .textGravity(35)
                .duration(1000);// 动画时长
        // The new config is applied first so start() animates the current figures.
        mAnimatedPieView.applyConfig(config);
        mAnimatedPieView.start();
    }




    /**
     * Accepts a hex colour with or without the leading #, e.g. "ffc46b" becomes "#ffc46b"; null or
     * empty gives black, and text that Color.parseColor rejects throws IllegalArgumentException.
     */
    private int getColor(String color){
        int colorValue = Color.BLACK;
        if(!TextUtils.isEmpty(color)){
            colorValue = Color.parseColor(color.startsWith("#") ? color : "#"+color);
        }
        return colorValue;
    }



    /**
     *检查更新
     */
    private void checkUpdata() {
        Logger.d("checkUpdata1.0.0");
        ApiWrapper wrapper = new ApiWrapper();
        // The installed version's name is sent, and a newer one is offered.
        String versionName = "";
        try {
            // If the package lookup fails, the stack trace is printed, versionName stays empty and
            // the request still goes out.
            versionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        wrapper.getCurrentVersionCode(versionName)
                .subscribe(new BaseObserver<VersionBean>(mActivity,null,false) {
                    @Override
                    public void onHandleSuccess(VersionBean versionBean) {
                        // versionTips 0 returns at once; 1 shows the dialog with a cancel button,
                        // 2 shows it without one; any other value shows nothing.
                        if (versionBean.versionTips == 0) {
                            return;
                        }else if (versionBean.versionTips == 1  || versionBean.versionTips == 2){
                            AlertDialog  alertDialog = new AlertDialog.Builder(mActivity).create();
                            View inflate = View.inflate(mActivity, R.layout.dialog_version_updata, null);
                            TextView config = inflate.findViewById(R.id.config);
                            TextView cancel = inflate.findViewById(R.id.cancel);
                            if (versionBean.versionTips == 2){
                                cancel.setVisibility(View.GONE);
                            }else {
                                cancel.setVisibility(View.VISIBLE);
                            }
                            alertDialog.setView(inflate);
                            // Taps outside the dialog do not dismiss it.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();

                            cancel.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                            config.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View view) {

                                    // The dialog stays open here; updata only starts an external
                                    // activity.
                                    updata();
                                }
                            });
                        }
                    }
                });

    }

    private void updata() {
        // If an installed app market matches the package checked in getAllMark, the store page
        // opens in that market app; otherwise the app's web page opens in whatever handles
        // ACTION_VIEW.
        boolean allDowData = getAllMark();
        if (allDowData) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.velremex.smartshop"));
            // setPackage limits resolution to that one market app, so another store cannot take
            // the intent.
            intent.setPackage("com.tencent.android.qqdownloader");
            startActivity(intent);
        }else{
            Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.velremex.smartshop#opened");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private boolean getAllMark() {
        // Lists activities declaring ACTION_MAIN with CATEGORY_APP_MARKET and returns true as soon
        // as one belongs to the expected market package; an empty list returns false.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        List<ResolveInfo> infoList = mActivity.getPackageManager().queryIntentActivities(intent, 0);

        int count = infoList.size();
        for (int i = 0; i < count; i++) {
            String pkgName = infoList.get(i).activityInfo.packageName;
            if (pkgName.equals("com.tencent.android.qqdownloader")) {
                return true;
            }
        }
        return false;
    }
}
