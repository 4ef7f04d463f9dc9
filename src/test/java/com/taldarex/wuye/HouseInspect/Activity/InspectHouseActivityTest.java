/*
 * Follows the inspection drill-down from the home grid. InspectHouseActivity lists two house types
 * for project 阳光花园 with a 1/8 counter. A type opens InspectHouseDetailActivity with its room grid
 * and state summary, and ChoiceBuildingActivity switches that grid to another building.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Houses to inspect, by project, house type and building. */
@RunWith(RobolectricTestRunner.class)
public class InspectHouseActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "wangwu", "112233");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void houseTypeThenBuildingNarrowsTheRoomGrid() {
        d.row("main_fragment_grid", 0, false);
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof InspectHouseActivity && d.rows("inspect_home_style_recycler").size() == 2));
        assertEquals("阳光花园", d.text("taldarex_inspect_house_project_name"));
        assertEquals("1/8", d.text("taldarex_inspect_house_total_number"));
        d.row("inspect_home_style_recycler", 0, false);
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof InspectHouseDetailActivity && !d.rows("recycler_house_num_list").isEmpty()));
        // Grid rows read as building-unit-floor | room, and summary rows as state | count. Picking
        // 2栋 must reload the grid so its first row starts with that building.
        assertEquals("1栋1单元1层 | 101", d.rows("recycler_house_num_list").get(0));
        assertEquals("未开始 | 1", d.rows("recycler_house_style_summary").get(0));
        d.tap("tv_choice_building");
        assertTrue(d.top() instanceof ChoiceBuildingActivity);
        d.tap("2栋");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof InspectHouseDetailActivity
                && d.rows("recycler_house_num_list").get(0).startsWith("2栋1单元1层")));
        assertEquals("2栋", d.text("tv_choice_building"));
    }
}
