/*
 * Offers three apply options under the app's name. Each option checks for a stored account. With
 * none it opens the login dialog, and otherwise it opens WebActivity on the host address joined
 * with that option's page. The activity is subscribed to EventBus from initTop until onDestroy,
 * and an ApplyStatusEvent received on the main thread swaps the normal image for the after image.
 */
package com.fenvaza.mill.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huijie.mill.annotation.ContentView;
import com.huijie.mill.annotation.ContentWidget;
import com.fenvaza.R;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.event.ApplyStatusEvent;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.utils.SystemFunctionUtils;
import com.fenvaza.mill.utils.Utility;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_apply)
public class ApplyActivity extends NewBaseActivity implements View.OnClickListener{


    @ContentWidget(R.id.tv_name)
    TextView        mTvName;
    @ContentWidget(R.id.tv_apply_first)
    TextView        mTvApplyFirst;
    @ContentWidget(R.id.tv_apply_second)
    TextView        mTvApplySecond;
    @ContentWidget(R.id.tv_apply_third)
    TextView        mTvApplyThird;
    @ContentWidget(R.id.iv_apply_normal)
    ImageView       mIvApplyNormal;
    @ContentWidget(R.id.iv_apply_after)
    ImageView       mIvApplyAfter;

    /**
     * Registration here is paired with the unregister in onDestroy. EventBus throws if the same
     * subscriber registers twice, so this must run only once per instance.
     */
    @Override
    public void initTop() {
        //注册eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mTvName.setText(SystemFunctionUtils.getAppName(this));
    }

    @Override
    public void initData() {
        // All three options share this activity as their listener, and onClick tells them apart by
        // view id.
        mTvApplyFirst.setOnClickListener(this);
        mTvApplySecond.setOnClickListener(this);
        mTvApplyThird.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_first:
                // A null account means no one is signed in. Nothing here reopens the form after
                // logging in, so the user taps the option again.
                if (Utility.getAccount(ApplyActivity.this) == null) {
                    Intent intent = new Intent(ApplyActivity.this, DialogLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ApplyActivity.this, WebActivity.class);
                    // The three options differ only in the form page appended to URLs.getIpHost().
                    intent.putExtra("url", URLs.getIpHost()+URLs.ApplyFast);
                    startActivity(intent);
                }
                break;
            case R.id.tv_apply_second:
                if (Utility.getAccount(ApplyActivity.this) == null) {
                    Intent intent = new Intent(ApplyActivity.this, DialogLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ApplyActivity.this, WebActivity.class);
                    intent.putExtra("url", URLs.getIpHost()+URLs.ApplySteady);
                    startActivity(intent);
                }
                break;
            case R.id.tv_apply_third:
                if (Utility.getAccount(ApplyActivity.this) == null) {
                    Intent intent = new Intent(ApplyActivity.this, DialogLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ApplyActivity.this, WebActivity.class);
                    intent.putExtra("url", URLs.getIpHost()+URLs.ApplyInsurance);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * No replies are handled here, and nothing in this activity sends a request.
     */
    @Override
    public void onDataChanged(ResponseBean hbIm, String urlString) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from holding the destroyed activity and delivering events
        // to it.
        super.onDestroy();
        //反注册 eventBus
        EventBus.getDefault().unregister(this);
    }

    //接收订阅过来的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setApplyStatusEvent(ApplyStatusEvent applyStatusEvent) {
        // The event's contents are ignored, so any ApplyStatusEvent makes the switch, and nothing
        // here switches it back.
        mIvApplyNormal.setVisibility(View.GONE);
        mIvApplyAfter.setVisibility(View.VISIBLE);
    }
}
