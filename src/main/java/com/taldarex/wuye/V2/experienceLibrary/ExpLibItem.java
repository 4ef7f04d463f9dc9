/*
 * Gson fills this both for the experience list and for the category list. ExperienceTypeAdapter
 * reads only pk_type and pk_name.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import java.util.List;

/**
 * 一条技术经验（类别、标题、时间、附件）；类别列表也用它的 pk_type / pk_name
 */
public class ExpLibItem {
    public String pk_type;
    public String pk_name;
    public String title;
    public String exptime;
    public List<ExperienceFile> files;
}
