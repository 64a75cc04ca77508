/*
 * Hosts the app's five-tab main screen, where a ViewPager and a RadioGroup drive each other so
 * that swiping and tapping a tab stay in sync. On start it registers a network receiver and sets
 * up the tabs. After storage and phone permissions are granted, or right away below API 23, it
 * posts an about-us request whose reply goes to bhandler. bhandler saves the reply and then either
 * blocks the screen with a version dialog or continues startup. EventBus messages reach the pager
 * through handk, and a double back press stops the services and ends the process.
 */
package com.zaldarex.guild.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ServiceUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.FileUtil;
import com.zaldarex.Tools.FileUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AboutUs;
import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.EventBusBean;
import com.zaldarex.bean.SettingInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.adapter.MainPagerAdapter;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.manager.DownloadManager;
import com.zaldarex.guild.manager.TimeService;
import com.zaldarex.guild.view.VersionDialog;
import com.mc.developmentkit.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;
import http.NetWorkBroadcast;

import java.util.HashMap;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Static handle that initView sets before registering the receiver, and bhandler sets again;
     * the static receiver helpers register and unregister through it.
     */
    public static MainActivity mActivity;
    private ViewPager viewPager;
    private MainPagerAdapter viewPagerAdapter;
    private RadioGroup radioGroup;
    private RadioButton rb_home,rb_information,rb_gifts;
    public RadioButton rb_mcenter;
    public static RadioButton rb_shop;
    /**
     * Static, so one receiver instance is shared by every MainActivity; it is registered in
     * initView and unregistered in onDestroy.
     */
    private static NetWorkBroadcast networkBroadcast = new NetWorkBroadcast();
    /**
     * Stays 0 unless the update check in bhandler returns 1, which switches bhandler to the
     * blocking version dialog instead of the normal startup steps.
     */
    public int ver = 0;
    /**
     * Requested together on API 23 and above; if the listener reports a denial, the activity
     * finishes before the about-us request is ever sent.
     */
    private String[] storagePermission = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private DbManager db;
    public static Activity mainactivity;


    @Override
    public void initView() {
        // The translucent status flag is added before setContentView so the layout can draw under
        // the status bar.
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.main_guild);
        // Must be set before registerNetworkReceiver, which does nothing while mActivity is null.
        mActivity = this;
        registerNetworkReceiver();
        init();
        // Runtime permissions only exist from API 23; older devices grant them at install, so the
        // same about-us request (promote_id plus version "1") is posted at once, and both paths
        // deliver the reply to bhandler.
        if (Build.VERSION.SDK_INT >= 23){
            PermissionsUtil.requestPermission(MainActivity.this, new PermissionListener() {

                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("promote_id", new FileUtil().getPromoteId());
                    map.put("version", "1");
                    HttpCom.POST(bhandler, "https://app.guild.example/app.php/Base/about_us", map, false);
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    Utils.TS("未获得读写授权");
                    MainActivity.this.finish();
                }
            }, storagePermission);
        }else {
            HashMap<String, String> map = new HashMap<>();
            map.put("promote_id", new FileUtil().getPromoteId());
            map.put("version", "1");
            HttpCom.POST(bhandler, "https://app.guild.example/app.php/Base/about_us", map, false);
        }

    }

    private void init() {
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        radioGroup = (RadioGroup) findViewById(R.id.rg_group);
        rb_home = (RadioButton) findViewById(R.id.rb_home);
        rb_gifts = (RadioButton) findViewById(R.id.rb_gifts);
        rb_shop = (RadioButton) findViewById(R.id.rb_shop);
        rb_information = (RadioButton) findViewById(R.id.rb_information);
        rb_mcenter = (RadioButton) findViewById(R.id.rb_mcenter);

        initTabIcons();

        viewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 5 with five pages keeps every tab's fragment alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        // Checked after the listener is attached so the listener fires and moves the pager to page
        // 0.
        rb_home.setChecked(true);
    }

    private void initTabIcons(){
        // One square size, 20dp converted to pixels, is shared by all five tab icons.
        int size =  Utils.dipToPx(this, 20);
        Drawable drawable_home= ContextCompat.getDrawable(x.app(), R.drawable.tab_home_btn);
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so without
        // setBounds the icon would not show.
        drawable_home.setBounds(0, 0, size, size);
        rb_home.setCompoundDrawables(null, drawable_home, null,null);

        Drawable drawable_gift= ContextCompat.getDrawable(x.app(), R.drawable.tab_gift_btn);
        drawable_gift.setBounds(0, 0, size, size);
        rb_gifts.setCompoundDrawables(null, drawable_gift, null,null);

        Drawable drawable_shop= ContextCompat.getDrawable(x.app(), R.drawable.tab_shop_btn);
        drawable_shop.setBounds(0, 0, size, size);
        rb_shop.setCompoundDrawables(null, drawable_shop, null,null);

        Drawable drawable_information= ContextCompat.getDrawable(x.app(), R.drawable.tab_information_btn);
        drawable_information.setBounds(0, 0, size, size);
        rb_information.setCompoundDrawables(null, drawable_information, null,null);

        Drawable drawable_me= ContextCompat.getDrawable(x.app(), R.drawable.tab_me_btn);
        drawable_me.setBounds(0, 0, size, size);
        rb_mcenter.setCompoundDrawables(null, drawable_me, null,null);
    }

    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            setTabSelection(checkedId);
        }
    };

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Page indices here must match the ids in setTabSelection; a swipe checks the tab,
            // whose listener then asks the pager for the page it already shows, so the two do not
            // loop.
            switch (position) {
                case 0:
                    rb_home.setChecked(true);
                    break;
                case 1:
                    rb_gifts.setChecked(true);
                    break;
                case 2:
                    rb_shop.setChecked(true);
                    break;
                case 3:
                    rb_information.setChecked(true);
                    break;
                case 4:
                    rb_mcenter.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void setTabSelection(int checkedId) {
        // Ids outside the five tabs fall through and leave the pager where it is.
        switch (checkedId) {
            case R.id.rb_home:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_gifts:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.rb_shop:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_information:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.rb_mcenter:
                viewPager.setCurrentItem(4, false);
                break;
        }
    }

    /**
     * Time of the last first back press; starting at 0 makes the very first press always count as
     * a first press.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at 10,000 ms and a second at 11,500 ms give a gap of 1,500,
            // which is not above 2,000, so the app exits; a second press at 12,500 ms instead
            // counts as a new first press.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Utils.TS("再按一次退出程序！");
                // A first press pauses each running download, and a null list is skipped.
                List<AppInfo> downloadingApps = DownloadManager.getDownloadingAppList();
                if (downloadingApps != null) {
                    for (int i =0 ;i<downloadingApps.size();i++){
                        DownloadManager.getInstance().pause(downloadingApps.get(i));
                    }
                }
                exitTime = System.currentTimeMillis();
            } else {
                // Each service is stopped only if it is running; then finish and System.exit end
                // the whole process.
                if (ServiceUtils.isServiceRunning(this, HttpCom.DownServer)){
                    ServiceUtils.stopService(this, DownloadManager.class);
                }
                if (ServiceUtils.isServiceRunning(this, HttpCom.TimeServer)){
                    ServiceUtils.stopService(this, TimeService.class);
                }
                finish();
                System.exit(0);
            }
            // The back key is consumed so the default handling does not close the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    Handler handk = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    viewPager.setCurrentItem(2, false);//跳转到 商城首页
                    break;
            }
        }
    };

    /**
     * Static so it can be called without an instance; it uses whatever mActivity currently holds.
     */
    public static void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (mActivity != null) {
            mActivity.registerReceiver(networkBroadcast, filter);
        }
    }

    public static void unRegisterNetworkReceiver() {
        if (mActivity != null) {
            mActivity.unregisterReceiver(networkBroadcast);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler bhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    try {
                        AboutUs about;
                            about = HttpUtils.DNSAboutUs(msg.obj.toString());
                            // A result of 1 marks an update as needed; 3 and 4 only show a toast
                            // and startup goes on, as it does when the reply could not be read.
                            int pd = about == null ? 0 : Utils.version_update(about.version_hao,about.versionUrl);
                            switch (pd){
                                case 1:
                                    ver =1;
                                    break;
                                case 3:
                                    ToastUtil.showToast("后台版本号格式填写有误");
                                    break;
                                case 4:
                                    ToastUtil.showToast("服务端版本小于本地版本");
                                    break;
                            }

                        // saveOrUpdate with the fixed id 2 overwrites the same row on each launch
                        // instead of adding a new one.
                        if (about != null){
                            about.id = 2; //保存关于我们信息
                            DbManager dbm = DbUtils.getDB();
                            dbm.saveOrUpdate(about);
                        }
                        Log.e("ver的值",ver+"");
                        // The dialog cannot be cancelled, so back cannot get past it; the storage
                        // check and settings read in the else branch run only when no update is
                        // required.
                        if(ver == 1){
                            VersionDialog versionDialog = new VersionDialog(MainActivity.this,R.style.loading_dialog);
                            versionDialog.setCancelable(false);
                            versionDialog.show();
                        }else {
                            FileUtils.verifyStoragePermissions(MainActivity.this);
                            mActivity = MainActivity.this;
                            db =  DbUtils.getDB();
                            try {
                                // 读取设置中的 wlti 值（当前未使用）
                                SettingInfo  setting = db.findById(SettingInfo.class,1);
                                if (setting !=null){
                                    int i = setting.wlti;
                               }
                            }catch (DbException e){
                                e.printStackTrace();
                            }
                        }
                    } catch (DbException   e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Called only while registered, from onResume until onDestroy; event what 1 is forwarded to
     * handk.
     */
    @Subscribe
    public void getEventBus(EventBusBean eventBusBean) {
        switch (eventBusBean.what) {
            case 1:
                handk.sendEmptyMessage(1);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the activity returns to the front, and EventBus rejects
        // registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the closing animation after super.finish, including on the back-press exit path.
        overridePendingTransition(R.anim.close_left_in, R.anim.close_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onPause, so events still arrive while the activity is
        // paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unRegisterNetworkReceiver();
    }

}
