/*
 * Shows the game categories for the variant passed in the "key" argument and opens a category
 * screen when a row is tapped. onCreateView reads the argument and binds the views, then initdata
 * attaches an empty ClassificationAdapter and posts the category request. The reply arrives at
 * handler, which either fills the adapter or swaps the list for the error layout. The click
 * listener reads the adapter's current list, so rows only lead somewhere once handler has set it.
 */
package com.zaldarex.guild.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarex.bean.GameFenleiBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.GameCategoryActivity;
import com.zaldarex.guild.adapter.ClassificationAdapter;
import com.zaldarex.guild.base.BaseFragment;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class FenleiFragment extends BaseFragment {
    @BindView(R.id.list)
    ListView list;

    private ClassificationAdapter classificationAdapter;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Value of the "key" fragment argument; it is sent as is_bt in the category request and
     * forwarded to GameCategoryActivity.
     */
    private String key;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_classfication, null);

        // getArguments() returns null when the fragment was given no Bundle, so the fragment must
        // be created with arguments that hold "key".
        key = getArguments().getString("key");
        // Binding has to happen before initdata, which uses list straight away.
        ButterKnife.bind(this, inflate);

        initview();
        initdata();
        return inflate;
    }

    private void initdata() {
        // The adapter is attached before the request goes out, so handler has an adapter to fill
        // when the reply arrives.
        classificationAdapter = new ClassificationAdapter(getActivity());
        list.setAdapter(classificationAdapter);
        //请求分类网络数据 下面是参数
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1");
        map.put("is_bt", key);
        // The reply is delivered to handler: what 1 carries the response body, what 2 a failure.
        HttpCom.POST(handler, "https://app.guild.example/app.php/Game/get_game_type_lists1", map, false);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<GameFenleiBean> beanlist = classificationAdapter.getList();
                GameFenleiBean gameFenleiBean = beanlist.get(position);
                Intent intent = new Intent(getActivity(), GameCategoryActivity.class);
                // The category id travels as a string, so id 7 is sent as "7"; is_bt repeats this
                // fragment's key.
                intent.putExtra("id", gameFenleiBean.id + "");
                intent.putExtra("name", gameFenleiBean.name);
                intent.putExtra("is_bt", key);
                getActivity().startActivity(intent);
            }
        });
    }

    private void initview() {
        ButterKnife.bind(getActivity());
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result from HttpUtils.DNSfenlei switches to the error layout, while a
                    // non-null empty list still takes the success branch and leaves an empty list
                    // visible.
                    List<GameFenleiBean> gameFenleiBeen = HttpUtils.DNSfenlei(msg.obj.toString());
                    if (gameFenleiBeen != null) {
                        errorLayout.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                        classificationAdapter.setList(gameFenleiBeen);
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                        errorText.setText("暂未设置分类");
                    }
                    break;
                // On a request failure the list is hidden and the error text is replaced.
                case 2:
                    errorLayout.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

}
