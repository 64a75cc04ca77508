/*
 * Runs a personal-center screen: it binds the header, a wave animation, a nine-entry grid and a
 * circle menu, then switches between logged-out and logged-in panels from the stored login user.
 * Tapping a grid entry opens its activity when a user is stored, and the login screen otherwise.
 * Sign-in takes two requests to the same endpoint: SignDays sends type 2 and qdHandler opens a
 * SignDialog with the returned points and day count. That dialog's QianDao listener calls Sign,
 * which sends type 1; qHandler then closes the dialog and calls getUser, whose handler refreshes
 * nickname, balance, avatar and sign label. The handlers share isLogin, isSign, chuliDialog and
 * signdialog.
 */
package com.zaldarex.guild.Fragment.my;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.hitomi.cmlibrary.CircleMenu;
import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.GlideRoundImage;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.SetActivity;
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

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 个人中心
 */
public class MyFragmentBack extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Set after the first pre-draw pass has copied the header height onto the wave view, so the
     * resize happens only once.
     */
    private boolean hasMeasured = false;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.qiandao)
    LinearLayout qiandao;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.wave)
    WaveView wave;
    /**
     * Created in initdata, started one second after each onResume, and cancelled in onDestroy.
     */
    private WaveHelper mWaveHelper;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.touxiang)
    LinearLayout touxiang;

    @BindView(R.id.weidenglu)
    RelativeLayout weidenglu;
    @BindView(R.id.yidenglu)
    RelativeLayout yidenglu;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.ptb)
    TextView ptb;
    @BindView(R.id.me_core)
    LinearLayout meCore;
    @BindView(R.id.tv_title_left) TextView tvTitleLeft;
    private MyGridAdapter myGridAdapter;
    private final String TAG = "MyFragment";
    /**
     * Chooses the mode SignDialog opens in; SignDays writes it before its request and qdHandler
     * reads it when the reply arrives.
     */
    private boolean isSign = false;
    /**
     * True only after the profile handler has parsed a user; the sign-in button refuses to act
     * until then.
     */
    private boolean isLogin = false;
    /**
     * These three values are filled from the type 2 sign-in reply and passed straight into
     * SignDialog.
     */
    private int base_point;
    private int increase_point;
    private int day;
    /**
     * Progress dialog shown while a sign-in request is pending; qdHandler and qHandler dismiss it
     * before reading the reply.
     */
    private ChuliDialog chuliDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment1, null);

        ButterKnife.bind(this, view);
        // The circle menu is looked up by hand rather than bound. Its icon and text arrays are
        // field initializers, so they are filled before this runs.
        mCircleMenuLayout = (CircleMenuLayout) view.findViewById(R.id.id_menulayout);
        mCircleMenuLayout.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);
        // Runs after ButterKnife.bind because it reads the bound header, wave and grid views.
        initdata();
        return view;
    }

    private void initdata() {
        Utils.initActionBarPosition(getActivity(), tou);
        ViewTreeObserver vto = toubu.getViewTreeObserver();
        // The header has no height until it is measured, so the wave view is sized inside a
        // pre-draw callback rather than here.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs only on the first pass. Example: a header measured at 480 px gets a wave
                // view 480 px tall, and later frames skip this block.
                if (!hasMeasured) {
                    int height = toubu.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = wave.getLayoutParams();
                    Log.e("toubu的高", height + "");
                    layoutParams.height = height;
                    wave.setLayoutParams(layoutParams);
                    wave.setBorder(0, 0);
                    hasMeasured = true;
                }
                // Returning true lets the frame draw. The listener stays registered, so the flag
                // is what keeps later frames cheap.
                return true;
            }
        });
        myGridAdapter = new MyGridAdapter(getActivity());
        gridview.setAdapter(myGridAdapter);
        gridview.setOnItemClickListener(this);
        // The helper wraps the wave view, but the animation does not start until onResume.
        mWaveHelper = new WaveHelper(wave);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 8 are passed unchanged to Jump. Any other position, such as 9, does
        // nothing.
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
            default:
                break;
        }
    }

    /**
     * Maps a grid index to its activity, but only for a stored login user. Example: i = 3 opens
     * DownloadActivity when logged in and LoginActivity when not.
     */
    public void Jump(int i){
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            switch (i) {
                case 0:
                    startActivity(new Intent(getActivity(), BangBiActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), ChongActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), MyJiFenActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), DownloadActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(getActivity(), MyGiftActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(getActivity(), MyCommentActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(getActivity(), MyInvitationActivity.class));
                    break;
                case 8:
                    startActivity(new Intent(getActivity(), MyDHJLActivity.class));
                    break;
            }
        } else {
            // Every index, even one outside 0 to 8, leads here when no user is stored.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick({R.id.qiandao, R.id.setting, R.id.weidenglu, R.id.me_core})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qiandao:
                // A sign-in needs a stored user and a completed profile load. An isSign of 1 calls
                // SignDays(false) and 0 calls SignDays(true); any other value does nothing.
                UserInfo userInfo = Utils.getLoginUser();
                if (userInfo != null) {
                    if (isLogin) {
                        if (userInfo.isSign == 1) {
                            SignDays(false);
                        } else if (userInfo.isSign == 0) {
                            SignDays(true);
                        }
                    } else {
                        ToastUtil.showToast("正在获取用户信息，请稍后重试");
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.weidenglu:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.me_core:
                startActivity(new Intent(getActivity(), EditActivity.class));
                break;
            default:
                break;
        }
    }

    private SignDialog signdialog;

    /**
     * Asks the sign-in endpoint with type 2. qdHandler handles the reply, and isSign records which
     * SignDialog mode to show.
     */
    private void SignDays(boolean isSign) {
        this.isSign = isSign;
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            // The dialog is created before the POST so qdHandler always has one to dismiss.
            chuliDialog = new ChuliDialog(getActivity(), R.style.MyDialogchuli);
            chuliDialog.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("type", "2");
            HttpCom.POST(qdHandler, "https://api.guild.example/app.php/Point/sign_in", map, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    @SuppressLint("HandlerLeak")
    Handler qdHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            chuliDialog.dismiss();
            // Only what == 1 is parsed; any other value just closes the progress dialog.
            switch (msg.what) {
                case 1:
                    Log.e("查询签到天数返回的json", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        if (status == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            base_point = data.getInt("base_point");
                            increase_point = data.getInt("increase_point");
                            day = data.getInt("day");
                            // Both branches build the same dialog and differ only in the boolean
                            // flag. The new QianDao is the click listener that leads to Sign.
                            if (isSign) {
                                signdialog = new SignDialog(getActivity(), R.style.MillionDialogStyle, base_point, increase_point, day, true, new QianDao());
                                signdialog.show();
                            } else {
                                signdialog = new SignDialog(getActivity(), R.style.MillionDialogStyle, base_point, increase_point, day, false, new QianDao());
                                signdialog.show();
                            }
                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                            Log.e("MyFragment", "查询签到失败：" + ErrorCodeUtils.getErrorCode(status));
                        }
                    } catch (Exception e) {
                        Log.e("查询签到解析异常", e.toString());
                    }
                    break;
            }
        }
    };

    /**
     * Performs the sign-in itself with type 1. It is reached only from QianDao, and qHandler
     * handles the reply.
     */
    private void Sign() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            chuliDialog = new ChuliDialog(getActivity(), R.style.MyDialogchuli);
            chuliDialog.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            map.put("type", "1");
            HttpCom.POST(qHandler, "https://api.guild.example/app.php/Point/sign_in", map, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @SuppressLint("HandlerLeak")
    Handler qHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            chuliDialog.dismiss();
            switch (msg.what) {
                case 1:
                    Log.e("签到返回的json", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int status = jsonObject.getInt("code");
                        if (status == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int day = data.getInt("day");
                            tvTitleLeft.setText("今日已签");
                            // signdialog was set by qdHandler before Sign could run, because Sign
                            // is triggered only from inside that dialog.
                            if(signdialog.isShowing()){
                                signdialog.dismiss();
                            }
                            ToastUtil.showToast("签到成功");
                            // Reloads the profile so the balance and the sign label come from the
                            // server instead of staying local.
                            getUser();
                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(status));
                            Log.e("MyFragment", "签到失败：" + ErrorCodeUtils.getErrorCode(status));
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("签到失败！数据解析异常");
                        Log.e("签到解析异常", e.toString());
                    }
                    break;
            }
        }
    };

    /**
     * Switches panels from the stored user. When a user is stored it also requests fresh profile
     * data, which handler applies. Without a user it resets the sign label.
     */
    private void getUser() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            // The logged-in panel is shown before the reply arrives, so its texts keep old values
            // until handler fills them.
            weidenglu.setVisibility(View.GONE);
            yidenglu.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("token", loginUser.token);
            HttpCom.POST(handler, "https://api.guild.example/app.php/user/get_user_info", map, false);
        } else {
            yidenglu.setVisibility(View.GONE);
            weidenglu.setVisibility(View.VISIBLE);
            tvTitleLeft.setText("每日签到");
        }
    }

    /**
     * 刷新用户余额，判断是否签到，获取是否存在
     */

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Applies the get_user_info reply. A parsed user fills the panel and sets isLogin. A null
        // result is treated as an expired session: stored users are deleted and the login screen
        // is opened.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e(TAG + "获取用户个人信息", msg.obj.toString());
                    UserInfo loginUser = HttpUtils.DNSUser(msg.obj.toString());
                    if (loginUser != null) {
                        isLogin = true;
                        nickName.setText(loginUser.nickname);
                        ptb.setText(loginUser.balance);
                        // The avatar loads only for a non-empty URL; otherwise the image already
                        // in the icon stays.
                        if (loginUser.tou != null && !"".equals(loginUser.tou)) {
                            Glide.with(x.app()).load(loginUser.tou).transform(new GlideRoundImage(x.app())).into(icon);
                        }
                        // Uses the same isSign values as the sign-in click: 1 and 0 pick the two
                        // labels, and any other value leaves the label unchanged.
                        if (loginUser.isSign == 1) {
                            tvTitleLeft.setText("每日签到");
                        } else if (loginUser.isSign == 0) {
                            tvTitleLeft.setText("今日已签");
                        }
                    } else {
                        isLogin = false;
                        ToastUtil.showToast("用户信息过期，重新登录");
                        // A failed delete is only printed, and the redirect and panel switch still
                        // go ahead.
                        DbManager db = DbUtils.getDB();
                        try {
                            db.delete(UserInfo.class);
                        } catch (DbException e1) {
                            e1.printStackTrace();
                        }
                        // Fragment.startActivity throws when the fragment is not attached, so the
                        // redirect is skipped if the reply arrives after detachment.
                        if (isAdded()) startActivity(new Intent(getActivity(), LoginActivity.class));
                        yidenglu.setVisibility(View.GONE);
                        weidenglu.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Click listener handed to SignDialog; pressing it in the dialog sends the type 1 sign-in
     * request.
     */
    class QianDao implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Sign();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wave starts one second after every resume, and the profile is fetched again each
        // time. This way, coming back from login or editing shows current data.
        wave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWaveHelper.start();
            }
        }, 1000);
        getUser();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mWaveHelper exists only after onCreateView, so a fragment destroyed without a view skips
        // the cancel.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }
    /**
     * Six labels and six icons are paired by index for the circle menu, so both arrays must keep
     * the same length and order.
     */
    private String[] mItemTexts = new String[]{"资料 ", "钱包",
            "礼包", "收藏", "游戏", "我们"};
    private int[] mItemImgs = new int[]{R.drawable.geren,
            R.drawable.qianbao, R.drawable.libao, R.drawable.shoucang, R.drawable.myyouxi,
            R.drawable.women};
    private CircleMenuLayout mCircleMenuLayout;

    private CircleMenu circleMenu;

}
