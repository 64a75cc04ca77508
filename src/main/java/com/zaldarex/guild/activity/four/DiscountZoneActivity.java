/*
 * Shows the discounted-game list. initView sets up the title bar and list, then posts version 1 to
 * Game/get_game_discount_lists. The main-thread handler either swaps in the parsed games and
 * refreshes the adapter, or hides the list behind an error panel. ZheKouAdapter is an inner class
 * that reads the activity's games field directly, so replacing games and calling
 * notifyDataSetChanged is enough to redraw. A tap sends the tapped game's id and is_bt, plus a
 * type, to GameDetActivity as string extras.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.MCUtils;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 折扣专区 (from home's 折扣)：the discounted games (HttpUtils.DNSZheKou); a tap opens the game's detail with type
 * "折扣", so that its header shows the discount instead of the rebate.
 */
public class DiscountZoneActivity extends BaseFragmentActivity {
    /**
     * Found by id in initView rather than bound by annotations.
     */
    ImageView tou;
    ListView list;
    TextView errorText;
    RelativeLayout errorLayout;
    /**
     * Starts empty, so the adapter reports zero rows until a reply arrives. On success the
     * reference is replaced rather than filled.
     */
    private ArrayList<AppInfo> games = new ArrayList<>();
    private ZheKouAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_discount_zone);
        tou = (ImageView) findViewById(R.id.tou);
        list = (ListView) findViewById(R.id.list);
        errorText = (TextView) findViewById(R.id.error_text);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        // Places the top bar image through the shared helper, as the other screens do.
        Utils.initActionBarPosition(this, tou);
        ((TextView) findViewById(R.id.title)).setText("折扣专区");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ZheKouAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from games at tap time, the same list the adapter drew from, so the
                // position maps to the tapped row.
                AppInfo app = games.get(position);
                Intent intent = new Intent(DiscountZoneActivity.this, GameDetActivity.class);
                // id and is_bt go as String extras; for example, id 12 becomes "12".
                intent.putExtra("id", "" + app.id);
                intent.putExtra("is_bt", "" + app.is_bt);
                intent.putExtra("type", "折扣");
                startActivity(intent);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1");
        // Sent once when the screen is built; nothing here reloads it later.
        HttpCom.POST(handler, HttpCom.URL + "Game/get_game_discount_lists", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ArrayList<AppInfo> appInfos = HttpUtils.DNSZheKou(msg.obj.toString());
                    // A null result and an empty one both lead to the same no-discount panel.
                    if (appInfos != null && appInfos.size() != 0) {
                        list.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // The new list is assigned before notifyDataSetChanged, so getCount and
                        // getView already see the new games.
                        games = appInfos;
                        adapter.notifyDataSetChanged();
                    } else {
                        list.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无折扣游戏");
                    }
                    break;
                case 2:
                    // A failure hides the list and shows the network-error text in the same panel.
                    list.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    /**
     * Non-static, so it reads the enclosing activity's current games on every call.
     */
    class ZheKouAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return games.size();
        }

        @Override
        public Object getItem(int position) {
            return games.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rebinds all five fields on every call, so a recycled row never shows another game's
         * values.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with the parent for layout params but not attached, since ListView adds
                // the row itself.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false);
            }
            AppInfo app = games.get(position);
            MCUtils.fillImage((ImageView) convertView.findViewById(R.id.icon), app.iconurl);
            ((TextView) convertView.findViewById(R.id.name)).setText(Utils.getJieQu(app.name));
            ((TextView) convertView.findViewById(R.id.zhekou)).setText(app.discount + "折");
            ((TextView) convertView.findViewById(R.id.game_size)).setText(app.size + "  " + app.DownNum + "人下载");
            ((TextView) convertView.findViewById(R.id.features)).setText(app.features);
            return convertView;
        }
    }
}
