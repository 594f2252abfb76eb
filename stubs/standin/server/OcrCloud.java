/*
 * Stands in for the OCR cloud that the certificate screen calls (an outside server; the app takes
 * its address from the "ocrServer" setting, by default the fleet server's address, where
 * FleetServer hands these calls here): oauth/2.0/token issues an access token for a client id and
 * secret, and rest/2.0/ocr/v1/{vehicle_license,driving_license,idcard,accurate_basic} read the
 * posted image (base64 "image", form or JSON) and answer {"words_result":{label:{"words":value}},
 * "words_result_num":n}. No OCR engine is rebuilt here: the text is not read from the pixels but
 * from the text the image carries, the PNG's tEXt/iTXt chunks, each line "label:value" (label as
 * printed on the card, e.g. "证号:440301199001011234"). An image without such text gives no words.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.InflaterInputStream;

final class OcrCloud {
    static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** name: the last part of the path; p: the query and body parameters. */
    JSONObject answer(String name, JSONObject p) throws IOException {
        if (name.equals("token")) {
            if (!"client_credentials".equals(p.getString("grant_type")) || p.getString("client_id") == null || p.getString("client_secret") == null) {
                return new JSONObject().fluentPut("error", "invalid_client").fluentPut("error_description", "client id and secret required");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            return new JSONObject().fluentPut("access_token", token).fluentPut("refresh_token", UUID.randomUUID().toString().replace("-", ""))
                    .fluentPut("expires_in", 2592000);
        }
        if (!tokens.contains(p.getString("access_token"))) {
            return new JSONObject().fluentPut("error_code", 110).fluentPut("error_msg", "Access token invalid or no longer valid");
        }
        if (p.getString("image") == null) {
            return new JSONObject().fluentPut("error_code", 216101).fluentPut("error_msg", "param image not exist");
        }
        JSONObject words = new JSONObject(true);
        for (String line : text(Base64.getDecoder().decode(p.getString("image"))).split("\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) words.put(line.substring(0, colon).trim(), new JSONObject().fluentPut("words", line.substring(colon + 1).trim()));
        }
        return new JSONObject().fluentPut("log_id", System.nanoTime()).fluentPut("words_result", words).fluentPut("words_result_num", words.size());
    }

    /** The text of a PNG's tEXt and iTXt chunks, one chunk after the other; "" for other images. */
    static String text(byte[] image) throws IOException {
        if (image.length < 8 || !Arrays.equals(Arrays.copyOf(image, 8), PNG)) return "";
        StringBuilder text = new StringBuilder();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(image, 8, image.length - 8));
        while (in.available() >= 12) {
            byte[] data = new byte[in.readInt()];
            String type = new String(in.readNBytes(4), StandardCharsets.ISO_8859_1);
            in.readFully(data);
            in.readInt();                                               // CRC
            int key = indexOf(data, 0);
            if (type.equals("tEXt") && key >= 0) {
                text.append(new String(data, key + 1, data.length - key - 1, StandardCharsets.ISO_8859_1)).append('\n');
            } else if (type.equals("iTXt") && key >= 0) {
                // keyword \0 compressed method language \0 translated keyword \0 text
                int start = indexOf(data, indexOf(data, key + 3) + 1) + 1;
                byte[] body = Arrays.copyOfRange(data, start, data.length);
                if (data[key + 1] == 1) body = new InflaterInputStream(new ByteArrayInputStream(body)).readAllBytes();
                text.append(new String(body, StandardCharsets.UTF_8)).append('\n');
            }
        }
        return text.toString();
    }

    private static int indexOf(byte[] data, int from) {
        for (int i = from; i < data.length; i++) if (data[i] == 0) return i;
        return -1;
    }
}
