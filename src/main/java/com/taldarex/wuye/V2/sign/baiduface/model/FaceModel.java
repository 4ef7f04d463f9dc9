/*
 * Holds one face recognition match: user id, similarity score, group id, user info and liveness
 * value, each written through its own setter.
 */
package com.taldarex.wuye.V2.sign.baiduface.model;

/**
 * 人脸识别结果
 */
public class FaceModel {

    private String uid;
    private double score;
    private String groupID;
    private String userInfo;
    private double faceliveness;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setFaceliveness(double faceliveness) {
        this.faceliveness = faceliveness;
    }
}
