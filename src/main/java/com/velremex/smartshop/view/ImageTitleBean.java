package com.velremex.smartshop.view;

/**
 * One page of the BannerViewPager: the picture's URL and the title shown over it.
 */
public class ImageTitleBean {

    public String imageUrl;
    public String title;

    public ImageTitleBean(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }
}
