/*
 * Starts the date-range picker on its own and checks both what it shows and what it returns. The
 * returned range goes back to its caller as "start" and "end" extras with RESULT_OK. indexOf finds
 * a day cell by its label so the grid can be tapped by day. A second test steps twelve months
 * forward to check the year rollover.
 */
package com.taldarex.wuye.Personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.Utils.CalendarUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date-range picker returns start and end as its callers read them. */
@RunWith(RobolectricTestRunner.class)
public class SelectTimeActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void pickedRangeIsReturned() {
        // The activity is kept so that its result code and intent can be read through shadowOf
        // after OK.
        Activity picker = d.start(new Intent(d.app, SelectTimeActivity.class));
        String[] month = CalendarUtils.getMonthDays();
        // The start field opens on the first day of the current month.
        assertEquals("开始时间\n" + month[0], d.text("select_time_start_time_text"));
        d.tap("select_time_current_day");
        String today = CalendarUtils.getTodays()[0];
        // The current-day button sets the range to today; the start extra checked below is today
        // as well.
        assertEquals("结束时间\n" + today, d.text("select_time_end_time_text"));
        d.tap("select_time_end_time_lp");
        d.row("select_time_grid_view", indexOf((GridView) d.require("select_time_grid_view"), "10"), false);
        // Keeps "yyyy-MM-" from today's date and appends day 10, the cell just tapped while the
        // end field was active.
        String end = today.substring(0, 8) + "10";
        assertEquals("结束时间\n" + end, d.text("select_time_end_time_text"));
        d.tap("select_time_ok");
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(today, result.getStringExtra("start"));
        assertEquals(end, result.getStringExtra("end"));
    }

    @Test
    public void monthStepsPastDecemberIntoTheNextYear() {
        d.start(new Intent(d.app, SelectTimeActivity.class));
        String start = CalendarUtils.getMonthDays()[0];
        int year = Integer.parseInt(start.substring(0, 4));
        // Twelve steps forward from the current month land on the same month of the next year.
        for (int i = 0; i < 12; i++) {
            d.tap("select_time_month_add_image");
        }
        assertEquals(String.valueOf(year + 1), d.text("select_time_year_text"));
        // The month text is the month number without a leading zero plus 月, e.g. "03" parses to 3
        // and shows "3月".
        assertEquals(Integer.parseInt(start.substring(5, 7)) + "月", d.text("select_time_month_text"));
        d.row("select_time_grid_view", indexOf((GridView) d.require("select_time_grid_view"), "10"), false);
        // Tapping day 10 in the new month sets the start to next year with the same "-MM-" and day
        // 10.
        assertEquals("开始时间\n" + (year + 1) + start.substring(4, 8) + "10", d.text("select_time_start_time_text"));
    }

    /**
     * Returns the first adapter position whose item equals the day label, or -1 when none does.
     */
    private static int indexOf(GridView grid, String day) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (day.equals(grid.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }
}
