/*
 * Passes the body to ResponseData, then maps the same body into ContactsListInfo with the shared
 * Gson.
 */
package com.taldarex.wuye.net.Response;

import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.net.Bean.ContactsListInfo;
import com.taldarex.wuye.net.ResponseData;

/** queryPersonnel: result plus the departments under "details". */
public class QueryUserResponse extends ResponseData {
    public ContactsListInfo contactsListInfo;

    public QueryUserResponse(String body) {
        super(body);
        // A null body leaves contactsListInfo null, so readers must check it.
        if (body != null) {
            contactsListInfo = GsonUtils.getGsson().fromJson(body, ContactsListInfo.class);
        }
    }
}
