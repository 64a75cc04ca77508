/*
 * Shows one item's detail screen, lets the user pick a count and starts the order flow. onCreate
 * posts the item id, and handler parses the reply into shopBean, fills the views and calls
 * getUserFen, whose reply in nhandler stores the user's total in keyongfen and enables or greys
 * out duihuan. jian and jia step the count in shu, recompute suoxufen as unit value times count
 * and repeat that comparison. duihuan opens an address popup or a dialog depending on
 * shopBean.xushi, and getEventBus rebuilds the address popup when an address event arrives.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AboutUs;
import com.zaldarex.bean.EventBusAddressBean;
import com.zaldarex.bean.ShopDetBean;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.manager.TitleManger;
import com.zaldarex.guild.view.DuihuanDialog;
import com.zaldarex.guild.view.PopupWindow_address;
import com.mc.developmentkit.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ShopDetActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * TitleManger singleton bound to this activity in onCreate; handler later sets the item name
     * on it as the title.
     */
    private TitleManger instance;

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.shu)
    TextView shu;
    @BindView(R.id.jia)
    TextView jia;
    @BindView(R.id.shopjifen)
    TextView shopjifen;
    @BindView(R.id.keyongjifen)
    TextView keyongjifen;
    @BindView(R.id.guize)
    TextView guize;
    @BindView(R.id.kefu)
    TextView kefu;
    @BindView(R.id.duihuan)
    TextView duihuan;
    @BindView(R.id.shop_det)
    TextView shopDet;
    @BindView(R.id.denglu)
    TextView denglu;
    @BindView(R.id.zhuce)
    TextView zhuce;
    @BindView(R.id.shangcheng)
    TextView shangcheng;
    @BindView(R.id.zi_duihuan)
    TextView ziDuihuan;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tou1)
    ImageView tou1;
    /**
     * stringExtra is the "id" extra from the launching intent, sent in the detail request and
     * passed to both order popups; Title holds shopBean.name for DuihuanDialog.
     */
    private String stringExtra, Title;

    /**
     * zhi and jf snapshot the count and total text when duihuan opens the address popup;
     * getEventBus rebuilds the popup from them, so they are set by duihuan before an address event
     * is useful.
     */
    private Integer zhi;
    /**
     * suoxufen is the total needed for the current count; it is compared with keyongfen, and
     * duihuan is enabled only while suoxufen <= keyongfen.
     */
    private int suoxufen;
    /**
     * The user's available total from nhandler, or 0 when the user reply could not be parsed;
     * until a reply arrives it keeps its default of 0.
     */
    private int keyongfen;
    private String jf;
    private PopupWindow_address popupWindow_address;

    /**
     * Stays null until the detail reply parses; onClick ignores the count and order buttons while
     * it is null.
     */
    protected ShopDetBean shopBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_det);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        stringExtra = getIntent().getStringExtra("id");

        instance = TitleManger.getInstance();
        instance.setContext(this);
        instance.setBack();
        guize.setText(HttpCom.guize);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", stringExtra);
        // The reply comes back to handler, which treats what 1 as the response body and what 2 as
        // a network failure.
        HttpCom.POST(handler, "https://app.guild.example/app.php/PointShop/get_data", map, false);
        DbManager db = DbUtils.getDB();
        try {
            // Reads the AboutUs row with id 2 from the local database; if there is no such row or
            // the read throws, kefu keeps its layout text.
            AboutUs byId = db.findById(AboutUs.class, 2);
            if (byId != null) {
                kefu.setText("如有疑问请联系在线客服" + byId.kefuQQ);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shopBean = HttpUtils.DNSshopdet(msg.obj.toString());
                    if (shopBean != null) {
                        shuliang.setText("库存：" + shopBean.shuliang);
                        if ("0".equals(shopBean.shuliang)) {
                            duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                            duihuan.setEnabled(false);
                        }
                        shopjifen.setText(shopBean.jifen);
                        Title = shopBean.name;
                        instance.setTitle(Title);
                        shopDet.setText(shopBean.xiangqing);
                        // Seeds suoxufen with the unit value from shopBean.jifen, the total for a
                        // single item before jia or jian change the count.
                        suoxufen = Integer.valueOf(shopBean.jifen);
                        Glide.with(x.app()).load(shopBean.icon).error(R.mipmap.tutu).into(icon);
                        if ("0".equals(shopBean.shuliang)) {
                            shu.setText("0");
                        }
                        // Requested after suoxufen is set so nhandler compares the user's total
                        // against the real item cost.
                        getUserFen();
                    }
                    break;
                case 2:
                    Utils.TS("网络异常");
                    break;
            }
        }


    };

    /**
     * Decrements the count and recomputes the total. Example: shu "3", jifen "50" gives jzhi 2,
     * shows "100" and sets suoxufen 100; with keyongfen 80 the button turns to the disabled state.
     * A count of 0 leaves everything unchanged.
     */
    public void jian() {
        String string = shu.getText().toString();
        Integer zhis = Integer.valueOf(string);
        Integer ji = Integer.valueOf(shopBean.jifen);
        if (zhis > 0) {
            int jzhi = zhis - 1;
            // The count never drops below 1 through this button: from 1 it only shows a message
            // and returns before touching the views.
            if (jzhi == 0) {
                Utils.TS("至少兑换一件");
                return;
            }

            shopjifen.setText(("" + (ji * jzhi)));
            shu.setText(jzhi + "");

            suoxufen = (ji * jzhi);
            if (suoxufen <= keyongfen) {
                duihuan.setText("立即兑换");
                duihuan.setEnabled(true);
                duihuan.setBackgroundResource(R.drawable.btn_queren);
            } else {
                duihuan.setText("积分不足");
                duihuan.setEnabled(false);
                duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
            }
        }
    }

    /**
     * Increments the count within stock, the xushi 2 limit of one and a top of 99, then recomputes
     * the total and button state as jian does.
     */
    public void jia() {
        String string = shu.getText().toString();
        shopjifen.getText().toString();
        Integer zhis = Integer.valueOf(string);
        Integer ji = Integer.valueOf(shopBean.jifen);
        if ("0".equals(shopBean.shuliang)) {
            ToastUtil.showToast("库存不足");
        } else {
            int jzhi;
            // Stock cap compares the text of shu with shopBean.shuliang as strings; when equal the
            // count stays the same and the totals are recomputed unchanged.
            if (string.equals(shopBean.shuliang)) {
                jzhi = zhis;
                ToastUtil.showToast("没有更多库存了~");
            } else {
                jzhi = zhis + 1;
            }
            // For xushi 2 any count above 1 is rejected before the display changes, so such items
            // always order one.
            if (shopBean != null && shopBean.xushi == 2) {
                if (jzhi > 1) {
                    ToastUtil.showToast("虚拟物品一次兑换一个");
                    return;
                }
            }

            // From 99 one more gives 100, which returns here, so 99 is the largest count jia sets.
            if (jzhi == 100) {
                Utils.TS("每次最多兑换99件");
                return;
            } else {
                shopjifen.setText(("" + (ji * jzhi)));
                shu.setText(jzhi + "");
                suoxufen = (ji * jzhi);
                if (suoxufen <= keyongfen) {
                    duihuan.setText("立即兑换");
                    duihuan.setEnabled(true);
                    duihuan.setBackgroundResource(R.drawable.btn_queren);
                } else {
                    duihuan.setText("积分不足");
                    duihuan.setEnabled(false);
                    duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                }
            }
        }

    }

    /**
     * Requires a logged-in user. xushi 1 opens the address popup, xushi 2 opens DuihuanDialog with
     * the count, total text and title; any other xushi does nothing.
     */
    public void duihuan() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            Utils.TS("请先登录后兑换");
            return;
        }
        if (shopBean != null) {
            switch (shopBean.xushi) {
                case 1://需要填写地址
                    if ("0".equals(shopBean.shuliang)) {
                        ToastUtil.showToast("库存不足");
                        return;
                    }
                    // Kept in fields rather than locals because getEventBus rebuilds the popup
                    // with the same count and total.
                    zhi = Integer.valueOf(shu.getText().toString());
                    jf = shopjifen.getText().toString();
                    popupWindow_address = new PopupWindow_address(ShopDetActivity.this, stringExtra, zhi, jf);
                    popupWindow_address.showAtLocation(findViewById(R.id.sxc),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 2://不需要填写地址
                    if ("0".equals(shopBean.shuliang)) {
                        ToastUtil.showToast("库存不足");
                        return;
                    }
                    Integer zhi1 = Integer.valueOf(shu.getText().toString());
                    DuihuanDialog duihuanDialog = new DuihuanDialog(
                            ShopDetActivity.this, R.style.MillionDialogStyle,
                            stringExtra, zhi1, shopjifen.getText().toString(), Title);
                    duihuanDialog.show();
                    break;
            }
        }
    }

    /**
     * Wired through the generated ShopDetActivity_ViewBinding; count and order buttons need
     * shopBean, zi_duihuan scrolls to the bottom and shangcheng closes this screen.
     */
    @Override
    @OnClick({R.id.jian, R.id.jia, R.id.duihuan, R.id.denglu, R.id.zhuce, R.id.shangcheng, R.id.zi_duihuan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jian:
                if (shopBean != null) {
                    jian();
                }
                break;
            case R.id.jia:
                if (shopBean != null) {
                    jia();
                }
                break;
            case R.id.duihuan:
                if (shopBean != null) {
                    duihuan();
                }
                break;
            case R.id.zi_duihuan:
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case R.id.zhuce:
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    ToastUtil.showToast("退出登录后注册");
                } else {
                    startActivity(new Intent(this, RegisterActivity.class));
                }
                break;
            case R.id.denglu:
                UserInfo loginUser1 = Utils.getLoginUser();
                if (loginUser1 != null) {
                    ToastUtil.showToast("您已经登陆过了");
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.shangcheng:
                finish();
                break;
        }
    }

    /**
     * Set once an address event has rebuilt the popup; onResume then skips asking the popup to
     * reload addresses. Nothing here sets it back to false.
     */
    private boolean haveEventBus = false;

    @SuppressLint("HandlerLeak")
    Handler nhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UserInfo loginUser = HttpUtils.DNSUser(msg.obj.toString());
                    if (loginUser != null) {
                        keyongjifen.setText("可用积分：" + loginUser.jifen);
                        keyongfen = Integer.valueOf(loginUser.jifen);
                    } else {
                        keyongjifen.setText("可用积分：----");
                        keyongfen = 0;
                    }

                    if (suoxufen > keyongfen) {
                        duihuan.setText("积分不足");
                        duihuan.setEnabled(false);
                        duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
                    } else if (shopBean != null && !"0".equals(shopBean.shuliang)) {
                        duihuan.setText("立即兑换");
                        duihuan.setEnabled(true);
                        duihuan.setBackgroundResource(R.drawable.btn_queren);
                    }
                    break;
            }
        }
    };

    /**
     * Logged-in users get their total fetched into nhandler; otherwise a placeholder is shown and
     * duihuan is disabled, so ordering needs a login.
     */
    private void getUserFen() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> mapUserInfo = new HashMap<>();
            mapUserInfo.put("token", loginUser.token);
            HttpCom.POST(nhandler, "https://app.guild.example/app.php/user/get_user_info", mapUserInfo, false);
        } else {
            keyongjifen.setText("可用积分：----");
            duihuan.setText("请先登录");
            duihuan.setBackgroundResource(R.drawable.btn_queren_hui);
            duihuan.setEnabled(false);
        }
    }


    /**
     * For what 1 the open address popup is dismissed and replaced by one built with the received
     * address plus zhi and jf from duihuan; other values are ignored.
     */
    @Subscribe
    public void getEventBus(EventBusAddressBean housebean) {
        switch (housebean.what) {
            case 1:
                haveEventBus = true;
                if (popupWindow_address != null)
                    popupWindow_address.dismiss();
                popupWindow_address = new PopupWindow_address(ShopDetActivity.this, stringExtra, zhi, jf, housebean);
                popupWindow_address.showAtLocation(findViewById(R.id.sxc),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every return to the screen, such as after LoginActivity, so the total and button
     * state are refreshed. The isRegistered guard stops repeat resumes registering twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserFen();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!haveEventBus) {
            if (popupWindow_address != null)
                popupWindow_address.getAddress();
        }
    }

    /**
     * Unregisters so EventBus no longer delivers address events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Html.ImageGetter that resolves an image source name to a drawable resource id looked up
     * under the package "org.xutils", and sizes it to its intrinsic bounds so it can be laid out
     * in text.
     */
    private static class ResouroceImageGetter implements Html.ImageGetter {

        private final Context context;

        public ResouroceImageGetter(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String source) {
            int id;
            id = context.getResources().getIdentifier(source, "drawable",
                    "org.xutils");

            Drawable d = ContextCompat.getDrawable(x.app(), id);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

            return d;
        }
    }
}
