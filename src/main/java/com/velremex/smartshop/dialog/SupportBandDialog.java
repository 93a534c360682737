/*
 * A dialog fragment that lists the supported banks in a three-column grid and reports the tapped
 * bank to the hosting context. onAttach requires that context to implement OnSelectListener.
 * initData parses the fixed list, fills the adapter, and wires item and back clicks. A tap reports
 * the bank's name and code and closes the dialog only after setCanClickable(true). Until then item
 * taps do nothing, while the back image dismisses in either case.
 */
package com.velremex.smartshop.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.adapter.BaseRecyclerViewAdapter;
import com.velremex.smartshop.adapter.SupportBankAdapter;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.entry.Bank;
import com.velremex.smartshop.interfaces.NoDoubleClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SupportBandDialog extends BaseDialogFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_bind_statement)
    TextView textBindStatement;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_back)
    ImageView imageBack;




    /**
     * The hosting context, cast in onAttach. It is never null once the fragment is attached.
     */
    private OnSelectListener selectListener;
    /**
     * Parsed in initData. The click handler indexes it by adapter position.
     */
    private List<Bank> list;
    private SupportBankAdapter adapter;
    /**
     * Defaults to false, so item taps are ignored until setCanClickable(true) is called.
     */
    private boolean canClick;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_support_bank;
    }



    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement OnSelectListener fails at attach time with a
            // ClassCastException that names the context.
            selectListener=(OnSelectListener)context;
        } catch (ClassCastException e){
            throw new ClassCastException(context.toString()+" must implement"+
                    "on MyDialogFragment_Listener");
        }
    }

    @Override
    protected void initData() {
        // Fixed bank list. Array order is grid order, and each entry's code is the value onSelect
        // receives.
        // The TypeToken keeps the element type, so Gson builds Bank objects rather than generic
        // maps.
        list = new Gson().fromJson(Constants.SUPPORT_BANK,new TypeToken<ArrayList<Bank>>(){}.getType());
        adapter = new SupportBankAdapter(mActivity);

        // A staggered grid with 3 spans, laid out vertically. For example, eight banks fill rows
        // of three, three and two.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // The handler reads list at the clicked position, so the adapter must show list in the
        // same order.
        adapter.refresh(list);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The flag is read at tap time, so setCanClickable works whether it is called
                // before or after the dialog shows.
                if(canClick){
                    selectListener.onSelect(list.get(position).bankName,list.get(position).code);
                    dismiss();
                }
            }

            @Override
            public void onClick(Bundle bundle) {

            }
        });

        imageBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 是否可点击
     * @param canClickable
     */
    public void  setCanClickable(boolean canClickable){
        // Only stored here. Nothing is redrawn, and the new value takes effect on the next item
        // tap.
        canClick = canClickable;
    }






    /**
     * The hosting context must implement this. It receives the bank name and code of the tapped
     * entry, just before the dialog dismisses.
     */
    public interface OnSelectListener{
        void onSelect(String name, String bankCode);
    }
}
