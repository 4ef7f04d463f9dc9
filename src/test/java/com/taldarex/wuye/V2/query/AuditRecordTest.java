/*
 * Opens the audit record screen twice. With task bill XJ0001 it lists two audits, the first a
 * 漏检申请. Without the mPk_taskbill extra it still shows its title but sends no queryxjaudit request.
 */
package com.taldarex.wuye.V2.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldarex.wuye.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An inspection task's audit records. */
@RunWith(RobolectricTestRunner.class)
public class AuditRecordTest {
    private static final String AUDIT = "/LsInterfaceServer/cxquery/queryxjaudit";
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void theTaskAuditsShowAndNoTaskAsksNothing() {
        d.start(new Intent(d.app, AuditRecordActivity.class).putExtra("mPk_taskbill", "XJ0001"));
        // Waits for the two audit rows to load from the server.
        assertTrue(d.waitFor(2000, () -> d.rows("rv_audit_record").size() == 2));
        assertTrue(d.rows("rv_audit_record").get(0).contains("漏检申请"));
        d.closeTop();
        d.start(new Intent(d.app, AuditRecordActivity.class));
        d.settle(300);
        // Still a single request in total, so the screen opened without a task bill asked nothing.
        assertEquals(1, d.server.received(AUDIT).size());
        assertEquals("审核记录", d.text("tv_title"));
    }
}
