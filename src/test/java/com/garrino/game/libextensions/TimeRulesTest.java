/*
 * Checks the time rules. Date keys, weekday names and play hours follow China time (GMT+08:00),
 * while the night check and the timeout follow the device clock. It also checks the feature date
 * gates and the choice of PlayFab title id by package prefix.
 */
package com.garrino.game.libextensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrino.game.base.MyConsts;

import org.junit.After;
import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

public class TimeRulesTest {
    /**
     * The device zone is saved so restoreZone can put it back after each test; setDefault changes
     * the whole JVM.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void dayAndMonthKeysAndPlayTimeAreInChinaTimeOnADeviceElsewhere() {
        // a day behind GMT+08:00: the same clock time, always another date
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-16:00"));
        ZonedDateTime china = ZonedDateTime.now(ZoneOffset.ofHours(8));
        assertEquals(china.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")), TimeUtil.getTodayString());
        assertEquals(china.format(DateTimeFormatter.ofPattern("yyyy-MM")), TimeUtil.getMonthString());
        // Both TimeUtil classes must produce identical keys.
        assertEquals(TimeUtil.getTodayString(), com.garrino.game.base.util.TimeUtil.getTodayString());
        assertEquals(TimeUtil.getMonthString(), com.garrino.game.base.util.TimeUtil.getMonthString());

        boolean weekend = china.getDayOfWeek() == DayOfWeek.FRIDAY || china.getDayOfWeek() == DayOfWeek.SATURDAY
                || china.getDayOfWeek() == DayOfWeek.SUNDAY;
        // Play time is expected only on Friday, Saturday or Sunday between 20:00 and 20:59 China
        // time; for example, Saturday 20:30 is allowed and 21:00 is not.
        assertEquals(weekend && china.getHour() == 20, com.garrino.game.base.util.TimeUtil.isValidPlayTime());
        String[] days = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        // Names run Monday first, so a getValue of 1 maps to index 0.
        assertEquals(days[china.getDayOfWeek().getValue() - 1], com.garrino.game.base.util.TimeUtil.getWeek());
    }

    @Test
    public void nightAndTimeOutUseTheDeviceClock() {
        int hour = LocalTime.now().getHour();
        // Night means 22:00 up to 08:00 on the device clock; for example, 23:00 and 07:59 count as
        // night, and 08:00 does not.
        assertEquals(hour >= 22 || hour < 8, TimeUtil.isAfter22And8());
        assertFalse(TimeUtil.isTimeOut(false));
        TimeUtil.init();
        // A fresh init does not count as timed out.
        assertFalse(TimeUtil.isTimeOut(false));
    }

    @Test
    public void featureDatesHavePassed() {
        assertTrue(ShowTime.canShowMob());
        assertTrue(ShowTime.canShowSplash());
        assertTrue(ShowTime.canShowBanner());
        // Each date gate is expected to be open, and beforeNewYear to be past.
        assertFalse(ShowTime.beforeNewYear());
    }

    @Test
    public void titleIdFollowsThePackagePrefix() {
        assertEquals("CNCHESS_TITLE_ID", MyConsts.getPlayFabTitleId(MyConsts.package_cnchess_vivo));
        assertEquals("POKER_TITLE_ID", MyConsts.getPlayFabTitleId(MyConsts.package_poker_xiaomi));
        assertEquals("HAPPYCHESS_TITLE_ID", MyConsts.getPlayFabTitleId(MyConsts.package_happychess_wdj));
        assertEquals("DEFENSEISLAND_TITLE_ID", MyConsts.getPlayFabTitleId(MyConsts.package_defenseisland_huawei));
        // A package matching no known prefix gets an empty title id.
        assertEquals("", MyConsts.getPlayFabTitleId("com.example.game"));
    }
}
