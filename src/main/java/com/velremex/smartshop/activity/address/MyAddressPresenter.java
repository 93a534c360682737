/*
 * Loads the address list for MyAddressView from ApiWrapper and hands the result back through the
 * view callbacks. A plain refresh sends an empty keyword, and a search sends the user's query.
 * Both store the response list in mAddressList before calling the view.
 */
package com.velremex.smartshop.activity.address;

import android.content.Context;

import com.velremex.smartshop.dialog.LoadingDialog;
import com.velremex.smartshop.entry.MyAddress;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.utils.Logger;

import java.util.List;

public class MyAddressPresenter {
    private Context mContext;
    /**
     * Holds the list from the last successful load or search, whichever finished last.
     */
    List<MyAddress.ListBean> mAddressList;
    private final LoadingDialog loadingDialog;
    private MyAddressView view;

    public MyAddressPresenter(Context context,MyAddressView view){
        this.mContext = context;
        this.view = view;
        loadingDialog  = new LoadingDialog(context);
    }
    public void refreshMyList(){
        // No dialog is passed for the pull refresh, since the refresh header already shows
        // progress; on error the base handling runs first and then the view stops its spinner.
        new ApiWrapper().getMyAddressList("").subscribe(new BaseObserver<MyAddress>(mContext,null,false) {
            @Override
            public void onHandleSuccess(MyAddress myAddress) {
                Logger.d("myAddress="+myAddress.toString());
                mAddressList = myAddress.list;
                view.refreshAdapter(mAddressList);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.refreshError();
            }
        });
    }

    public void searchAdapterRefresh(String input){
        // The search reuses the single LoadingDialog built in the constructor and overrides no
        // error handler, so a failed search gets only BaseObserver's own handling.
        new ApiWrapper().getMyAddressList(input).subscribe(new BaseObserver<MyAddress>(mContext,loadingDialog,true) {
            @Override
            public void onHandleSuccess(MyAddress myAddress) {
                Logger.d("myAddress="+myAddress.toString());
                mAddressList = myAddress.list;
                view.refreshSearchAdapter(mAddressList);
            }
        });
    }
}
