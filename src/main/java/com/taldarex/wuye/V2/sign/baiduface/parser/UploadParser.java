/*
 * Reads the integer "ret" field from an upload response. A missing field yields 0 from optInt, and
 * unparsable JSON is logged and reported as -1 instead of raising FaceError.
 */
package com.taldarex.wuye.V2.sign.baiduface.parser;

import com.taldarex.wuye.V2.sign.baiduface.exception.FaceError;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadParser implements Parser<Integer> {

    @Override
    public Integer parse(String json) throws FaceError {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.optInt("ret");
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // This line is reached only after a JSONException, so -1 marks a parse failure and not a
        // server value.
        return -1;
    }
}
