package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;

/**
 * One picture URL of a rectification bill.
 */
public class ImagePath implements Serializable {
    private String ImagePath;

    public String getImagePath() {
        return ImagePath;
    }
}
