/*
 * Maps the inventory reply for one material category: a result, a failure message, and for each
 * item its id, name, spec, unit, taxed price and on-hand amount.
 */
package com.taldarex.wuye.net.Bean;

import java.util.List;

/**
 * 某物料类别下的库存 (queryInvBaseDocAction)
 */
public class InventoryInfo {
    public String result;
    public String failmessage;
    public List<InventoryItem> details;

    public static class InventoryItem {
        public String inv_id;
        public String invname;
        public String invspec;
        public String measname;
        public String taxprice;
        public String onhandnum;
        // 申领数量, 只在手机上
        public int count;
    }
}
