package com.taldarex.wuye.Interface;

/**
 * Result of a material requisition (MateriaRequstManager).
 */
public interface MaterialRequistionManagerInterface {
    void applyforSuccess();

    void applyforFail(String msg);
}
