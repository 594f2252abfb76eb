/*
 * Receives the privacy statement response and shows it on PriStatementActivity, either as a web
 * page or as plain text. If the reply names an HTML file, its URL is built under the server's
 * upload/privacyAgreementHtml/ path. Otherwise the text is chosen by the app language: tw, zh, or
 * English for anything else. A value ending in .html is loaded through ActivityUpdateRunnable kind
 * 0 on the UI thread, and any other value goes to setContent. A non-zero result, an empty
 * statement, a parse error and a network failure all set empty content.
 */
package app.setting;

import app.network.OrgJsonResponseHandler;

import net.renvonia.cmsv7.view.Mine.PriStatementActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  获取隐私声明响应监听器
 *
 */
public final class PriStatementResponseListener extends OrgJsonResponseHandler {
	
	public final PriStatementActivity activity;
	
	/**
	 * 构造参数
	 * @param activity 隐私声明页面
	 */
	public PriStatementResponseListener(PriStatementActivity activity) {
		this.activity = activity;
	}

	/**
	 * 处理服务器响应
	 * @param json JSON对象
	 */
	@Override
	public void onJsonReceived(JSONObject json) {
	    if (!activity.isFinishing()) {
	        try {
	            int err = json.getInt("result");
	            if (err == 0) {
					String htmlFileName = "";
	            	try{
						// A missing privacyAgreementHtml key throws and is swallowed, leaving
						// htmlFileName empty so the language-specific text is used instead.
						htmlFileName = json.getString("privacyAgreementHtml");
					}
	            	catch (Exception e){
	            		// 没有html文件时使用文本声明
					}
					String PrivacyStatement = "";
					if(htmlFileName != null && !htmlFileName.isEmpty()){
						PrivacyStatement  = activity.app.baseUrl + "upload/privacyAgreementHtml/"+htmlFileName;
					}
					else{
						if(activity.app.getLanguage().equals("tw")) {
							PrivacyStatement = json.getString("PrivacyStatementTw");
						}else if(activity.app.getLanguage().equals("zh")){
							PrivacyStatement = json.getString("PrivacyStatementZh");
						}else{
							PrivacyStatement = json.getString("PrivacyStatementEn");
						}
					}
	            	if (!PrivacyStatement.isEmpty()) {
						int length = PrivacyStatement.length();
						// Requires more than five characters ending in .html, so "a.html" (6
						// characters) qualifies but ".html" alone does not.
						if(length > 5 && PrivacyStatement.substring(length-5).equals(".html")){
							activity.runOnUiThread(new ActivityUpdateRunnable(0, activity, PrivacyStatement));
						}
						else{
							activity.setContent(PrivacyStatement);
						}
	                    
	                } else {
	                	activity.setContent("");
	                }
	            } else {
	            	activity.setContent("");
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	            activity.setContent("");
	        } catch (Exception e) {
	            e.printStackTrace();
	            activity.setContent("");
	        }
	    }
	}

	@Override
	public void onFailure(Throwable error) {
		activity.setContent("");
	}

}
