/*
 * Drives the experience library screen for equipment EQ0001 after a login. The list first holds
 * three rows; picking 故障处理 on the type screen narrows it to one entry, and tapping that entry
 * opens the download list. The settle waits give each screen time to load before rows or text are
 * read.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An equipment item's technical experience, filtered by type, and one entry's files. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceLibTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.start(new Intent(d.app, ChoiceExperienceLibActivity.class).putExtra("pk_equi", "EQ0001"));
        d.settle(500);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void j38FilterByTypeThenJ39OpenTheFiles() {
        List<String> rows = d.rows("recycler_ex_lib");
        // The filtered list below shows a header row, so these three rows are the header plus two
        // entries of mixed types.
        assertEquals(3, rows.size());
        d.tap("tv_choice_ex_lib_type");
        d.settle(500);
        assertEquals(ExperienceTypeActivity.class, d.top().getClass());
        d.tap("故障处理");
        d.settle(500);
        assertEquals("故障处理", d.text("tv_choice_ex_lib_type"));
        rows = d.rows("recycler_ex_lib");
        assertEquals(List.of("类别 | 名称 | 时间", "故障处理 | 水泵不启动 | 2026-10-12"), rows);
        // Index 1 is the first entry, because index 0 is the header row seen in the filtered list.
        d.row("recycler_ex_lib", 1, false);
        // A longer wait than the earlier steps, given before the download list is checked.
        d.settle(1500);
        assertEquals(ExpListActivity.class, d.top().getClass());
        assertEquals("下载列表", d.text("taldarex_title"));
    }
}
