/*
 * Builds a FaceModel from the first entry of the "result" array, using the first "scores" value
 * and the "faceliveness" value under "ext_info". The method returns null when "result" is absent.
 * A JSONException is printed and swallowed rather than turned into FaceError, so the caller gets
 * whatever was filled in before the failure.
 */
package com.taldarex.wuye.V2.sign.baiduface.parser;

import com.taldarex.wuye.V2.sign.baiduface.exception.FaceError;
import com.taldarex.wuye.V2.sign.baiduface.model.FaceModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别解析
 *
 */
public class IdentifyParser implements Parser<FaceModel> {

    @Override
    public FaceModel parse(String json) throws FaceError {
        FaceModel faceModel = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonObject1 = jsonObject.optJSONArray("result");
            if (jsonObject1 != null) {
                faceModel = new FaceModel();
                // An empty array throws here, leaving a FaceModel created but with no fields set.
                JSONObject mResult = jsonObject1.getJSONObject(0);
                faceModel.setUid(mResult.getString("uid"));
                JSONArray scoreData = mResult.optJSONArray("scores");
                if (scoreData != null) {
                    // Only the first score is kept; a missing "scores" array leaves the score
                    // unset.
                    double score = scoreData.getDouble(0);
                    faceModel.setScore(score);
                }
                faceModel.setGroupID(mResult.getString("group_id"));
                faceModel.setUserInfo(mResult.getString("user_info"));
            }

            JSONObject extInfo = jsonObject.optJSONObject("ext_info");
            // Liveness is only recorded when a model was built; optDouble gives NaN if the key is
            // missing.
            if (extInfo != null && faceModel != null) {
                double faceliveness = extInfo.optDouble("faceliveness");
                faceModel.setFaceliveness(faceliveness);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return faceModel;
    }
}
