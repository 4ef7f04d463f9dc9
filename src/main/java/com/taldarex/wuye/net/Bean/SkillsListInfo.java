package com.taldarex.wuye.net.Bean;

import java.util.List;

/**
 * The user's skills, under "details".
 */
public class SkillsListInfo {
    public List<SkillItem> details;

    public static class SkillItem {
        public String skillname;
    }
}
