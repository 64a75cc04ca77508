/*
 * Shows and edits the signed-in user's profile. It fills the screen from the stored UserInfo on
 * every resume, opens the edit screens for each field, signs out, and replaces the avatar. The
 * avatar flow starts when the avatar row is clicked, which builds the photo helper and a
 * camera/gallery popup. From there it runs through the popup listener and any permission callback
 * to the helper's camera or gallery call. The result comes back through onActivityResult to the
 * helper's onFinish, which crops the image to a circle, shows it, saves it and uploads it. Because
 * the helper is a shared field, the avatar row must be clicked before the popup, permission and
 * activity-result paths can use it.
 */
package com.zaldarex.guild.activity.four;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zaldarex.Tools.DbUtils;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.FileUtils;
import com.zaldarex.Tools.GlideRoundImage;
import com.zaldarex.Tools.LQRPhotoSelectUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.view.MillionDialog;
import com.zaldarex.guild.view.PopupWindow_Paizhao;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EditActivity extends BaseFragmentActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.touxiang)
    RelativeLayout touxiang;
    @BindView(R.id.xx)
    ImageView xx;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.XG_nickname)
    RelativeLayout XGNickname;
    @BindView(R.id.renzheng_lay)
    RelativeLayout renzheng;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.XG_password)
    RelativeLayout XGPassword;
    @BindView(R.id.XG_shouhuo)
    RelativeLayout XGshouhuo;
    /**
     * Permission request codes. onRequestPermissionsResult switches on the literal values 1 and 2,
     * so RES_1 and RES_2 must keep those values.
     */
    private static int RES_1 = 1;
    private static int RES_2 = 2;
    private static int RES_3 = 3;
    @BindView(R.id.tuichu)
    TextView tuichu;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.xingbie_lay)
    RelativeLayout xingbieLay;
    @BindView(R.id.renzheng_state)
    TextView tvState;
    @BindView(R.id.account)
    TextView tvAccount;
    private Uri mOutputUri;
    private File mOutputFile;
    private File mInputFile;
    /**
     * Built anew on each click of the avatar row. The popup listener, onActivityResult and
     * onRequestPermissionsResult all call through whichever instance was built last.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    //保存头像的文件名
    private String IMAGE_FILE_NAME = "mctx.jpg";
    private boolean isNull = false;
    private File file;
    private String imgPath = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + String.valueOf(System.currentTimeMillis()) + ".jpg";
    private PopupWindow_Paizhao menuWindow;
    public static EditActivity activity;
    /**
     * Snapshot of the stored login user. It is reread in initView and on every onResume, so
     * changes made by the edit screens appear when the user returns.
     */
    private UserInfo loginUser;


    @Override
    public void initView() {
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        activity = this;
        Utils.initActionBarPosition(this, tou);
        title.setText("编辑资料");
        back.setVisibility(View.VISIBLE);
        loginUser = Utils.getLoginUser();
        isOpenReal();
    }

    @OnClick({R.id.back, R.id.touxiang, R.id.XG_nickname, R.id.xingbie_lay, R.id.renzheng_lay, R.id.XG_password
            , R.id.XG_shouhuo, R.id.tuichu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tuichu:
                SignoutLoading();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.touxiang:
                // The helper is created before the popup so that itemsOnClick finds it ready
                // whichever item is chosen. Its listener runs once a photo has been taken or
                // picked.
                mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(EditActivity.this, new LQRPhotoSelectUtils.PhotoSelectListener() {
                    @Override
                    public void onFinish(File outputFile, Uri outputUri) {
                        Log.e("图片路径：", outputUri.toString());
                        Log.e("图片文件路径：", outputFile.getAbsolutePath());
                        // try-with-resources closes the stream. If the file does not decode, the
                        // bitmap is null and the avatar is left as it was, with nothing saved or
                        // uploaded.
                        try (FileInputStream fileInputStream = new FileInputStream(outputFile)) {// 文件数据的输入数据流
                            Bitmap mBitmap = BitmapFactory.decodeStream(fileInputStream);
                            if (mBitmap == null) {
                                return;
                            }
                            mBitmap = toRoundBitmap(mBitmap);
                            icon.setBackground(new BitmapDrawable(mBitmap));
                            Savetolocal(mBitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, true);
                // Anchored at the bottom, centred horizontally, on the view with id my. The
                // popup's items report back through itemsOnClick.
                menuWindow = new PopupWindow_Paizhao(EditActivity.this, itemsOnClick);
                //显示窗口
                menuWindow.showAtLocation(this.findViewById(R.id.my), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.XG_nickname:
                startActivity(new Intent(EditActivity.this, ModifyNickName.class));
                break;
            case R.id.xingbie_lay:
                startActivity(new Intent(EditActivity.this, ModifySexActivity.class));
                break;
            case R.id.renzheng_lay:
                startActivity(new Intent(EditActivity.this, RenZhengActivity.class));
                break;
            case R.id.XG_password:
                //修改密码
                startActivity(new Intent(EditActivity.this, ModifyPassWord.class));
                break;
            case R.id.XG_shouhuo:
                //收货地址
                startActivity(new Intent(EditActivity.this, ShouHuoActivity.class));
                break;
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(EditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            switch (v.getId()) {
                case R.id.paizhao:
                    // From API 23 permissions are granted at run time, so the camera path needs
                    // both write-storage and CAMERA before takePhoto. Below 23 they are granted at
                    // install, and the photo is taken directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(EditActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Asks for camera, read storage and write storage under code 2.
                            // takePhoto then runs from onRequestPermissionsResult if the first
                            // result, which is CAMERA, is granted.
                            requestPermissions(new String[]{Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    RES_2);
                            break;
                        } else {
                            mLqrPhotoSelectUtils.takePhoto();
                        }
                    } else {
                        //拍照
                        mLqrPhotoSelectUtils.takePhoto();
                    }
                    break;
                case R.id.xiangce:
                    // The gallery path checks write-storage on every API level and asks under code
                    // 1 through ActivityCompat. selectPhoto then runs from
                    // onRequestPermissionsResult.
                    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(EditActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, },
                                RES_1);
                    } else {
                        mLqrPhotoSelectUtils.selectPhoto();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rereads the user on each resume and redraws every field. This makes changes saved by the
     * nickname, sex, verification and other edit screens show up when those screens finish.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loginUser = Utils.getLoginUser();
        // Only 0 and 1 are mapped. Any other sex value leaves whatever text the label already had.
        switch (loginUser.sex) {
            case 0:
                xingbie.setText("男");
                break;
            case 1:
                xingbie.setText("女");
                break;
        }
        // Values 0 to 3 pick the label, and 2 and 3 also switch the text to dark gray. Any other
        // value leaves the label unchanged.
        switch (loginUser.age_status){
            case 0:
                tvState.setText("未认证");
                break;
            case 1:
                tvState.setText("未通过");
                break;
            case 2:
                tvState.setText("已认证");
                tvState.setTextColor(ContextCompat.getColor(x.app(), R.color.gray_dark));
                break;
            case 3:
                tvState.setText("未成年");
                tvState.setTextColor(ContextCompat.getColor(x.app(), R.color.gray_dark));
                break;
        }
        tvAccount.setText(loginUser.account);
        nickname.setText(loginUser.nickname);
        // Glide loads the avatar with the GlideRoundImage transform as the icon's image. This is
        // separate from the background that the photo flow sets.
        Glide.with(x.app()).load(loginUser.tou).transform(new GlideRoundImage(x.app())).into(icon);
        // Only an empty string counts as unbound. Any other value, null included, goes straight to
        // setText.
        if (!"".equals(loginUser.phone)) {
            phone.setText(loginUser.phone);
        } else {
            phone.setText("未绑定手机");
        }
    }

    /**
     * Only a message with what equal to 1 is read. Its obj is parsed as JSON, and a status of "1"
     * makes the verification row visible. Other what values and replies that fail to parse leave
     * the row as the layout set it.
     */
    @SuppressLint("HandlerLeak")
    Handler isOpenRealNameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject data_json = new JSONObject(msg.obj.toString());
                        if ("1".equals(data_json.optString("status"))) {
                            renzheng.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Passes isOpenRealNameHandler so the reply is handled there.
     */
    private void isOpenReal() {
        HttpCom.POST(isOpenRealNameHandler, "https://app.sample-server.example/app.php/user/get_tool_age",null,false);
    }

    /**
     * 退出登录
     */
    private void SignoutLoading() {
        final MillionDialog millionDialog = new MillionDialog(this, R.style.MillionDialogStyle);
        millionDialog.setTitle("退出登录");
        millionDialog.setContext("您确认退出当前账号吗？");
        // Only the OK action is wired here. Confirming deletes every UserInfo row from the local
        // database and closes this screen. If the delete throws a DbException, it is logged and
        // the screen stays open.
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                millionDialog.dismiss();
                DbManager db = DbUtils.getDB();
                try {
                    db.delete(UserInfo.class);
                    finish();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        millionDialog.show();
    }

    /**
     * Forwards every result to the photo helper, which finishes the camera or gallery flow and
     * calls onFinish. The helper must already exist from an avatar click.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap as a PNG at quality 100 into the icon directory under IMAGE_FILE_NAME,
     * then uploads that path. FileOutputStream truncates the file, so any earlier avatar there is
     * replaced. On an IOException the save is logged as failed and no upload happens.
     */
    private void Savetolocal(Bitmap bitmap) {
        try {
            String filePath = FileUtils.getIconDir().getAbsolutePath();
            File myCaptureFile = new File(filePath, IMAGE_FILE_NAME);
            myCaptureFile.createNewFile();
            try (FileOutputStream out = new FileOutputStream(myCaptureFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            Log.e("保存头像", "成功");
            Upload(filePath + "/" + IMAGE_FILE_NAME);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("保存头像", "失败");
        }
    }

    /**
     * 上传用户头像
     *
     * @param path
     */
    private void Upload(String path) {
        // If the file is missing, a toast is shown and no request is sent.
        File file = new File(path);
        if (file.exists()) {
            RequestParams params = new RequestParams("https://app.sample-server.example/app.php/Files/upload_head");// 添加上传的服务器路径
            // A multipart POST carries the file as head_img, with the login token in the query
            // string rather than the body.
            params.setMultipart(true);
            params.addBodyParameter("head_img", file);
            params.addQueryStringParameter("token", Utils.getLoginUser().token);
            // 自定义当前http请求的对象
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("上传头像返回的数据", result);
                    try {
                        // The reply is JSON with an int code, where 200 means success and data
                        // holds the new avatar value. getInt and getString throw on missing keys;
                        // the catch below logs that and leaves the screen unchanged.
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Read fresh here, so the record saved back is the current stored user
                        // rather than the activity's loginUser snapshot.
                        UserInfo loginUser = Utils.getLoginUser();
                        if (code == 200) {
                            String data = jsonObject.getString("data");
                            DbManager db = DbUtils.getDB();
                            loginUser.tou = data;
                            db.saveOrUpdate(loginUser);
                            Glide.with(x.app()).load(loginUser.tou).transform(new GlideRoundImage(x.app())).into(icon);
                            ToastUtils.showShortToast("头像上传成功");
                        } else {
                            // Any other code shows the message mapped by ErrorCodeUtils. It then
                            // puts back the previous avatar, or the default mipmap background if
                            // the user has none.
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(code));
                            if (loginUser.tou != null) {
                                Glide.with(x.app()).load(loginUser.tou).transform(new GlideRoundImage(x.app())).into(icon);
                            } else {
                                icon.setBackgroundResource(R.mipmap.tou);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("上传头像出错", e.toString());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("上传头像出错", ex.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showToast("上传错误文件不存在");
        }
    }

    /**
     * Codes match the requests in itemsOnClick: 1 for the gallery and 2 for the camera. Only
     * grantResults[0] is checked, which is READ_EXTERNAL_STORAGE for code 1 and CAMERA for code 2.
     * An empty array, as when the request is interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    ToastUtil.showToast("没有权限无法打开相册");
                } else {
                    mLqrPhotoSelectUtils.selectPhoto();
                }
                break;
            case 2:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    ToastUtil.showToast("没有权限无法设置头像");
                } else {
                    mLqrPhotoSelectUtils.takePhoto();
                }
                break;
        }
    }

    /**
     * 把图片变成圆形
     *
     * @param bitmap 需要修改的图片
     * @return 圆形图片
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r = 0;
        //取最短边做边长
        if (width < height) {
            r = width;
        } else {
            r = height;
        }
        //构建一个bitmap
        Bitmap backgroundBm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //new一个Canvas，在backgroundBmp上画图

        Canvas canvas = new Canvas(backgroundBm);
        Paint p = new Paint();
        //设置边缘光滑，去掉锯齿
        p.setAntiAlias(true);
        // The circle sits in the top-left r by r square. With a 400x300 source, r is 300, the
        // circle spans x from 0 to 300, and the right 100 columns stay empty.
        RectF rect = new RectF(0, 0, r, r);
        //通过制定的rect画一个圆角矩形，当圆角X轴方向的半径等于Y轴方向的半径时，
        //且都等于r/2时，画出来的圆角矩形就是圆形
        canvas.drawRoundRect(rect, r / 2, r / 2, p);
        //设置当两个图形相交时的模式，SRC_IN为取SRC图形相交的部分，多余的将被去掉
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //canvas将bitmap画在backgroundBmp上
        canvas.drawBitmap(bitmap, null, rect, p);
        return backgroundBm;
    }
}
