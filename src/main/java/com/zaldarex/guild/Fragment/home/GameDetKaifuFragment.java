/*
 * Lists a game's server openings. onCreateView posts the game id taken from the "key" argument,
 * and the handler parses the reply into StartFuBean items. It then either fills the list or shows
 * an error panel in its place. The adapter reads the field kaifu, which the handler replaces, so
 * the handler and adapter share that one reference. An empty reply and a failed request both hide
 * the list, each with its own message.
 */
package com.zaldarex.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarex.bean.StartFuBean;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.MCUtils;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏详情的开服页：这个游戏的区服和开服时间（参数 "key" 是游戏id）。
 */
public class GameDetKaifuFragment extends Fragment {
    private ListView list;
    private TextView errorText;
    private RelativeLayout errorLayout;
    /**
     * Starts empty so the adapter can report zero rows before the reply arrives. The handler swaps
     * in a new list rather than adding to this one.
     */
    private ArrayList<StartFuBean> kaifu = new ArrayList<>();
    private KaifuAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gamedet_kaifu, null);
        list = (ListView) inflate.findViewById(R.id.list);
        errorText = (TextView) inflate.findViewById(R.id.error_text);
        errorLayout = (RelativeLayout) inflate.findViewById(R.id.error_layout);
        adapter = new KaifuAdapter();
        list.setAdapter(adapter);
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", getArguments().getString("key"));
        // The request is sent before the view is returned. The handler uses list, errorLayout and
        // errorText, which are all assigned above.
        HttpCom.POST(handler, HttpCom.GameDetKaifuUrl, map, false);
        return inflate;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result and an empty list both count as no data: a game without server
                    // openings gets the "no opening info" message instead of the list.
                    ArrayList<StartFuBean> startFuBeen = HttpUtils.DNSQUfu(msg.obj.toString());
                    if (startFuBeen != null && startFuBeen.size() > 0) {
                        list.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // This must be assigned before notifyDataSetChanged, because the adapter
                        // reads kaifu on every call and would otherwise show the old rows.
                        kaifu = startFuBeen;
                        adapter.notifyDataSetChanged();
                    } else {
                        list.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("该游戏暂无开服信息");
                    }
                    break;
                case 2:
                    list.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    class KaifuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return kaifu.size();
        }

        @Override
        public Object getItem(int position) {
            return kaifu.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row view is inflated only when convertView is null. Both texts
            // are set on every call, so a reused row never keeps another server's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gamedet_kaifu, parent, false);
            }
            StartFuBean bean = kaifu.get(position);
            ((TextView) convertView.findViewById(R.id.qu)).setText(bean.qu);
            ((TextView) convertView.findViewById(R.id.time)).setText(MCUtils.getData(bean.time, "yyyy-MM-dd HH:mm"));
            return convertView;
        }
    }
}
