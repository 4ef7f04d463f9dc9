package com.taldarex.wuye.V2.enter_exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.ehs.SiteTaps;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G6 J13-J17: entry and exit bills, from the home grid's 进出场 module. */
@RunWith(RobolectricTestRunner.class)
public class EnterExitTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        assertEquals("进出场", d.rows("main_fragment_grid").get(6));
        d.row("main_fragment_grid", 6, false);
        assertEquals(EnterExitActivity.class, d.top().getClass());
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private JsonObject bill(String table, String key, String pk) {
        for (com.google.gson.JsonElement e : d.server.data.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(pk)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void j13BrowseEntryBillsByState() {
        d.tap("ll_enter_port");
        d.settle(500);
        assertEquals(3, d.rows("normal_recycler_list").size());
        d.tap("normal_state");
        SiteTaps.pickInPopup(d, "自由");
        d.settle(500);
        List<String> rows = d.rows("normal_recycler_list");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("晨光书店"));
    }

    @Test
    public void j14CreateAnEntryBillFromAContract() {
        d.tap("ll_enter_port");
        d.settle(500);
        d.tap("iv_normal_create");
        assertEquals(AddEnterFormActivity.class, d.top().getClass());
        d.tap("select_contact_btn");
        assertEquals("请先选择项目", d.lastToast());
        d.tap("select_project_btn");
        d.row("mRecyclerView", 0, false);
        assertEquals("阳光花园", d.text("project_name_tv"));
        d.tap("select_contact_btn");
        d.settle(500);
        d.row("mRecyclerView", 1, false);
        assertEquals("晨光书店", d.text("merchant_name_tv"));
        d.type("deposit_tv", "3000");
        d.type("operator_tv", "张三");
        d.tap("confirm_btn");
        d.waitFor(3000, () -> d.top() instanceof EnterExitDocumentsActivity);
        assertEquals("进场单提交成功", d.lastToast());
        JsonObject made = bill("inBills", "pk_inbill", "IB0004");
        assertEquals("CT02", made.get("pk_contract").getAsString());
        assertEquals("审核中", made.get("billstate").getAsString());
    }

    @Test
    public void j17PassAnEntryBillFromTheAuditList() {
        d.tap("ll_enter_audit_port");
        d.settle(500);
        List<String> rows = d.rows("normal_recycler_list");
        assertTrue(String.join("\n", rows), rows.get(rows.size() - 1).contains("未审核"));
        d.row("normal_recycler_list", rows.size() - 1, false);
        d.settle(500);
        assertEquals(EnterFormDetailActivity.class, d.top().getClass());
        d.tap("pass_btn");
        assertTrue(d.describe(), d.openDialog() != null);
        d.tap("确定");
        d.waitFor(3000, () -> "通过成功".equals(d.lastToast()));
        assertEquals("已审核", bill("inBills", "pk_inbill", "IB0003").get("billstate").getAsString());
    }
}
