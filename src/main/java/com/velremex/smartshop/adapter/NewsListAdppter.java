/*
 * Binds news entries into rows that show a picture, a title, a category icon, a category-and-time
 * line and a read count. The category label and icon are chosen from docPlaceCode. The time text
 * comes from releaseDateStr through TimeUtils.timecha.
 */
package com.velremex.smartshop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velremex.smartshop.R;
import com.velremex.smartshop.entry.NewsDataBean;
import com.velremex.smartshop.utils.Logger;
import com.velremex.smartshop.utils.TimeUtils;

public class NewsListAdppter extends BaseQuickAdapter<NewsDataBean.ListBean, BaseViewHolder> {

    public NewsListAdppter() {
        super(R.layout.news_list_aadapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDataBean.ListBean item) {
        ImageView itemImg = helper.getView(R.id.item_news_pic);
        ImageView typeIcon = helper.getView(R.id.item_news_type_icon);

        // Defaults match the first case, so a code that no case lists keeps the first category's
        // label and icon.
        String type = "好物推荐";
        int drawableId = R.mipmap.news_type0_small;
        switch (item.docPlaceCode){
            case "07500000021":
                type = "好物推荐";
                break;
            case "07500000022":
                type = "公司动态";drawableId = R.mipmap.news_type1_small;
                break;
            case "07500000023":
                type = "政策解读";drawableId = R.mipmap.news_type2_small;
                break;
            case "07500000024":
                type = "行业分析";drawableId = R.mipmap.news_type3_small;
                break;
        }

        String time = TimeUtils.timecha(item.releaseDateStr);
        Logger.d("time = "+time+"releaseDate = "+item.releaseDate);
        Glide.with(mContext).load(item.docListPicurl).into(itemImg);
        typeIcon.setImageResource(drawableId);
        // text_news_type_time gets two arguments, first the category label and then the time text.
        // The visit count becomes a string by concatenation, because the format expects a string.
        helper.setText(R.id.item_news_title,item.docListTitile)
                .setText(R.id.item_news_time,String.format(mContext.getResources().getString(R.string.text_news_type_time),type, time))
                .setText(R.id.item_news_read,String.format(mContext.getResources().getString(R.string.text_news_read),item.docListVisitCount+""));
    }
}
