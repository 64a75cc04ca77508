/*
 * Shows a paged list of BangbiBean records fetched for the logged-in user's token, under a header
 * with an animated wave. A SpringView drives paging: pull-to-refresh calls initAndRefresh, which
 * resets to page 1 and clears the shared banglist, and load-more calls onLoadMore, which requests
 * the next page. Each kind of request replies to its own Handler, so only a first-page reply can
 * show the empty-state layout, while later pages only append. Both handlers feed the same banglist
 * into bangBiAdapter. The wave animation starts a second after each resume and is cancelled on
 * destroy.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.BangbiBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.BangBiAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.view.WaveHelper;
import com.zaldarex.guild.view.WaveView;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BangBiActivity extends BaseFragmentActivity {
    @BindView(R.id.wave)
    WaveView wave;
    private WaveHelper mWaveHelper;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.bangbi_listview)
    ListView bangbiListview;
    @BindView(R.id.bangbi_springview)
    SpringView bangbiSpringview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Makes the pre-draw sizing below run only once; it is set by the first pass, which does the
     * work.
     */
    private boolean hasMeasured = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bangbi);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // The header's height is known only after layout, so the wave is sized in a pre-draw
        // callback rather than directly here.
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        vto.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener stays registered and runs before every draw, so this flag
                        // limits the resize to the first draw; returning true lets each draw go
                        // ahead.
                        if (!hasMeasured) {
                            int height = toubu.getMeasuredHeight();
                            ViewGroup.LayoutParams layoutParams = wave.getLayoutParams();
                            Log.e("toubu的高", height + "");
                            layoutParams.height = height;
                            wave.setLayoutParams(layoutParams);
                            wave.setBorder(0, 0);
                            hasMeasured = true;
                        }
                        return true;
                    }
                });
        setting.setText("绑定平台币余额");
        mWaveHelper = new WaveHelper(wave);
        initData();
    }
    private BangBiAdapter bangBiAdapter;
    private void initData() {
        // The adapter is attached before the first request, so the reply handler always has an
        // adapter to give the list to.
        bangBiAdapter = new BangBiAdapter(this);
        bangbiListview.setAdapter(bangBiAdapter);
        bangbiSpringview.setType(SpringView.Type.FOLLOW);
        bangbiSpringview.setListener(onFreshListener);
        bangbiSpringview.setHeader(new SimpleHeader(this));
        bangbiSpringview.setFooter(new SimpleFooter(this));
        initAndRefresh();
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            initAndRefresh();
        }

        @Override
        public void onLoadmore() {
            onLoadMore();
        }
    };

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
    /**
     * Page number sent as p, starting at 1. onLoadMore raises it before asking, and mHandler
     * lowers it again if that request fails. For example, with pages 1 and 2 loaded, limit is 2; a
     * failed load-more moves it to 3 and back to 2, so the next attempt asks for page 3 again.
     */
    private int limit = 1;
    private void initAndRefresh() {
        limit = 1;
        // The list is emptied before the reply arrives, so the first page replaces the older rows
        // rather than joining them.
        banglist.clear();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("p",limit+"");
        stringStringMap.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, "https://app.example/app.php/User/get_user_bind_coin", stringStringMap,false);
    }

    List<BangbiBean> banglist = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called for every message, so the refresh or load indicator stops whether the request
            // succeeded or failed.
            bangbiSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<BangbiBean> dnsbbjl = HttpUtils.DNSBBJL(msg.obj.toString());
                    // A null or empty first page hides the list and shows the empty-state layout;
                    // any rows swap them back.
                    if (dnsbbjl != null&&dnsbbjl.size()>0) {
                        bangbiSpringview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        banglist.addAll(dnsbbjl);
                        bangBiAdapter.setList(banglist);
                    }else{
                        bangbiSpringview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无记录");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    private void onLoadMore() {
        limit+=1;
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("p",limit+"");
        stringStringMap.put("token", Utils.getLoginUser().token);
        HttpCom.POST(mHandler, "https://app.example/app.php/User/get_user_bind_coin", stringStringMap,false);
    }
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bangbiSpringview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<BangbiBean> dnsbbjl = HttpUtils.DNSBBJL(msg.obj.toString());
                    // Here only null counts as the end: a null result shows the end-of-list toast,
                    // while an empty list appends nothing and shows no message.
                    if(dnsbbjl!=null){
                        banglist.addAll(dnsbbjl);
                        bangBiAdapter.setList(banglist);
                    }else{
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // Undoes the increment made in onLoadMore, so the failed page is requested
                    // again next time.
                    limit-=1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // The animation starts after a 1000 ms delay posted on the wave view, and start is called
        // again on every resume.
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaveHelper.start();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the wave animation that onResume started.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }
}
