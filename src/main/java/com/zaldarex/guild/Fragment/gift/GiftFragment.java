/*
 * Shows a searchable, paged list of gift entries fetched by POST from the gift list endpoint.
 * Typing a search on the keyboard or tapping the search icon stores the text in keyword and
 * reloads page 1, filtered by game_name when the text is not empty. Refresh and load-more repeat
 * that filter, with limit as the shared page counter. First-page replies go to handler, which
 * replaces list, and load-more replies go to mhandler, which appends to it. The root view is kept
 * in inflate and reused each time onCreateView runs.
 */
package com.zaldarex.guild.Fragment.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.GiftInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.ListGiftAdapter;
import com.zaldarex.guild.base.BaseFragment;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftFragment extends BaseFragment {

    /**
     * Inflated once and reused, so the views survive the fragment's view being recreated.
     */
    private View inflate;
    @BindView(R.id.tou1)
    ImageView tou1;

    @BindView(R.id.game_name)
    EditText gameName;//游戏名

    @BindView(R.id.giftList)
    ListView giftList;//礼包列表

    @BindView(R.id.springview)
    SpringView springview;//刷新加载

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.error_text)
    TextView errorText;//错误提示

    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;//错误布局

    @BindView(R.id.sreach)
    ImageView search;//搜索按钮

    /** 适配器*/
    private ListGiftAdapter listGiftAdapter;

    List<GiftInfo> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_gift, null);
        }
        // A view that still has a parent cannot be attached again, which is why it is first
        // removed from any earlier container.
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeView(inflate);
        }
        ButterKnife.bind(this, inflate);
        Utils.initActionBarPosition(getActivity(),tou1);
        title.setText("游戏礼包");
        initview();
        // The first load is unfiltered. Any earlier keyword stays in the field for later refresh
        // and load-more calls.
        initdata(null);
        setEtListener();
        return inflate;
    }

    private void setEtListener() {

        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("---", "搜索操作执行");
                    // Stored in keyword so that refresh and load-more repeat the same filter.
                    keyword = gameName.getText().toString();
                    if ("".equals(keyword)) {
                        initdata(null);
                    } else {
                        initdata(keyword);
                    }
                }

                // Returning false lets the keyboard's default handling of the action go on.
                return false;
            }

        });
    }

    /**
     * Resets to page 1 and posts to handler. With name "abc" the body is game_name=abc, version=1,
     * p=1, and with null it has no game_name. Both branches use the same endpoint.
     */
    private void initdata(String name) {
        limit = 1;
        HashMap<String, String> map = new HashMap<>();
        if (name != null) {
            map.put("game_name", name);
            map.put("version", 1 + "");
            map.put("p",limit + "");
            HttpCom.POST(handler, "https://guild-api.example/app.php/Gift/gift_lists_num", map,false);
        } else {
            map.put("p", limit + "");
            map.put("version", 1 + "");
            HttpCom.POST(handler, "https://guild-api.example/app.php/Gift/gift_lists_num", map,false);
        }
    }

    private void initview() {

        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new JianTing());
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));

        listGiftAdapter = new ListGiftAdapter(getActivity());
        giftList.setAdapter(listGiftAdapter);
    }

    private int limit = 1;
    /**
     * Empty means unfiltered. It is written only by the keyboard search action and onClick.
     */
    private String keyword = "";

    /**
     * 刷新加载
     */
    class JianTing implements SpringView.OnFreshListener {

        @Override
        public void onRefresh() {
            // Refresh repeats the current filter, or loads the unfiltered list when keyword is empty.
            if(keyword != null && !"".equals(keyword)){
                initdata(keyword);
            }else {
                initdata(null);
            }

        }

        @Override
        public void onLoadmore() {
            // Raised before the request is sent. The next page keeps the same game_name filter,
            // which is added only when keyword is not empty.
            limit++;
            HashMap<String, String> map = new HashMap<>();
            map.put("p", limit + "");//分页
            map.put("version", 1 + "");
            if(keyword != null && !"".equals(keyword)){
                map.put("game_name", keyword);
            }
            HttpCom.POST(mhandler, "https://guild-api.example/app.php/Gift/gift_lists_num", map,false);
        }

    }

    /**
     * Receives first-page replies. what 1 carries the response text, and what 2 shows the network
     * error layout.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = HttpUtils.DNSFragmentGiftList(msg.obj.toString());
                    if (giftInfos != null) {
                        // Clearing first makes a new search or refresh replace the old results
                        // instead of adding to them.
                        list.clear();
                        springview.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        list.addAll(giftInfos);
                        listGiftAdapter.setList(list);
                    } else {
                        springview.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        // Shown both when a search matches nothing and when the unfiltered list is
                        // empty.
                        errorText.setText("未搜索到数据");
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Does the same as the keyboard search action. ButterKnife attaches it to the search icon.
     */
    @OnClick(R.id.sreach)
    public void onClick() {
        keyword = gameName.getText().toString();
        if ("".equals(keyword)) {
            initdata(null);
        } else {
            initdata(keyword);
        }
    }

    /**
     * Receives load-more replies. A null page leaves list unchanged and shows a toast, while a
     * network error hides the whole list behind the error layout.
     */
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<GiftInfo> giftInfos = HttpUtils.DNSFragmentGiftList(msg.obj.toString());
                    if (giftInfos != null) {
                        // Appends to the list that handler filled. For example, 10 items plus a
                        // page of 10 gives the adapter 20.
                        list.addAll(giftInfos);
                        listGiftAdapter.setList(list);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    springview.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
                default:
                    break;
            }

        }
    };

}
