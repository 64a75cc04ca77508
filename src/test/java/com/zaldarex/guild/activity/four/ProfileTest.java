/*
 * Covers the profile screen and the screens it leads to: avatar upload through the album and crop,
 * logout, nickname, sex, password change and the real-name check. Each test resets the stub
 * database, logs in, builds a screen with Robolectric and drives it. It then reads back either the
 * stored login user from Utils.getLoginUser or the stub server's account state. Native graphics
 * mode is set on the class so a real bitmap can be compressed to PNG for the crop result. Several
 * screens finish on success, so the tests wait on isFinishing before checking stored values.
 */
package com.zaldarex.guild.activity.four;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import com.zaldarex.Tools.LQRPhotoSelectUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;
import com.zaldarex.guild.view.MillionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static com.zaldarex.guild.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** EditActivity and the screens of its rows: nickname, sex, password, real-name check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void showsTheProfileAndTheRealNameRowOnceTheServerAllowsIt() {
        // Fields come from the seeded account: its name, nickname, sex and an unverified real-name
        // state.
        login("player01", "guild123");
        EditActivity screen = Robolectric.setupActivity(EditActivity.class);
        assertEquals("player01", text(screen, R.id.account));
        assertEquals("公会玩家", text(screen, R.id.nickname));
        assertEquals("男", text(screen, R.id.xingbie));
        assertEquals("未认证", text(screen, R.id.renzheng_state));
        // The real-name row becomes visible only after a server response, so it is awaited rather
        // than asserted at once.
        StubBackend.await(() -> screen.renzheng.getVisibility() == View.VISIBLE);
    }

    @Test
    public void uploadsAnAvatarPickedFromTheAlbumAndCropped() throws Exception {
        registerAndLogin("tou");
        // Only the storage permissions are granted, so the camera option has to request the camera
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity screen = Robolectric.setupActivity(EditActivity.class);
        ShadowActivity shadow = shadowOf(screen);
        click(screen, R.id.touxiang);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.paizhao).performClick();
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Without the camera permission, whatever is started for a result is not the image capture
        // intent.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivityForResult().intent.getAction());
        click(screen, R.id.touxiang);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.xiangce).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a picked image makes the screen start the crop step; the crop intent's output
        // Uri is the file the result must be written to.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A non-image file is delivered first with the zoom request code; the test only requires
        // that this does not throw before a real 60x60 PNG replaces it.
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            file.write("not a picture".getBytes());
        }
        screen.onActivityResult(LQRPhotoSelectUtils.REQ_ZOOM_PHOTO, Activity.RESULT_OK, null);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        // The real result is delivered through the shadow with the crop intent, so it carries the
        // request code the screen used.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        awaitToast("头像上传成功");
        UserInfo user = Utils.getLoginUser();
        // The stored user's avatar must equal the server's head image path for the account, which
        // contains /head/.
        assertEquals(StubBackend.server().state().account(user.account).headImg, user.tou);
        assertTrue(user.tou.contains("/head/"));
    }

    @Test
    public void logsOutAfterTheQuestion() {
        registerAndLogin("out");
        EditActivity screen = Robolectric.setupActivity(EditActivity.class);
        click(screen, R.id.tuichu);
        // Confirming the MillionDialog both clears the login user and finishes the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MillionDialog);
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertNull(Utils.getLoginUser());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changesTheNicknameAndTheSex() {
        registerAndLogin("nick");
        ModifyNickName nick = Robolectric.setupActivity(ModifyNickName.class);
        // Saving an empty nickname is refused before any request is made.
        click(nick, R.id.Save);
        assertEquals("请输入昵称", toast());
        type(nick, R.id.edt_name, "新昵称");
        click(nick, R.id.Save);
        StubBackend.await(nick::isFinishing);
        assertEquals("新昵称", Utils.getLoginUser().nickname);

        ModifySexActivity sex = Robolectric.setupActivity(ModifySexActivity.class);
        // The registered account starts with the boy box checked; choosing girl stores sex 1.
        assertTrue(((CheckBox) sex.findViewById(R.id.check_boy)).isChecked());
        click(sex, R.id.check_girl);
        click(sex, R.id.ok);
        StubBackend.await(sex::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(1, Utils.getLoginUser().sex);
    }

    @Test
    public void changesThePasswordThenAsksForALogin() {
        UserInfo user = registerAndLogin("pwd");
        // The profile screen is opened first so the test can check that a password change finishes
        // it as well.
        EditActivity profile = Robolectric.setupActivity(EditActivity.class);
        ModifyPassWord screen = Robolectric.setupActivity(ModifyPassWord.class);
        // An identical old and new password is refused on the screen; a wrong old password is
        // refused by the server, so that toast is awaited.
        type(screen, R.id.edt_yuan, "abc123");
        type(screen, R.id.edt_new, "abc123");
        type(screen, R.id.edt_agin, "abc123");
        click(screen, R.id.ok);
        assertEquals("新密码不能和旧密码一致", toast());
        type(screen, R.id.edt_yuan, "abc124");
        type(screen, R.id.edt_new, "xyz789");
        type(screen, R.id.edt_agin, "xyz789");
        click(screen, R.id.ok);
        awaitToast("原密码输入不正确");
        // Only the old password is corrected; the new fields keep xyz789 from the previous
        // attempt.
        type(screen, R.id.edt_yuan, "abc123");
        click(screen, R.id.ok);
        StubBackend.await(screen::isFinishing);
        assertNull(Utils.getLoginUser());
        assertTrue(profile.isFinishing());
        // The login screen is started next, and afterwards the new password logs in with status
        // 200.
        assertEquals(LoginActivity.class.getName(), started(screen));
        assertEquals(200, login(user.account, "xyz789"));
    }

    @Test
    public void realNameCheckTestsTheEntriesAndThenShowsTheMaskedRecord() {
        registerAndLogin("real");
        RenZhengActivity screen = Robolectric.setupActivity(RenZhengActivity.class);
        // Each case holds a name, an id number and the expected toast; the third id has 17 digits,
        // one short of 18.
        String[][] cases = {{"", "", "请输入姓名"}, {"Tom", "", "姓名格式有误"}, {"张三", "11010119900101123", "身份证号码格式有误"}};
        for (String[] c : cases) {
            type(screen, R.id.et_name, c[0]);
            type(screen, R.id.et_idcard, c[1]);
            click(screen, R.id.ok);
            assertEquals(c[2], toast());
        }
        // The 18-digit number is accepted together with the name left over from the last case.
        type(screen, R.id.et_idcard, "110101199001011234");
        click(screen, R.id.ok);
        StubBackend.await(screen::isFinishing);
        assertEquals(2, Utils.getLoginUser().age_status);
        RenZhengActivity again = Robolectric.setupActivity(RenZhengActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.et_name).getVisibility());
        // Reopening the screen shows the record instead of the form: the name field is gone and
        // the id keeps its first 3 and last 7 characters with the 8 between them masked.
        assertEquals("110********1011234", text(again, R.id.tvIdCard));
    }
}
