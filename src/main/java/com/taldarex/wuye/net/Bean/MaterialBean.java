/*
 * Maps the material category tree reply: a result and the top-level categories.
 */
package com.taldarex.wuye.net.Bean;

import java.util.List;

/**
 * 物料类别树 (queryBaseFileData doctype 2)
 */
public class MaterialBean {
    public String result;
    public List<MaterialDetails> details;
}
