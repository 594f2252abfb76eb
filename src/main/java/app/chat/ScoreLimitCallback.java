package app.chat;

import app.network.JsonResponseHandler;

import com.alibaba.fastjson.JSONObject;

public final class ScoreLimitCallback extends JsonResponseHandler {
    @Override
    public final void onFailure(Throwable throwable) {}

    @Override
    public final void onJsonReceived(JSONObject jsonObject, int httpCode) {
        // Only HTTP 200 updates; other codes and failures leave UserInfo as it was.
        if (httpCode == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            float maxScoreLimit = data.getFloat("maxScoreLimit");
            float totalScore = data.getFloat("totalScore");
            // Both values go to the shared UserInfo instance.
            UserInfo.getInstance().maxScoreLimit = maxScoreLimit;
            UserInfo.getInstance().totalScore = totalScore;
        }
    }
}
