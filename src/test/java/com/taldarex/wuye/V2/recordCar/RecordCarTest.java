/*
 * Drives the vehicle-record screens through AppDriver, after setUp logs in and opens
 * RecordCarActivity. One test reads the seeded vehicle list and opens the first vehicle's visits.
 * The other test fills the create form with a malformed plate and checks that it is rejected. It
 * then corrects the plate, picks an end time, saves, and checks that the new visit shows that end
 * time in its vehicle's detail list. Each test builds a fresh driver and stops it in tearDown.
 */
package com.taldarex.wuye.V2.recordCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vehicle records, registering a visit (a wrong plate first) and one vehicle's visits. */
@RunWith(RobolectricTestRunner.class)
public class RecordCarTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.start(new Intent(d.app, RecordCarActivity.class));
        // The short settle lets the list load before the tests read its rows.
        d.settle(500);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void j21j23BrowseVehiclesAndOneVehiclesVisits() {
        assertTrue(d.rows("record_car_recycler").get(0).contains("粤A12345"));
        d.row("record_car_recycler", 0, false);
        d.settle(500);
        assertEquals(RecordCarDetailActivity.class, d.top().getClass());
        // The first seeded vehicle is expected to carry exactly two visits.
        assertEquals(2, d.rows("record_car_detail_recycler").size());
    }

    @Test
    public void j22RegisterAVisitAfterAWrongPlate() {
        d.tap("iv_create");
        assertEquals(CreateRecordCarActivity.class, d.top().getClass());
        d.type("et_input_car_license_plate", "粤12");
        d.type("et_input_car_brand", "丰田");
        d.type("et_input_visitor_num", "3");
        d.type("et_input_description", "访友");
        d.tap("ll_start_time");
        d.tap("确定");
        d.tap("btn_create_car_info");
        assertEquals("车牌号格式不正确", d.lastToast());
        d.type("et_input_car_license_plate", "粤B88888");
        d.tap("ll_end_time");
        d.tap("确定");
        // Keeps the end time exactly as the picker wrote it, so the later check does not depend on
        // the clock.
        String end = d.text("tv_visit_end_time");
        d.tap("btn_create_car_info");
        // Returning to the list screen is the signal that the save finished.
        d.waitFor(8000, () -> d.top() instanceof RecordCarActivity);
        d.settle(500);
        assertTrue(String.join("\n", d.rows("record_car_recycler")).contains("粤B88888"));
        // Opens the second row, where the new plate is expected to sit after the seeded vehicle.
        d.row("record_car_recycler", 1, false);
        // The isEmpty guard makes the wait fail, rather than match a bare label, if no end time
        // was read.
        assertTrue(d.waitFor(3000, () -> !end.isEmpty() && d.rows("record_car_detail_recycler").get(0).contains("结束时间：" + end)));
    }
}
