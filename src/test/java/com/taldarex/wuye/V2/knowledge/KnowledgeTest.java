/*
 * Tests the knowledge screen after a login that is also marked as signed in today. A keyword
 * search, sent with Enter, narrows two rows to one. The first row opens its answer and attached
 * file, and tapping the attachment raises an off-WiFi download prompt. A PDF ends in the app's PDF
 * screen. Renaming the server's attachment to .doc instead sends it to an outside viewer with a
 * content URI. Each test starts from the list loaded in setUp.
 */
package com.taldarex.wuye.V2.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching the knowledge base (signed in today) and reading one answer. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        // signed in today, as the sign-in screen records it
        d.signInToday();
        d.start(new Intent(d.app, KnowledgeActivity.class));
        d.settle(500);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void j36SearchByKeyword() {
        assertEquals(2, d.rows("recycler_knowledge").size());
        d.type("et_input_keyword", "电梯");
        // The search fires on the Enter key event, so typing the keyword alone is not what the
        // assertion relies on.
        d.require("et_input_keyword").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        d.settle(500);
        List<String> rows = d.rows("recycler_knowledge");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("电梯困人如何处置？"));
    }

    @Test
    public void j37ReadAnAnswerWithItsFile() {
        d.row("recycler_knowledge", 0, false);
        d.settle(500);
        assertEquals(KnowledgeDetailActivity.class, d.top().getClass());
        assertTrue(d.text("tv_answer").startsWith("先安抚被困人员"));
        assertTrue(d.rows("recycler_detail_down_files").get(0).contains("电梯应急手册.pdf"));
    }

    @Test
    public void j12OpenAPdfAttachmentOffWifi() {
        d.row("recycler_knowledge", 0, false);
        d.settle(500);
        d.row("recycler_detail_down_files", 0, false);
        // Passing describe() as the message prints the screen when the off-WiFi prompt is not
        // found.
        assertTrue(d.describe(), d.describe().contains("不是WiFi网络，是否下载查看?"));
        // The test next expects the PDF screen, so cancel_id_ok is the button that goes on with
        // the download.
        d.tap("cancel_id_ok");
        // Waits up to 8000 ms, because the download has to finish before the PDF screen comes on
        // top.
        d.waitFor(8000, () -> d.top() instanceof com.taldarex.wuye.V2.ehs.PDFActivity);
        assertTrue(d.top().getIntent().getStringExtra("pdf_name").endsWith("电梯应急手册.pdf"));
    }

    @Test
    public void aWordAttachmentOpensInAViewerAsContent() {
        // Edits the server's first knowledge item before its list row is tapped, so its first
        // billdoc now ends in .doc.
        d.server.data.getAsJsonArray("knowledge").get(0).getAsJsonObject().getAsJsonArray("billdoc").get(0)
                .getAsJsonObject().addProperty("filename", "电梯应急手册.doc");
        d.row("recycler_knowledge", 0, false);
        d.settle(500);
        d.row("recycler_detail_down_files", 0, false);
        d.tap("cancel_id_ok");
        // Waits until d.external holds an entry, whose intent is read next.
        assertTrue(d.waitFor(8000, () -> !d.external.isEmpty()));
        // The viewer gets a content: URI rather than a file: path.
        assertEquals("content", d.external.get(0).intent.getData().getScheme());
    }
}
