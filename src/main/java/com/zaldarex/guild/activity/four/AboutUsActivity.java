/*
 * Shows the app's contact details and turns taps on them into clipboard copies, a QQ group link or
 * a dialer screen. initView binds the views, fills them from the cached AboutUs row, then posts to
 * the about_us endpoint. The handler parses the reply with Gson and, on code 200, builds a fresh
 * AboutUs and refills the views. The handler, onClick and the permission callback all share the
 * field about, and whichever source set it last supplies the copied text and the phone number.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class AboutUsActivity extends BaseFragmentActivity {
    private final String TAG = AboutUsActivity.class.getSimpleName();
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.toubu)
    RelativeLayout toubu;
    @BindView(R.id.appicon)
    ImageView appicon;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.appname)
    TextView appname;
    @BindView(R.id.setting)
    TextView setting;
    @BindView(R.id.gongzh)
    TextView gongzh;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.wangzhan)
    TextView wangzhan;
    @BindView(R.id.wanjiaqun)
    TextView wanjiaqun;
    @BindView(R.id.youxiang)
    TextView youxiang;
    @BindView(R.id.kefurenxian)
    TextView kefurenxian;
    @BindView(R.id.gzh_lay)
    RelativeLayout gzhLay;
    @BindView(R.id.qun_lay)
    RelativeLayout qunLay;
    @BindView(R.id.wangzhan_lay)
    RelativeLayout wangzhanLay;
    @BindView(R.id.youxiang_lay)
    RelativeLayout youxiangLay;
    @BindView(R.id.kefu_rexian_lay)
    RelativeLayout kefu_rexian_lay;
    @BindView(R.id.kefu_lay)
    RelativeLayout kefuLay;
    private AboutUsBean aboutUsBean;
    private AboutUs about;

    /**
     * Message 1 carries the reply text in obj and message 2 marks a network failure; any exception
     * while parsing or filling views, such as a body Gson cannot map or a null data object, is
     * logged and ends in a toast.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    try {
                        Log.e(TAG, "关于我们返回的数据" + msg.obj.toString());
                        aboutUsBean = new Gson().fromJson(msg.obj.toString(), AboutUsBean.class);
                        // Only a 200 reply replaces about, so a failed one keeps the cached entry.
                        if (aboutUsBean.getCode() == 200) {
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
                            about.youxiang = aboutUsBean.getData().getAppMail();
                            about.app_tel = aboutUsBean.getData().getApp_tel();

                            // The icon loads through the application context and is rounded by
                            // GlideRoundImage, with wdtou shown while loading and on failure.
                            Glide.with(x.app()).load(about.iconUrl).placeholder(R.mipmap.wdtou).error(R.mipmap.wdtou)
                                    .transform(new GlideRoundImage(x.app())).into(appicon);
                            appname.setText(about.appname);
                            gongzh.setText(about.gongzhonghao);
                            qq.setText(about.gongzhonghao);
                            wangzhan.setText(about.guanwang);
                            wanjiaqun.setText(about.wanjiaqun);
                            youxiang.setText(about.youxiang);
                            kefurenxian.setText(about.app_tel);
                        } else {
                            // On another code the toast text comes from ErrorCodeUtils, and the
                            // views keep whatever initdata put there.
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(aboutUsBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "请求关于我们异常：" + e.toString());
                        ToastUtil.showToast("数据异常");

                    }
                    break;
                case 2:
                    // A network failure leaves the cached values on screen and about unchanged.
                    ToastUtil.showToast("网络失败");
                    break;

                default:
                    break;
            }

        }

        ;
    };

    @Override
    public void initView() {
        // setContentView and ButterKnife.bind come first because initdata and the handler write to
        // the bound views, which are null before binding.
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);

        setting.setText("关于我们");
        Utils.initActionBarPosition(this, tou);
        // The cache is read before the request goes out, so its values show first and a 200 reply
        // later overwrites them.
        initdata();
        HttpCom.POST(handler, "https://api.guild.example/app.php/Base/about_us", null, false);

    }

    /**
     * Reads the cached entry with id 2 into the field about, so the clicks can use it before the
     * network reply arrives.
     */
    private void initdata() {
        // findById returns null when no row with id 2 exists, which leaves about null until a 200
        // reply arrives; a DbException is only printed.
        DbManager db = DbUtils.getDB();
        try {
            about = db.findById(AboutUs.class, 2);
            if (about != null) {
                Utils.Fill(appicon, about.iconUrl);
                appname.setText(about.appname);
                gongzh.setText(about.gongzhonghao);
                qq.setText(about.gongzhonghao);
                wanjiaqun.setText(about.wanjiaqun);
                youxiang.setText(about.youxiang);

            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unencoded after the encoded k parameter; for key abc the URI ends in
        // k%3Dabc.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // startActivity throws when no installed app handles this URI, so the catch turns that
            // into a toast and a false result.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtil.showToast("未安装手Q或安装的版本不支持");
            return false;
        }
    }


    /**
     * Returns false for a null or empty name; otherwise it asks PackageManager for the app info,
     * which throws NameNotFoundException for an unknown package, and GET_UNINSTALLED_PACKAGES also
     * counts packages removed with their data kept.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick({R.id.gzh_lay, R.id.qun_lay, R.id.wangzhan_lay, R.id.youxiang_lay, R.id.kefu_rexian_lay, R.id.back, R.id.kefu_lay})
    public void onClick(View v) {
        // Every button but back does nothing until the cache or a server reply has set about.
        if (about == null && v.getId() != R.id.back) {
            ToastUtil.showToast("aboutbean为空");
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.gzh_lay:
                // setText puts the text on the clipboard as plain text, replacing whatever was
                // there.
                ClipboardManager cmb = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(about.gongzhonghao);
                ToastUtil.showToast("复制成功");
                break;
            case R.id.qun_lay:
                // A null or empty group key shows a toast instead of building a link with nothing
                // after k%3D.
                if (about.wanjiaqunkey == null || "".equals(about.wanjiaqunkey)) {
                    ToastUtil.showToast("群key为空");
                } else {
                    joinQQGroup(about.wanjiaqunkey);
                }
                break;
            case R.id.wangzhan_lay:
                ClipboardManager cmb2 = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb2.setText(about.guanwang);
                ToastUtil.showToast("复制成功");
                break;
            case R.id.youxiang_lay:
                ClipboardManager cmb3 = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb3.setText(about.youxiang);
                ToastUtil.showToast("复制成功");
                break;
            case R.id.kefu_lay:
                ClipboardManager cmb4 = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb4.setText(about.gongzhonghao);
                ToastUtil.showToast("成功复制微信号");
                break;
            case R.id.kefu_rexian_lay:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; an app_tel of 12345 gives the URI tel:12345.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + about.app_tel));
                startActivity(intent);
                break;
        }
    }

    /**
     * Request code that onRequestPermissionsResult matches to open the dialer after a grant.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a null or empty result array goes to the superclass; a nonempty one is handled by
        // the switch alone, where only code 1 with its first result granted opens the dialer.
        if (grantResults != null && grantResults.length > 0) {
            switch (requestCode) {
                case MY_PERMISSIONS_REQUEST_CALL:
                    //授权成功,进行拨打电话的操作
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + about.app_tel));
                        startActivity(intent);
                    }
                    break;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
