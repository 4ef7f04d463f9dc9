/*
 * Covers entry and exit bills. Each test logs in and opens 进出场 from index 6 of the home grid.
 * Tests browse and filter entry bills, create one from a contract, edit a draft, pass one from the
 * audit list, and create an exit bill. Results are checked through toasts and through the server's
 * inBills and outBills JSON, read by bill. The last test changes that JSON before opening any
 * screen, so that its second entry bill has no meter rows, and checks that switching bills clears
 * what the first bill put on the form.
 */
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

/** Entry and exit bills, from the home grid's 进出场 module. */
@RunWith(RobolectricTestRunner.class)
public class EnterExitTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        // The grid label is asserted before the tap, so a reordered grid fails here instead of
        // opening another module.
        assertEquals("进出场", d.rows("main_fragment_grid").get(6));
        d.row("main_fragment_grid", 6, false);
        assertEquals(EnterExitActivity.class, d.top().getClass());
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Searches one server array for the object whose key field equals pk and returns it, or null;
     * Gson hands back the object itself, so changes to it reach the server data.
     */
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
        // Three entry bills are shown without a filter; the 自由 state leaves one, and its row names
        // the merchant.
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
        // Choosing a contract before a project is refused with a toast.
        assertEquals("请先选择项目", d.lastToast());
        d.tap("select_project_btn");
        d.row("mRecyclerView", 0, false);
        assertEquals("阳光花园", d.text("project_name_tv"));
        d.tap("select_contact_btn");
        d.settle(500);
        // The second contract is chosen; the new bill IB0004 must carry pk_contract CT02 and area
        // 60 and start as 审核中.
        d.row("mRecyclerView", 1, false);
        assertEquals("晨光书店", d.text("merchant_name_tv"));
        d.type("deposit_tv", "3000");
        d.type("operator_tv", "张三");
        d.tap("confirm_btn");
        d.waitFor(8000, () -> d.top() instanceof EnterExitDocumentsActivity);
        assertEquals("进场单提交成功", d.lastToast());
        JsonObject made = bill("inBills", "pk_inbill", "IB0004");
        assertEquals("CT02", made.get("pk_contract").getAsString());
        assertEquals(60, made.get("area").getAsDouble(), 0);
        assertEquals("审核中", made.get("billstate").getAsString());
    }

    @Test
    public void j17PassAnEntryBillFromTheAuditList() {
        d.tap("ll_enter_audit_port");
        d.settle(500);
        List<String> rows = d.rows("normal_recycler_list");
        // The unaudited bill is expected to be the last row; the joined rows serve as the failure
        // message.
        assertTrue(String.join("\n", rows), rows.get(rows.size() - 1).contains("未审核"));
        d.row("normal_recycler_list", rows.size() - 1, false);
        d.settle(500);
        assertEquals(EnterFormDetailActivity.class, d.top().getClass());
        d.tap("pass_btn");
        // pass_btn must open a confirmation dialog; describe() prints the screen if it does not.
        assertTrue(d.describe(), d.openDialog() != null);
        d.tap("确定");
        d.waitFor(8000, () -> "通过成功".equals(d.lastToast()));
        // The passed bill is IB0003, which must now be 已审核.
        assertEquals("已审核", bill("inBills", "pk_inbill", "IB0003").get("billstate").getAsString());
    }

    @Test
    public void j15EditADraftEntryBill() {
        d.tap("ll_enter_port");
        d.settle(500);
        d.tap("normal_state");
        SiteTaps.pickInPopup(d, "自由");
        d.settle(500);
        d.row("normal_recycler_list", 0, false);
        d.settle(500);
        assertEquals(UpdateEnterFormActivity.class, d.top().getClass());
        assertEquals("晨光书店", d.text("merchant_name_tv"));
        // Emptying the handler field makes the first confirm fail; refilling it saves the draft
        // IB0002 and puts it back to 审核中.
        d.type("operator_tv", "");
        d.tap("confirm_btn");
        assertEquals("请填写经办人", d.lastToast());
        d.type("operator_tv", "李四");
        d.tap("confirm_btn");
        d.waitFor(8000, () -> d.top() instanceof EnterExitDocumentsActivity);
        assertEquals("进场单提交成功", d.lastToast());
        JsonObject b = bill("inBills", "pk_inbill", "IB0002");
        assertEquals("李四", b.get("handleprople").getAsString());
        assertEquals("审核中", b.get("billstate").getAsString());
    }

    @Test
    public void j16CreateAnExitBillForAnAuditedEntry() {
        d.tap("ll_exit_port");
        d.settle(500);
        d.tap("iv_normal_create");
        assertEquals(AddExitFormActivity.class, d.top().getClass());
        d.tap("select_project_btn");
        d.row("mRecyclerView", 0, false);
        d.tap("confirm_btn");
        // With a project chosen but no entry bill, confirm is refused first.
        assertEquals("请选择进场单", d.lastToast());
        d.tap("enter_form_btn");
        d.settle(500);
        assertEquals(EnterListActivity.class, d.top().getClass());
        d.row("recyclerview", 0, false);
        d.settle(500);
        assertEquals("好又多超市", d.text("merchant_name_tv"));
        d.tap("select_time_btn");
        d.tap("确定");
        d.tap("confirm_btn");
        // Once the entry bill and time are set, confirm still fails until the exit counts are
        // filled.
        assertEquals("设备退场数量未填写", d.lastToast());
        // every asset of the entry bill gets its count (or meter reading) at exit
        for (String list : new String[]{"device_list", "weakCurrent_list", "fireControl_list", "electric_list", "water_list"}) {
            android.view.ViewGroup rows = (android.view.ViewGroup) d.top().findViewById(d.app.getResources().getIdentifier(list, "id", d.app.getPackageName()));
            // Forces a layout pass at 1080 by 1920 on each list, so its rows are present as child
            // views when edits walks the list.
            rows.measure(1080, 1920);
            rows.layout(0, 0, 1080, 1920);
            for (android.widget.EditText e : edits(rows, "et_out_num")) {
                e.setText("1");
            }
        }
        d.tap("confirm_btn");
        d.waitFor(8000, () -> d.top() instanceof EnterExitDocumentsActivity);
        assertEquals("退场单提交成功", d.lastToast());
        // The new exit bill OB0002 must point to entry bill IB0001 and start as 审核中.
        JsonObject b = bill("outBills", "pk_outbill", "OB0002");
        assertEquals("IB0001", b.get("pk_inbill").getAsString());
        assertEquals("审核中", b.get("billstate").getAsString());
    }

    @Test
    public void j16AnotherEntryBillDropsTheFirstOnesMeterRowsAndPayments() {
        // Before any screen opens, IB0003 is made 已审核 with empty electric and water lists, so it
        // becomes a choice that brings no meter rows.
        JsonObject other = bill("inBills", "pk_inbill", "IB0003");
        other.addProperty("billstate", "已审核");
        other.getAsJsonObject("assetsList").add("electric", new com.google.gson.JsonArray());
        other.getAsJsonObject("assetsList").add("water", new com.google.gson.JsonArray());
        d.tap("ll_exit_port");
        d.settle(500);
        d.tap("iv_normal_create");
        d.tap("select_project_btn");
        d.row("mRecyclerView", 0, false);
        chooseEntryBill("好又多超市");
        // Typing 50 into the first electric payment box must raise the total shown to 50元.
        edits(laidOut("electric_list"), "et_pay_money").get(0).setText("50");
        assertEquals("50元", d.text("money_tv"));
        chooseEntryBill("晨光书店");
        assertEquals("晨光书店", d.text("merchant_name_tv"));
        // After switching to the second bill, both meter lists are empty and the total is back to
        // 0元.
        assertTrue(edits(laidOut("electric_list"), "et_out_num").isEmpty());
        assertTrue(edits(laidOut("water_list"), "et_out_num").isEmpty());
        assertEquals("0元", d.text("money_tv"));
    }

    /**
     * Taps every row whose text contains the merchant, not only the first; if none matches,
     * nothing is tapped.
     */
    private void chooseEntryBill(String merchant) {
        d.tap("enter_form_btn");
        d.settle(500);
        List<String> rows = d.rows("recyclerview");
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(merchant)) {
                d.row("recyclerview", i, false);
            }
        }
        d.settle(500);
    }

    /**
     * Finds the list by its id name and forces a 1080 by 1920 layout on it before handing it back.
     */
    private android.view.ViewGroup laidOut(String list) {
        android.view.ViewGroup rows = (android.view.ViewGroup) d.top().findViewById(d.app.getResources().getIdentifier(list, "id", d.app.getPackageName()));
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /**
     * Collects, depth first, every EditText under v whose id matches idName, resolving the id
     * through the app's resources on each call; an empty list means there is no such box.
     */
    private List<android.widget.EditText> edits(android.view.View v, String idName) {
        List<android.widget.EditText> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.EditText && v.getId() == d.app.getResources().getIdentifier(idName, "id", d.app.getPackageName())) {
            out.add((android.widget.EditText) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(edits(((android.view.ViewGroup) v).getChildAt(i), idName));
            }
        }
        return out;
    }
}
