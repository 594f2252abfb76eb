/*
 * Stands in for the fleet server that the app logs in to: a small HTTP server on 127.0.0.1 (plus
 * the WebSocket that pushes session news), with its own data set of accounts, teams, vehicles,
 * devices, channels, GPS status, alarms, tracks and recordings. Every answer is computed from
 * that data and the request's parameters. JDK and fastjson only.
 *
 *   FleetServer server = new FleetServer(0).start();   // 0 = any free port
 *   ... server address for the login screen: "127.0.0.1:" + server.getPort()
 *   server.stop();
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class FleetServer {

    // ---- data set ------------------------------------------------------------------------

    record Account(int id, String name, int admin, String title, int team) {}      // team 0 = all
    record Team(int id, int parentId, int level, String name) {}
    record Driver(int id, String name, String phone) {}
    // module: the device's modules as bits (StandardDeviceInfo.MODULE_*); adas808: a JT/T 808 device with active safety
    record Vehicle(int id, String plate, int team, int driver, String type, String dev, int channels,
                   int online, double lng, double lat, int speed, int heading, long mileage, int expiryDays, int module, boolean adas808) {}
    record Alarm(String guid, String plate, int type, String typeText, String time, int speed) {}
    record Place(String name, double lng, double lat) {}

    static final List<Account> ACCOUNTS = List.of(
            new Account(1, "admin", 1, "Administrator", 0),
            new Account(2, "north", 0, "North dispatcher", 2));
    static final List<Team> TEAMS = List.of(
            new Team(1, 0, 1, "Demo Transport"),
            new Team(2, 1, 2, "North Team"),
            new Team(3, 1, 2, "South Team"));
    static final List<Driver> DRIVERS = List.of(
            new Driver(1, "Li Wei", "13900000001"),
            new Driver(2, "Zhang Min", "13900000002"),
            new Driver(3, "Wang Fang", "13900000003"));
    // online: 1 moving, 2 parked, 0 offline; speed in 0.1 km/h, mileage in metres; DEMO-003's service ended 10 days ago
    // modules: video (bit 0), GPS (5), TTS (6); DEMO-001 also an oil sensor (1), oil cut (2), power cut (3);
    // DEMO-002 also OBD (4) and an electronic lock (13)
    static final List<Vehicle> VEHICLES = List.of(
            new Vehicle(1, "DEMO-001", 2, 1, "Truck", "10001", 4, 1, 114.057900, 22.543100, 450, 90, 125_400_000L, 400, 0x6f, false),
            new Vehicle(2, "DEMO-002", 2, 2, "Bus", "10002", 2, 2, 114.102300, 22.551800, 0, 0, 88_020_000L, 365, 0x2071, true),
            new Vehicle(3, "DEMO-003", 3, 3, "Van", "10003", 1, 0, 113.953400, 22.531200, 0, 180, 43_700_000L, -10, 0x61, false));
    static final List<Alarm> ALARMS = List.of(
            new Alarm("A-0001", "DEMO-001", 11, "Overspeed", "08:42:10", 920),
            new Alarm("A-0002", "DEMO-002", 2, "Emergency button", "09:15:30", 0),
            new Alarm("A-0003", "DEMO-001", 11, "Overspeed", "09:51:05", 880),
            new Alarm("A-0004", "DEMO-001", 618, "Fatigue driving", "09:30:20", 430));   // 618: a driving-safety (ADAS/DSM) alarm
    static final List<Place> PLACES = List.of(
            new Place("North Depot, Harbour Road", 114.102300, 22.551800),
            new Place("Central Station, Main Street", 114.057900, 22.543100),
            new Place("West Yard, Hill Avenue", 113.953400, 22.531200));
    static final String[] TTS_TEXTS = {"Please drive safely", "Return to the depot", "Call the dispatcher"};
    // the report pages every account may open (login "rptPages"), and the management pages
    // ("optPages", ids the app shifts by 10000) that only administrators get
    static final int[] REPORT_PAGES = {1, 2, 3, 4, 5, 17, 22};
    static final int[] MANAGE_PAGES = {1, 2};

    // every vehicle drives daily from 08:00 to 10:00 towards its current position; recordings
    // cover the same hours in 30-minute files per channel
    static final int DRIVE_FROM = 8 * 60, DRIVE_TO = 10 * 60, FILE_MINUTES = 30, DAY_METRES = 5_500;
    // on the way each vehicle parks (engine off, speed 0) from 08:50 until it drives on at 09:10
    static final int STOP_FROM = 8 * 60 + 50, STOP_TO = 9 * 60 + 10;
    // fuel in hundredths of a litre: 120 l at 08:00, 1.5 l burnt on the day's drive
    static final int FUEL = 12000, DAY_FUEL = 150;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    // each account's password as the app sends it: MD5 hex (net.renvonia.common.util.MD5EncryptUtils)
    final Map<String, String> passwords = new ConcurrentHashMap<>(Map.of("admin", md5Hex("admin123"), "north", md5Hex("north123")));
    final Map<String, Account> sessions = new ConcurrentHashMap<>();
    final Map<String, int[]> mapCenters = new ConcurrentHashMap<>();   // account -> lng, lat, zoom
    final Map<String, String> pushTokens = new ConcurrentHashMap<>();  // account -> its phone's push token
    final Map<String, JSONObject> savedDetails = new ConcurrentHashMap<>(); // plate -> the detail fields last saved
    final Map<String, List<String>> ttsTexts = new ConcurrentHashMap<>();   // device -> the texts it was sent
    final Map<String, List<Integer>> controls = new ConcurrentHashMap<>();  // device -> the control types it was sent
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();          // path -> an uploaded file
    final Map<String, List<String>> installImages = new ConcurrentHashMap<>(); // plate -> its install record's images
    final CertificateStore certificates = new CertificateStore();      // the certificates uploaded per plate
    final OcrCloud ocr = new OcrCloud();                                // the OCR cloud, at the app's default address
    final Map<String, String> appPush = new ConcurrentHashMap<>();     // account -> alarm types pushed to its phone
    final List<OutputStream> sockets = new ArrayList<>();
    volatile Account lastLogin;
    volatile double webVersion = 13.0;                                 // the server version login answers
    int steps;                                                         // status requests answered: the driving vehicle moves on one step each

    private final int requestedPort;
    private ServerSocket serverSocket;
    // the app's update that the login reply names ("ver*"; verName is "version date"): by default
    // the app's own version (AndroidManifest.xml), so nothing is offered
    volatile String verName = "6.7.7.36_20260915", verFile = "update.apk";
    volatile int verCode = 67736;

    public FleetServer(int port) {
        this.requestedPort = port;
    }

    public FleetServer start() throws IOException {
        serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread worker = new Thread(() -> serve(socket), "fleet-server-conn");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "fleet-server");
        acceptor.setDaemon(true);
        acceptor.start();
        com.renvonia.gviewer.NetClient.setServer("127.0.0.1:" + getPort());   // the video library's recordings
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Offers a newer version of the app (a code above the app's) and serves its package at product/mobile/android/. */
    public void offerUpdate(String name, int code) {
        verName = name;
        verCode = code;
        uploads.put("product/mobile/android/" + verFile, ("package of version " + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers logins as this server version (13.0, the newest the app handles, unless set). */
    public void setWebVersion(double version) {
        webVersion = version;
    }

    /** The alarm types the account's phone asked to be pushed (comma-separated), or null. */
    public String getAppPush(String user) {
        return appPush.get(user);
    }

    /** The push token the account's phone registered, or null. */
    public String getPushToken(String user) {
        return pushTokens.get(user);
    }

    /** The texts sent to the device for speaking, oldest first. */
    public List<String> getTtsTexts(String dev) {
        return ttsTexts.getOrDefault(dev, List.of());
    }

    /** The control types (CtrlType) the device was sent with the right password, oldest first. */
    public List<Integer> getControls(String dev) {
        return controls.getOrDefault(dev, List.of());
    }

    /** The paths of the images in the vehicle's device install record. */
    public List<String> getInstallImages(String plate) {
        return installImages.getOrDefault(plate, List.of());
    }

    /** An uploaded file by its path, or null. */
    public byte[] getUpload(String path) {
        return uploads.get(path);
    }

    public void stop() {
        try {
            serverSocket.close();
            synchronized (sockets) {
                for (OutputStream out : sockets) out.close();
            }
        } catch (IOException ignored) {
        }
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private void serve(Socket socket) {
        try (socket) {
            InputStream in = socket.getInputStream();
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            String target = requestLine[1];
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            String query = q < 0 ? "" : target.substring(q + 1);
            if (path.contains("/ws/webSocket/app/")) {
                webSocket(socket, in, headers.get("sec-websocket-key"), path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            String body = new String(in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0"))), StandardCharsets.UTF_8);
            // "Newv: 1" marks the encrypted API: the query string and the body are cipher text
            // and the answer goes back as {"encry":1,"data":cipher text}
            boolean encrypted = "1".equals(headers.get("newv"));
            JSONObject p = new JSONObject();
            if (encrypted) {
                // the query's values come as the app wrote them into the address: URL-encoded
                if (!query.isEmpty()) JSON.parseObject(crypt(false, query, cryptoField("keyPrefix")))
                        .forEach((k, v) -> p.put(k, v instanceof String text ? URLDecoder.decode(text, StandardCharsets.UTF_8) : v));
                if (!body.isEmpty()) body = crypt(false, body, cryptoField("keyPrefix"));
            } else {
                form(query, p);
            }
            if (body.startsWith("{")) p.putAll(JSON.parseObject(body));
            else form(body, p);
            for (String cookie : headers.getOrDefault("cookie", "").split("; ")) {   // the session the login's Set-Cookie gave
                if (cookie.startsWith("JSESSIONID=")) p.putIfAbsent("JSESSIONID", cookie.substring(11));
            }
            for (String name : new String[]{"json", "pagin"}) {
                if (p.get(name) instanceof String) p.put(name, JSON.parseObject(p.getString(name)));
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.contains("/REST/v1/Locations/")) {                   // Bing's geocoder: the point is in the path
                p.put("point", name);
                name = "Locations";
            }
            byte[] file = uploads.get(path.substring(1));                // an uploaded file, fetched by its path
            Object answer = file != null ? file : answer(name, p);
            int status = answer == null ? 404 : 200;
            String text = answer == null ? "{\"result\":404}" : JSON.toJSONString(answer);
            if (encrypted && answer != null) {
                text = new JSONObject().fluentPut("encry", 1).fluentPut("data", crypt(true, text, cryptoField("keyPrefix"))).toJSONString();
            }
            byte[] bytes = file != null ? file : text.getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: application/json;charset=UTF-8\r\n"
                    + (answer instanceof JSONObject o && o.containsKey("JSESSIONID") ? "Set-Cookie: JSESSIONID=" + o.getString("JSESSIONID") + "; Path=/\r\n" : "")
                    + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
            // a broken request just closes its connection
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) throw new IOException("closed");
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static void form(String text, JSONObject p) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- the calls -----------------------------------------------------------------------

    private Object answer(String name, JSONObject p) throws Exception {
        JSONObject ok = new JSONObject().fluentPut("result", 0);
        String sessionId = p.getString("jsession") != null ? p.getString("jsession")
                : p.getString("jsessionId") != null ? p.getString("jsessionId")
                : p.getString("jsessionid") != null ? p.getString("jsessionid") : p.getString("JSESSIONID");
        Account account = sessionId != null ? sessions.get(sessionId) : lastLogin;
        if (sessionId != null && account == null && !name.startsWith("LoginAction_")) {
            return new JSONObject().fluentPut("result", 5);           // session expired
        }
        switch (name) {
            case "22":                                                  // web port on 6605/3/22
                return ok.fluentPut("port", getPort());
            case "LoginAction_beforeLoginMobile.action":
                return ok.fluentPut("peizhi", 0).fluentPut("sms", 0);
            case "LoginAction_loginMobile.action":
                return login(p.getString("userAccount"), p.getString("encryptPwd"));
            case "LoginAction_logout.action":
                if (sessionId != null) sessions.remove(sessionId);
                return ok;
            case "LoginAction_changePasswordApp.action":
                if (account == null || !passwords.get(account.name()).equalsIgnoreCase(p.getString("oldPwd"))) {
                    return new JSONObject().fluentPut("result", 2);
                }
                passwords.put(account.name(), p.getString("encryptPwd").toLowerCase(Locale.ENGLISH));
                return ok;
            case "LoginAction_information.action":
                return ok.fluentPut("privacyAgreementHtml", "").fluentPut("PrivacyStatementEn", "Privacy statement of the demo fleet server.")
                        .fluentPut("PrivacyStatementZh", "Privacy statement of the demo fleet server.")
                        .fluentPut("PrivacyStatementTw", "Privacy statement of the demo fleet server.")
                        .fluentPut("UserAgreementEn", "User agreement of the demo fleet server.")
                        .fluentPut("UserAgreementZh", "User agreement of the demo fleet server.")
                        .fluentPut("UserAgreementTw", "User agreement of the demo fleet server.");
            case "LoginAction_enablePush.action": {
                // the token comes as devPushToken (server 12 and later) or under its channel's own
                // name; enablePush=0 takes the account's token off
                String token = p.getString("devPushToken") != null ? p.getString("devPushToken")
                        : p.getString("pushRegisterID") != null ? p.getString("pushRegisterID")
                        : p.getString("googlePushId") != null ? p.getString("googlePushId") : p.getString("register");
                if (account != null && "0".equals(p.getString("enablePush"))) pushTokens.remove(account.name());
                else if (account != null && token != null && !token.isEmpty()) pushTokens.put(account.name(), token);
                return ok;
            }
            case "LoginAction_saveOrUpdateAppAlarmPush.action":
                // the app's URL leaves an empty armString out: none chosen
                if (account != null) appPush.put(account.name(), p.getString("armString") != null ? p.getString("armString") : "");
                return ok;
            case "StandardUserAction_setParamInfo.action":
            case "VehiAction_switchVelocityType.action":
            case "StandardApiAction_uploadAppLog.action":
            case "WebuploaderAction_ajaxAttachVideoUploadEx.action":
                return ok;
            case "PriviAction_vehicle.action":
            case "StandardLoginAction_getUserVehicleEx.action":
            case "StandardLoginAction_getUserVehicleExForIndex.action":
                return vehicleList(account, ok);
            case "StandardPositionAction_statusEx.action":
            case "PositionAction_status.action":
            case "StandardPositionAction_refreshGpsStatus.action": {
                JSONObject json = p.getJSONObject("json");
                String ids = json == null ? "*" : json.getString("devIdnos");
                JSONArray status = new JSONArray();
                int step = steps++;
                for (Vehicle v : visible(account)) {
                    if (ids.equals("*") || Arrays.asList(ids.split(",")).contains(v.dev())) status.add(status(v, step));
                }
                if ("1".equals(p.getString("hasDriver"))) ok.put("drivers", vehicleList(account, new JSONObject()).get("drivers"));
                return ok.fluentPut("status", status);
            }
            case "StandardReportAlarmAction_loadDriverList.action": {
                JSONArray infos = new JSONArray();
                for (Vehicle v : visible(account)) {
                    Driver d = DRIVERS.get(v.driver() - 1);
                    infos.add(new JSONObject().fluentPut("id", d.id()).fluentPut("name", d.name()).fluentPut("phone", d.phone()).fluentPut("vid", v.id()));
                }
                return ok.fluentPut("infos", infos);
            }
            case "StandardPositionAction_getAppMapCenter.action": {
                int[] c = mapCenters.getOrDefault(account.name(), new int[]{114_057_900, 22_543_100, 12});
                return ok.fluentPut("config", new JSONObject().fluentPut("lng", c[0]).fluentPut("lat", c[1]).fluentPut("zoom", c[2]).fluentPut("mapType", 0));
            }
            case "StandardPositionAction_saveAppMapCenter.action":
                mapCenters.put(account.name(), new int[]{micro(p.getString("jingDu")), micro(p.getString("weiDu")), p.getIntValue("level")});
                return ok;
            case "list":                                                // user/table/customize/list
                return ok.fluentPut("infos", new JSONArray());
            case "StandardApiAction_getFixedTtsInfoList.action": {
                JSONArray infos = new JSONArray();
                for (int i = 0; i < TTS_TEXTS.length; i++) infos.add(new JSONObject().fluentPut("id", i + 1).fluentPut("content", TTS_TEXTS[i]));
                return ok.fluentPut("infos", infos);
            }
            case "StandardLoginAction_loadIndexCommData.action":
                // the bulletins the monitor screen shows unread first
                return ok.fluentPut("bulletins", new JSONArray().fluentAdd(new JSONObject().fluentPut("id", 1).fluentPut("title", "Welcome")
                        .fluentPut("content", "Demo fleet server is running.").fluentPut("createTime", LocalDate.now() + " 00:00:00")
                        .fluentPut("updateTime", LocalDate.now() + " 00:00:00")).fluentAdd(new JSONObject().fluentPut("id", 2).fluentPut("title", "Maintenance")
                        .fluentPut("content", "Service window on Sunday night.").fluentPut("createTime", LocalDate.now() + " 00:00:00")
                        .fluentPut("updateTime", LocalDate.now() + " 00:00:00")));
            case "StandardH5Action_getAlarmThrends.action":
                return alarmBoard(account, ok);
            case "StandardApiAction_getUserMarkers.action":
                return ok.fluentPut("infos", new JSONArray());
            case "StandardVehicleAction_listvehicleReminder.action": {
                // one service-expiry reminder (type 0) per vehicle whose service ends within 30 days
                JSONArray infos = new JSONArray();
                for (Vehicle v : visible(account)) {
                    if (v.expiryDays() <= 30) {
                        infos.add(new JSONObject().fluentPut("vehiIdno", v.plate()).fluentPut("company", TEAMS.get(0).name())
                                .fluentPut("driver", DRIVERS.get(v.driver() - 1).name()).fluentPut("type", 0)
                                .fluentPut("dateStr", LocalDate.now().plusDays(v.expiryDays()).toString()));
                    }
                }
                return ok.fluentPut("infos", infos).fluentPut("pagination", page(1, 100, infos.size()));
            }
            case "queryPushData": {                                     // push/queryPushData
                JSONArray data = new JSONArray();
                for (Alarm a : alarms(account)) data.add(alarm(a).toJSONString());
                return ok.fluentPut("data", data);
            }
            case "insert":                                              // share/insert
                return ok.fluentPut("data", new JSONObject().fluentPut("token", UUID.randomUUID().toString().replace("-", ""))
                        .fluentPut("vehid", p.getIntValue("vehid")));
            case "StandardApiAction_queryVehicleDetail.action": {
                Vehicle v = byPlate(account, p.getString("vehiIdno"));
                if (v == null) return new JSONObject().fluentPut("result", 2);
                JSONObject info = detail(v), saved = savedDetails.get(v.plate());
                info.put("deviceInstallImgSrc", String.join(";", installImages.getOrDefault(v.plate(), List.of())));
                info.put("deviceInstallVideoUrl", "");
                if (saved != null) {
                    info.putAll(saved);
                    info.getJSONArray("devices").getJSONObject(0).put("serialID", saved.get("serialID"));
                }
                certificates.fill(v.plate(), info);
                return ok.fluentPut("info", info);
            }
            case "StandardApiAction_uploadCertificate.action": {
                JSONObject json = p.getJSONObject("json");
                Vehicle v = byPlate(account, json.getString("vehiIdno"));
                return v == null || !certificates.store(v.plate(), json, uploads) ? new JSONObject().fluentPut("result", 2) : ok;
            }
            case "token":                                               // OCR cloud: oauth/2.0/token
            case "vehicle_license":                                     // and rest/2.0/ocr/v1/...
            case "driving_license":
            case "idcard":
            case "accurate_basic":
                return ocr.answer(name, p);
            case "StandardApiAction_uploadDeviceImage.action": {
                // json {"vehiIdno", "fileName", "type", "image": base64}: kept as a file of this server
                JSONObject json = p.getJSONObject("json");
                Vehicle v = byPlate(account, json.getString("vehiIdno"));
                if (v == null) return new JSONObject().fluentPut("result", 2);
                String path = "upload/" + v.plate() + "/" + json.getString("fileName");
                uploads.put(path, Base64.getDecoder().decode(json.getString("image")));
                return ok.fluentPut("filePath", path);
            }
            case "StandardApiAction_editVehicleDeviceImage.action": {
                // the install record: every image it keeps, and the uploaded files to delete, each a ';' list
                // (an empty list is left out of an encrypted query)
                Vehicle v = byPlate(account, p.getString("vehiIdno"));
                if (v == null) return new JSONObject().fluentPut("result", 2);
                List<String> images = new ArrayList<>();
                for (String image : p.getOrDefault("deviceInstallImage", "").toString().split(";")) if (!image.isEmpty()) images.add(image);
                installImages.put(v.plate(), images);
                for (String image : p.getOrDefault("deleteDeviceInstallImage", "").toString().split(";")) uploads.remove(image);
                return ok;
            }
            case "StandardApiAction_editVehicleDevice.action": {
                // the edit screen's fields: xl1 serial, pt plate colour, vt type, ic icon, pc
                // people, ph load, pr contact, pe phone, lm speed limit
                Vehicle v = byPlate(account, p.getString("vehiIdno"));
                if (v == null) return new JSONObject().fluentPut("result", 2);
                savedDetails.put(v.plate(), new JSONObject().fluentPut("serialID", p.getString("xl1")).fluentPut("plateType", p.getInteger("pt"))
                        .fluentPut("vehicleType", p.getInteger("vt")).fluentPut("icon", p.getInteger("ic")).fluentPut("approvedNumber", p.getInteger("pc"))
                        .fluentPut("approvedLoad", p.getDouble("ph")).fluentPut("linkPeople", p.getString("pr"))
                        .fluentPut("linkPhone", p.getString("pe")).fluentPut("speedLimit", p.getInteger("lm")));
                return ok;
            }
            case "StandardTTSAction_sendTtsInformation.action":
            case "StandardTTSAction_batchSendTtsInformation.action": {
                // json {"devIdnos": one id or a comma list, "typeIdno": the text, "sendType": flags}
                JSONObject json = p.getJSONObject("json");
                List<Vehicle> targets = new ArrayList<>();
                for (String dev : json.getString("devIdnos").split(",")) {
                    Vehicle v = byDevice(account, dev.trim());
                    if (v == null) return new JSONObject().fluentPut("result", 3);
                    targets.add(v);
                }
                for (Vehicle v : targets) ttsTexts.computeIfAbsent(v.dev(), k -> new ArrayList<>()).add(json.getString("typeIdno"));
                return ok;
            }
            case "StandardApiAction_vehicleControlOthers.action":
            case "StandardTTSAction_onToolbarClickEx.action": {
                // the control password is the account's password as MD5 hex
                boolean known = byDevice(account, p.getString("DevIDNO")) != null;
                boolean right = passwords.get(account.name()).equalsIgnoreCase(p.getString("Pwd"));
                if (known && right) controls.computeIfAbsent(p.getString("DevIDNO"), k -> new ArrayList<>()).add(p.getIntValue("CtrlType"));
                return new JSONObject().fluentPut("result", !known ? 3 : right ? 0 : 2);
            }
            case "StandardTrackAction_query.action":
            case "MobileAction_track.action":
                return track(account, p, ok);
            case "recordings":                                          // for the video stand-in
                return recordings(account, p, ok);
            case "getBackList":                                         // list service: IP blacklist
                return new JSONObject().fluentPut("code", 200).fluentPut("data", crypt(true, "203.0.113.9", cryptoField("key")));
            case "completions":                                         // api/v1/chat/completions
                return chat(p);
            case "scoreLimit": {                                        // api/v1/user/scoreLimit
                float used = account == null ? 0 : pointsUsed.getOrDefault(account.name(), 0f);
                return new JSONObject().fluentPut("code", 200).fluentPut("data",
                        new JSONObject().fluentPut("maxScoreLimit", CHAT_POINT_LIMIT).fluentPut("totalScore", used));
            }
            case "appData":
                return new JSONObject().fluentPut("code", 200);
            case "geocoder": {                                          // api/geocoder?location=lat,lng
                String[] at = p.getString("location").split(",");
                double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
                Place near = PLACES.stream().min((a, b) -> Double.compare(Math.hypot(a.lng() - lng, a.lat() - lat),
                        Math.hypot(b.lng() - lng, b.lat() - lat))).get();
                double km = Math.hypot((near.lng() - lng) * 111.32 * Math.cos(Math.toRadians(lat)), (near.lat() - lat) * 110.57);
                return ok.fluentPut("address", km < 0.1 ? near.name() : String.format(Locale.ENGLISH, "%.1f km from %s", km, near.name()));
            }
            // Bing Maps reads the point in this path as latitude,longitude and refuses a request
            // without a valid key; this stub takes the point as longitude,latitude and ignores any
            // key. It answers with the nearest of the three PLACES (or its distance from it)
            // rather than a real address, and sends back a single resource holding only
            // formattedAddress, where the public service returns much more.
            case "Locations": {                                         // REST/v1/Locations/lng,lat (the app's order)
                String[] at = p.getString("point").split(",");
                String address = ((JSONObject) answer("geocoder", new JSONObject().fluentPut("location", at[1] + "," + at[0]))).getString("address");
                return new JSONObject().fluentPut("resourceSets", new JSONArray().fluentAdd(new JSONObject().fluentPut("resources",
                        new JSONArray().fluentAdd(new JSONObject().fluentPut("address", new JSONObject().fluentPut("formattedAddress", address))))));
            }
            default:
                return null;
        }
    }

    private JSONObject login(String user, String encryptPwd) {
        Account account = ACCOUNTS.stream().filter(a -> a.name().equals(user)).findFirst().orElse(null);
        if (account == null) return new JSONObject().fluentPut("result", 1);
        if (!passwords.get(user).equalsIgnoreCase(encryptPwd)) return new JSONObject().fluentPut("result", 2);
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, account);
        lastLogin = account;
        return new JSONObject().fluentPut("result", 0).fluentPut("JSESSIONID", sessionId).fluentPut("vision", "808gps")
                .fluentPut("isAdmin", account.admin()).fluentPut("accountId", account.id()).fluentPut("companyId", 1)
                .fluentPut("isMaster", account.admin()).fluentPut("vehiAddDel", account.admin())
                .fluentPut("name", account.title()).fluentPut("companyName", TEAMS.get(0).name())
                .fluentPut("createTime", String.valueOf(LocalDate.of(2024, 1, 1).atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toEpochMilli())).fluentPut("validityTime", String.valueOf(LocalDate.now().plusYears(1).atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toEpochMilli()))
                .fluentPut("expiryDate", LocalDate.now().plusYears(1).toString()).fluentPut("newServer", 1)
                // up to 7.0 the vehicle list carries the devices' status; versions above 7 fetch it apart
                .fluentPut("webVersion", webVersion).fluentPut("vehicleLogin", false).fluentPut("needWaitTime", 0)
                .fluentPut("serverIp", "127.0.0.1").fluentPut("serverLanIp", "127.0.0.1").fluentPut("serverPort", getPort())
                .fluentPut("priviUserType", 0).fluentPut("priviUserVal", "").fluentPut("enableAppTalkMonitorProhibited", 0)
                .fluentPut("verCode", verCode).fluentPut("verName", verName).fluentPut("verFile", verFile).fluentPut("logo", "").fluentPut("md5", "")
                .fluentPut("enableStrongPassword", 0).fluentPut("allowUpdatePwd", "1").fluentPut("mapShield", 0)
                .fluentPut("config", new JSONObject().fluentPut("aem", 0)).fluentPut("rptPages", pages(REPORT_PAGES))
                .fluentPut("optPages", pages(account.admin() == 1 ? MANAGE_PAGES : new int[0])).fluentPut("lstParm", new JSONArray()).fluentPut("videoClose", "0")
                .fluentPut("weatherKey", "").fluentPut("mapCenter", "114.0579,22.5431").fluentPut("mapZoom", 12)
                .fluentPut("appPush", appPush.getOrDefault(user, ""))
                // the alarm types this server raises: those of its data set
                .fluentPut("webPush", new JSONObject().fluentPut("armString", ALARMS.stream().map(a -> String.valueOf(a.type())).distinct().collect(java.util.stream.Collectors.joining(","))))
                .fluentPut("userAlarmShield", "").fluentPut("serverGoogleKey", "").fluentPut("serverBaiduKey", "")
                .fluentPut("serverBingKey", "").fluentPut("serverGaodeKey", "")
                // the AI assistant: enabled, with its key; its chat service is this server
                .fluentPut("aiConfig", "1|fleet-ai-key").fluentPut("aiKnowledgeId", "fleet-kb")
                .fluentPut("loginServerCode", "demo").fluentPut("loginServerIp", "127.0.0.1:" + getPort());
    }

    // ---- the AI assistant's chat service (api/v1/chat/completions, api/v1/user/scoreLimit) ---
    // The question (the last of "messages") is answered from the data set of the account whose
    // session is in "variables": a vehicle count, a vehicle's status, or a vehicle action as a
    // JSON command {"action","vehiIdno","text"}. An action without a known vehicle asks for one
    // (interactive input "vehi"), speaking without a quoted text asks for it ("ttsContext"); the
    // next question of the same chatId completes it. Each answer costs 0.5 points.

    static final String[][] CHAT_ACTIONS = {{"video", "video"}, {"live", "video"}, {"playback", "playback"},
            {"recording", "playback"}, {"track", "track"}, {"detail", "detail"}, {"where", "position"},
            {"position", "position"}, {"say", "tts"}, {"speak", "tts"}};
    static final float CHAT_POINTS = 0.5f, CHAT_POINT_LIMIT = 100;
    final Map<String, String[]> chatPending = new ConcurrentHashMap<>();      // chatId -> action, plate
    final Map<String, Float> pointsUsed = new ConcurrentHashMap<>();          // account -> points

    private JSONObject chat(JSONObject p) {
        JSONObject variables = p.getJSONObject("variables");
        String session = variables == null ? null : variables.getString("jsession");
        Account account = session != null && sessions.containsKey(session) ? sessions.get(session) : lastLogin;
        if (account != null) pointsUsed.merge(account.name(), CHAT_POINTS, Float::sum);
        JSONArray messages = p.getJSONArray("messages");
        String question = messages.getJSONObject(messages.size() - 1).getString("content");
        String q = question.toLowerCase(Locale.ROOT);
        String chatId = p.getString("chatId");
        Vehicle vehicle = visible(account).stream().filter(v -> q.contains(v.plate().toLowerCase(Locale.ROOT))).findFirst().orElse(null);
        String action = Arrays.stream(CHAT_ACTIONS).filter(a -> q.contains(a[0])).map(a -> a[1]).findFirst().orElse(null);
        String[] pending = chatId == null ? null : chatPending.remove(chatId);
        if (pending != null && pending[1] != null) {
            return completion(command("tts", pending[1], question));
        }
        if (pending != null) {
            action = pending[0];
        }
        if (action != null && vehicle == null) {
            chatPending.put(chatId, new String[]{action, null});
            return completion(interactive("vehi"));
        }
        if (action != null) {
            int open = question.indexOf('"'), close = question.lastIndexOf('"');
            if (!action.equals("tts") || open < close) {
                return completion(command(action, vehicle.plate(), open < close ? question.substring(open + 1, close) : null));
            }
            chatPending.put(chatId, new String[]{action, vehicle.plate()});
            return completion(interactive("ttsContext"));
        }
        if (vehicle != null) {
            String state = vehicle.online() == 1 ? "is moving at " + vehicle.speed() / 10.0 + " km/h"
                    : vehicle.online() == 2 ? "is parked" : "is offline";
            return completion(vehicle.plate() + " (" + vehicle.type() + ", driver " + DRIVERS.get(vehicle.driver() - 1).name() + ") " + state + ".");
        }
        if (q.contains("how many") || q.contains("count")) {
            List<Vehicle> vehicles = visible(account);
            return completion("You have " + vehicles.size() + " vehicles: " + vehicles.stream().filter(v -> v.online() == 1).count()
                    + " moving, " + vehicles.stream().filter(v -> v.online() == 2).count() + " parked, "
                    + vehicles.stream().filter(v -> v.online() == 0).count() + " offline.");
        }
        return completion("Ask how many vehicles you have, about a vehicle by its plate, or for a vehicle's video, playback, track, detail or position.");
    }

    private static String command(String action, String plate, String text) {
        return new JSONObject(true).fluentPut("action", action).fluentPut("vehiIdno", plate).fluentPut("text", text).toJSONString();
    }

    private static JSONArray interactive(String key) {
        JSONObject params = new JSONObject().fluentPut("inputForm", new JSONArray().fluentAdd(new JSONObject().fluentPut("key", key).fluentPut("type", "input")));
        return new JSONArray().fluentAdd(new JSONObject().fluentPut("type", "interactive")
                .fluentPut("interactive", new JSONObject().fluentPut("type", "userInput").fluentPut("params", params)));
    }

    private static JSONObject completion(Object content) {
        JSONObject message = new JSONObject().fluentPut("role", "assistant").fluentPut("content", content);
        return new JSONObject().fluentPut("choices", new JSONArray().fluentAdd(new JSONObject().fluentPut("index", 0).fluentPut("message", message)))
                .fluentPut("responseData", new JSONArray().fluentAdd(new JSONObject().fluentPut("moduleName", "AI Chat").fluentPut("totalPoints", CHAT_POINTS)));
    }

    private JSONObject vehicleList(Account account, JSONObject ok) {
        JSONArray infos = new JSONArray(), company = new JSONArray(), vehicles = new JSONArray(), drivers = new JSONArray();
        for (Team t : TEAMS) {
            JSONObject team = new JSONObject().fluentPut("id", t.id()).fluentPut("parentId", t.parentId())
                    .fluentPut("level", t.level()).fluentPut("name", t.name()).fluentPut("companyId", 1);
            infos.add(team);
            if (t.level() == 1) company.add(team);
        }
        for (Vehicle v : visible(account)) {
            Driver d = DRIVERS.get(v.driver() - 1);
            JSONArray channels = new JSONArray();
            StringBuilder names = new StringBuilder();
            for (int c = 1; c <= v.channels(); c++) {
                channels.add(new JSONObject().fluentPut("dt", 1).fluentPut("cn", "CH" + c).fluentPut("ptz", 0).fluentPut("us", 0));
                names.append(c > 1 ? "," : "").append("CH").append(c);
            }
            JSONObject device = new JSONObject().fluentPut("id", v.dev()).fluentPut("pid", v.team()).fluentPut("md", v.module())
                    .fluentPut("dt", 1).fluentPut("us", 0).fluentPut("gps", 1).fluentPut("isb", v.adas808() ? 1 : 0).fluentPut("cc", v.channels())
                    .fluentPut("cn", names.toString()).fluentPut("ic", 0).fluentPut("io", "").fluentPut("tc", 0).fluentPut("tn", "")
                    .fluentPut("outc", 0).fluentPut("outn", "").fluentPut("sim", "1440" + v.dev()).fluentPut("ol", v.online() > 0 ? 1 : 0)
                    .fluentPut("st", status(v)).fluentPut("sdc", channels);
            vehicles.add(new JSONObject().fluentPut("id", v.id()).fluentPut("nm", v.plate()).fluentPut("pid", v.team()).fluentPut("ic", 1)
                    .fluentPut("mc", 100).fluentPut("dn", d.name()).fluentPut("dt", d.phone()).fluentPut("vtp", v.type())
                    .fluentPut("phone", "1380000000" + v.id()).fluentPut("abbr", v.plate()).fluentPut("st", 0)
                    .fluentPut("adt", LocalDate.now().plusDays(v.expiryDays()).toString()).fluentPut("dl", new JSONArray().fluentAdd(device)));
            drivers.add(new JSONObject().fluentPut("id", d.id()).fluentPut("vid", v.id()).fluentPut("dn", d.name()).fluentPut("dt", d.phone()));
        }
        return ok.fluentPut("infos", infos).fluentPut("company", company).fluentPut("vehicles", vehicles).fluentPut("drivers", drivers);
    }

    // s1: bit 0 GPS fix, bit 1 ACC on, bit 13 stopped; lng/lat in millionths of a degree
    private static JSONObject status(Vehicle v) {
        return status(v, 0);
    }

    // a driving vehicle is `step` steps of 0.0001 degree (about 10 m) on along its heading
    private static JSONObject status(Vehicle v, int step) {
        // bits 8-9 = 1: the device's disk is present and working
        int s1 = (v.online() == 1 ? 0b11 : (1 | 1 << 13)) | 1 << 8;
        LocalDateTime time = v.online() > 0 ? LocalDateTime.now().withNano(0) : LocalDate.now().atTime(DRIVE_TO / 60, 0);
        double d = v.online() == 1 ? step * 0.0001 : 0;
        return point(v, v.lng() + d * Math.sin(Math.toRadians(v.heading())), v.lat() + d * Math.cos(Math.toRadians(v.heading())),
                v.online() == 1 ? v.speed() : 0, v.heading(), s1, v.mileage() + Math.round(d * 111_000), time).fluentPut("ol", v.online() > 0 ? 1 : 0);
    }

    private static JSONObject point(Vehicle v, double lng, double lat, int speed, int heading, int s1, long mileage, LocalDateTime time) {
        // s2 bits 12-13 = 1: the device speaks JT/T 808; dinfo: the driver the device reports
        return new JSONObject().fluentPut("id", v.dev()).fluentPut("ol", 1).fluentPut("s1", s1).fluentPut("s2", v.adas808() ? 1 << 12 : 0).fluentPut("s3", 0)
                .fluentPut("s4", 0).fluentPut("sp", speed).fluentPut("hx", heading).fluentPut("lng", (int) Math.round(lng * 1e6))
                .fluentPut("lat", (int) Math.round(lat * 1e6)).fluentPut("mlng", String.valueOf(Math.round(lng * 1e6) / 1e6)).fluentPut("mlat", String.valueOf(Math.round(lat * 1e6) / 1e6))
                .fluentPut("lc", mileage).fluentPut("yl", FUEL).fluentPut("pk", 0).fluentPut("net", 1).fluentPut("sn", 12)
                .fluentPut("gt", TIME.format(time)).fluentPut("dinfo", DRIVERS.get(v.driver() - 1).name());
    }

    private static JSONArray pages(int[] ids) {
        JSONArray pages = new JSONArray();
        for (int id : ids) pages.add(new JSONObject().fluentPut("id", id));
        return pages;
    }

    // the statistics board over the last 7 days (every alarm of the data set happens daily):
    // alarms a day, alarms by type, alarms by vehicle (most first), kilometres driven by vehicle
    private static JSONObject alarmBoard(Account account, JSONObject ok) {
        List<Alarm> daily = alarms(account);
        JSONArray trend = new JSONArray(), distribute = new JSONArray(), top = new JSONArray(), mileage = new JSONArray();
        for (int day = 6; day >= 0; day--) {
            trend.add(new JSONObject().fluentPut("name", LocalDate.now().minusDays(day).toString()).fluentPut("count", daily.size()));
        }
        Map<String, Integer> byType = new java.util.LinkedHashMap<>(), byPlate = new java.util.LinkedHashMap<>();
        for (Alarm a : daily) {
            byType.merge(a.typeText(), 7, Integer::sum);
            byPlate.merge(a.plate(), 7, Integer::sum);
        }
        byType.forEach((type, n) -> distribute.add(new JSONObject().fluentPut("name", type).fluentPut("count", n)));
        byPlate.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> top.add(new JSONObject().fluentPut("vehiIdno", e.getKey()).fluentPut("alarmCount", e.getValue())));
        for (Vehicle v : visible(account)) {
            double km = 7 * DAY_METRES / 1000.0;
            mileage.add(new JSONObject().fluentPut("vehiIdno", v.plate()).fluentPut("licheng", (int) km).fluentPut("dLiCheng", km));
        }
        return ok.fluentPut("alarmTrend", trend).fluentPut("alarmDistribute", distribute).fluentPut("alarmTop", top).fluentPut("lichengTop", mileage);
    }

    private static JSONObject alarm(Alarm a) {
        Vehicle v = VEHICLES.stream().filter(x -> x.plate().equals(a.plate())).findFirst().get();
        String time = LocalDate.now() + " " + a.time();
        return new JSONObject().fluentPut("ArmGuid", a.guid() + "-" + LocalDate.now()).fluentPut("ArmType", a.type()).fluentPut("ArmInfo", 0)
                .fluentPut("ArmTypeStr", a.typeText()).fluentPut("ArmDesc", a.typeText()).fluentPut("Desc", a.typeText())
                .fluentPut("ArmFlag", 0).fluentPut("ArmStatus", "0").fluentPut("ArmTime", time).fluentPut("SrcTime", time)
                .fluentPut("VehiIDNO", v.plate()).fluentPut("DevIDNO", v.dev()).fluentPut("ArmSpeed", a.speed())
                .fluentPut("ArmPos", v.lat() + "," + v.lng()).fluentPut("TaskId", "")
                .fluentPut("p1", 0).fluentPut("p2", 0).fluentPut("p3", 0).fluentPut("p4", 0)
                .fluentPut("Driver", new JSONObject().fluentPut("ID", v.driver()).fluentPut("Source", 0))
                .fluentPut("Gps", new JSONObject().fluentPut("lng", (int) Math.round(v.lng() * 1e6)).fluentPut("lat", (int) Math.round(v.lat() * 1e6)));
    }

    private static JSONObject detail(Vehicle v) {
        long from = LocalDate.now().minusYears(1).atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
        long to = LocalDate.now().plusDays(v.expiryDays()).atStartOfDay().toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
        return new JSONObject().fluentPut("vehiIdno", v.plate()).fluentPut("vehiColor", "White").fluentPut("plateType", 2)
                .fluentPut("vehicleType", 1).fluentPut("icon", 1).fluentPut("payBegin", from).fluentPut("payEnd", to).fluentPut("stlTm", from)
                .fluentPut("remark", v.type() + " of " + TEAMS.get(v.team() - 1).name()).fluentPut("approvedLoad", 5.0)
                .fluentPut("approvedNumber", 3).fluentPut("engineNum", "EN" + v.dev()).fluentPut("frameNum", "FR" + v.dev())
                .fluentPut("linkPeople", DRIVERS.get(v.driver() - 1).name()).fluentPut("linkPhone", DRIVERS.get(v.driver() - 1).phone())
                .fluentPut("speedLimit", 80).fluentPut("devices", new JSONArray().fluentAdd(new JSONObject().fluentPut("devIDNO", v.dev())
                        .fluentPut("serialID", "SN-" + v.dev()).fluentPut("simInfo", new JSONObject().fluentPut("simCard", "1440" + v.dev()))));
    }

    // one point a minute while driving, from 5.5 km south-west of the vehicle's position to it
    private JSONObject track(Account account, JSONObject p, JSONObject ok) {
        Vehicle v = byDevice(account, p.getString("devIdno"));
        if (v == null) v = byPlate(account, p.getString("vehiIdno"));
        if (v == null) return new JSONObject().fluentPut("result", 3);
        LocalDateTime begin = LocalDateTime.parse(p.getString("begintime"), TIME), end = LocalDateTime.parse(p.getString("endtime"), TIME);
        double lng0 = v.lng() - 0.04, lat0 = v.lat() - 0.03, metres = DAY_METRES;
        int heading = (int) Math.round(Math.toDegrees(Math.atan2(0.04, 0.03)));
        List<JSONObject> points = new ArrayList<>();
        for (LocalDate day = begin.toLocalDate(); !day.isAfter(end.toLocalDate()); day = day.plusDays(1)) {
            for (int minute = DRIVE_FROM; minute <= DRIVE_TO; minute++) {
                LocalDateTime t = day.atStartOfDay().plusMinutes(minute);
                if (t.isBefore(begin) || t.isAfter(end)) continue;
                boolean parked = minute >= STOP_FROM && minute < STOP_TO;
                double f = (Math.min(minute, STOP_FROM) - DRIVE_FROM + Math.max(0, minute - STOP_TO)) / (double) (DRIVE_TO - DRIVE_FROM - (STOP_TO - STOP_FROM));
                long mileage = v.mileage() - Math.round((1 - f) * metres) - Duration.between(t.toLocalDate().atStartOfDay(), LocalDate.now().atStartOfDay()).toDays() * (long) metres;
                // lcVal/lcValGps: metres driven since the first point of the asked window
                long driven = points.isEmpty() ? 0 : mileage - points.get(0).getLongValue("lc");
                points.add(point(v, lng0 + 0.04 * f, lat0 + 0.03 * f, minute < DRIVE_TO && !parked ? 450 : 0, heading, parked ? 0x2001 : 0b11, mileage, t)
                        .fluentPut("lcVal", driven).fluentPut("lcValGps", driven).fluentPut("yl", FUEL - Math.round(f * DAY_FUEL)));
            }
        }
        int size = Math.max(1, p.getIntValue("pageRecords") == 0 ? 200 : p.getIntValue("pageRecords"));
        int current = Math.max(1, p.getIntValue("currentPage"));
        List<JSONObject> pageList = points.subList(Math.min(points.size(), (current - 1) * size), Math.min(points.size(), current * size));
        return ok.fluentPut("infos", new JSONArray(new ArrayList<Object>(pageList))).fluentPut("pagination", page(current, size, points.size()));
    }

    private JSONObject recordings(Account account, JSONObject p, JSONObject ok) {
        Vehicle v = byDevice(account, p.getString("devIdno"));
        if (v == null) v = byPlate(account, p.getString("devIdno"));        // a server search names the vehicle
        if (v == null) return new JSONObject().fluentPut("result", 3);
        LocalDateTime begin = LocalDateTime.parse(p.getString("begintime"), TIME), end = LocalDateTime.parse(p.getString("endtime"), TIME);
        int chn = p.containsKey("chn") ? p.getIntValue("chn") : -1;          // -1: every channel
        JSONArray files = new JSONArray();
        for (LocalDate day = begin.toLocalDate(); !day.isAfter(end.toLocalDate()); day = day.plusDays(1)) {
            for (int c = 0; c < v.channels(); c++) {
                for (int m = DRIVE_FROM; m < DRIVE_TO; m += FILE_MINUTES) {
                    LocalDateTime from = day.atStartOfDay().plusMinutes(m), to = from.plusMinutes(FILE_MINUTES);
                    if ((chn >= 0 && chn != c) || !to.isAfter(begin) || !from.isBefore(end)) continue;
                    files.add(new JSONObject().fluentPut("devIdno", v.dev()).fluentPut("chn", c).fluentPut("beg", TIME.format(from))
                            .fluentPut("end", TIME.format(to)).fluentPut("type", 0).fluentPut("len", FILE_MINUTES * 60L * 64_000)
                            .fluentPut("file", "/record/" + v.dev() + "/" + day + "/CH" + (c + 1) + "_" + String.format("%02d%02d00", m / 60, m % 60) + ".mp4"));
                }
            }
        }
        return ok.fluentPut("files", files);
    }

    private static JSONObject page(int current, int size, int total) {
        return new JSONObject().fluentPut("currentPage", current).fluentPut("pageRecords", size)
                .fluentPut("totalRecords", total).fluentPut("totalPages", Math.max(1, (total + size - 1) / size));
    }

    private static List<Vehicle> visible(Account account) {
        return VEHICLES.stream().filter(v -> account == null || account.team() == 0 || account.team() == v.team()).toList();
    }

    private static List<Alarm> alarms(Account account) {
        List<Vehicle> vehicles = visible(account);
        return ALARMS.stream().filter(a -> vehicles.stream().anyMatch(v -> v.plate().equals(a.plate()))).toList();
    }

    private static Vehicle byDevice(Account account, String dev) {
        return visible(account).stream().filter(v -> v.dev().equals(dev)).findFirst().orElse(null);
    }

    private static Vehicle byPlate(Account account, String plate) {
        return visible(account).stream().filter(v -> v.plate().equals(plate)).findFirst().orElse(null);
    }

    private static int micro(String value) {
        double d = Double.parseDouble(value);
        return (int) Math.round(Math.abs(d) <= 180 ? d * 1e6 : d);
    }

    private static String md5Hex(String text) {
        try {
            return md5(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    // ---- the app's AES (app.crypto.CryptoUtil): same transformation and key, read from there --

    private static String cryptoField(String field) {
        try {
            return (String) Class.forName("app.crypto.CryptoUtil", true, FleetServer.class.getClassLoader()).getField(field).get(null);
        } catch (Exception e) {
            return "";
        }
    }

    static String crypt(boolean encrypt, String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(cryptoField("algorithmPrefix"));
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return encrypt ? Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                : new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    // ---- WebSocket ws/webSocket/app/<session>: login {"code":"1",...}, heartbeat {"code":"-1"}, sign-out --

    private void webSocket(Socket socket, InputStream in, String key, String sessionId) throws Exception {
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        synchronized (sockets) {
            sockets.add(out);
        }
        try {
            while (true) {
                int first = in.read(), second = in.read();
                if (first < 0 || second < 0) return;
                int opcode = first & 0x0f;
                long length = second & 0x7f;
                if (length == 126) length = (in.read() << 8) | in.read();
                else if (length == 127) length = new java.io.DataInputStream(in).readLong();
                byte[] mask = (second & 0x80) != 0 ? in.readNBytes(4) : new byte[4];
                byte[] payload = in.readNBytes((int) length);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                if (opcode == 8) {                                      // close: answer it and end
                    frame(out, 0x88, payload);
                    return;
                }
                if (opcode != 1) continue;
                JSONObject message = JSON.parseObject(new String(payload, StandardCharsets.UTF_8));
                JSONObject reply = new JSONObject();
                if ("1".equals(message.getString("code"))) {
                    boolean known = sessions.containsKey(message.getString("session")) || sessions.containsKey(sessionId);
                    reply.fluentPut("code", 1).fluentPut("data", known ? "连接成功" : "session invalid");
                } else {
                    reply.fluentPut("code", -1).fluentPut("data", "心跳链接");
                }
                frame(out, 0x81, reply.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            synchronized (sockets) {
                sockets.remove(out);
            }
        }
    }

    /**
     * Tells every app on the WebSocket that its user is signed out, as {"code":code,"data":...};
     * the code is the reason the app shows (22 the user was logged out, 2 role rights changed,
     * 20, 23).
     */
    public void signOut(int code) {
        byte[] message = new JSONObject().fluentPut("code", code).fluentPut("data", "sign out").toJSONString()
                .getBytes(StandardCharsets.UTF_8);
        synchronized (sockets) {
            for (OutputStream out : sockets) {
                try {
                    frame(out, 0x81, message);
                } catch (IOException ignored) {
                    // a closed socket misses the news
                }
            }
        }
    }

    private static void frame(OutputStream out, int head, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(head);
            if (payload.length < 126) out.write(payload.length);
            else out.write(new byte[]{126, (byte) (payload.length >> 8), (byte) payload.length});
            out.write(payload);
            out.flush();
        }
    }
}
