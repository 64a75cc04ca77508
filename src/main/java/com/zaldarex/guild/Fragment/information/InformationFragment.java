/*
 * Article list with pull-to-refresh and load-more, paged by the "p" parameter. The first load and
 * each refresh go through initdata, which resets the page to 1 and lets handler replace the whole
 * list. Load-more raises the page and lets mhandler append to the same list. Both handlers share
 * the page counter limit and the list informationBeen. mhandler lowers limit again when a page
 * brings nothing or fails, so the next load-more asks for that same page.
 */
package com.zaldarex.guild.Fragment.information;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.InformationBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.InformationActivityDet;
import com.zaldarex.guild.adapter.InformationAdapter;
import com.zaldarex.guild.base.BaseFragment;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯页（第四个标签）：文章列表（Article/get_article_lists，按页 p），下拉刷新、上拉加载更多；
 * 点一篇打开 InformationActivityDet（info 是这篇文章，title 是详情页的标题）。
 */
public class InformationFragment extends BaseFragment {

    /**
     * Number of the last page requested, starting at 1. For example, after two successful
     * load-mores it is 3.
     */
    private int limit = 1;
    private SpringView springview;
    private ListView listView;
    private InformationAdapter adapter;
    private List<InformationBean> informationBeen = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, null);
        Utils.initActionBarPosition(getActivity(), (ImageView) view.findViewById(R.id.tou1));
        listView = (ListView) view.findViewById(R.id.information_list);
        springview = (SpringView) view.findViewById(R.id.springview);
        adapter = new InformationAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InformationActivityDet.class);
                // The item comes from the adapter's list, which both handlers set to
                // informationBeen, so positions match the rows shown.
                intent.putExtra("info", adapter.getList().get(position));
                intent.putExtra("title", "资讯详情");
                startActivity(intent);
            }
        });
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                initdata();
            }

            @Override
            public void onLoadmore() {
                // Raised before the request so the reply handler can undo it. For example, if page
                // 3 returns nothing, limit goes back to 2.
                limit++;
                HashMap<String, String> map = new HashMap<>();
                map.put("p", "" + limit);
                HttpCom.POST(mhandler, "https://app.guild.example/app.php/Article/get_article_lists", map, false);
            }
        });
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));
        initdata();
        return view;
    }

    private void initdata() {
        // Resetting here keeps a refresh from carrying on at an old page number left by load-more.
        limit = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("p", "1");
        HttpCom.POST(handler, "https://app.guild.example/app.php/Article/get_article_lists", map, false);
    }

    /** 第一页：换掉整个列表；没有文章时列表为空并提示。 */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called for every reply, success or failure, so the refresh header or load footer
            // stops spinning either way.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<InformationBean> list = HttpUtils.DNSInformation(msg.obj.toString());
                    // A null parse result becomes an empty list, so the adapter is cleared and a
                    // later load-more still has a list to append to.
                    informationBeen = list != null ? list : new ArrayList<InformationBean>();
                    adapter.setList(informationBeen);
                    if (list == null) {
                        ToastUtil.showToast("暂无资讯");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /** 后面的页：接到列表后面；没有更多时提示到底并退回页码。 */
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<InformationBean> list = HttpUtils.DNSInformation(msg.obj.toString());
                    if (list != null) {
                        // Appends to the same list object the adapter already has, then hands it
                        // over again so the adapter redraws.
                        informationBeen.addAll(list);
                        adapter.setList(informationBeen);
                    } else {
                        limit--;
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // A failed request also gives the page number back, so retrying load-more asks
                    // for the same page again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
