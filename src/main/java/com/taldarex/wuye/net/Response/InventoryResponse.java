/*
 * Parses the inventory reply and falls back to an empty InventoryInfo when parsing throws or
 * yields null, so info is never null.
 */
package com.taldarex.wuye.net.Response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.InventoryInfo;

public class InventoryResponse {
    public InventoryInfo info;

    public InventoryResponse(String data) {
        try {
            info = GsonUtils.getGsson().fromJson(data, InventoryInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson returns null for empty input, so this also covers an empty body.
        if (info == null) {
            info = new InventoryInfo();
        }
    }
}
