package com.taldarex.wuye.V2.works.workorders;

import org.litepal.crud.DataSupport;

/**
 * A data-dictionary entry (here the 原因分析 causes of a repair), kept locally for offline use.
 */
public class DictionaryBean extends DataSupport {
    public String pk_datadictionary;
    public String name;
    public String userid;
}
