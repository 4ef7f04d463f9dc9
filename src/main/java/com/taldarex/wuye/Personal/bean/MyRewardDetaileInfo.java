package com.taldarex.wuye.Personal.bean;

import java.util.List;

/**
 * 奖励明细: the bills that earned a bonus and their total.
 */
public class MyRewardDetaileInfo {
    public List<RewardBill> bills;
    public String money;

    public static class RewardBill {
        public String billcode;
        public String billdate;
        public String money;
    }
}
