/*
 * Serializable so that lists of attachments can travel in an Intent extra. Its fields have getters
 * only and are filled by Gson.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import java.io.Serializable;

/**
 * 技术经验的一个附件
 */
public class ExperienceFile implements Serializable {
    private String filename;
    private String filurl;

    public String getFilename() {
        return filename;
    }

    public String getFilurl() {
        return filurl;
    }
}
