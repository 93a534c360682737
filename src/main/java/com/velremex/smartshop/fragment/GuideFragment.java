/*
 * Shows one page of the intro guide and picks its images from the "index" argument; the button is
 * hidden on pages 0 and 1 and shown on page 2. Tapping the bottom image on any page stores in
 * shared preferences that the guide was seen, opens LoginActivity and finishes the host. The host
 * must be a GuideActivity for the finish cast to hold.
 */
package com.velremex.smartshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.GuideActivity;
import com.velremex.smartshop.activity.login.LoginActivity;
import com.velremex.smartshop.common.Constants;
import com.velremex.smartshop.utils.SpUtils;

public class GuideFragment extends Fragment {
    private Context mContext;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root are not applied against
        // the container.
        View view = inflater.inflate(R.layout.adapter_guide,null);
        initView(view);
        return view;
    }

    private void initView(View view) {
          //判断应该显示的图片
        Bundle bundle=getArguments();
        // With no "index" argument, the views keep whatever the layout declares and no click
        // listener is set, because the return comes before the listener code.
        if(bundle==null||!bundle.containsKey("index")) return;

        int index=bundle.getInt("index");

        //找出所有控件
        ImageView iv_icon=view.findViewById(R.id.welcome_icon);
        ImageView iv_title=view.findViewById(R.id.welcome_title);
        ImageView iv_bottom=view.findViewById(R.id.welcome_bottom);
        ImageView iv_btn=view.findViewById(R.id.welcome_button);

        //为控件设置图片
        if(index==0){
            iv_icon.setImageResource(R.mipmap.welcome_icon0);
            iv_title.setImageResource(R.mipmap.welcome_title0);
            iv_bottom.setImageResource(R.mipmap.welcome_bottom0);
            iv_btn.setVisibility(View.GONE);
        }else if(index==1){
            iv_icon.setImageResource(R.mipmap.welcome_icon1);
            iv_title.setImageResource(R.mipmap.welcome_title1);
            iv_bottom.setImageResource(R.mipmap.welcome_bottom1);
            iv_btn.setVisibility(View.GONE);
        }else if(index==2){
            iv_icon.setImageResource(R.mipmap.welcome_icon2);
            iv_title.setImageResource(R.mipmap.welcome_title2);
            iv_bottom.setImageResource(R.mipmap.welcome_bottom2);
            iv_btn.setVisibility(View.VISIBLE);
        }

        //底部图片点击事件  设置已经进入过的标记
         iv_bottom.setOnClickListener(view1 -> {
            // Storing true under Constants.GUIDER records that the guide was seen, and the guide
            // is then finished so it is not on the back stack.
            SpUtils.putValues(mContext,Constants.GUIDER,true);
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            ((GuideActivity)mContext).finish();

        });
    }

}
