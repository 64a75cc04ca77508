/*
 * Checks small Utils rules without any request: password and name validation, name truncation and
 * size formatting. It also checks PinyinComparator on equal letters and that a root install of a
 * missing file reports failure.
 */
package com.zaldarex.Tools;

import com.mc.developmentkit.bean.SortModelInfo;
import com.mc.developmentkit.utils.PinyinComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void inputRules() {
        assertTrue(Utils.isPassword("abc123"));
        // Five characters fail and six pass, and a space makes an otherwise valid password fail.
        assertFalse(Utils.isPassword("abc12"));
        assertFalse(Utils.isPassword("abc 123"));
        assertTrue(Utils.isREGULAR_NAME("张三"));
        assertFalse(Utils.isREGULAR_NAME("Zhang"));
        assertEquals("短名", Utils.getJieQu("短名"));
        // A name longer than ten characters keeps its first ten and gains ..., while a shorter one
        // comes back unchanged.
        assertEquals("一二三四五六七八九十...", Utils.getJieQu("一二三四五六七八九十十一"));
        // Bytes are shown as megabytes to one decimal: 1048576 is 1.0M and 2097152 is 2.0M.
        assertEquals("1.0M/2.0M", Utils.getSize(1048576, 2097152));
    }

    @Test
    public void equalSortLettersCompareEqualAndAFailedRootInstallIsAFailure() {
        SortModelInfo one = new SortModelInfo();
        SortModelInfo other = new SortModelInfo();
        one.sortLetters = other.sortLetters = "#";
        assertEquals(0, new PinyinComparator().compare(one, other));
        assertFalse(new SilentInstall().install("/nonexistent/game.apk"));
    }
}
