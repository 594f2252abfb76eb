package app.chat;

import app.input.MessageTarget;
import app.network.JsonResponseHandler;
import app.res.StringResourceIds;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * Handles a chat completion reply; only the first choice is read.
 */
public final class ChatResponseCallback extends JsonResponseHandler {
    public final ChatAssistant manager;

    public ChatResponseCallback(ChatAssistant manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        ChatAssistant.logger.debug("GlobalOverlayManager completions failure");
        // Cleared on failure too, so the clear chat dialog works again.
        manager.waiting = false;
        // UI work is posted to the root view's thread rather than run in the callback.
        manager.rootView.post(new androidx.activity.ActionRunnable(this, 12));
    }

    @Override
    public final void onJsonReceived(JSONObject jsonObject, int httpCode) {
        manager.waiting = false;

        // Without "choices" nothing is shown, though waiting is already reset.
        if (jsonObject.containsKey("choices")) {
            if (jsonObject.containsKey("responseData")) {
                JSONArray responseData = jsonObject.getJSONArray("responseData");
                for (int i = 0; i < responseData.size(); i++) {
                    JSONObject responseDataItem = responseData.getJSONObject(i);
                    // Points add up over items and responses, e.g. 1.5 and 2.0 add 3.5; never
                    // reset here.
                    if (responseDataItem.containsKey("totalPoints")) {
                        float totalPoints = responseDataItem.getFloat("totalPoints");
                        manager.totalPoints += totalPoints;
                    }
                }
            }

            // An empty "choices" array throws here.
            JSONObject messageObj = jsonObject.getJSONArray("choices").getJSONObject(0).getJSONObject("message");
            Object contentObj = messageObj.get("content");
            // Content is either an array of typed parts or a plain string.
            if (contentObj instanceof JSONArray) {
                JSONObject firstContentItem = ((JSONArray) contentObj).getJSONObject(0);
                String contentType = firstContentItem.getString("type");

                if (contentType.equals("interactive")) {
                    JSONObject interactive = firstContentItem.getJSONObject("interactive");
                    if (interactive.getString("type").equals("userInput")) {
                        JSONArray inputFormArray = interactive.getJSONObject("params").getJSONArray("inputForm");
                        String inputKey = inputFormArray.getJSONObject(0).getString("key");

                        // "vehi" asks for a plate, "ttsContext" for TTS text; other keys get no
                        // reply.
                        if (inputKey.equals("vehi")) {
                            String hintText = manager.context.getString(StringResourceIds.select_license_plate_command);
                            ChatAssistant.appendReply(manager, hintText, MessageTarget.VEHICLE);
                        } else if (inputKey.equals("ttsContext")) {
                            String hintText = manager.context.getString(StringResourceIds.supplement_tts_content);
                            ChatAssistant.appendReply(manager, hintText, MessageTarget.TTS_CONTENT);
                        }
                    }
                } else if (contentType.equals("text")) {
                    String textContent = firstContentItem.getJSONObject("text").getString("content");
                    if (textContent != null && textContent.length() > 0) {
                        manager.showAnswer(textContent);
                    } else {
                        manager.showAnswer(manager.context.getString(StringResourceIds.understand_command));
                    }
                }
            } else if (contentObj instanceof String) {
                try {
                    String contentStr = (String) contentObj;
                    String trimmed = contentStr.trim();
                    // Only a string wrapped in braces is taken as a command; anything else is
                    // shown as the answer.
                    boolean isJson = trimmed.startsWith("{") &&
                            trimmed.endsWith("}") &&
                            trimmed.length() > 1;

                    if (isJson) {
                        JSONObject json = JSON.parseObject(trimmed);
                        ChatAssistant.handleCommand(manager, json);
                    } else {
                        manager.showAnswer(contentStr);
                    }
                } catch (JSONException e) {
                    ChatAssistant.logger.debug("GlobalOverlayManager " + e.toString());
                    manager.showAnswer("error");
                } catch (Exception e) {
                    ChatAssistant.logger.debug("GlobalOverlayManager " + e.toString());
                    manager.showAnswer("error");
                }
            }
        }
    }
}
