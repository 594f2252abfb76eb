package setting;

import org.json.JSONObject;

import app.network.OrgJsonResponseHandler;
import app.setting.UserAgreementRunnable;

import net.renvonia.cmsv7.view.Mine.UserAgreementActivity;

/**
 * Handles the LoginAction_information reply for the user agreement screen, the way
 * PriStatementResponseListener does for the privacy statement: a page named in
 * "userAgreementHtml" is loaded in the web view, otherwise the text for the app's language
 * ("UserAgreementTw", "UserAgreementZh", "UserAgreementEn") is shown. No agreement, a failed
 * reply or a failed request show the bundled text.
 */
public final class ShareTimeClickListener extends OrgJsonResponseHandler {

    public final UserAgreementActivity activity;

    public ShareTimeClickListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonReceived(JSONObject json) {
        if (activity.isFinishing()) {
            return;
        }
        String agreement = "";
        try {
            if (json.getInt("result") == 0) {
                String htmlFileName = json.optString("userAgreementHtml", "");
                if (!htmlFileName.isEmpty()) {
                    String url = activity.app.baseUrl + "upload/userAgreementHtml/" + htmlFileName;
                    activity.runOnUiThread(new UserAgreementRunnable(activity, url, 0));
                    return;
                }
                String language = activity.app.getLanguage();
                if (language.equals("tw")) {
                    agreement = json.optString("UserAgreementTw", "");
                } else if (language.equals("zh")) {
                    agreement = json.optString("UserAgreementZh", "");
                } else {
                    agreement = json.optString("UserAgreementEn", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserAgreementActivity.loadAgreement(activity, agreement);
    }

    @Override
    public void onFailure(Throwable error) {
        UserAgreementActivity.loadAgreement(activity, "");
    }
}
