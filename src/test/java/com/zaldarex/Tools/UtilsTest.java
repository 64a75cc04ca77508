package com.zaldarex.Tools;

import com.zaldarex.bean.AppInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import http.HttpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void versionUpdateComparesTheServerVersionWithTheAppsOwn() {
        assertEquals(2, Utils.verison_update("1.0", "http://app.guild.example/stub-files/app.apk"));
        assertEquals(2, Utils.verison_update("1", "http://app.guild.example/stub-files/app.apk"));
        assertEquals(1, Utils.verison_update("1.0.1", "http://app.guild.example/stub-files/app.apk"));
        assertEquals(2, Utils.verison_update("2.0", ""));
        assertEquals(4, Utils.verison_update("0.9", "http://app.guild.example/stub-files/app.apk"));
        assertEquals(3, Utils.verison_update("v1.x", "http://app.guild.example/stub-files/app.apk"));
        assertEquals(3, Utils.verison_update(null, null));
    }

    @Test
    public void loginUserIsTheStoredUserRowOne() throws Exception {
        StubBackend.resetDatabase();
        assertNull(Utils.getLoginUser());
        UserInfo user = new UserInfo();
        user.id = 1;
        user.account = "player01";
        user.token = "t0k3n";
        DbUtils.getDB().saveOrUpdate(user);
        assertEquals("t0k3n", Utils.getLoginUser().token);
        DbUtils.getDB().deleteById(UserInfo.class, 1);
        assertNull(Utils.getLoginUser());
    }

    @Test
    public void inputRules() {
        assertTrue(Utils.isPassword("abc123"));
        assertFalse(Utils.isPassword("abc12"));
        assertFalse(Utils.isPassword("abc 123"));
        assertTrue(Utils.isMobileNO("13800138000"));
        assertFalse(Utils.isMobileNO("1380013800"));
        assertTrue(Utils.isREGULAR_NAME("张三"));
        assertFalse(Utils.isREGULAR_NAME("Zhang"));
        assertEquals("短名", Utils.getJieQu("短名"));
        assertEquals("一二三四五六七八九十...", Utils.getJieQu("一二三四五六七八九十十一"));
        assertEquals("1.0M/2.0M", Utils.getSize(1048576, 2097152));
    }

    @Test
    public void gameScoreIsReadIntoTheRating() {
        List<AppInfo> games = HttpUtils.DNSSearchResult("{\"code\":200,\"data\":[{\"id\":3,\"game_name\":\"星河\","
                + "\"game_score\":4,\"game_size\":\"12M\",\"dow_num\":7,\"pack_name\":\"p\",\"icon\":\"i\","
                + "\"discount\":\"10.0\",\"ratio\":\"5\",\"features\":\"f\",\"xia_status\":1,\"is_bt\":\"0\"}]}", null);
        assertEquals(1, games.size());
        assertEquals(4f, games.get(0).rating, 0f);
    }
}
