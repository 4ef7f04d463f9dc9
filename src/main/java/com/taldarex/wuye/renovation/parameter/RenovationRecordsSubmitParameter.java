package com.taldarex.wuye.renovation.parameter;

/**
 * One finished rectification order in the upload list; Gson turns the list into the "records"
 * JSON. photo_name holds the photo file names joined with commas.
 */
public class RenovationRecordsSubmitParameter {
    private String pk_org;
    private String billtype;
    private String billstate;
    private String pk_decorate;
    private String pk_decoratereform;
    private String photo_name;

    public RenovationRecordsSubmitParameter(String pk_org, String billtype, String billstate, String pk_decorate,
                                            String pk_decoratereform, String photo_name) {
        this.pk_org = pk_org;
        this.billtype = billtype;
        this.billstate = billstate;
        this.pk_decorate = pk_decorate;
        this.pk_decoratereform = pk_decoratereform;
        this.photo_name = photo_name;
    }
}
