package com.taldarex.wuye.EquipmentInformation.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One entry of MainsInfo.levelTwoTypes. Nothing reads its fields yet.
 */
public class LevelTwoTypesInfo extends DataSupport implements Serializable {
}
