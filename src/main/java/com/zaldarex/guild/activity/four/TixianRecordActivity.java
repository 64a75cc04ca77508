/*
 * Shows the logged-in user's TixianRecordBean records as a paged list with pull-to-refresh and
 * load-more. initView binds the views, gives the wave view the header's height once the header has
 * been measured, and then requests page 1. Refresh replies go to handler, which fills the list or
 * shows an empty-state layout, while load-more replies go to mHandler, which appends. Both
 * handlers share the page counter limit and the accumulated tixianlist. The wave animation starts
 * a second after each resume and is cancelled on destroy.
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
import com.zaldarex.bean.TixianRecordBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.TixianRecordAdapter;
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

public class TixianRecordActivity extends BaseFragmentActivity {
    @BindView(R.id.wave)
    WaveView wave;       //波浪控件
    @BindView(R.id.tou)
    ImageView tou;  //上部控件
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.bangbi_listview)
    ListView bangbiListview;
    @BindView(R.id.bangbi_springview)
    SpringView bangbiSpringview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private WaveHelper mWaveHelper;


    private TixianRecordAdapter tixianAdapter; //提现记录的Adapter

    /**
     * Set once the wave has been resized. The pre-draw listener is never removed, so this flag
     * stops the resize from repeating on every frame.
     */
    private boolean hasMeasured = false;// 测量工作是否完成

    /**
     * Page number sent as p. Refresh resets it to 1, and load-more increments it before sending.
     * With pages 1 and 2 loaded it goes from 2 to 3, and after a network error it drops back to 2,
     * so the next attempt asks for page 3 again.
     */
    private int limit = 1; //请求网络的页数

    /**
     * Records from every page loaded since the last refresh; the whole list is handed to the
     * adapter after each successful reply.
     */
    List<TixianRecordBean> tixianlist = new ArrayList<>();


    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which finds the fields' views in it, and
        // tou must be bound before the status bar helper uses it.
        setContentView(R.layout.tixian_record_list);   //加载布局
        ButterKnife.bind(this); //绑定
        Utils.initActionBarPosition(this, tou);//设置沉浸式状态栏
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        // 如果控件的大小需要计算时，需要添加这个，不然可能你获取高度的时候一直是0
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // toubu has no measured height until layout runs, so it is read here rather than
                // in initView, where it could be 0. Setting new layout params asks for another
                // layout pass.
                if (!hasMeasured) {
                    // 在这里获取toubu的高度，并让波浪控件同高
                    int Measuredheight = toubu.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams1 = wave.getLayoutParams();
                    Log.e("toubu的高", Measuredheight + "");
                    layoutParams1.height = Measuredheight;
                    wave.setLayoutParams(layoutParams1);
                    wave.setBorder(0, 0);
                    hasMeasured = true;
                }
                return true;
            }
        });
        setting.setText("提现记录");
        mWaveHelper = new WaveHelper(wave);
        initData();
    }

    private void initData() {
        tixianAdapter = new TixianRecordAdapter(this);  //设置提现记录的Adapter
        bangbiListview.setAdapter(tixianAdapter);
        //设置SpringView的相关属性
        bangbiSpringview.setType(SpringView.Type.FOLLOW);
        bangbiSpringview.setListener(onFreshListener);
        bangbiSpringview.setHeader(new SimpleHeader(this));
        bangbiSpringview.setFooter(new SimpleFooter(this));
        initAndRefresh(); //加载第一页数据
    }

    @OnClick(R.id.back)//返回键被点击的时候
    public void onClick() {
        finish();
    }

    // SpringView的监听器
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

    /**
     * Resets to page 1 and empties the accumulated list before sending, so the reply that handler
     * receives starts a fresh list.
     */
    private void initAndRefresh() {//刷新
        limit = 1;
        tixianlist.clear();
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, "https://app.example/app.php/Share/get_tixian_list", map, false);
    }

    /**
     * Later pages are sent to mHandler, so an empty page does not hide the list already shown.
     */
    private void onLoadMore() {//加载
        limit = limit + 1;
        Map<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(mHandler, "https://app.example/app.php/Share/get_tixian_list", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the header and footer progress whatever the outcome. In the reply, what 1
            // carries the response text in obj and what 2 marks a network failure.
            bangbiSpringview.onFinishFreshAndLoad();
            switch (msg.what) {  //根据不同的请求码分别操作
                case 1:
                    List<TixianRecordBean> dnstixian = HttpUtils.DNSTIXIAN(msg.obj.toString()); //解析Json数据
                    // A null or empty first page hides the list and shows the error layout with a
                    // no-records message.
                    if (dnstixian != null && dnstixian.size() > 0) {
                        bangbiSpringview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        tixianlist.addAll(dnstixian);
                        tixianAdapter.setList(tixianlist);  //刷新适配器
                    } else {
                        bangbiSpringview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无记录");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            bangbiSpringview.onFinishFreshAndLoad();
            switch (msg.what) {  //根据不同的请求码分别操作
                case 1:
                    List<TixianRecordBean> dnstixian = HttpUtils.DNSTIXIAN(msg.obj.toString()); //解析Json数据
                    // Only a null parse result counts as the end of the data. An empty non-null
                    // list appends nothing and shows no message.
                    if (dnstixian != null) {
                        tixianlist.addAll(dnstixian);
                        tixianAdapter.setList(tixianlist);  //刷新适配器
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // Undoes the increment from onLoadMore so that a retry requests the same page.
                    limit = limit - 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Delays the start of the wave by 1000 ms on each resume.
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
        // mWaveHelper is created only in initView, hence the null check.
        if (mWaveHelper != null)
            mWaveHelper.cancel();  //让波浪停止
    }
}
