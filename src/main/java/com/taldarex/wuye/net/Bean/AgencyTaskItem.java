package com.taldarex.wuye.net.Bean;

import java.io.Serializable;

/**
 * One to-do entry: its title, how many there are, and the key of the screen that handles it.
 */
public class AgencyTaskItem implements Serializable {
    public String title;
    public String count;
    public String description;

    public AgencyTaskItem(String title, String count, String description) {
        this.title = title;
        this.count = count;
        this.description = description;
    }
}
