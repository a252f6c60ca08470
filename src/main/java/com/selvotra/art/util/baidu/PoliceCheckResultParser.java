/*
 * Parses the JSON text of a liveness-and-ID comparison response: null text gives null, a nonzero
 * error_code becomes a FaceException with that code and error_msg, and otherwise log_id and the
 * fields under result fill a new LivenessVsIdcardResult. Malformed JSON surfaces as FaceException
 * with code -1 and the raw text.
 */
package com.selvotra.art.util.baidu;

import com.baidu.idl.face.api.exception.FaceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析公安验证（活体 + 身份证比对）返回的 resultJson
 */
public class PoliceCheckResultParser implements Parser<LivenessVsIdcardResult> {

    @Override
    public LivenessVsIdcardResult parse(String jsonStr) {
        if (jsonStr == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optInt yields 0 when error_code is missing, so such a response is treated as
            // success.
            int errorCode = json.optInt("error_code");
            if (errorCode != 0) {
                throw new FaceException(errorCode, json.optString("error_msg"));
            }
            LivenessVsIdcardResult result = new LivenessVsIdcardResult();
            result.setLogId(json.optLong("log_id"));
            JSONObject data = json.optJSONObject("result");
            // Without a result object only the log id is set.
            if (data != null) {
                result.setScore(data.optDouble("score"));
                result.setFaceliveness(data.optDouble("faceliveness"));
                result.setIdcardImage(data.optString("idcard_image"));
                result.setRiskLevel(data.optInt("risk_level"));
                result.setVerifyStatus(data.optInt("verify_status"));
            }
            return result;
        } catch (JSONException e) {
            throw new FaceException(-1, "Json parse error:" + jsonStr);
        }
    }
}
