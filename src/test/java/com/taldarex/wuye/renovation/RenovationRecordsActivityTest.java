package com.taldarex.wuye.renovation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.renovation.bean.RenovationRecordsItem;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Renovation rectification records, found by scan, completed with a photo and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RenovationRecordsActivityTest {
    private static final String COMMIT = "/LsInterfaceServer/phoneServer/AddDecorateReformAndFile";
    private AppDriver d;
    private final CountDownLatch answer = new CountDownLatch(1);

    @Before
    public void setUp() {
        d = new AppDriver();
    }

    @After
    public void tearDown() {
        answer.countDown();
        d.stop();
    }

    @Test
    public void findByScanCompleteWithAPhotoAndUpload() {
        openRecords();
        assertTrue(d.describe(), d.waitFor(3000, () -> d.rows("renovation_records_listview").size() == 1));
        d.tap("scan_coding");
        ZBarView.feedScan("ZX001");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationRecordsDetaileActivity));
        d.tap("fixed_check_detail_type");
        d.tap("renovation_rectify_submit");
        assertEquals("整改图片不能为空!", d.lastToast());
        d.tap("image_item");
        d.dialogItem(0);
        d.tap("camera_take_photo");
        d.tap("renovation_rectify_submit");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationRecordsActivity
                && d.rows("renovation_records_listview").isEmpty()));
        d.tap("renovation_commit");
        assertTrue(d.describe(), d.waitFor(3000, () -> "上传成功!".equals(d.lastToast())));
        assertEquals("已完成", d.server.data.getAsJsonArray("decoReforms").get(0).getAsJsonObject().get("billstate").getAsString());
    }

    private void openRecords() {
        d.loginAs("WY1001", "wangwu", "112233");
        d.row("main_fragment_grid", 5, false);
        d.waitFor(3000, () -> d.find("确定") != null);
        d.tap("确定");
        assertTrue(d.describe(), d.waitFor(5000, () -> d.top().findViewById(com.taldarex.wuye.R.id.sync_finish) != null
                && d.top().findViewById(com.taldarex.wuye.R.id.sync_finish).isEnabled()));
        d.tap("sync_finish");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationRecordsActivity));
    }

    private void completeByScan(String code, int photos) {
        d.tap("scan_coding");
        ZBarView.feedScan(code);
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationRecordsDetaileActivity));
        d.tap("fixed_check_detail_type");
        for (int i = 0; i < photos; i++) {
            d.findAll("image_item").get(i).performClick();
            d.settle(300);
            d.dialogItem(0);
            d.tap("camera_take_photo");
        }
    }

    @Test
    public void aDeletedPhotoIsNotUploaded() {
        openRecords();
        completeByScan("ZX001", 2);
        d.tap("image_delete");
        d.tap("确定");
        d.tap("renovation_rectify_submit");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationRecordsActivity));
        d.tap("renovation_commit");
        assertTrue(d.describe(), d.waitFor(3000, () -> "上传成功!".equals(d.lastToast())));
        JsonObject bill = d.server.data.getAsJsonArray("decoReforms").get(0).getAsJsonObject();
        assertEquals(bill.toString(), 1, bill.get("photo_name").getAsString().split(",").length);
    }

    @Test
    public void aRecordCompletedWhileAnUploadRunsIsKept() {
        JsonObject second = d.server.data.getAsJsonArray("decoReforms").get(0).getAsJsonObject().deepCopy();
        second.addProperty("pk_decoratereform", "DR003");
        second.addProperty("code", "ZG003");
        second.addProperty("ratecode", "ZX003");
        d.server.data.getAsJsonArray("decoReforms").add(second);
        openRecords();
        completeByScan("ZX001", 1);
        d.tap("renovation_rectify_submit");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationRecordsActivity));
        // the backend answers the upload only once the second bill is done
        d.server.route(COMMIT, (r, srv) -> {
            try {
                answer.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            JsonObject ok = new JsonObject();
            ok.addProperty("StateCode", 0);
            ok.addProperty("ErrorMsg", "");
            return ok;
        });
        d.tap("renovation_commit");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.server.received(COMMIT).size() == 1));
        completeByScan("ZX003", 1);
        d.tap("renovation_rectify_submit");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.top() instanceof RenovationRecordsActivity));
        answer.countDown();
        assertTrue(d.describe(), d.waitFor(3000, () -> "上传成功!".equals(d.lastToast())));
        d.tap("取消");
        assertEquals(1, DataSupport.where("ratecode = ? and billstate = ?", "ZX003", "已完成").count(RenovationRecordsItem.class));
        d.tap("renovation_commit");
        assertTrue(d.describe(), d.waitFor(3000, () -> d.server.received(COMMIT).size() == 2));
        assertTrue(d.server.received(COMMIT).get(1).param("records").contains("DR003"));
    }
}
