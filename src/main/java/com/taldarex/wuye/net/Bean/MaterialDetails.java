/*
 * One material category; details nests its subcategories, so the tree can go to any depth.
 */
package com.taldarex.wuye.net.Bean;

import java.util.List;

/**
 * 一个物料类别, details 为下级类别
 */
public class MaterialDetails {
    public String code;
    public String name;
    public String pk_doc;
    public String islast;
    public List<MaterialDetails> details;
}
