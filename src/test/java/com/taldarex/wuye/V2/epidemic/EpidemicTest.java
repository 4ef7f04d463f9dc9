/*
 * Scans a resident pass at the gate screen and follows it in, out, or to a rejection, then opens
 * the resident's trips and details by cellphone. setUp logs in and opens EpidemicControlActivity.
 * scan taps the scan button and feeds ZBarView a JSON pass made of PASS plus a type field, which
 * must be accepted. Each decision posts to ApplyEgressAction, and lastEgress reads the newest such
 * request to check the direction, the allow flag and the reason.
 */
package com.taldarex.wuye.V2.epidemic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.epidemic.activity.CheckInInfoEntryActivity;
import com.taldarex.wuye.V2.epidemic.activity.CheckOutActivity;
import com.taldarex.wuye.V2.epidemic.activity.EpidemicControlActivity;
import com.taldarex.wuye.V2.epidemic.activity.PersonalDetailsActivity;
import com.taldarex.wuye.V2.epidemic.activity.TripRecordActivity;
import com.taldarex.wuye.V2.epidemic.activity.TripRejectionActivity;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** A resident pass scanned at the gate, going in or out, rejected, and the resident's records. */
@RunWith(RobolectricTestRunner.class)
public class EpidemicTest {
    /**
     * PASS has no closing brace; each use appends a type field and the brace to complete the JSON.
     */
    private static final String PASS = "{\"name\":\"周业主\",\"cellphone\":\"13700000001\",\"cardID\":\"440100199001011234\","
            + "\"sort\":\"业主\",\"pk\":\"HC01\",\"reason\":\"上班\",\"temperature\":\"36.5\",\"geLiDay\":\"0\",\"isjc\":\"N\",\"carNumber\":\"\"";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.start(new Intent(d.app, EpidemicControlActivity.class));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void scan(String type) {
        d.tap("btn_scan");
        // The assertion requires feedScan to report the text as taken.
        assertTrue(ZBarView.feedScan(PASS + ",\"type\":\"" + type + "\"}"));
        d.settle(500);
    }

    private StandInServer.Received lastEgress() {
        java.util.List<StandInServer.Received> sent = d.server.received("/LsInterfaceServer/phoneServer/BeiDa/ApplyEgressAction");
        // Takes the last entry, so the newest decision is checked; if no request was received, get
        // throws.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void j24j25ScanAPassAndLetThePersonIn() {
        scan("in");
        assertEquals(CheckInInfoEntryActivity.class, d.top().getClass());
        assertEquals("周业主", d.text("name_tv"));
        d.tap("btn_allow");
        // Allowing a person in without a temperature is refused with a toast.
        assertEquals("请输入体温", d.lastToast());
        d.type("temperature_tv", "36.6");
        d.tap("btn_allow");
        d.waitFor(8000, () -> "允许通过".equals(d.lastToast()));
        assertEquals("进门", lastEgress().param("jctype"));
        assertEquals("Y", lastEgress().param("isallow"));
    }

    @Test
    public void aTemperatureOf100IsNotLetIn() {
        scan("in");
        d.type("temperature_tv", "100");
        d.tap("btn_allow");
        assertEquals("请输入正确的体温数据", d.lastToast());
        // An out-of-range temperature is refused on the phone: no egress request is sent.
        assertEquals(0, d.server.received("/LsInterfaceServer/phoneServer/BeiDa/ApplyEgressAction").size());
    }

    @Test
    public void j26j29LetAPersonOutThenSeeTheTrips() {
        scan("out");
        assertEquals(CheckOutActivity.class, d.top().getClass());
        d.tap("btn_allow");
        d.waitFor(8000, () -> "允许通过".equals(d.lastToast()));
        assertEquals("出门", lastEgress().param("jctype"));
        d.start(new Intent(d.app, TripRecordActivity.class).putExtra("cellphone", "13700000001"));
        d.settle(500);
        // The trip list for the cellphone must show two rows after the exit just posted.
        assertEquals(2, d.rows("mRecyclerView").size());
    }

    @Test
    public void anExitPassWithoutIsolationDaysOpensTheReview() {
        d.tap("btn_scan");
        // Dropping the geLiDay pair leaves the pass without isolation days, and an exit scan must
        // still open CheckOutActivity.
        assertTrue(ZBarView.feedScan(PASS.replace(",\"geLiDay\":\"0\"", "") + ",\"type\":\"out\"}"));
        d.settle(500);
        assertEquals(CheckOutActivity.class, d.top().getClass());
    }

    @Test
    public void j27RejectWithAReason() {
        scan("in");
        // A temperature is entered before rejecting; the reason typed on the rejection screen is
        // posted as unallowreason, with isallow N.
        d.type("temperature_tv", "38.2");
        d.tap("btn_reject");
        assertEquals(TripRejectionActivity.class, d.top().getClass());
        d.type("reason_tv", "体温过高");
        d.tap("commit_tv");
        d.waitFor(8000, () -> d.top() instanceof EpidemicControlActivity);
        assertEquals("N", lastEgress().param("isallow"));
        assertEquals("体温过高", lastEgress().param("unallowreason"));
    }

    @Test
    public void j28HealthDeclaration() {
        d.start(new Intent(d.app, PersonalDetailsActivity.class).putExtra("cellphone", "13700000001"));
        d.settle(500);
        assertEquals("周业主", d.text("name_tv"));
    }
}
