package com.taldarex.wuye.Inspection.Bean;

import org.litepal.crud.DataSupport;

/**
 * A synced patrol address, stored on the phone.
 */
public class InspectionAddressItem extends DataSupport {
}
