/*
 * Feeds the pager one page per inner list of activity.config.pages. Each page is a new vertical
 * RecyclerView, created when the pager asks for that position and removed when the pager drops it.
 * The view itself serves as the page key, which is why isViewFromObject compares by identity.
 */
package com.wellano.videoplayer;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class VideoPagerAdapter extends PagerAdapter {
    final PagerActivity activity;
    VideoPagerAdapter(PagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read live on every call; if the pages change, the pager must be notified.
        return activity.config.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new VideoListAdapter(activity.config.pages.get(position)));
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
