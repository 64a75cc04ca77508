/*
 * Binds one game row of a list to an AppInfo and drives its download button through a
 * server-fetched download URL and the DownloadManager singleton. refreshView shows the discount
 * and fills the row through setdata. It then loads any stored download record with down and draws
 * the button with Status. On the download-center screen it also posts a detail request, whose
 * reply through vhandler either redraws the row or deletes the task. A tap passes the Wi-Fi and
 * mobile-data check, then reaches xiazai, which picks an action from the stored btnStatus. In
 * states 0 and 4 that action requests a URL, and the reply in handler starts the download.
 * refreshView must run before down, xiazai or an, because it sets db.
 */
package com.zaldarex.guild.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.DownloadActivity;
import com.zaldarex.guild.base.BaseHolder;
import com.zaldarex.guild.manager.DownloadManager;
import com.zaldarex.guild.view.NetworkTypeDialog;
import com.mc.developmentkit.utils.MCUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.FilletImageView;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HomeGameHolder extends BaseHolder<AppInfo> {
    /**
     * The Activity last passed to refreshView. It is used for the Wi-Fi check and the dialog, and
     * delete casts it to DownloadActivity.
     */
    private Activity activity;
    /**
     * Fetched from DbUtils on the first refreshView and kept for the holder's lifetime.
     */
    private DbManager db;
    /**
     * The bound game, replaced by its stored download record whenever one exists.
     */
    private AppInfo down;
    /**
     * Id of the bound game, which Refresh compares against so updates for other games are ignored.
     */
    private  int id;
    /**
     * Static, so it is shared by every row: once the user has confirmed the mobile-data dialog in
     * any row, later taps in all rows download straight away. A cancelled dialog asks again.
     */
    private  static Boolean mobileDataAgreed = false;
    /**
     * Together with openChecked, lets Status call an() only once per row on reaching state 3 or 5.
     * State 0 resets both flags.
     */
    private boolean installChecked = true;
    private boolean openChecked = true;
    /**
     * Set to false while a download-URL request is pending, so repeated taps send only one
     * request; it goes back to true when the reply or a failure other than a timeout arrives.
     */
    private boolean urlRequested = true;
    /**
     * Copied from the bean in setdata. Status reads it in state 0, where 0 disables the button.
     */
    private int canDownload = 0;
    private NetworkTypeDialog networkTypeDialog;
    @BindView(R.id.home_game_icon)
    FilletImageView homeGameIcon;
    @BindView(R.id.home_game_name)
    TextView homeGameName;
    @BindView(R.id.home_game_ratingBar)
    RatingBar homeGameRatingBar;
    @BindView(R.id.down_num)
    TextView downNum;
    @BindView(R.id.home_game_size)
    TextView homeGameSize;
    @BindView(R.id.tuijianzhishu)
    RelativeLayout tuijianzhishu;
    @BindView(R.id.spend)
    TextView spend;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.progressbar)
    RoundCornerProgressBar progressbar;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.home_game_fanli)
    TextView homeGameFanli;
    @BindView(R.id.home_game_download)
    TextView homeGameDownload;
    @BindView(R.id.game_size)
    TextView gameSize;
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    @BindView(R.id.homen_item_discount)
    TextView homen_item_discount;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Parses the download URL out of the reply body.
                    String url = HttpUtils.DNSdownUrl(msg.obj.toString());
                    // The reply has come, so a later tap may request again, also after an empty
                    // or null URL.
                    urlRequested = true;
                    if (url == null || "".equals(url))
                        return;
                    // Re-reads the stored record before setting the URL, so a task already in the
                    // database keeps its saved fields.
                    down = down(down);
                    down.url = url;
                    StartDownLoad(down);
                    break;
                case 2:
                    // Only a socket timeout is retried, and the retry is automatic with no limit;
                    // any other failure shows a toast and lets a later tap request again.
                    if ("java.net.SocketTimeoutException".equals(msg.obj.toString()))
                        Utils.getDownLoadUrl(handler, down.id);
                    else {
                        urlRequested = true;
                        ToastUtil.showToast("网络异常");
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A non-null parsed detail redraws the row with fresh data. A null result
                    // removes the local task and reloads the list.
                    AppInfo appInfo = HttpUtils.DNSGameDel(msg.obj.toString());
                    if (appInfo != null)
                        setdata(appInfo);
                    else
                        delete();

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /*
   折扣
     */
    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String s = msg.obj.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {

                            JSONObject data = jsonObject.getJSONObject("data");
                            String discount = data.optString("discount");
                            // Keeps one digit after the point, for example "7.25" becomes "7.2"
                            // and "8.50" becomes "8.5", shown as "8.5折".
                            String substring = discount.substring(0, discount.indexOf(".") + 2);
                            if (discount.equals("10.0")) {
                                homen_item_discount.setVisibility(View.GONE);
                            } else {
                                homen_item_discount.setVisibility(View.VISIBLE);
                                homen_item_discount.setText(substring + "折");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    protected void refreshView(AppInfo bean, int pos, Activity activity) {
        // The runtime class name is compared with HttpCom.DownloadCenter to tell whether the row
        // sits on the download-center screen.
        String s = activity.getClass().toString();
        this.activity = activity;
        // Cuts the discount to one decimal, so "10.00" becomes "10.0", which hides the label,
        // while "9.50" becomes "9.5" and shows "9.5折".
        String discount = bean.discount.substring (0, bean.discount.indexOf(".") + 2);
        if (discount.equals("10.0")) {
            homen_item_discount.setVisibility(View.GONE);
        } else {
            homen_item_discount.setVisibility(View.VISIBLE);
            homen_item_discount.setText(discount + "折");
        }

        if (s.equals(HttpCom.DownloadCenter)) {
            delete.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", bean.id + "");
            // The reply goes to vhandler. Only this branch posts it, so vhandler's delete path
            // runs only on the download-center screen.
            HttpCom.POST(vhandler, "https://app.3011.cn/app.php/Game/get_game_detail", map, false);
        } else {
            delete.setVisibility(View.GONE);
        }
        // setdata must run before Status, because it sets the canDownload value that Status reads
        // in state 0.
        setdata(bean);//渲染数据
        if (db == null)
            db = DbUtils.getDB();
        // Prefers the stored record, so a recycled row shows the saved progress and state instead
        // of the bean's defaults.
        down = down(bean);
        id = bean.id;
        Status(down);
    }
    public void setdata(AppInfo bean) {
        MCUtils.fillImage(homeGameIcon, bean.iconurl);
        homeGameName.setText(Utils.getJieQu(bean.name));//对软件名长度做处理
        gameSize.setText(bean.size);
        downNum.setText("下载人数：" + bean.DownNum);
        // Rebate is shown only when it is present and not "0.00" or "0". INVISIBLE keeps the
        // label's space in the layout.
        if (bean.fanli != null && !"0.00".equals(bean.fanli) && !"0".equals(bean.fanli)) {//返利
            homeGameFanli.setVisibility(View.VISIBLE);
            homeGameFanli.setText("返利" + bean.fanli + "%");
        } else
            homeGameFanli.setVisibility(View.INVISIBLE);//显示或者隐藏返利
        if (bean.rating == null) {//星级
            homeGameRatingBar.setRating(0);
        } else {
            homeGameRatingBar.setRating(bean.rating);
        }
        canDownload = bean.canDownload;
        // The listener is replaced on every bind, so a recycled row acts on its new game.
        homeGameDownload.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Wi-Fi the download starts at once. On other networks each tap shows the
                // confirmation dialog until the user confirms it once anywhere.
                if (Utils.isWifi(activity)) {
                    xiazai();
                } else {
                    if (mobileDataAgreed == false) {
                        networkTypeDialog = new NetworkTypeDialog(activity, R.style.MillionDialogStyle, new CancelClickListener(), new btnOk());
                        networkTypeDialog.show();
                    } else {
                        xiazai();
                    }
                }
            }
        });
    }

    @Override
    protected View initView() {
        // Inflates with the application context and no parent. ButterKnife then fills the
        // @BindView fields and wires the delete click, and the tag lets an adapter recover this
        // holder from the view.
        View view= LinearLayout.inflate(x.app(), R.layout.home_game_item,null);
        ButterKnife.bind(this,view);
        view.setTag(this);
        return view;
    }
    /**
     * Looks the game up by id in the download table and returns the stored record, or the given
     * bean when none exists. It returns null if the database throws.
     */
    public AppInfo down(AppInfo bean) {
        AppInfo app = null;
        try {
            AppInfo find = db.findById(AppInfo.class, bean.id);//找到对象的下载任务
            if (find != null)
                app = find;
            else
                app = bean;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return app;
    }

    /**
     * Maps btnStatus to the button and panels. As xiazai handles them, 0 starts a download, 1 and
     * 2 are pausable, 3 installs, 4 retries, 5 opens and 6 resumes. Only states 1 and 2 show the
     * progress panel.
     */
    public void Status(AppInfo bean) {
        int btnStatus = bean.btnStatus;
        homeGameDownload.setEnabled(true);
        switch (btnStatus) {
            case 0:
                openChecked = true;
                installChecked = true;
                homeGameDownload.setText("下载");
                // canDownload of 0 greys out and disables the button. Only state 0 applies this;
                // every state is first enabled above, so a recycled row works again.
                if (canDownload == 0) {
                    homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                    homeGameDownload.setEnabled(false);
                } else {
                    homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                    homeGameDownload.setEnabled(true);
                }
                downLayout.setVisibility(View.GONE);
                tuijianzhishu.setVisibility(View.VISIBLE);
                break;
            case 1:
                homeGameDownload.setText("等待");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                tuijianzhishu.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                progressbar.setProgress(0);
                spend.setText("0kb/s");
                size.setText("0M/0M");
                break;
            case 2:
                // Percent is rounded to nearest: progress 512 of zsize 2048 gives 25.0 + 0.5,
                // which casts to 25.
                int progress = (int) (bean.progress * 100.0f / bean.zsize + 0.5f);
                progressbar.setProgress(progress);
                homeGameDownload.setText("暂停");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                tuijianzhishu.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                String size = Utils.getSize(bean.progress, bean.zsize);
                spend.setText(bean.spent);
                this.size.setText(size);
                break;
            case 3:
                homeGameDownload.setText("安装");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                downLayout.setVisibility(View.GONE);
                tuijianzhishu.setVisibility(View.VISIBLE);
                // On the first draw in the install state, an() asks DownloadManager to check the
                // stored record.
                if (installChecked) {
                    installChecked = false;
                    an();
                }
                break;
            case 4:
                homeGameDownload.setText("重试");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_juhuang);
                downLayout.setVisibility(View.GONE);
                tuijianzhishu.setVisibility(View.VISIBLE);
                break;
            case 5:
                homeGameDownload.setText("打开");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren);
                downLayout.setVisibility(View.GONE);
                tuijianzhishu.setVisibility(View.VISIBLE);
                if (openChecked) {
                    openChecked = false;
                    an();
                }
                break;
            case 6:
                homeGameDownload.setText("继续");
                homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                downLayout.setVisibility(View.GONE);
                tuijianzhishu.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reloads the record so the action follows the stored state, not what the button currently
     * shows. State 0 also draws the waiting look at once, before the URL reply arrives. State 4
     * sends the request without redrawing.
     */
    public void xiazai() {
        AppInfo download = down(down);
        switch (download.btnStatus) {
            case 0:
                if (urlRequested) {
                    urlRequested = false;
                    Utils.getDownLoadUrl(handler, download.id);
                    homeGameDownload.setText("等待");
                    homeGameDownload.setBackgroundResource(R.drawable.btn_queren_hui);
                    tuijianzhishu.setVisibility(View.GONE);
                    downLayout.setVisibility(View.VISIBLE);
                    progressbar.setProgress(0);
                    spend.setText("0kb/s");
                    this.size.setText("0M/0M");
                }
                break;
            case 2:
                PauseDownLoad(download);
                break;
            case 1:
                PauseDownLoad(download);
                break;
            case 3:
                InStall(download);
                break;
            case 4:
                if (urlRequested) {
                    urlRequested = false;
                    Utils.getDownLoadUrl(handler, download.id);
                }
                break;
            case 5:
                Open(download);
                break;
            case 6:
                StartDownLoad(download);
                break;
        }
    }

    /**
     * Holders are reused across games, so an update is applied only when its id matches the bound
     * game.
     */
    public void Refresh(AppInfo info) {
        if(info.id==this.id)
            Status(info);

    }

    public  void StartDownLoad(AppInfo info){
        DownloadManager.getInstance().down(info);
    }
    public  void PauseDownLoad(AppInfo info){
        DownloadManager.getInstance().pause(info);
    }
    public  void InStall(AppInfo info){
        DownloadManager.getInstance().install(info);
    }
    public  void Open(AppInfo info){
        DownloadManager.getInstance().open(info);
    }
    /**
     * Does nothing until refreshView has set down, and passes the stored version of that record.
     */
    public void an() {
        if (down != null) {
            DownloadManager.getInstance().isInstall(down(down));
        }
    }

    @OnClick({R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                delete();

                break;
        }
    }

    /**
     * Removes the task, then asks the hosting DownloadActivity to reload its list. It is reached
     * from the delete icon, which is visible only on the download-center screen, or from vhandler.
     */
    public void delete() {
        DownloadManager.getInstance().delete(down);
        DownloadActivity activity1=(DownloadActivity)activity;
        activity1.getDownLoadList();
    }

    /**
     * Confirm button of the mobile-data dialog. It records the confirmation, starts the tap action
     * and then closes the dialog.
     */
    class btnOk implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mobileDataAgreed = true;
            xiazai();
            networkTypeDialog.dismiss();
        }
    }

    /**
     * Cancel only closes the dialog and leaves mobileDataAgreed false, so the next tap asks again.
     */
    class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            networkTypeDialog.dismiss();
        }
    }

}
