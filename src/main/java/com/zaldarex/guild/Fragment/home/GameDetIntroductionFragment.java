/*
 * Shows a game's introduction page and drives its download button. When the view is created, it
 * posts a detail request with the game id, plus the login token if a user is logged in. The reply
 * on handler is parsed into the static appInfo, and down() swaps in any locally stored download
 * record before the screenshots, intro text, collection icon and button are filled. Taps on the
 * button go through xiazai, which picks an action from the stored btnStatus; URL requests return
 * on nhandler, which starts the download. Between onResume and onPause the fragment is registered
 * with DownloadManager, so state changes for the shown game redraw the button through Status.
 */
package com.zaldarex.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.ShareInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.LoginActivity;
import com.zaldarex.guild.activity.four.ScreenshotsActivity;
import com.zaldarex.guild.activity.four.ShareActivity;
import com.zaldarex.guild.manager.DownloadManager;
import com.zaldarex.guild.manager.DownloadObserver;
import com.zaldarex.guild.view.NetworkTypeDialog;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Implements DownloadObserver so the download manager can push state changes into the button while
 * the fragment is resumed.
 */
public class GameDetIntroductionFragment extends Fragment implements DownloadObserver {

    @BindView(R.id.shoucang)
    ImageView shoucang;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.progressbar)
    RoundCornerProgressBar progressbar;
    @BindView(R.id.zi_down)
    TextView ziDown;
    @BindView(R.id.down)
    FrameLayout down;
    @BindView(R.id.dibu)
    RelativeLayout dibu;
    @BindView(R.id.gameInfo_ImagesLayout)
    LinearLayout gameInfoImagesLayout;
    @BindView(R.id.gameInfo_HorizontalScrollView)
    HorizontalScrollView gameInfoHorizontalScrollView;
    @BindView(R.id.error_text)//网络连接异常的提示语
            TextView errorText;
    @BindView(R.id.error_layout)//网络连接异常的布局
            RelativeLayout errorLayout;
    @BindView(R.id.jieshao)
    TextView jieshao;
    /**
     * Holds only the most recently created screenshot view; each loop pass overwrites it, and the
     * click handling uses the captured index instead of this field.
     */
    private FilletImageView img;
    private AppInfo downinfo;
    /**
     * installPrompted and del each let Status call an() at most once per fragment instance: the
     * first for state 3, the second for state 5.
     */
    private boolean installPrompted = true;
    private boolean del = true;
    private NetworkTypeDialog networkTypeDialog;
    private DbManager db;
    /**
     * Copied from the server detail; a value of 0 makes Status grey out and disable the button in
     * state 0.
     */
    private int canDownload;
    /**
     * Static, so every instance of this fragment shares it and sees the last parsed game detail;
     * click handlers and all callbacks read it from here.
     */
    public static AppInfo appInfo;
    private String id;
    /**
     * Also static: once accepted in the dialog, downloads over mobile data go ahead without asking
     * again for the rest of the process.
     */
    private static Boolean mobileDataAgreed = false;
    private boolean canRequestUrl = true;//用来控制，在给后台发消息请求下载地址时，防止多次点击，发出多次请求

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gamedet_jianjie, null);
        ButterKnife.bind(this, inflate);
        // Reads the game id from the "key" argument, so the fragment must be created with
        // arguments.
        id = getArguments().getString("key");
        final HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            map.put("token", loginUser.token);
        }
        // The reply arrives on handler; the views are already bound at this point, so the callback
        // can fill them.
        HttpCom.POST(handler, "https://app.gamecenter.example/app.php/Game/get_game_detail", map, false);
        return inflate;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the response body and 2 signals a failed request.
            switch (msg.what) {
                case 1:
                    // The fragment keeps the server data in appInfo, but the button is drawn from
                    // downinfo, which is the stored record when one exists, so a download started
                    // earlier shows its saved state.
                    appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if (appInfo != null) {
                        downinfo = down(appInfo);
                        initHorizontalScrollView(appInfo);
                        jieshao.setText(appInfo.introduce);
                        canDownload = appInfo.canDownload;
                        // Collection 1 shows the collected icon and 2 the empty one; any other
                        // value leaves the icon as it is.
                        switch (appInfo.Collection) {
                            case 1:
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_pre);
                                break;
                            case 2:
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_nor);
                                break;
                        }
                        Status(downinfo);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @OnClick({R.id.shoucang, R.id.share, R.id.down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shoucang:
                Collection();
                break;
            case R.id.share:
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    if (appInfo != null)
                        Share();
                } else {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.down:
                if (appInfo != null) {
                    // Off Wi-Fi the confirmation dialog appears until the user accepts once; on
                    // Wi-Fi, or after acceptance, xiazai runs directly.
                    if (!Utils.isWifi(getActivity())) if (!mobileDataAgreed) {
                        networkTypeDialog = new NetworkTypeDialog(getActivity(), R.style.MillionDialogStyle, new CancelClickListener(), new btnOk());
                        networkTypeDialog.show();
                    } else xiazai();
                    else xiazai();
                }
                break;
        }
    }

    /**
     * Chooses the action from the stored button state: 0 (download) and 4 (retry) fetch a fresh
     * download URL, 2 pauses, 3 installs, 5 opens and 6 continues; state 1 (waiting) and unknown
     * states do nothing.
     */
    public void xiazai() {
        AppInfo down = down(appInfo);
        switch (down.btnStatus) {
            case 0:
                // canRequestUrl is cleared before asking, so repeated taps send only one request;
                // nhandler sets it back when the reply ends the exchange.
                if (canRequestUrl) {
                    canRequestUrl = false;
                    Utils.getDownLoadUrl(nhandler, down.id);
                }
                break;
            case 2:
                PauseDownLoad(down);
                break;
            case 3:
                InStall(down);
                break;
            case 4:
                if (canRequestUrl) {
                    canRequestUrl = false;
                    Utils.getDownLoadUrl(nhandler, down.id);
                }
                break;
            case 5:
                Open(down);
                break;
            case 6:
                StartDownLoad(down);
                break;
        }
    }

    /**
     * Returns the database record with the same id if one exists, otherwise the argument
     * unchanged; a DbException makes it return null.
     */
    public AppInfo down(AppInfo app) {
        try {
            // The database handle is fetched on first use and reused after that.
            if (db == null) db = DbUtils.getDB();
            AppInfo appInfo = db.findById(AppInfo.class, app.id);
            if (appInfo != null) app = appInfo;
        } catch (DbException e) {
            e.printStackTrace();
            app = null;
        }
        return app;
    }

    /**
     * Draws the download button for one record: the text, text colour, bar fill and bar colour
     * depend on btnStatus, and an unmatched value leaves the button unchanged.
     */
    public void Status(AppInfo app) {
        switch (app.btnStatus) {
            case 0:
                int lan1 = ContextCompat.getColor(x.app(), R.color.zi_lan);
                int baise = ContextCompat.getColor(x.app(), R.color.bai);
                int huise = ContextCompat.getColor(x.app(), R.color.tool_gray_line);
                ziDown.setText("下载(" + app.size + ")");
                progressbar.setProgress(100);
                ziDown.setTextColor(baise);
                // Only state 0 looks at canDownload; the other states keep whatever enabled state
                // the button already has.
                if (canDownload == 0) {//不能下载
                    progressbar.setProgressColor(huise);
                    down.setEnabled(false);
                } else {
                    progressbar.setProgressColor(lan1);
                    down.setEnabled(true);
                }
                break;
            case 2:
                int lan = ContextCompat.getColor(x.app(), R.color.zi_lan);
                int juhuang2 = ContextCompat.getColor(x.app(), R.color.juhuang);
                // Rounds the downloaded share to the nearest percent: a progress of 3 with a zsize
                // of 8 gives 37.5 + 0.5 = 38.0, which is cast to 38.
                int progress = (int) ((app.progress * 100f / app.zsize) + 0.5f);
                progressbar.setProgress(progress);
                progressbar.setProgressColor(lan);
                ziDown.setText(progress + "%");
                ziDown.setTextColor(juhuang2);
                break;
            case 1:
                int juhuang7 = ContextCompat.getColor(x.app(), R.color.juhuang);
                ziDown.setTextColor(juhuang7);
                ziDown.setText("等待");
                progressbar.setProgress(0);
                break;
            case 3:
                int lan3 = ContextCompat.getColor(x.app(), R.color.zi_lan);
                int bai = ContextCompat.getColor(x.app(), R.color.bai);
                ziDown.setText("安装");
                ziDown.setTextColor(bai);
                progressbar.setProgress(100);
                progressbar.setProgressColor(lan3);
                // The first time this instance draws state 3, it also runs an().
                if (installPrompted) {
                    installPrompted = false;
                    an();
                }
                break;
            case 4:
                int juhuang = ContextCompat.getColor(x.app(), R.color.juhuang);
                int bai5 = ContextCompat.getColor(x.app(), R.color.bai);
                ziDown.setText("重试");
                ziDown.setTextColor(bai5);
                progressbar.setProgress(100);
                progressbar.setProgressColor(juhuang);
                break;
            case 5:
                int lan4 = ContextCompat.getColor(x.app(), R.color.zi_lan);
                int bai1 = ContextCompat.getColor(x.app(), R.color.bai);
                ziDown.setText("打开");
                ziDown.setTextColor(bai1);
                progressbar.setProgress(100);
                progressbar.setProgressColor(lan4);
                if (del) {
                    del = false;
                    an();//查看应用信息是否存在
                }
                break;
            case 6:
                int bai2 = ContextCompat.getColor(x.app(), R.color.bai);
                int hui = ContextCompat.getColor(x.app(), R.color.dialog_context);
                ziDown.setText("继续");
                ziDown.setTextColor(bai2);
                progressbar.setProgress(100);
                progressbar.setProgressColor(hui);
                break;
        }
    }

    /**
     * Re-reads the stored record for the current game and passes it to DownloadManager.isInstall;
     * it does nothing before the detail has loaded.
     */
    public void an() {
        if (appInfo != null) {
            AppInfo down = down(appInfo);
            DownloadManager.getInstance().isInstall(down);
        }
    }

    //分享的接口
    @SuppressLint("HandlerLeak")
    Handler khandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A null result from parsing shows the share-failed toast instead of opening
                    // ShareActivity.
                    ShareInfo shareInfo = HttpUtils.DNSShare(msg.obj.toString());
                    if (getActivity() == null) break;//已离开此页面
                    if (shareInfo != null) {
                        Intent intent = new Intent(getActivity(), ShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shareInfo", shareInfo);
                        intent.putExtras(bundle);
                        intent.putExtra("name", 2);
                        getActivity().startActivity(intent);
                    } else ToastUtil.showToast("分享失败");
                    break;
            }
        }
    };

    //分享的方法
    private void Share() {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", appInfo.id + "");
        HttpCom.POST(khandler, "https://app.gamecenter.example/app.php/Game/get_share_info", map, false);
    }

    //收藏
    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On success, the local flag and icon are flipped to match the request just
                    // sent, without reloading the detail from the server.
                    boolean success = HttpUtils.DNSShou(msg.obj.toString());
                    if (success) {
                        switch (appInfo.Collection) {
                            case 1:
                                appInfo.Collection = 2;
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_nor);
                                ToastUtil.showToast("取消收藏");
                                break;
                            case 2:
                                appInfo.Collection = 1;
                                shoucang.setBackgroundResource(R.mipmap.game_btn_collection_pre);
                                ToastUtil.showToast("收藏成功");
                                break;
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Asks for the opposite of the current state (1 sends status 2, 2 sends 1; any other value
     * posts without a status). A user who is not logged in is sent to the login screen, and
     * nothing is posted before the detail has loaded.
     */
    private void Collection() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("game_id", id + "");
            if (appInfo != null) {
                switch (appInfo.Collection) {
                    case 1:
                        map.put("status", 2 + "");
                        break;
                    case 2:
                        map.put("status", 1 + "");
                        break;
                }
                HttpCom.POST(mhandler, "https://app.gamecenter.example/app.php/Game/collect_game", map, false);
            }
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 填充HorizontalScrollView
     *
     * @param appInfo
     */

    private void initHorizontalScrollView(AppInfo appInfo) {
        // Adds one 130×200 dp image per screenshot URL, with an 8 dp left margin before each image
        // but the first, so three screenshots take 3·130 + 2·8 = 406 dp. An empty list adds one
        // placeholder image instead. Views are appended to whatever the layout already holds.
        try {
            if (appInfo.jietu.size() > 0) {
                for (int i = 0; i < appInfo.jietu.size(); i++) {

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    img = new FilletImageView(x.app());// 布局文件里的其他属性直接用这里的对象设置即可

                    params.height = Utils.dipToPx(getActivity(), 200);

                    params.width = Utils.dipToPx(getActivity(), 130);

                    if (i != 0) {
                        params.leftMargin = Utils.dipToPx(getActivity(), 8);
                    }

                    img.setLayoutParams(params);

                    img.setTag(i);

                    img.setScaleType(ImageView.ScaleType.FIT_XY);

                    MCUtils.fillImage(img, appInfo.jietu.get(i));

                    gameInfoImagesLayout.addView(img);//把view添加到线性布局

                    // Final copy of the loop index, so the listener opens ScreenshotsActivity at
                    // the tapped position.
                    final int finalI = i;

                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ScreenshotsActivity.class);
                            intent.putExtra("pos", finalI);
                            startActivity(intent);


                        }
                    });
                }

            } else {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                img = new FilletImageView(x.app());// 布局文件里的其他属性直接用这里的对象设置即可

                params.height = Utils.dipToPx(getActivity(), 200);

                params.width = Utils.dipToPx(getActivity(), 130);

                params.leftMargin = Utils.dipToPx(getActivity(), 8);

                img.setLayoutParams(params);

                img.setTag(0);

                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setImageResource(R.mipmap.tutu);

                gameInfoImagesLayout.addView(img);//把view添加到线性布局


            }
        }catch (Exception e){
            // Any exception, such as a missing screenshot list, is logged and stops adding further
            // images.
            Log.e("空指针了",e.toString());
        }
    }

    @Override
    public void onDownloadStateChanged(DownloadManager manager, AppInfo info) {
        // Ignores updates for other games, and any that arrive before the detail has loaded.
        if (appInfo != null && appInfo.id == info.id) {
            Status(info);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Observes only while resumed; a change that happens while paused is not drawn until the
        // next callback after resuming.
        DownloadManager.getInstance().addObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadManager.getInstance().deleteObserver(this);
    }

    //开始下载
    public void StartDownLoad(AppInfo app) {
        DownloadManager.getInstance().down(app);
    }

    //暂停下载
    public void PauseDownLoad(AppInfo app) {
        DownloadManager.getInstance().pause(app);
    }

    //安装下载的应用
    public void InStall(AppInfo app) {
        DownloadManager.getInstance().install(app);
    }

    //打开应用
    public void Open(AppInfo app) {
        DownloadManager.getInstance().open(app);
    }

    //流量下载对话框的取消按钮
    class CancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            networkTypeDialog.dismiss();
        }
    }

    //流量下载对话框的确定按钮
    class btnOk implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mobileDataAgreed = true;//同意用流量下载后不再询问
            // xiazai runs before the dialog is dismissed, so the chosen action starts while the
            // dialog is still on screen.
            xiazai();
            networkTypeDialog.dismiss();
        }
    }

    //获取下载地址的接口
    @SuppressLint("HandlerLeak")
    Handler nhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String url = HttpUtils.DNSdownUrl(msg.obj.toString());
                    // Any parsed reply re-enables URL requests, whether or not it contained a URL.
                    canRequestUrl = true;
                    // A usable URL is stored on a freshly read record before the download starts;
                    // an empty or missing URL only re-enables the button.
                    if (url != null && !"".equals(url)) {
                        downinfo = down(appInfo);
                        downinfo.url = url;
                        StartDownLoad(downinfo);
                    }
                    break;
                case 2:
                    // On a socket timeout the request is sent again right away and canRequestUrl
                    // stays false, so taps remain blocked until a reply ends the retries.
                    if ("java.net.SocketTimeoutException".equals(msg.obj.toString())) {
                        //超时后重新请求下载地址
                        AppInfo down = down(appInfo);
                        Utils.getDownLoadUrl(nhandler, down.id);
                    } else {
                        canRequestUrl = true;
                        ToastUtil.showToast("网络异常");
                    }
                    break;
            }
        }
    };
}
