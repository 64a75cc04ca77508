package com.zaldarex.guild;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionActivity;
import com.zaldarex.guild.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Android, played by Robolectric, starts the app as a user does. The Application starts its
 * services, which are created as Android creates them; the launcher activity MainActivity asks for its permissions and
 * the user taps Allow; the start-up requests go to the stand-in server. Once the home tab is filled, the screen is drawn
 * into target/start.png and its text printed. Run by `mvn -B -Pstart test`, kept out of the test suite by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        // Points the proxies at this sandbox's server before the app makes its first request.
        StubBackend.server();
        MainActivity main = launch(true).get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_content);
        ListView featured = (ListView) main.findViewById(R.id.listView_jingpin);
        RecyclerView newest = (RecyclerView) main.findViewById(R.id.recycler_view);
        // The banner's first child is its slide pager, whose adapter is set once the slides have
        // come.
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        StubBackend.await(() -> featured.getCount() > 0 && newest.getAdapter().getItemCount() > 0
                && slides.getAdapter() != null);
        // Lets the images arrive and their fade-in end.
        for (int i = 0; i < 20; i++) {
            // idleFor advances Robolectric's clock for posted work, and the real sleep lets the
            // image loads on other threads progress; 20 rounds give 2 s of each.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(100);
        }
        View screen = main.getWindow().getDecorView();
        // At w360dp-h640dp-xhdpi, a density of 2, the decor view is 720 × 1280 px.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // A first drawing starts the images' cross-fades, which run on the clock; the second shows them ended.
        screen.draw(new Canvas(shot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(shot));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        texts(screen, text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; only one still shown is printed.
        if (dialog != null && dialog.isShowing()) {
            text.append("[对话框]\n");
            texts(dialog.getWindow().getDecorView(), text);
        }
        // getCurrentItem is 0-based; the print counts tabs from 1.
        System.out.println("\n===== 屏幕截图: " + file.getAbsolutePath() + " (第 " + (pager.getCurrentItem() + 1)
                + " 个标签) =====\n" + text + "=====");
    }

    /**
     * Starts the app as Android does: creates the services that the Application started, launches MainActivity and
     * answers its permission request when it asks (Allow, or Deny and then 取消 in the prompt that follows).
     */
    public static ActivityController<MainActivity> launch(boolean allow) {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        // Drains the queue of services the Application started; each is created and given one
        // start command with flags 0 and start id 1.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            try {
                // The intent's component names the class; a name that does not load fails the run.
                Class<? extends android.app.Service> type = Class.forName(service.getComponent().getClassName())
                        .asSubclass(android.app.Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Peeks first, so any other started activity stays queued for the caller.
        Intent asked = shadowOf(controller.get()).peekNextStartedActivity();
        if (asked != null && PermissionActivity.class.getName().equals(asked.getComponent().getClassName())) {
            // Takes the permission request off the queue before answering it.
            shadowOf(controller.get()).getNextStartedActivity();
            answer(Robolectric.buildActivity(PermissionActivity.class, asked).setup().get(), allow);
        }
        return controller;
    }

    /** The user's answer in Android's permission prompt (the request's own screen is taken off the queue). */
    private static void answer(PermissionActivity prompt, boolean allow) {
        shadowOf(prompt).getNextStartedActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        // One result per requested permission, all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granting through the shadow makes later permission checks see the grant, not only
            // the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Denying brings up an AlertDialog; its negative button is 取消.
        if (!allow) {
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        // Runs what the answer posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts shown on the screen, top to bottom as the views are laid out. */
    private static void texts(View view, StringBuilder out) {
        // A hidden view, or one with no part on screen, is skipped with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                // Newlines become spaces, so each TextView prints on one line.
                out.append(text.replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the run instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
