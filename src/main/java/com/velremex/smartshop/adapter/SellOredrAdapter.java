/*
 * Binds each sell order bean into one row of an order list, filling the code, address and status
 * text, then per-state labels, action buttons, money lines and a nested goods list. convert only
 * delegates to showSingleView, which parses dataBillstate once into an int state. That state
 * drives three steps in turn: the order-type label, addOperationButton for the buttons, and the
 * money section. The split, merge and control buttons are registered through addOnClickListener,
 * so taps on them reach whoever listens to this adapter's child clicks, not this class.
 */
package com.velremex.smartshop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.SellOrderBean;
import com.velremex.smartshop.utils.TextFormatUtils;

/**
 * 订单列表显示适配器
 */
public class SellOredrAdapter extends BaseQuickAdapter<SellOrderBean.OrderBean,BaseViewHolder> {
    public SellOredrAdapter(Context context) {
        super(R.layout.item_sell_order_single);
        // mContext is the base adapter's field; it is set here because the super call gets only
        // the layout, and the colors, string templates and nested adapters below all read it.
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SellOrderBean.OrderBean item) {
        showSingleView(helper,item);
    }

    /**
     * 显示单个订单节点
     *
     * @param helper
     * @param item
     */
    private void showSingleView(BaseViewHolder helper,final SellOrderBean.OrderBean item) {
        // Marks this holder as not recyclable, so RecyclerView does not reuse this row view for
        // another position while it keeps its nested adapter and visibility settings.
        helper.setIsRecyclable(false);
        //将数据填充到view上
        helper.setText(R.id.item_order_code, item.orderCode)//订单编号
                .setText(R.id.item_order_address, item.deliverySummary)//收货人信息
                .setVisible(R.id.item_bill_sub_state, item.isMain == 2)//拼单显示
                .addOnClickListener(R.id.item_order_split)//拆分按钮
                .addOnClickListener(R.id.item_order_merge)//并单按钮
                .addOnClickListener(R.id.item_order_control);//控制按钮

        //1.初始化view句柄
        TextView item_bill_state = helper.getView(R.id.item_bill_state);//单据所属状态
        TextView item_bill_des = helper.getView(R.id.item_bill_des);//进度状态
        RecyclerView item_recycle_view = helper.getView(R.id.item_recycle_view);//商品列表
        TextView item_goods_sum = helper.getView(R.id.item_goods_sum);//商品总数
        TextView item_get_text = helper.getView(R.id.item_get_text);//实收款文字
        TextView item_get_money = helper.getView(R.id.item_get_money);//优惠
        TextView item_real_get = helper.getView(R.id.item_real_get);//实收款
        TextView item_order_freight = helper.getView(R.id.item_order_freight);//是否包邮 标签
        TextView text_pay_money = helper.getView(R.id.text_pay_money);//实付款-待付款数字
        TextView text_pay_money_text = helper.getView(R.id.text_pay_money_text);//实付款-待付款文字
        TextView will_pay = helper.getView(R.id.item_text_will_pay);//应收款文字

        // 状态为2 3 4 5时按订单类型显示单据标签
        //订单类型4-扣减库存 5-采购价 6-代理价
        LinearLayout container_control = helper.getView(R.id.container_control);
        TextView item_order_dele = helper.getView(R.id.item_order_dele);
        TextView item_order_query = helper.getView(R.id.item_order_query);
        TextView item_order_control = helper.getView(R.id.item_order_control);
        TextView item_order_merge = helper.getView(R.id.item_order_merge);
        TextView item_order_split = helper.getView(R.id.item_order_split);
        // All the state branches below compare against this int; parseInt throws
        // NumberFormatException if dataBillstate is null or not an integer string.
        int orderState = Integer.parseInt(item.dataBillstate);

        // Hidden first, so the label stays hidden unless states 2 to 5 meet order type 4, 5 or 6.
        // For example, state 3 with type 7 leaves it hidden with empty text.
        item_bill_state.setVisibility(View.GONE);
        if (orderState == 2 || orderState == 3 || orderState == 4 || orderState == 5) {
            String text = "";
            // orderType is parsed only inside this branch, so other states never read it.
            int orderType = Integer.parseInt(item.orderType);
            if (orderType == 4) {
                item_bill_state.setVisibility(View.VISIBLE);
                text = "扣减库存";
                item_bill_state.setBackgroundResource(R.drawable.text_bg_darkblue);
            }
            if (orderType == 5) {
                item_bill_state.setVisibility(View.VISIBLE);
                item_bill_state.setBackgroundResource(R.drawable.text_bg_darkgreen);
                text = "采购价";
            }
            if (orderType == 6) {
                item_bill_state.setVisibility(View.VISIBLE);
                item_bill_state.setBackgroundResource(R.drawable.text_bg_darkyellow);
                text = "代理价";
            }
            // text stays empty when the type matches none of 4, 5 or 6, and the label is still
            // hidden then.
            item_bill_state.setText(text);
        } else {
            item_bill_state.setVisibility(View.GONE);
        }

        item_bill_des.setText(item.dataBillstateStr);

        //处理不同状态下的按钮
        addOperationButton(item,item_bill_des, container_control, item_order_dele, item_order_query, item_order_merge, item_order_split, item_order_control, orderState);

        //按订单状态显示金额
        if (orderState == 0 || orderState == 1 || orderState == -2 || orderState == -3) {
            item_get_text.setVisibility(View.GONE);
            item_get_money.setVisibility(View.GONE);
            item_real_get.setVisibility(View.GONE);
            text_pay_money.setVisibility(View.GONE);
            text_pay_money_text.setVisibility(View.GONE);
            //包邮
            item_order_freight.setVisibility(View.GONE);
            //应收款
            will_pay.setVisibility(View.VISIBLE);
            // The prefix is chosen by state, but all three lines show orderTotalMoney. For
            // example, state -2 with a total of 50 shows the refund prefix with the formatted 50.
            if (orderState == 0 || orderState == -3) {//应收款
                will_pay.setText("应收款:￥" + TextFormatUtils.formatDouble(item.orderTotalMoney));
            } else if (orderState == 1) {//实收款
                will_pay.setText("实收款:￥" + TextFormatUtils.formatDouble(item.orderTotalMoney));
            } else {//应退款
                will_pay.setText("应退款:￥" + TextFormatUtils.formatDouble(item.orderTotalMoney));
            }
       } else {
            item_get_text.setVisibility(View.VISIBLE);
            item_get_money.setVisibility(View.VISIBLE);
            item_real_get.setVisibility(View.VISIBLE);
            text_pay_money.setVisibility(View.VISIBLE);
            text_pay_money_text.setVisibility(View.VISIBLE);
            //包邮
            item_order_freight.setVisibility(View.VISIBLE);
            //应收款
            will_pay.setVisibility(View.GONE);
            item_real_get.setText("实收款:￥" + TextFormatUtils.formatDouble(item.orderTotalMoney));
            // The discount field shows orderTotalMoney minus orderPurTotalMoney, turned into a
            // string before formatPrice. For example, totals of 100 and 80 give a difference of
            // 20.
            item_get_money.setText(TextFormatUtils.formatPrice(String.valueOf(item.orderTotalMoney - item.orderPurTotalMoney), 12, mContext));
            // Only state 2 labels orderPurTotalMoney as still to pay; the other breakdown states
            // label the same amount as paid.
            if (orderState == 2) {
                text_pay_money_text.setText("待付款:￥");//待付款
                text_pay_money.setText(TextFormatUtils.formatDouble(item.orderPurTotalMoney));
            } else {
                text_pay_money_text.setText("实付款:￥");
                text_pay_money.setText(TextFormatUtils.formatDouble(item.orderPurTotalMoney));
            }

            // A positive freight fills the text_freight template with the formatted amount and
            // clears the badge background. Zero or less shows the free-shipping badge in white on
            // red. Both branches set text, color and background, so neither depends on how the
            // view looked before.
            if (item.saleTotalFreight > 0) {
                String text = String.format(mContext.getResources().getString(R.string.text_freight), TextFormatUtils.formatDouble(item.saleTotalFreight));
                item_order_freight.setText(text);
                item_order_freight.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_tip));
                item_order_freight.setBackground(null);
            } else {
                item_order_freight.setText("包邮");
                item_order_freight.setTextColor(ContextCompat.getColor(mContext, R.color.whrite));
                item_order_freight.setBackgroundResource(R.drawable.text_bg_light_red);
            }
        }

        //显示商品列表，拼单显示纵向子单列表，否则显示横向商品列表

        if (item.isMain == 2) {
            item_recycle_view.setVisibility(View.VISIBLE);
            //isMain为2时显示子单列表
            item_recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
            OrderShowSubAdapter adapter = new OrderShowSubAdapter(item.subShopsOrderList, mContext);
            item_recycle_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            item_goods_sum.setVisibility(View.GONE);
        } else {
            item_recycle_view.setVisibility(View.VISIBLE);
            item_recycle_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            OrderShowAdapter adapter = new OrderShowAdapter(item.shopsOrderGoodsDataList, mContext);
            item_recycle_view.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            item_goods_sum.setVisibility(View.VISIBLE);
            // The total count fills the text_total_sum template with orderTotalNum passed through
            // format2Int.
            item_goods_sum.setText(String.format(mContext.getResources().getString(R.string.text_total_sum), TextFormatUtils.format2Int(item.orderTotalNum)));

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });

        }

    }

    /**
     * 添加动态的操作按钮
     * @param item
     * @param item_bill_des
     * @param container_control
     * @param item_order_dele
     * @param item_order_query
     * @param item_order_merge
     * @param item_order_split
     * @param item_order_control
     * @param orderState  订单状态
     */
    private void addOperationButton(SellOrderBean.OrderBean item,TextView item_bill_des, LinearLayout container_control, TextView item_order_dele, TextView item_order_query, TextView item_order_merge, TextView item_order_split, TextView item_order_control, int orderState) {
        // All five buttons are hidden first, so each state below only switches on the ones it
        // needs.
        item_order_control.setVisibility(View.GONE);
        item_order_dele.setVisibility(View.GONE);
        item_order_query.setVisibility(View.GONE);
        item_order_merge.setVisibility(View.GONE);
        item_order_split.setVisibility(View.GONE);

        if(orderState == 0){//待付款
            // State 0 uses the base color and hides the whole button row.
            item_bill_des.setTextColor(ContextCompat.getColor(mContext, R.color.color_base));
            container_control.setVisibility(View.GONE);
        } else if (orderState == 1) {//待发货
            item_bill_des.setTextColor(ContextCompat.getColor(mContext, R.color.color_order_text_bg));
            container_control.setVisibility(View.VISIBLE);
            //待发货显示发货按钮和并单按钮
            item_order_control.setVisibility(View.VISIBLE);
            item_order_control.setText("发货");
            //子单数量满足条件时显示并单按钮
            if (item.isMain == 2 && item.extNumber1 > 0.0 || item.isMain == 1 && item.extNumber1 > 1.0) {
                item_order_merge.setVisibility(View.VISIBLE);
            } else {
                item_order_merge.setVisibility(View.GONE);
            }
            // Split is offered only for a pooled order (isMain 2) that is waiting to ship.
            if (item.isMain == 2)
                item_order_split.setVisibility(View.VISIBLE);
            else
                item_order_split.setVisibility(View.GONE);
        } else if (orderState == 2) {//待付款
            item_bill_des.setTextColor(ContextCompat.getColor(mContext, R.color.color_order_text_bg));
            container_control.setVisibility(View.VISIBLE);
            //显示付款按钮
            item_order_control.setVisibility(View.VISIBLE);
            // The control button is reused, and its label tells the listener-side action apart
            // only by text and state.
            item_order_control.setText("付款");
        } else if (orderState == 3) {//退货中
            item_bill_des.setTextColor(ContextCompat.getColor(mContext, R.color.color_order_text_bg));
            // States 3, 4, 5 and -3 differ only in the status color; each hides the button row.
            container_control.setVisibility(View.GONE);
        } else if (orderState == 4) {//配送中
            item_bill_des.setTextColor(ContextCompat.getColor(mContext, R.color.color_base));
            container_control.setVisibility(View.GONE);
        } else if (orderState == 5) {//已完成
            item_bill_des.setTextColor(ContextCompat.getColor(mContext, R.color.color_base));
            container_control.setVisibility(View.GONE);
        } else if (orderState == -2) {//退款中
            item_bill_des.setTextColor(ContextCompat.getColor(mContext, R.color.color_order_text_bg));
            //退款这显示退款按钮
            item_order_control.setVisibility(View.VISIBLE);
            // State -2 reuses the control button with a refund label.
            item_order_control.setText("退款");
        } else if (orderState == -3) {//已取消
            item_bill_des.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_tips));
            container_control.setVisibility(View.GONE);
        } else {
            //隐藏所有的按钮
            item_order_control.setVisibility(View.GONE);
            item_order_dele.setVisibility(View.GONE);
            item_order_query.setVisibility(View.GONE);
            item_order_merge.setVisibility(View.GONE);
            item_order_split.setVisibility(View.GONE);
        }
    }



}
