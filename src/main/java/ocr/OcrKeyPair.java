package ocr;

/**
 * One API key and secret key of the OCR cloud service; a token is requested with both.
 */
public final class OcrKeyPair {
    public final String apiKey;
    public final String secretKey;

    public OcrKeyPair(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }
}
