/*
 * Plain holder for the four String fields that the query result is parsed into.
 */
package com.taldarex.wuye.V2.rentControl;

import java.io.Serializable;

public class GardenNumBean implements Serializable {
    public String memo;
    public String housenum;
    public String ownernum;
    public String othernum;
}
