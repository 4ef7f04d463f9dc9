/*
 * Holds the attachment list that Gson parses from the result of an attachment query.
 */
package com.taldarex.wuye.V2.system.enclosure;

import java.util.List;

/**
 * Maintainquerybilldoc 的结果：一个标准的附件
 */
public class EnclosureBean {
    public List<EnclosureItem> billdoclist;
}
