/*
 * Holds a problem type's key and display name in private fields, with getters only and no setters.
 * The class is Serializable.
 */
package com.taldarex.wuye.HouseInspect.Bean;

import java.io.Serializable;

/**
 * One problem type offered for a room.
 */
public class ProblemTypeBean implements Serializable {
    private String PkProblemType;
    private String ProblemTypeName;

    public String getPkProblemType() {
        return PkProblemType;
    }

    public String getProblemTypeName() {
        return ProblemTypeName;
    }
}
