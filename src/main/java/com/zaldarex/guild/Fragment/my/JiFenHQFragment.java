/*
 * Shows a paged list of point records in a pull-to-refresh list: pulling down reloads page 1 and
 * pulling up asks for the next page. load stores the requested page in limit and posts the token
 * and p to HttpCom.JFJLURL. The handler receives the reply on the main thread, where what 1
 * carries the response body and 2 a failure. Page 1 clears the list before adding rows, while
 * later pages append. An empty later page moves limit back, so the next pull-up asks for that page
 * again. The adapter reads the shared list directly and is refreshed after each successful reply.
 */
package com.zaldarex.guild.Fragment.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.JiFenBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragment;
import com.zaldarex.guild.holder.JiFenHQHandler;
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
 * 我的积分 tab 获取: the points earned (Point/get_user_data), paged, one JiFenHQHandler row each.
 */
public class JiFenHQFragment extends BaseFragment {

    /**
     * Last page requested, starting at 1. It is set in load before the request goes out, so
     * handleMessage can tell whether the reply replaces the rows or adds to them.
     */
    private int limit = 1;
    private SpringView springview;
    private TextView errorText;
    /**
     * Rows the adapter reads, grown page by page. It is final, so the adapter's view of it never
     * goes stale.
     */
    private final List<JiFenBean> list = new ArrayList<JiFenBean>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row must carry its JiFenHQHandler as its tag, because the cast reads it
            // back from there. A new holder is made only when there is no row to reuse.
            JiFenHQHandler holder = convertView == null ? new JiFenHQHandler() : (JiFenHQHandler) convertView.getTag();
            holder.setData(list.get(position), position, getActivity());
            return holder.getRootView();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_jifen_list, null);
        errorText = (TextView) inflate.findViewById(R.id.error_text);
        ((ListView) inflate.findViewById(R.id.listview)).setAdapter(adapter);
        springview = (SpringView) inflate.findViewById(R.id.springview);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new SimpleHeader(getActivity()));
        springview.setFooter(new SimpleFooter(getActivity()));
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }

            @Override
            public void onLoadmore() {
                // Asks for the page after the last one requested. For example, limit 3 gives
                // load(4); if page 4 comes back empty, the handler sets limit back to 3.
                load(limit + 1);
            }
        });
        // The first page is requested as soon as the view is built.
        load(1);
        return inflate;
    }

    private void load(int p) {
        // Stored before posting, so the handler sees 1 for a refresh and a higher number for
        // load-more.
        limit = p;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        map.put("p", "" + p);
        HttpCom.POST(handler, HttpCom.JFJLURL, map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply, success or failure, ends the header or footer animation, so the list
            // never stays stuck in its loading state.
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<JiFenBean> rows = HttpUtils.DNSJfHq(msg.obj.toString());
                    // Clearing here rather than in load keeps the old rows on screen until the
                    // refreshed page arrives.
                    if (limit == 1) {
                        list.clear();
                    }
                    // A null or empty parse result is treated the same way.
                    if (rows != null && rows.size() > 0) {
                        list.addAll(rows);
                    } else if (limit > 1) {
                        // Rolls back the page that came back empty. For example, page 5 empty sets
                        // limit to 4, so the next pull-up requests 5 again.
                        limit--;
                        ToastUtil.showToast("已经到底了~");
                    }
                    adapter.notifyDataSetChanged();
                    // The empty-state text shows only when no rows are left, for example after a
                    // refresh that returns nothing.
                    errorText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                // A failure leaves the current rows as they are and only shows a toast.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
