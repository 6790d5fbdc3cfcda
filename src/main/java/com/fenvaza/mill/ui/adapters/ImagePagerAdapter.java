/*
 * Feeds ready-made ad views into a ViewPager and gives each page a click action from the
 * Advertisement at the same position. For a logged-in user, target type 1 opens a web page, type 2
 * opens a route schema, and each opened target is logged as an analytics event. When there is a
 * single ad, the click also closes the home popup. A logged-out tap starts a login dialog for a
 * result instead. The click code casts context to HomeActivity, so that cast needs context to be a
 * HomeActivity.
 */
package com.fenvaza.mill.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaza.mill.bean.Advertisement;
import com.fenvaza.mill.ui.DialogLoginActivity;
import com.fenvaza.mill.ui.RouterActivity;
import com.fenvaza.mill.ui.WebActivity;
import com.fenvaza.mill.ui.mainmodule.HomeActivity;
import com.fenvaza.mill.utils.DataPointUtils;
import com.fenvaza.mill.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Pages by position, parallel to imagejumplist, which must have an entry for every page index.
     */
    public ArrayList<View> imagelist = new ArrayList<View>();
    public ArrayList<Advertisement> imagejumplist = new ArrayList<Advertisement>();
    public Context context;

    public ImagePagerAdapter(Context context, ArrayList<View> imagelist, ArrayList<Advertisement> imagejumplist) {
        this.imagelist = imagelist;
        this.context = context;
        this.imagejumplist = imagejumplist;
    }

    @Override
    public int getCount() {
        return imagelist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, because instantiateItem returns that view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored at this position, which is the same object that instantiateItem
        // added.
        container.removeView(imagelist.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = imagelist.get(position);
        // The listener is attached again each time the page is created and captures its position.
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null account means no user is logged in.
                if (Utility.getAccount(context) != null) {
                    if (imagejumplist.get(position).getTarget_type() == 1) {
                        // An empty URL does nothing apart from the Umeng point below.
                        if (!TextUtils.isEmpty(imagejumplist.get(position).getTarget_url())) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", imagejumplist.get(position).getTarget_url());
                            context.startActivity(intent);
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("ad_url", imagejumplist.get(position).getTarget_url());
                            DataPointUtils.addSensorsData("iou_ad_click", map);
                            // With just one ad, the click also closes the popup on HomeActivity.
                            if (imagejumplist.size() == 1) {
                                ((HomeActivity) context).finishPopupwindow();
                            }
                        }
                    } else if (imagejumplist.get(position).getTarget_type() == 2) {
                        if (!TextUtils.isEmpty(imagejumplist.get(position).getTarget_url_schema())) {
                            Intent route = new Intent(context, RouterActivity.class);
                            route.putExtra(RouterActivity.TARGET, imagejumplist.get(position).getTarget_url_schema());
                            context.startActivity(route);
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("ad_url", imagejumplist.get(position).getTarget_url_schema());
                            DataPointUtils.addSensorsData("iou_ad_click", map);
                            if (imagejumplist.size() == 1) {
                                ((HomeActivity) context).finishPopupwindow();
                            }
                        }
                    }

                    // Recorded for every logged-in click, including unmatched target types and
                    // empty targets.
                    DataPointUtils.setUmengBuriedPoint(context, "ad_" + imagejumplist
                            .get(position).getId(), "弹屏广告");
                } else {
                    // 未登录时先弹出登录页
                    Intent intent = new Intent(context, DialogLoginActivity.class);
                    // The tapped position goes along as a string extra, with request code 199.
                    intent.putExtra("position", "" + position);
                    ((HomeActivity) context).startActivityForResult(intent, 199);
                    notifyDataSetChanged();
                }
            }

        });
        // The view must not already have a parent; destroyItem detaching it keeps re-adding valid.
        container.addView(page);
        return page;
    }
}
