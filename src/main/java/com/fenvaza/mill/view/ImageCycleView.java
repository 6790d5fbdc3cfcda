/*
 * Banner carousel that wraps a ViewPager filling the frame. Each page is an ImageView created when
 * the pager asks for it. Image loading and click handling are passed to the given listener, so
 * this view holds no image library and no data of its own.
 */
package com.fenvaza.mill.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvaza.mill.bean.ADInfo;

import java.util.ArrayList;

/**
 * 轮播图: 图片由 listener 加载, 点击交给 listener
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Created in the constructor and added as the only child, so layout attributes on this view
     * size the pager.
     */
    private final ViewPager pager;

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager fills this frame, so the banner's height is the height given to this view.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(final ArrayList<ADInfo> infoList, final ImageCycleViewListener listener) {
        // Each call installs a new adapter over the given list; changing that list later without
        // calling this again leaves the pager with stale counts.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty list gives zero pages and shows nothing.
                return infoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // position is captured when the page is created, and the listener gets the ADInfo
                // at that index along with the clicked view.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onImageClick(infoList.get(position), position, v);
                    }
                });
                // The listener decides how to load the URL into the view, for example through
                // ImageLoader with the banner options.
                listener.displayImage(infoList.get(position).getPic_url(), imageView);
                // The page must be added to the container here, because the pager does not add the
                // returned object itself.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page that instantiateItem added, so pages far from the current one
                // are dropped and rebuilt when needed.
                container.removeView((View) object);
            }
        });
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(ADInfo info, int postion, View imageView);
    }
}
