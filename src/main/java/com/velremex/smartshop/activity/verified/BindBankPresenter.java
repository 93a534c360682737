/*
 * Runs a bank-card binding screen: it loads a province and city list from a bundled JSON asset on
 * an IO thread, collects the bank, area and sub-branch, requests an SMS code, then submits the
 * binding. Each step stores a value the next one needs. setData stores the bank code, the area
 * picker stores the area code, and the sub-branch dialog needs both and stores the sub-branch
 * code. getSmsCode needs the sub-branch code and stores extStr1 from the server reply, and
 * sublimtBindBank sends all of them. Results go back to the screen through BindBankView, and
 * onDestory disposes the background list load.
 */
package com.velremex.smartshop.activity.verified;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.velremex.smartshop.R;
import com.velremex.smartshop.dialog.LoadingDialog;
import com.velremex.smartshop.dialog.SearchBankDialog;
import com.velremex.smartshop.entry.BankInfo;
import com.velremex.smartshop.entry.CityBean;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.utils.GetJsonDataUtil;
import com.velremex.smartshop.utils.IdCardUtil;
import com.velremex.smartshop.utils.Logger;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindBankPresenter {

    private final LoadingDialog loadingDialog;
    /**
     * Handle to the background JSON load started in the constructor; onDestory disposes it if it
     * is still running.
     */
    private final Disposable subscribe;
    private Context context;
    private BindBankView view;
    /**
     * Written on the IO thread once both lists are filled and read on the caller's thread by
     * selectBankWhere; volatile makes the filled lists visible to the reader once the flag is seen
     * as true.
     */
    private volatile boolean isLoad;
    private OptionsPickerView pvOptions;
    /**
     * One CityBean per province, in file order; the picker's first-level index points into this
     * list.
     */
    private ArrayList<CityBean> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: entry i holds the child names of province i, so a picker pair (i,
     * j) maps to options1Items.get(i).children.get(j).
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private String mBankCode;
    private String mBankAreaCode;
    private String mSubBankCode;
    private String mBankFullName;
    /**
     * Set only by a successful SMS-code response and passed to bindBankCard; it stays null until
     * such a response arrives.
     */
    private String extStr1;

    public BindBankPresenter(Context context, BindBankView view) {
        this.context = context;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
        // Observable.just(1) on the io scheduler runs initJsonData off the calling thread; there
        // is no observeOn, so both lists are built on that background thread.
        subscribe = Observable.just(1).subscribeOn(Schedulers.io())
                .subscribe(integer -> initJsonData());
    }

    private void initJsonData() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String address = getJsonDataUtil.getJson(context, "addressJSON.json");
        // parseData returns a new list that replaces the field, so a malformed asset leaves fewer
        // provinces (possibly none) instead of failing.
        options1Items = parseData(address);
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> temp = new ArrayList<>();
            for (int j = 0; j < options1Items.get(i).children.size(); j++) {
                temp.add(options1Items.get(i).children.get(j).treeName);
            }
            options2Items.add(temp);
        }
        // Set last so selectBankWhere never opens the picker while the lists are still being
        // filled.
        isLoad = true;
    }

    /**
     * Converts each element of a JSON array into a CityBean with Gson; on the first exception
     * parsing stops and the provinces read so far are returned.
     */
    public ArrayList<CityBean> parseData(String json) {

        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                CityBean city = gson.fromJson(object.toString(), CityBean.class);
                detail.add(city);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("detail = " + detail.toString());
        return detail;
    }

    public void selectBankWhere() {
        // The picker opens once the address lists are fully loaded.
        if (!isLoad) return;
        // A new picker is built on every call; its callback turns the selected indexes into
        // display text and the area code.
        pvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = (options1Items.size() > 0
                    ? options1Items.get(options1).treeName : "")
                    + (options2Items.size() > 0
                    && options2Items.get(options1).size() > 0
                    ? options2Items.get(options1).get(option2) : "");
            // The area code is the second-level child's treeCode, or the province's when it has no
            // children. The same option2 index is valid here because options2Items mirrors children.
            mBankAreaCode = options1Items.get(options1).children.isEmpty() ? options1Items.get(options1).treeCode
                    : options1Items.get(options1).children.get(option2).treeCode;
            // The shown text is the province name followed directly by the city name, with no
            // separator; for example, province "A" with city "B" shows "AB".
            view.showBankWhere(tx);
        })
                .setTitleText("选择开户行")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // Two-level picker: the second column shows options2Items.get(i) for the selected province
        // i.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    /**
     * Refuses with a toast unless a bank code (from setData) and an area code (from the picker)
     * exist; the dialog's callback stores the sub-branch code that getSmsCode and sublimtBindBank
     * require.
     */
    public void serchBankFullName() {
        if (TextUtils.isEmpty(mBankCode)) {
            showToast(context.getString(R.string.bind_bank_no_bankcode));
            return;
        }
        if (TextUtils.isEmpty(mBankAreaCode)) {
            showToast(context.getString(R.string.bind_bank_no_areacode));
            return;
        }
        new SearchBankDialog(context, (bankFullName, subBankCode) -> {
            mSubBankCode = subBankCode;
            view.showBankFullName(bankFullName);
        }, mBankCode, mBankAreaCode);
    }

    /**
     * Submits the binding after checking that the name, ID number, phone, verification code and
     * sub-branch code are non-empty and the ID number passes IdCardCheck.
     */
    public void sublimtBindBank(Editable editUserName, Editable editIdCardNum,
                                Editable editBankCardNum, Editable editMobilePhone, Editable editVerificationCode) {
        if (TextUtils.isEmpty(editUserName) || TextUtils.isEmpty(editIdCardNum) || TextUtils.isEmpty(editMobilePhone) ||
                TextUtils.isEmpty(editVerificationCode) || TextUtils.isEmpty(mSubBankCode)) {
            showToast(context.getString(R.string.content_cannot_empity));
            return;
        }

        view.showProgressBar();
        String name = editUserName.toString().trim();
        // This holds the ID-card number. It is the value IdCardCheck
        // validates and it is sent as the ID argument.
        String bandCardIdNum = editIdCardNum.toString().trim();
        String bankCardNum = editBankCardNum.toString().trim();
        String mph = editMobilePhone.toString().trim();
        String verificationCode = editVerificationCode.toString().trim();
        if (!IdCardCheck(bandCardIdNum)) {
            return;
        }
        // Argument order is sub-branch code, name, card number, ID number, phone, extStr1 and
        // verification code; extStr1 comes from an earlier getSmsCode reply.
        new ApiWrapper().bindBankCard(mSubBankCode, name, bankCardNum, bandCardIdNum, mph, extStr1, verificationCode)
                .subscribe(new BaseObserver<BankInfo>(context, loadingDialog, true) {
                    @Override
                    public void onHandleSuccess(BankInfo bankInfo) {
                        view.bindSucess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the screen is told that binding
                        // failed.
                        super.onError(e);
                        view.bindError();
                    }
                });

    }

    /**
     * Validates the ID number with IdCardUtil; on failure it toasts the localized message, logs
     * the util's error text and returns false.
     */
    private boolean IdCardCheck(String bandCardIdNum) {
        IdCardUtil idCardUtil = new IdCardUtil(bandCardIdNum);
        if (!idCardUtil.isCorrect()) {
            Logger.toast(context.getResources().getString(R.string.IDCardRegex_error), context);
            Logger.d("error" + idCardUtil.getErrMsg());
            return false;
        }
        return true;
    }

    public void onDestory() {
        if (!subscribe.isDisposed())
            subscribe.dispose();
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests the SMS code after the same checks as the submit, minus the verification code; the
     * loading dialog stays up until either callback hides it.
     */
    @SuppressLint("CheckResult")
    public void getSmsCode(Editable editUserName, Editable editIdCardNum, Editable editBankCardNum, Editable editMobilePhone) {
        if (TextUtils.isEmpty(editUserName) || TextUtils.isEmpty(editIdCardNum) || TextUtils.isEmpty(editMobilePhone) ||
                TextUtils.isEmpty(mSubBankCode)) {
            showToast(context.getString(R.string.content_cannot_empity));
            return;
        }

        String name = editUserName.toString().trim();
        String bandCardIdNum = editIdCardNum.toString().trim();
        String bankCardNum = editBankCardNum.toString().trim();
        String mph = editMobilePhone.toString().trim();
        if (!IdCardCheck(bandCardIdNum)) {
            return;
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        Logger.d("name = " + name + "id = " + bandCardIdNum + "bancdar = " + bankCardNum + "mph = " + mph);
        new ApiWrapper().getBankCode1(mSubBankCode, name, bankCardNum, bandCardIdNum, mph)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        loadingDialog.hide();
                        Logger.d("response = " + response.toString());
                        try {
                            // The body is JSON whose "data" field is itself a JSON string, so it
                            // is parsed twice; a null body or invalid JSON lands in the catch and
                            // shows the generic error.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            Logger.d("data = " + jsonObject.toString());
                            String data = jsonObject.optString("data");
                            JSONObject dataObj = new JSONObject(data);
                            String state = dataObj.optString("state");
                            // Only state "SUCCESS" stores extStr1; any other state shows the
                            // server's "msg" text.
                            if (!TextUtils.isEmpty(state) && state.equals("SUCCESS")) {
                                extStr1 = dataObj.optString("extStr1");
                            } else {
                                String error = dataObj.optString("msg");
                                showError(error);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.d("error = " + e.getMessage());
                            showError("获取验证码错误");

                        }
                        // The countdown starts after any response, including an error state or a
                        // parse failure, but not after a network failure.
                        view.showDownTime();

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showError("网络错误");
                        loadingDialog.hide();
                        // A network failure hides the dialog and reports a binding error instead
                        // of starting the countdown.
                        view.bindError();
                    }
                });
    }

    public void showError(String error) {
        Logger.toast(error, context);
    }

    /**
     * A null bank name is shown as an empty string, while the bank code is stored as given, so a
     * null code makes serchBankFullName refuse.
     */
    public void setData(String bankName, String bankCode) {
        if (bankName == null) {
            bankName = "";
        }
        view.showBankName(bankName);
        mBankCode = bankCode;

    }
}
