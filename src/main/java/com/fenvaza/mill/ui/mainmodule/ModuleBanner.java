/*
 * Shows a cycling image banner at the top of a home module, with an optional online-user count
 * under it. The constructor sizes the banner from the window width according to BannerType and
 * then calls requestData, which picks the normal or small banner endpoint. onDataChanged parses
 * the banner list from the response, passes it to ImageCycleView with a listener, and shows or
 * hides the count. Tapping an image with a target logs tracking events and opens that target
 * through RouterActivity.
 */
package com.fenvaza.mill.ui.mainmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvaza.R;
import com.fenvaza.mill.bean.ADInfo;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.http.response.model.Module.ModuleParam;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.ui.RouterActivity;
import com.fenvaza.mill.utils.DataPointUtils;
import com.fenvaza.mill.utils.DisplayUtil;
import com.fenvaza.mill.utils.UIUtils;
import com.fenvaza.mill.view.ImageCycleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleBanner extends BaseModule {
    private ImageCycleView banner;
    private TextView txtOnlineCount;
    private BannerType bannerType;
    private ModuleParam moduleParam;


    public ModuleBanner(Context context, BannerType bannerType, ModuleParam moduleParam, String tabTrackValue, String moduleTrackValue) {
        super(context, tabTrackValue, moduleTrackValue);
        this.bannerType = bannerType;
        this.moduleParam = moduleParam;

        int windowWidth = DisplayUtil.getWindowWidth((Activity) context);
        // Sizes are scaled from a 375-wide design: NORMAL uses 150/375 of the width and SMALL
        // 100/375. E.g. a 1080 px window gives 432 px or 288 px with integer division.
        int bannerHeight = 150 * windowWidth / 375;
        if (bannerType == BannerType.SMALL) {
            bannerHeight = 100 * windowWidth / 375;
        }
        // Uses banner, so initView must already have assigned it by this point, or this line
        // throws NullPointerException.
        banner.getLayoutParams().height = bannerHeight;
        banner.getLayoutParams().width = windowWidth;
        // Data is requested as soon as the module is built, not when it first becomes visible.
        requestData();
    }

    public enum BannerType {
        NORMAL, SMALL
    }

    @Override
    public void requestData() {
        // Any type other than NORMAL uses the small-banner call.
        if (this.bannerType == BannerType.NORMAL) {
            ac.getBannerNormal(getNetworkHelper(), context, moduleParam);
        } else {
            ac.getBannerSmall(getNetworkHelper(), context, moduleParam);
        }
    }

    @Override
    protected int getModuleLayoutId() {
        // Both banner types share one layout; only the height set in the constructor differs.
        return R.layout.view_module_banner_normal;
    }

    @Override
    protected void initView(View rootView) {
        banner = (ImageCycleView) rootView.findViewById(R.id.banner);
        txtOnlineCount = (TextView) rootView.findViewById(R.id.tv_online_count);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDataChanged(ResponseBean response, String urls) {
        // Both endpoints return the same shape, so one parser serves both.
        if (URLs.GET_BANNER_NORMAL.equals(urls) || URLs.GET_BANNER_SMALL.equals(urls)) {
            try {

                // The data is a JSON object whose "detail" string holds an object with a "banners"
                // array and an optional integer "person_online".
                JSONObject json = new JSONObject(response.getData());
                String detail = json.getString("detail");
                JSONObject jsonObject = new JSONObject(detail);
                String banners = jsonObject.getString("banners");
                ArrayList<ADInfo> bannerList = (ArrayList<ADInfo>) JSON.parseArray(banners, ADInfo.class);

                // An empty list shows a static drawable instead of cycling images.
                if (bannerList.size() != 0) {
                    banner.setImageResources(bannerList, mAdCycleViewListener);

                } else {
                    banner.setBackgroundResource(R.drawable.banner);
                }
                // The count line shows only when "person_online" is present; getInt throws
                // JSONException if it is not a number.
                if (jsonObject.has("person_online")) {
                    txtOnlineCount.setVisibility(View.VISIBLE);
                    int personOnline = jsonObject.getInt("person_online");
                    txtOnlineCount.setText("在线人数: " + personOnline);
                } else {
                    txtOnlineCount.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                // A malformed response is only logged, leaving the banner and count as they were.
                e.printStackTrace();
            }

        }
    }


    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(final ADInfo info, int postion, View imageView) {
            // Images with an empty target_url ignore taps, with no tracking and no navigation.
            if (!TextUtils.isEmpty(info.getTarget_url())) {
                // Logs the click as an event named "banner_<id>", as a sensors event with the id
                // and url, and through onClickBuriedPoint, then routes the url through
                // RouterActivity.
                DataPointUtils.setUmengBuriedPoint(ac, "banner_" + info.getId(), "banner_" + info.getId() + "点击埋点");//点击统计
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("banner_id", info.getId());
                map.put("banner_url", info.getTarget_url());
                DataPointUtils.addSensorsData("iou_banner_click", map);
                onClickBuriedPoint(info.getId());
                Intent routerIntent = new Intent(context, RouterActivity.class);
                routerIntent.putExtra(RouterActivity.TARGET, info.getTarget_url());
                context.startActivity(routerIntent);
            }

        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Images load through ImageLoader with the shared banner display options in
            // UIUtils.option_banner.
            ImageLoader.getInstance().displayImage(imageURL, imageView, UIUtils.option_banner);// 使用ImageLoader对图片进行加载
        }

    };


}
