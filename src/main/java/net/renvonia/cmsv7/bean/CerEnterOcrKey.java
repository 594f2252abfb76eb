package net.renvonia.cmsv7.bean;

/**
 * One set of OCR service credentials read from the login answer.
 */
public class CerEnterOcrKey {
	protected String appId;
	protected String apiKey;
	protected String secretKey;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
}
