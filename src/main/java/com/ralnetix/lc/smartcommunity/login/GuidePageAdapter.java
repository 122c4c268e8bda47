/*
 * Adapts a fixed list of ready-made views to a ViewPager. Each view serves as its own page key:
 * instantiateItem adds it to the container and returns it, and destroyItem removes that same
 * object.
 */
package com.ralnetix.lc.smartcommunity.login;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetix.lc.smartcommunity.entity.GuidePicRes;

import java.util.List;

/**
 * 引导页：每页一张已加载好图片的视图
 */
public class GuidePageAdapter extends PagerAdapter {

    private final List<View> viewList;

    /**
     * The list is held by reference, so its size at the time of each getCount call sets the page
     * count.
     */
    public GuidePageAdapter(Context context, List<View> viewList, List<GuidePicRes.Guide> guideList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets the same instance be added again when its page returns; adding a
        // view that still has a parent would throw.
        container.removeView((View) object);
    }
}
