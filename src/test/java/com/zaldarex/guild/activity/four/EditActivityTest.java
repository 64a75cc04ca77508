package com.zaldarex.guild.activity.four;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.Accounts;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.zaldarex.guild.Accounts.click;
import static com.zaldarex.guild.Accounts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void showsTheProfileAndTheRealNameRowOnceTheServerAllowsIt() {
        http.HttpUtils.DNSLogin(Accounts.post("user/user_login", "account", "player01", "password", "guild123"));
        final EditActivity screen = Robolectric.setupActivity(EditActivity.class);
        assertEquals("player01", text(screen, R.id.account));
        assertEquals("公会玩家", text(screen, R.id.nickname));
        assertEquals("男", text(screen, R.id.xingbie));
        assertEquals("未认证", text(screen, R.id.renzheng_state));
        StubBackend.await(() -> screen.renzheng.getVisibility() == View.VISIBLE);
        click(screen, R.id.XG_shouhuo);
        assertEquals(ShouHuoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadsAnAvatarPickedFromTheAlbumAndCropped() throws Exception {
        Accounts.registerAndLogin("tou");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity screen = Robolectric.setupActivity(EditActivity.class);
        click(screen, R.id.touxiang);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.xiangce).performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        StubBackend.await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String stored = Utils.getLoginUser().tou;
        assertEquals(StubBackend.server().state().account(Utils.getLoginUser().account).headImg, stored);
        assertTrue(stored.contains("/head/"));
    }

    @Test
    public void logsOutAfterTheQuestion() {
        Accounts.registerAndLogin("out");
        EditActivity screen = Robolectric.setupActivity(EditActivity.class);
        click(screen, R.id.tuichu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MillionDialog);
        assertEquals("您确认退出当前账号吗？", ((android.widget.TextView) dialog.findViewById(R.id.dialog_context)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertNull(Utils.getLoginUser());
        assertTrue(screen.isFinishing());
    }
}
