/*
 * Checks that the first GuideActivity launch shows a three-page pager, and that the bottom control
 * on the last page finishes the guide and opens LoginActivity. It then checks that a second launch
 * in the same test finishes at once and opens LoginActivity directly. The first run therefore
 * leaves something behind that the second start reads.
 */
package com.velremex.smartshop.activity;

import android.support.v4.view.ViewPager;

import com.velremex.smartshop.AppTestBase;
import com.velremex.smartshop.R;
import com.velremex.smartshop.activity.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GuideActivityTest extends AppTestBase {

    @Test
    public void firstStartShowsTheGuideAndASecondStartGoesStraightToLogin() {
        GuideActivity guide = start(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(guide.isFinishing());

        // Jumps to the third page without animation; the pager's last child is then taken as that
        // page when looking up welcome_bottom.
        pager.setCurrentItem(2, false);
        idle();
        click(pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.welcome_bottom));
        assertTrue(guide.isFinishing());
        next(LoginActivity.class);

        GuideActivity again = start(GuideActivity.class);
        assertTrue(again.isFinishing());
        next(LoginActivity.class);
    }
}
