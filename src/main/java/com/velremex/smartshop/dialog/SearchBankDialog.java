/*
 * Shows a full-screen bank-branch picker. The constructor inflates and shows the window, wires the
 * search box, cancel and confirm controls, then fetches the branch list for the given bank and
 * city codes. Each search result replaces mBankInfos and the adapter contents. Tapping a row
 * clears every selection flag, marks that row and records its branch name and code. The confirm
 * button stays disabled until a row is tapped; confirm then hands the recorded name and code to
 * the OnSelectListener and dismisses.
 */
package com.velremex.smartshop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velremex.smartshop.R;
import com.velremex.smartshop.adapter.BaseRecyclerViewAdapter;
import com.velremex.smartshop.adapter.SearchBankAdapter;
import com.velremex.smartshop.entry.BankInfo;
import com.velremex.smartshop.http.ApiWrapper;
import com.velremex.smartshop.http.BaseObserver;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.velremex.smartshop.utils.DividerItemDecoration;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.view.materedittext.MaterialEditText;

import java.util.List;

public class SearchBankDialog extends BaseDialog {

    @BindView(R.id.editText_key)
    MaterialEditText editTextKey;
    @BindView(R.id.search_cancle)
    TextView searchCancle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_bind_statement)
    TextView textBindStatement;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.button_config)
    Button buttonConfig;

    private Context mContext;
    /**
     * Latest list from the server; the row click handler indexes into it by adapter position, so
     * it must be the same list last passed to the adapter.
     */
    private List<BankInfo.ListBean> mBankInfos;
    private SearchBankAdapter adapter;
    private final OnSelectListener selectListener;
    /**
     * Bank and city codes are fixed at construction and sent with every search; bankFullName and
     * subBankCode hold the last tapped row and stay null until one is tapped.
     */
    private String bankCode;
    private String bankCityCode;
    private String bankFullName;
    private String subBankCode;

    /**
     * Order matters: initTheme binds the views that initView and initData use, so it has to run
     * first.
     */
    public SearchBankDialog(Context context, OnSelectListener selectListener, String bankCode, String bankCityCode) {
        super(context);
        this.mContext = context;
        this.selectListener = selectListener;
        this.bankCode = bankCode;
        this.bankCityCode = bankCityCode;
        initTheme();
        initView();
        initData();
    }


    private void initData() {
        // Loads the unfiltered list with an empty key as soon as the dialog opens.
        searchBank("");

        adapter = new SearchBankAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Clears the previous selection first so only one row stays marked, and enables
                // confirm; tapping row 2 after row 0 leaves only row 2 flagged.
                changeSelect();
                mBankInfos.get(position).isSelect = true;
                bankFullName = mBankInfos.get(position).subBankName;
                subBankCode = mBankInfos.get(position).subBankCode;
                // Re-submits the same list so the adapter redraws the changed flags.
                adapter.refresh(mBankInfos);
            }

            @Override
            public void onClick(Bundle bundle) {

            }
        });

    }

    /**
     * Resets every isSelect flag; a null list, before any response, is skipped, but the confirm
     * button is enabled either way.
     */
    private void changeSelect() {
        if (mBankInfos != null) {
            for (int i = 0; i < mBankInfos.size(); i++) {
                mBankInfos.get(i).isSelect = false;
            }
        }
        buttonConfig.setEnabled(true);
    }


    private void initView() {
        toolbar.setNavigationIcon(R.mipmap.back_white);
        toolbar.setNavigationOnClickListener(view -> dismiss());
        // Confirm starts disabled so onSelect cannot be called before a row has set bankFullName
        // and subBankCode.
        buttonConfig.setEnabled(false);
        searchCancle.setOnClickListener(noDoubleClickListener);
        buttonConfig.setOnClickListener(noDoubleClickListener);
        editTextKey.setTextColor(ContextCompat.getColor(mContext, R.color.whrite));
        // Only the keyboard's search action triggers a query; every path returns false, so the
        // event is never reported as consumed.
        editTextKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Editable text = editTextKey.getText();
                Logger.d("key = " + text);
                if (text == null) return false;
                else {
                    // Trims the key, hides the keyboard from the focused view's window and
                    // searches; a blank key queries exactly like the initial load.
                    String key = text.toString().trim();
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    searchBank(key);
                }
            }
            return false;
        });
    }


    /**
     * Queries branches matching key within the stored city and bank codes, with no loading dialog
     * passed to the observer. On success the response list becomes mBankInfos and is pushed to the
     * adapter, replacing the earlier result.
     */
    private void searchBank(String key) {
        Logger.d("searchBank");
        new ApiWrapper().getBankFullName(key, bankCityCode, bankCode).subscribe(new BaseObserver<BankInfo>(mContext, null, false) {
            @Override
            public void onHandleSuccess(BankInfo bankInfo) {
                mBankInfos = bankInfo.list;
                adapter.refresh(bankInfo.list);
            }
        });
    }

    /**
     * Shared by cancel and confirm, told apart by view id. Cancel clears the text, restores the
     * hint and reloads the unfiltered list; confirm passes the last tapped branch name and code to
     * the listener and closes.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.search_cancle:
                    editTextKey.setText("");
                    editTextKey.setHint(mContext.getResources().getString(R.string.search_bank_key));
                    searchBank("");
                    break;
                case R.id.button_config:
                    Logger.d("bankfullname = " + bankFullName);
                    selectListener.onSelect(bankFullName, subBankCode);
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inflates the layout, sets it as the window content, binds the annotated fields to it, sizes
     * the window to fill the screen and shows the dialog. If the window is null it returns before
     * binding, leaving the view fields unset.
     */
    private void initTheme() {
        View rootView = View.inflate(mContext, R.layout.dialog_search_bank, null);
        Window window = getWindow();
        if (window == null) return;
        window.setContentView(rootView);
        ButterKnife.bind(this, rootView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        show();
    }


    /**
     * Receives the chosen branch name and branch code when confirm is pressed.
     */
    public interface OnSelectListener {
        void onSelect(String bankfullName, String subBankCode);
    }
}
