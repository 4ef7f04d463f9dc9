/*
 * Lists a standard's attachments, loaded by pk_std, and checks how each one opens. A PDF is
 * downloaded and handed to an outside viewer, which is recorded in d.external. A video opens
 * PlayVideoActivity with its local path. A failed download shows a toast, and an unknown standard
 * shows a not-found toast with an empty list.
 */
package com.taldarex.wuye.V2.system.enclosure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldarex.wuye.AppDriver;
import com.taldarex.wuye.V2.works.examine.activity.PlayVideoActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A standard's attachments; a document opens in an outside app, a video in the player. */
@RunWith(RobolectricTestRunner.class)
public class EnclosureListActivityTest {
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

    private void open(String pkStd) {
        d.start(new Intent(d.app, EnclosureListActivity.class).putExtra("pk_std", pkStd));
    }

    @Test
    public void attachmentsOpenByTheirType() {
        open("STD01");
        // Rows are listed by display file name, in the server's order.
        assertTrue(d.waitFor(3000, () -> d.rows("recyclerView").equals(List.of("消防检查表.pdf", "保养演示.mp4"))));
        d.row("recyclerView", 0, false);
        assertTrue(d.waitFor(3000, () -> !d.external.isEmpty()));
        Intent view = d.external.get(0).intent;
        assertEquals("application/pdf", view.getType());
        // The outside intent carries the PDF MIME type and a path ending in the downloaded file's
        // name, not the display name.
        assertTrue(view.getData().getPath().endsWith("/xfjc.pdf"));
        // Handing the file to another app leaves the list on top.
        assertEquals(EnclosureListActivity.class, d.top().getClass());
        d.row("recyclerView", 1, false);
        assertTrue(d.waitFor(3000, () -> d.top() instanceof PlayVideoActivity));
        assertTrue(d.top().getIntent().getStringExtra("file_path").endsWith("/bydd.mp4"));
    }

    @Test
    public void aFailedDownloadIsToldAndNotOpened() {
        // Points the first attachment's URL at a file the server does not have, so its download
        // fails.
        d.server.data.getAsJsonObject("enclosures").getAsJsonArray("STD01").get(0).getAsJsonObject()
                .addProperty("billdocurl", "/files/missing.pdf");
        open("STD01");
        assertTrue(d.waitFor(3000, () -> d.rows("recyclerView").size() == 2));
        d.row("recyclerView", 0, false);
        assertTrue(d.waitFor(3000, () -> "下载失败".equals(d.lastToast())));
        // Nothing is sent outside when the download fails.
        assertTrue(d.external.isEmpty());
        assertEquals(EnclosureListActivity.class, d.top().getClass());
    }

    @Test
    public void unknownStandardIsTold() {
        open("STD99");
        assertTrue(d.waitFor(3000, () -> "没有找到该标准的附件".equals(d.lastToast())));
        assertTrue(d.rows("recyclerView").isEmpty());
    }
}
