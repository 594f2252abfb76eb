/*
 * Part of the fleet server stand-in (see FleetServer): the certificates uploaded for each vehicle
 * (StandardApiAction_uploadCertificate.action: json with the certificate's type, fields and
 * base64 image) and the fields the vehicle detail answer reads them back under. The driver's
 * certificates (types 3 ID card, 4 driving licence, 5 qualification) go under "driverEx".
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class CertificateStore {
    // upload type -> the detail field holding the image's path
    static final Map<Integer, String> IMAGES = Map.of(1, "drivingNumImgUrl", 2, "operatingImgUrl", 3, "idNumberImgUrl",
            4, "licenseNumImgUrl", 5, "rdtUrl", 6, "vehiImgUrl", 8, "transportProof");
    // upload field -> detail field, where the names differ
    static final Map<String, String> NAMES = Map.of("dName", "dn", "sex", "sx", "idNumber", "cn", "lino", "ln",
            "liTp", "licenseType", "lisDate", "startTime", "lieDate", "vd");
    // sent as yyyy-MM-dd text, read back as milliseconds
    static final Set<String> DATES = Set.of("drivingNumRegDate", "drivingNumIueDate", "lisDate", "lieDate");
    static final Set<String> NOT_FIELDS = Set.of("image", "fileName", "jessionId", "type", "vehiIdno", "dId");

    final Map<String, JSONObject> vehicles = new ConcurrentHashMap<>();   // plate -> vehicle certificate fields
    final Map<String, JSONObject> drivers = new ConcurrentHashMap<>();    // plate -> its driver's certificate fields

    /** Keeps the certificate's image in uploads and its fields for the plate; false for an unknown type. */
    boolean store(String plate, JSONObject json, Map<String, byte[]> uploads) {
        int type = json.getIntValue("type");
        if (!IMAGES.containsKey(type)) return false;
        String path = "upload/" + plate + "/certificate/" + json.getString("fileName");
        uploads.put(path, Base64.getDecoder().decode(json.getString("image")));
        JSONObject fields = (type >= 3 && type <= 5 ? drivers : vehicles).computeIfAbsent(plate, k -> new JSONObject());
        fields.put(IMAGES.get(type), path);
        for (Map.Entry<String, Object> e : json.entrySet()) {
            if (NOT_FIELDS.contains(e.getKey())) continue;
            Object value = e.getValue();
            if (DATES.contains(e.getKey())) {
                String text = String.valueOf(value);
                value = text.isEmpty() ? 0L : LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
            fields.put(NAMES.getOrDefault(e.getKey(), e.getKey()), value);
        }
        return true;
    }

    /** Adds the plate's stored certificate fields to a vehicle detail. */
    void fill(String plate, JSONObject info) {
        if (vehicles.containsKey(plate)) info.putAll(vehicles.get(plate));
        if (drivers.containsKey(plate)) info.put("driverEx", drivers.get(plate));
    }
}
