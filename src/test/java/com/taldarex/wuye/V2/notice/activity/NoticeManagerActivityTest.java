/*
 * Tests the notice manager list after login. setUp waits for one non-empty row, which the first
 * test opens to check the notice's title, publisher and attached file. The second test changes the
 * publisher filter and then the type filter, both through the nice_spinner_list. It then checks
 * the list and the parameters of the third ntquerynoticelist request.
 */
package com.taldarex.wuye.V2.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldarex.wuye.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notices by type, publisher and date; a notice's detail with its files. */
@RunWith(RobolectricTestRunner.class)
public class NoticeManagerActivityTest {
    private AppDriver d;

    @Before
    public void setUp() {
        d = new AppDriver();
        d.loginAs("WY1001", "zhangsan", "123456");
        d.start(new Intent(d.app, NoticeManagerActivity.class));
        // Waits for exactly one row that has text, so the first list reply has been drawn.
        assertTrue(d.waitFor(3000, () -> d.rows("mRecyclerView").size() == 1 && !d.rows("mRecyclerView").get(0).isEmpty()));
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void ownNoticeOpensItsDetail() {
        assertTrue(d.rows("mRecyclerView").get(0).startsWith("年底消防检查安排"));
        d.row("mRecyclerView", 0, false);
        assertEquals(NoticeDetailActivity.class, d.top().getClass());
        // The detail fills in after its own load, so the title is waited for.
        assertTrue(d.waitFor(3000, () -> "年底消防检查安排".equals(d.text("title_tv"))));
        assertEquals("张三", d.text("publishername_tv"));
        assertTrue(d.rows("recyclerView").get(0).endsWith("消防检查表.pdf"));
    }

    @Test
    public void otherPublishersAndTypesFilterTheList() {
        d.tap("person_name_text");
        // The isOwner N checked below shows that publisher option 1 asks for notices published by
        // others.
        d.row("nice_spinner_list", 1, false);
        assertTrue(d.waitFor(3000, () -> d.rows("mRecyclerView").get(0).startsWith("停水通知")));
        d.tap("notice_type_text");
        // Type option 1 is sent as pk_datadictionary DD02 in the request checked below.
        d.row("nice_spinner_list", 1, false);
        // nobody else published in this type: the list empties
        assertTrue(d.waitFor(3000, () -> List.of("暂无数据").equals(d.rows("mRecyclerView"))));
        // get(2) is the third list request: the first load, then the publisher change, then the
        // type change.
        assertEquals("N", d.server.received("/LsInterfaceServer/ntnotice/ntquerynoticelist").get(2).param("isOwner"));
        assertEquals("DD02", d.server.received("/LsInterfaceServer/ntnotice/ntquerynoticelist").get(2).param("pk_datadictionary"));
    }
}
