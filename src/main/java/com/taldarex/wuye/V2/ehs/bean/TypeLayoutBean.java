/*
 * Marks a list row as a file, video or picture row. getItemType returns the type passed to the
 * constructor, so a multi-type adapter can pick the matching layout.
 */
package com.taldarex.wuye.V2.ehs.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TypeLayoutBean implements MultiItemEntity {

    public static final int File = 0;
    public static final int Video = 1;
    public static final int Picture = 2;

    /**
     * The File default is always replaced by the constructor argument.
     */
    private  int currentType = File;

    public TypeLayoutBean(int currentType){
        this.currentType = currentType;
    }


    @Override
    public int getItemType() {
        return currentType;
    }
}
