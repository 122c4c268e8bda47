package com.ralnetix.lc.smartcommunity.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralnetix.lc.smartcommunity.AppTest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends AppTest {

    @Test
    public void launcherStartsWithItsLayout() throws Exception {
        assertTrue(context() instanceof MyApplication);
        final GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.guide_btn_start));
        waitUntil(() -> activity.guideViewPager.getAdapter() != null);
    }
}
