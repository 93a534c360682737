package com.velremex.smartshop.view.barge;

import android.view.View;

/**
 * A count badge shown over the corner of a target view.
 */
public interface Badge {

    /**
     * Shows the badge over targetView.
     */
    Badge bindTarget(View targetView);

    /**
     * A number above 0 is shown (above 99 as "99+"); 0 or less hides the badge.
     */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    /**
     * @param isSpValue true when size is in sp, false when it is in pixels
     */
    Badge setBadgeTextSize(float size, boolean isSpValue);
}
