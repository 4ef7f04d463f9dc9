/*
 * Exercises uploading quality checks from the quality-control main screen, which setUp reaches
 * through QualitySupport.openQualityControl. The first test finishes one QPI check on the phone,
 * goes back with two presses and uploads it. The upload must report one item, the server's
 * qualityCheckBills must hold STD001 with the typed content, and no local QualityCheckStdBean in
 * state 3 may remain. The second test attaches a PDF to the first standard, opens it through an
 * external viewer and downloads it again.
 */
package com.taldarex.wuye.V2.works.qualitycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.QualityCheckStdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

/** Uploading the checks done on the phone (G5 Q1/Q3 results reach the server); a standard's documents. */
@RunWith(RobolectricTestRunner.class)
public class QualityControlMainActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        QualitySupport.openQualityControl(d);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void finishedCheckIsUploadedOnceAndLeavesThePhone() {
        d.tap("上传核查");
        // With nothing pending, the upload only toasts 没有需要上传的核查, which also shows the local store
        // is empty before the test adds a check.
        assertEquals("没有需要上传的核查", d.lastToast());
        d.tap("QPI核查");
        assertTrue(d.waitFor(3000, () -> d.rows("qpi_list").size() == 2));
        d.row("qpi_list", 0, false);
        d.tap("taldarex_quality_qpi_list_finish");
        d.type("quality_head_personal_input", "地面干净");
        d.tap("quality_head_project_name");
        d.tap("阳光花园");
        d.tap("qpi_order_submit");
        d.back();
        // Two back presses leave the submit form and then the QPI list.
        d.back();
        assertTrue(d.top() instanceof QualityControlMainActivity);
        d.tap("上传核查");
        assertTrue(d.waitFor(3000, () -> "上传成功1条".equals(d.lastToast())));
        JsonObject sent = d.server.data.getAsJsonArray("qualityCheckBills").get(0).getAsJsonObject();
        assertEquals("STD001", sent.get("Pk_std").getAsString());
        assertEquals("地面干净", sent.get("CheckContent").getAsString());
        // State 3 rows are the finished checks kept locally; after a successful upload none remain
        // in the LitePal table.
        assertEquals(0, DataSupport.where("state = '3'").count(QualityCheckStdBean.class));
    }

    @Test
    public void standardDocumentOpensAsContentAndDownloadsAgain() {
        JsonArray files = new JsonArray();
        files.add(d.server.baseUrl() + "/files/xfjc.pdf");
        // The first standard gets a srcFilesArr entry pointing at a file on the same server,
        // before QPI核查 is opened so that the list loads it.
        d.server.data.getAsJsonArray("qualityStandards").get(0).getAsJsonObject().add("srcFilesArr", files);
        d.tap("QPI核查");
        assertTrue(d.waitFor(3000, () -> d.rows("qpi_list").size() == 2));
        d.row("qpi_list", 0, false);
        d.tap("preview_img");
        assertTrue(d.waitFor(3000, () -> !d.external.isEmpty()));
        Intent view = d.external.get(0).intent;
        // The viewer receives a content URI with read permission granted, rather than a raw file
        // path.
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // downloading it again, asked over the local copy, fetches it again
        d.tap("download_img");
        // cancel_id_ok answers the prompt that appears because a local copy already exists.
        d.tap("cancel_id_ok");
        assertTrue(d.waitFor(3000, () -> "下载成功".equals(d.lastToast())));
        // The server receives two requests for the file: the first from opening the preview and
        // the second from the repeated download.
        assertEquals(2, d.server.received("/files/xfjc.pdf").size());
    }
}
