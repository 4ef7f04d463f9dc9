/*
 * Gson target for KnowledgeManager.requestList. datas holds the page's rows and nextPage is a
 * string, both exactly as the server sends them.
 */
package com.taldarex.wuye.V2.knowledge;

import java.util.List;

/**
 * One page of the knowledge search.
 */
public class KnowledgeItemBean {

    private String nextPage;
    private List<DatasBean> datas;

    public String getNextPage() {
        return nextPage;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * One search row; pk_knowledge is the key that KnowledgeAdapter passes on to the detail
     * screen.
     */
    public static class DatasBean {
        private String pk_knowledge;
        private String question;
        private String type_name;
        private String konwledgedate;

        public String getPk_knowledge() {
            return pk_knowledge;
        }

        public String getQuestion() {
            return question;
        }

        public String getType_name() {
            return type_name;
        }

        public String getKonwledgedate() {
            return konwledgedate;
        }
    }
}
