package com.taldarex.wuye.V2.knowledge;

/**
 * A knowledge type: its key and name.
 */
public class KnowledgeTypeBean {

    private String pk_type;
    private String type_name;

    public String getPk_type() {
        return pk_type;
    }

    public String getType_name() {
        return type_name;
    }
}
