/*
 * Lists game categories. initView binds the views and initdata attaches an empty
 * ClassificationAdapter, posts a request with version "1", and sets a row click that opens
 * GameCategoryActivity with the row's id and name. handler fills the adapter on success. It
 * switches to the error layout with one message when the parse result is null and with another
 * when the request fails.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.GameFenleiBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.ClassificationAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class ClassificationActivit extends BaseFragmentActivity {

    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Created in initdata before the request is posted, so the reply handler always has an adapter
     * to fill.
     */
    private ClassificationAdapter classificationAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_classfication);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("游戏分类");
        initdata();
    }

    private void initdata() {
        classificationAdapter = new ClassificationAdapter(this);
        list.setAdapter(classificationAdapter);
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "1");
        HttpCom.POST(handler, "https://api.example/app.php/Game/get_game_type_lists1", params, false);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list. Rows exist only after handler has
                // supplied a non-null list.
                List<GameFenleiBean> beanlist = classificationAdapter.getList();
                GameFenleiBean gameFenleiBean = beanlist.get(position);
                Intent intent = new Intent(ClassificationActivit.this, GameCategoryActivity.class);
                // Concatenating with "" turns the id into a String extra, whatever the type of id
                // is.
                intent.putExtra("id", gameFenleiBean.id + "");
                intent.putExtra("name", gameFenleiBean.name);
                startActivity(intent);

            }
        });

    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<GameFenleiBean> gameFenleiBeen = HttpUtils.DNSfenlei(msg.obj.toString());
                    // Only null switches to the error layout. A non-null empty list shows the list
                    // view with no rows.
                    if (gameFenleiBeen == null) {
                        errorLayout.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                        errorText.setText("暂未设置礼包分类");
                    } else {
                        errorLayout.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                        classificationAdapter.setList(gameFenleiBeen);
                    }
                    break;
                // A failed request shows the error layout with a network message and hides the
                // list.
                case 2:
                    errorLayout.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                    errorText.setText("网络异常");
                    break;
            }

        }
    };


    /**
     * Only the back view is bound here; clicking it closes the screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
