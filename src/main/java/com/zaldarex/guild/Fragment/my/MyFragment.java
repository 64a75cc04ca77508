/*
 * Shows the user's profile screen and routes its taps to other screens. Taps on the circular menu,
 * the grid, the balance row and the points row all go through Jump, which sends the user to the
 * login screen whenever no stored user is found. Server calls are asynchronous POSTs whose replies
 * arrive on Handler fields: about-us data, the withdrawable balance, the profile, a check-in
 * status query and the check-in itself. Shared fields pass state between these steps: about feeds
 * the WeChat ID copy, isLogin gates the check-in button, isSign picks the dialog mode, and
 * chuliDialog and signdialog are shown by a request and dismissed by its handler. onResume
 * refreshes the profile and balance on every resume and starts the wave animation after a delay,
 * and onDestroy cancels that animation.
 */
package com.zaldarex.guild.Fragment.my;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.GlideRoundImage;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AboutUs;
import com.zaldarex.bean.AboutUsBean;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.SetActivity;
import com.zaldarex.guild.activity.four.AboutUsActivity;
import com.zaldarex.guild.activity.four.BangBiActivity;
import com.zaldarex.guild.activity.four.ChongActivity;
import com.zaldarex.guild.activity.four.DownloadActivity;
import com.zaldarex.guild.activity.four.EditActivity;
import com.zaldarex.guild.activity.four.LoginActivity;
import com.zaldarex.guild.activity.four.MyCollectionActivity;
import com.zaldarex.guild.activity.four.MyCommentActivity;
import com.zaldarex.guild.activity.four.MyDHJLActivity;
import com.zaldarex.guild.activity.four.MyGiftActivity;
import com.zaldarex.guild.activity.four.MyInvitationActivity;
import com.zaldarex.guild.activity.four.MyJiFenActivity;
import com.zaldarex.guild.activity.four.TixianAvtivity;
import com.zaldarex.guild.adapter.MyGridAdapter;
import com.zaldarex.guild.base.BaseFragment;
import com.zaldarex.guild.view.ChuliDialog;
import com.zaldarex.guild.view.CircleMenuLayout;
import com.zaldarex.guild.view.MyGridView;
import com.zaldarex.guild.view.SignDialog;
import com.zaldarex.guild.view.WaveHelper;
import com.zaldarex.guild.view.WaveView;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Also listens for grid taps; grid positions 0 to 8 are passed to Jump with the same number, so
 * grid order must match Jump's codes.
 */
public class MyFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.nick_name)
    TextView nickName;

    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;

    @BindView(R.id.jifen1)
    TextView jifen1;
    @BindView(R.id.shouyi)
    TextView shouyi;

    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.jifen_layout)
    LinearLayout jifen_layout;
    @BindView(R.id.shouyi_layout)
    LinearLayout shouyi_layout;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.me_core)
    LinearLayout meCore;
    @BindView(R.id.qiandao)
    LinearLayout qiandao;
    @BindView(R.id.tou)
    ImageView tou;

    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.wave)
    WaveView wave;
    @BindView(R.id.weidenglu)
    RelativeLayout weidenglu;


    /**
     * Created in initdata, started one second after each onResume and cancelled in onDestroy.
     */
    private WaveHelper mWaveHelper;

    /**
     * The pre-draw listener stays registered and runs before every frame, so this flag keeps it to
     * a single resize of the wave view.
     */
    private boolean hasMeasured = false;

    private MyGridAdapter myGridAdapter;

    /**
     * Stays null until handler2 receives a reply with code 200; Jump(7) checks it before copying
     * the WeChat ID.
     */
    private AboutUs about;

    private SignDialog signdialog;
    private ChuliDialog chuliDialog;

    /**
     * These three values come from the status query in qdHandler and are handed to SignDialog;
     * increase_point and day sit beside it.
     */
    private int base_point;
    private int increase_point;
    private int day;

    private final String TAG="MyFragment";

    @BindView(R.id.touxiang)
    LinearLayout touxiang;
    @BindView(R.id.yidenglu)
    LinearLayout yidenglu;

    /**
     * 这种大转盘效果
     * */
    private CircleMenuLayout mCircleMenuLayout;

    //菜单文字
    private String[] mItemTexts = new String[]{"资料", "钱包", "礼包",
            "收藏", "游戏", "客服",
            "邀请"};
    //菜单图标
    private int[] mItemImgs = new int[]{R.drawable.gerenziliao2, R.drawable.qianbao2,
            R.drawable.libao2, R.drawable.shoucang2, R.drawable.youxi2,
            R.drawable.kefu2, R.drawable.yaoqing2};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.me_fragment1, null);
        // Binding must come before initdata, because initdata and the handlers read the bound
        // views.
        ButterKnife.bind(this, view);
        mCircleMenuLayout = (CircleMenuLayout) view.findViewById(R.id.id_menulayout);
        // The two arrays are parallel, so icon i goes with text i; both hold seven entries.
        mCircleMenuLayout.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);

        mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
            @Override
            public void itemClick(View view, int pos) {
                // Menu positions are not Jump codes. Position 0 maps to 10 (edit profile), 1 to 1,
                // 2 to 5, 3 to 4, 4 to 3, 5 to 7 (copy WeChat ID) and 6 to 12 (invitations).
                switch (pos){
                    case 0:
                        //资料
                        Jump(10);
                        break;
                    case 1:
                        Jump(1);
                        break;
                    case 2:
                        Jump(5);
                        break;
                    case 3:
                        Jump(4);
                        break;
                    case 4:
                        Jump(3);
                        break;
                    case 5:
                        Jump(7);
                        break;
                    case 6:
                        Jump(12);
                        break;

                    default:break;
                }

            }

            @Override
            public void itemCenterClick(View view) {
                // The centre button opens the about screen directly, with no login check, unlike
                // the menu items.
                startActivity(new Intent(getActivity(),AboutUsActivity.class));
            }
        });

        initdata();

        return view;
    }

    /**
     * Sends the about-us request first, with its reply going to handler2. It then sizes the wave
     * view to the header, wires up the grid, creates the wave helper and requests the balance.
     */
    private void initdata() {

        /*请求关于我们*/
        HttpCom.POST(handler2,"https://app.server.example/app.php/Base/about_us",null,false);

        Utils.initActionBarPosition(getActivity(), tou);
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // On the first draw the header has been measured, so its height, for example 600
                // px, is copied into the wave view's height.
                if (!hasMeasured) {
                    int height = toubu.getMeasuredHeight();

                    ViewGroup.LayoutParams layoutParams = wave.getLayoutParams();
                    Log.e("toubu的高", ""+height);
                    layoutParams.height = height;
                    wave.setLayoutParams(layoutParams);
                    wave.setBorder(0, 0);
                    hasMeasured = true;
                }
                // Returning true lets the current frame draw; returning false would cancel that
                // draw pass.
                return true;
            }
        });

        myGridAdapter = new MyGridAdapter(getActivity());
        gridview.setAdapter(myGridAdapter);
        gridview.setOnItemClickListener(this);
        // The helper only wraps the view here; the animation starts later, in onResume.
        mWaveHelper = new WaveHelper(wave);

        getShouyi();
    }

    /**
     * Sends the user id and token only when a stored user exists; with no user the balance text
     * and its click listener stay as they were. The reply goes to handler1.
     */
    private void getShouyi() {
        UserInfo loginuser = Utils.getLoginUser();
        if (loginuser != null) {
            HashMap<String,String> map = new HashMap<>();
            map.put("id",""+loginuser.id);
            map.put("token",loginuser.token);
            HttpCom.POST(handler1,"https://app.server.example/app.php/Share/get_user_ketixian",map,false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // All handlers here treat what == 1 as a server reply in obj and what == 2 as a
            // network failure.
            switch (msg.what){
                case 1:

                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // "data" is read with opt and turned into a string, so a missing field
                        // becomes "null". Parsing that as a JSONObject throws JSONException, which
                        // the catch below prints.
                        JSONObject data = new JSONObject(String.valueOf(jsonObject.opt("data")));
                        // optInt truncates a fractional amount, so a ketixian of 12.5 shows as
                        // "12元".
                        shouyi.setText(data.optInt("ketixian")+"元");
                        // The balance row only becomes clickable after a successful reply, and
                        // each reply replaces the previous listener.
                        shouyi_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Jump(11);
                            }
                        });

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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0 to 8 are ignored.
        switch (position) {
            case 0:
                Jump(0);
                break;
            case 1:
                Jump(1);
                break;
            case 2:
                Jump(2);
                break;
            case 3:
                Jump(3);
                break;
            case 4:
                Jump(4);
                break;
            case 5:
                Jump(5);
                break;
            case 6:
                Jump(6);
                break;
            case 7:
                Jump(7);
                break;
            case 8:
                Jump(8);
                break;
        }
    }

    /**
     * Reads the stored login user on every call. With no user, any code opens LoginActivity.
     * Otherwise codes 0 to 12 each open one screen, except 7, which copies text. Unmatched codes
     * do nothing.
     */
    public void Jump(int i){
        UserInfo loginuser = Utils.getLoginUser();
        if (loginuser==null){
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else {
            switch (i){
                case 0:
                    startActivity(new Intent(getActivity(),BangBiActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(),ChongActivity.class));
                    break;

                case 2:
                    startActivity(new Intent(getActivity(),MyJiFenActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(),DownloadActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(getActivity(),MyCollectionActivity.class));
                    break;

                case 5:
                    startActivity(new Intent(getActivity(),MyGiftActivity.class));
                    break;

                case 6:
                    startActivity(new Intent(getActivity(),MyCommentActivity.class));
                    break;

                case 7:
                    // 关于我们的数据尚未返回时无可复制的微信号
                    if (about == null) {
                        break;
                    }
                    // Uses the application context from x.app(), so the clipboard is reached even
                    // if the fragment's activity is gone. The toast is shown only after the copy.
                    ClipboardManager clipboard = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);

                    clipboard.setText(about.gongzhonghao);
                    ToastUtil.showToast("成功复制微信号");
                    break;
                case 8:
                    startActivity(new Intent(getActivity(),MyDHJLActivity.class));
                    break;
                case 9:
                    startActivity(new Intent(getActivity(),AboutUsActivity.class));
                    break;
                case 10:
                    startActivity(new Intent(getActivity(),EditActivity.class));
                    break;
                case 11:
                    startActivity(new Intent(getActivity(),TixianAvtivity.class));
                    break;
                case 12:

                    startActivity(new Intent(getActivity(),MyInvitationActivity.class));
                    break;
            }
        }
    }
    /**
     * @param pkgName 应用程序的包名
     */
    public boolean checkApkExist(Context context, String pkgName) {
         // Returns true only for a non-empty package name that the package manager can resolve;
         // NameNotFoundException is swallowed, which leaves false.
         boolean flag = false;
        if (pkgName != null && !"".equals(pkgName)) {
             try {
                context.getPackageManager().getApplicationInfo(pkgName,
                         PackageManager.GET_UNINSTALLED_PACKAGES);
                 flag = true;
             } catch (PackageManager.NameNotFoundException e) {
            }
         }
        return flag;
     }

    /**
     * One method serves four bound views and dispatches on the view id.
     */
    @OnClick({R.id.qiandao,R.id.icon,R.id.weidenglu,R.id.setting})
    public void onClick(View v) {

        switch (v.getId()) {
            // The avatar opens the edit screen without a login check, unlike Jump(10).
            case R.id.icon:
                startActivity(new Intent(getActivity(),EditActivity.class));

                break;
            case R.id.weidenglu:
                startActivity(new Intent(getActivity(),LoginActivity.class));
                break;
            case R.id.qiandao:
                /*签到*/
                UserInfo user = Utils.getLoginUser();
                // With a stored user, the check-in still waits for isLogin, which only the profile
                // handler sets to true. A tap before that reply, or after an expired-profile
                // reply, shows the wait toast instead. isSign values other than 0 and 1 do
                // nothing.
                if (user!=null){
                    if (isLogin){
                        //签到
                        if (user.isSign==1){
                            //需要签到,就获取签到天数并弹出dialog
                            SignDays(false);
                        }else if (user.isSign==0){
                            //已经签到，获取天数，并弹出dialog
                            SignDays(true);
                        }
                    }else {
                        ToastUtil.showToast("正在获取用户信息，请稍后重试");
                    }
                }else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
                break;

            case R.id.setting:
                /*设置*/
                startActivity(new Intent(getActivity(),SetActivity.class));
                break;
        }
    }





    /*查询签到天数*/
    private void SignDays(boolean isSign){
        // The flag is kept in a field because qdHandler reads it later, when the reply arrives. A
        // second tap before then overwrites it.
        this.isSign=isSign;
        UserInfo loginuser = Utils.getLoginUser();
        if (loginuser!=null){
            // A new progress dialog is made for each request, and the field points to the newest
            // one, which is the one the handler dismisses.
            chuliDialog = new ChuliDialog(getActivity(), R.style.MyDialogchuli);
            chuliDialog.show();
            HashMap<String,String>map=new HashMap<>();
            map.put("token",loginuser.token);
            // The same check-in endpoint is used here with type "2" to query status; Sign uses
            // type "1" to perform the check-in.
            map.put("type","2");
            HttpCom.POST(qdHandler,"https://app.server.example/app.php/Point/sign_in",map,false);
        }else {
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }
    }
    @SuppressLint("HandlerLeak")
    Handler qdHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            // Dismissed before the switch, so the progress dialog closes on both a reply and a
            // network failure.
            chuliDialog.dismiss();

            switch (msg.what){
                case 1:
                    Log.e("查询签到天数返回的json",msg.obj.toString());
                    try {
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        // getInt and getJSONObject throw if a field is missing; the catch below
                        // only logs, so no dialog appears.
                        int status = jsonObject1.getInt("code");
                        if (status==200){
                            JSONObject data = jsonObject1.getJSONObject("data");
                            base_point = data.getInt("base_point");
                            increase_point = data.getInt("increase_point");
                            day = data.getInt("day");
                            // The two branches differ only in the flag passed. The QianDao
                            // listener given to the dialog calls Sign when its button is pressed.
                            if (isSign){
                                signdialog = new SignDialog(getActivity(), R.style.MillionDialogStyle,base_point,increase_point,day,true,new QianDao());
                                signdialog.show();
                            }else {
                                signdialog = new SignDialog(getActivity(), R.style.MillionDialogStyle,base_point,increase_point,day,false,new QianDao());
                                signdialog.show();
                            }
                        }else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                            Log.e(TAG,"查询签到失败："+ErrorCodeUtils.getErrorCode(status));
                        }
                    }catch (Exception e){
                        Log.e("查询签到解析异常",e.toString());
                    }
                    break;
                case 2:
                    // On network failure the progress dialog is already closed and nothing else
                    // happens.
                    break;
            }

        }
    };

    /*签到请求*/
    private void Sign() {
        // Performs the check-in itself; the reply goes to qHandler. Sign is reached only through
        // QianDao on the dialog that qdHandler built.
        UserInfo loginuser = Utils.getLoginUser();
        if (loginuser!=null){
            chuliDialog = new ChuliDialog(getActivity(), R.style.MyDialogchuli);
            chuliDialog.show();
            HashMap<String,String>map=new HashMap<>();
            map.put("token",loginuser.token);
            map.put("type","1");
            HttpCom.POST(qHandler,"https://app.server.example/app.php/Point/sign_in",map,false);
        }else {
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }
    }

    @SuppressLint("HandlerLeak")
    Handler qHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Closed first for the same reason as in qdHandler.
            chuliDialog.dismiss();
            switch (msg.what){
                case 1:
                    Log.e("签到返回的json",msg.obj.toString());
                    try {
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        int status = jsonObject1.getInt("code");
                        if (status==200){
                            JSONObject data = jsonObject1.getJSONObject("data");
                            int day = data.getInt("day");
                            // The label is set at once; the getUser call below later sets it again
                            // from the server's isSign.
                            tvTitleLeft.setText("今日已签");
                            // signdialog was assigned by qdHandler before any Sign call could
                            // happen, so it is set by the time this runs.
                            if (signdialog.isShowing()){
                                signdialog.dismiss();
                            }
                            ToastUtil.showToast("签到成功");
                            //重新请求用户信息
                            getUser();
                        }else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                            Log.e(TAG,"签到失败："+ErrorCodeUtils.getErrorCode(status));
                        }
                    }catch (Exception e){
                        // Any parse failure here, including a missing "day", ends in this toast,
                        // and the dialog stays open.
                        ToastUtil.showToast("签到失败！数据解析异常");
                        Log.e("签到解析异常",e.toString());
                    }
                    break;
                case 2:
                    break;
            }

        }
    };

    /**
     * Each click sends a new check-in request, so repeated clicks before the reply send repeated
     * requests.
     */
    class QianDao implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            Sign();
        }
    }

    /**
     * True means the user had already checked in today when the status query was made.
     */
    private boolean isSign = false;
    /*获取用户信息*/
    private void getUser() {
        // The logged-in or logged-out layout is switched immediately from the stored user, before
        // any reply. The profile request then goes to handler.
        UserInfo loginuser = Utils.getLoginUser();
        if (loginuser!=null){
            weidenglu.setVisibility(View.GONE);
            yidenglu.setVisibility(View.VISIBLE);
            HashMap<String,String>map=new HashMap<>();
            map.put("token",loginuser.token);
            HttpCom.POST(handler,"https://app.server.example/app.php/user/get_user_info",map,false);


        }else {
            // With no stored user, the logged-out layout is shown and the check-in label is reset
            // to "每日签到".
            yidenglu.setVisibility(View.GONE);
            weidenglu.setVisibility(View.VISIBLE);
            tvTitleLeft.setText("每日签到");
        }
    }

    private AboutUsBean aboutUsBean;
    /**
     * Set only by handler: true after a parsed profile and false after an expired one.
     */
    private boolean isLogin = false;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("MyFragment获取用户个人信息",msg.obj.toString());
                    // A null result from parsing is treated as an expired login.
                    UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());

                    if (userInfo!=null){
                        isLogin=true;
                        nickName.setText(userInfo.nickname);
                        jifen1.setText(userInfo.jifen);

                        // Replaced on each successful reply, so the points row opens the points
                        // screen only after the profile has loaded.
                        jifen_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Jump(2);
                            }
                        });
                        // An empty or missing avatar URL leaves the icon as it was. Glide is given
                        // the application context, so the load is not tied to this fragment's
                        // lifecycle.
                        if (userInfo.tou!=null && !"".equals(userInfo.tou)) {
                            Glide.with(x.app())
                                    .load(userInfo.tou)
                                    .transform(new GlideRoundImage(x.app()))
                                    .into(icon);
                        }
                        // An isSign of 1 means not yet checked in today, and 0 means already
                        // checked in; any other value leaves the label unchanged.
                        if (userInfo.isSign==1){
                            tvTitleLeft.setText("每日签到");
                        }else if (userInfo.isSign==0){
                            tvTitleLeft.setText("今日已签");
                        }
                    }else {
                        isLogin=false;
                        ToastUtil.showToast("用户信息过期，重新登录");
                        // Removes every stored UserInfo row so the app returns to a logged-out
                        // state. A DbException is only printed, and the layouts switch either way.
                        DbManager db = DbUtils.getDB();
                        try {
                            db.delete(UserInfo.class);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // The reply can arrive after the fragment is detached, and startActivity
                        // on a detached fragment throws, so the launch is guarded.
                        if (isAdded()) startActivity(new Intent(getActivity(),LoginActivity.class));
                        yidenglu.setVisibility(View.GONE);
                        weidenglu.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        }
    };

    /*关于我们*/
    @SuppressLint("HandlerLeak")
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("MyFragment", "关于我们返回的数据" + msg.obj.toString());
                        // Gson errors and a missing data object both land in the catch below,
                        // which logs and shows a toast.
                        aboutUsBean = new Gson().fromJson(msg.obj.toString(), AboutUsBean.class);
                        // Only code 200 fills about. Any other code shows the mapped error text
                        // and leaves about as it was.
                        if (aboutUsBean.getCode()==200) {
                            about = new AboutUs();
                            about.iconUrl = aboutUsBean.getData().getAbout_ico();
                            about.appname = aboutUsBean.getData().getApp_name();
                            about.gongzhonghao = aboutUsBean.getData().getWeixin();
                            about.guanwang = aboutUsBean.getData().getNetwork();
                            about.kefuQQ = aboutUsBean.getData().getQq();
                            about.wanjiaqun = aboutUsBean.getData().getQq_group();
                            about.wanjiaqunkey = aboutUsBean.getData().getQq_group_key();
                            about.version_name = aboutUsBean.getData().getVersion_name();
                            about.version_hao = aboutUsBean.getData().getVersion();
                            about.versionUrl = aboutUsBean.getData().getApp_download();
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(aboutUsBean.getCode()));
                        }


                    } catch (Exception e) {
                        Log.e("MyFragment", "请求关于我们异常：" + e.toString());
                        ToastUtil.showToast("数据异常");

                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // The animation starts one second after each resume, posted on the wave view's queue.
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaveHelper.start();
            }
        }, 1000);
        // Both requests run on every resume, so returning from the login, edit or withdrawal
        // screens shows fresh data.
        getUser();
        getShouyi();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against initdata not having run.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }
}
