package com.velremex.smartshop.activity.generation;

import android.content.Context;

import com.velremex.smartshop.entry.MemberDropshippingData;
import com.velremex.smartshop.entry.MyGenerationAddress;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.utils.Logger;

import java.util.List;

public class MyGenerationAddressPresenter {
    private MyGenerationAddressView view;
    private Context mContext;
    List<MemberDropshippingData> mAddressList;

    public MyGenerationAddressPresenter(Context context, MyGenerationAddressView view) {
        this.mContext = context;
        this.view = view;
    }

    /**
     * 刷新发送请求，获取list
     */
    public void refreshMyList() {
        // Refresh sends an empty search term, while searchAdapterRefresh sends the submitted text.
        new ApiWrapper().getMyGenerationAddressList("")
                .subscribe(new BaseObserver<MyGenerationAddress>(mContext, null, false) {
                    @Override
                    public void onHandleSuccess(MyGenerationAddress myAddress) {
                        Logger.d("myAddress=" + myAddress.toString());
                        // The latest response list is kept in mAddressList and passed on
                        // unchanged.
                        mAddressList = myAddress.list;
                        view.refreshAdapter(mAddressList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.refreshError();
                    }
                });
    }

    public void searchAdapterRefresh(String search) {
        // No onError override, so a failed search leaves the current list and indicator as they
        // are.
        new ApiWrapper().getMyGenerationAddressList(search)
                .subscribe(new BaseObserver<MyGenerationAddress>(mContext, null, false) {
                    @Override
                    public void onHandleSuccess(MyGenerationAddress myAddress) {
                        Logger.d("myAddress=" + myAddress.toString());
                        mAddressList = myAddress.list;
                        view.refreshSearchAdapter(mAddressList);
                    }
                });
    }
}
