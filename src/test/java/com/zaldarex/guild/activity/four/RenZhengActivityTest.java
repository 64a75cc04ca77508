package com.zaldarex.guild.activity.four;

import android.view.View;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.Accounts;
import com.zaldarex.guild.R;
import com.zaldarex.guild.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zaldarex.guild.Accounts.click;
import static com.zaldarex.guild.Accounts.text;
import static com.zaldarex.guild.Accounts.type;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RenZhengActivityTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    @Test
    public void checksTheEntriesSubmitsAndThenShowsTheMaskedRecord() {
        Accounts.registerAndLogin("real");
        final RenZhengActivity screen = Robolectric.setupActivity(RenZhengActivity.class);
        String[][] cases = {{"", "", "请输入姓名"}, {"Tom", "", "姓名格式有误"}, {"张三", "", "请输入身份证号"},
                {"张三", "11010119900101123", "身份证号码格式有误"}};
        for (String[] c : cases) {
            type(screen, R.id.et_name, c[0]);
            type(screen, R.id.et_idcard, c[1]);
            click(screen, R.id.ok);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type(screen, R.id.et_idcard, "110101199001011234");
        click(screen, R.id.ok);
        StubBackend.await(() -> screen.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Utils.getLoginUser().age_status);

        RenZhengActivity again = Robolectric.setupActivity(RenZhengActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.et_name).getVisibility());
        assertEquals("张三", text(again, R.id.tvName));
        assertEquals("110********1011234", text(again, R.id.tvIdCard));
    }
}
