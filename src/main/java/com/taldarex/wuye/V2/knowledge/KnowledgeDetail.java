/*
 * Gson target for KnowledgeManager.requestKnowledgeDetail: question, answer, date and the attached
 * files, each a BilldocBean with a name and a path.
 */
package com.taldarex.wuye.V2.knowledge;

import java.util.List;

/**
 * One knowledge Q&A with its date and attached files.
 */
public class KnowledgeDetail {

    private String question;
    private String answer;
    private String konwledgedate;
    private List<BilldocBean> billdoc;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getKonwledgedate() {
        return konwledgedate;
    }

    public List<BilldocBean> getBilldoc() {
        return billdoc;
    }

    /**
     * One attachment. Its fields have getters only, are filled by Gson, and stay null when the
     * reply leaves them out.
     */
    public static class BilldocBean {
        private String filename;
        private String filepath;

        public String getFilename() {
            return filename;
        }

        public String getFilepath() {
            return filepath;
        }
    }
}
