// Stand-in server for the app's back ends: the CA server of the signing SDK (MSSP under /MSSPServer/,
// the anti-fraud service's certificate, QR short codes), over mssp.json and its own SM2 CA.
package ecityserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MSSP calls (plain JSON, errCode "0" on success): precheck and enrol with an activation code of
 * mssp.json, or with the real-name details of an enrolled user; the enrolment certifies the device's
 * public key with the CA of mssp.json (whose certificate the app carries as "BJCA SM2 CA.p7b").
 * A device of the user logs in for a token; with it the user fetches a sign job of mssp.json and
 * hands in the signatures, each verified with the device's certificate (five failed ones lock the
 * key for 30 minutes), sets the handwritten signature image, and reaches the enterprise, device
 * and key-state calls. A device also adds sign jobs of its own data (signed under a challenge the
 * server issued), gets an offline certificate for its key, and registers a user with no activation
 * code (self-registration after a live check, or anonymous); an activation code waiting for a mobile
 * number is "sent" by SMS (the log). Users, devices, tokens and signed jobs live in memory.
 */
class CaEndpoints {
    private static final Provider BC = new BouncyCastleProvider();
    private static final long LOCK_MS = 30 * 60 * 1000L;
    private static final int MAX_FAILURES = 5;

    private final EcityServer s;
    private final PrivateKey caKey;
    private final X500Name caName;
    private final X509Certificate appCert;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
    private final Set<String> signedJobs = ConcurrentHashMap.newKeySet();
    /** Challenges issued (m2/reqchallengesign) and not yet used → the session's token. */
    private final Map<String, String> challenges = new ConcurrentHashMap<>();
    /** Sign jobs the devices added with their own data (m2/addsigndatajob) → the user's idCard and the signed items. */
    private final Map<String, JsonObject> addedJobs = new ConcurrentHashMap<>();
    /** Live checks the anti-fraud service passed (their records): each passes once. */
    private final Set<String> liveChecks = ConcurrentHashMap.newKeySet();

    /** An enrolled person (an activation code's entry), with a certificate per device. */
    static class User {
        final String msspID = UUID.randomUUID().toString().replace("-", "");
        final JsonObject person;
        final Map<String, X509Certificate> devices = new ConcurrentHashMap<>();
        String signImage;
        int failures;
        long lockedUntil;

        User(JsonObject person) {
            this.person = person;
        }

        String get(String field) {
            return person.get(field).getAsString();
        }
    }

    /** A logged-in device of a user. */
    record Session(User user, String deviceID, X509Certificate cert) {
    }

    /** A refused MSSP call: its errCode and errMsg. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface Call {
        JsonObject handle(Req req) throws Exception;
    }

    private CaEndpoints(EcityServer s) throws IOException, GeneralSecurityException {
        this.s = s;
        JsonObject ca = s.data("mssp.json").getAsJsonObject().getAsJsonObject("ca");
        caKey = KeyFactory.getInstance("EC", BC).generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(ca.get("key").getAsString())));
        caName = X500Name.getInstance(certificate(ca.get("cert").getAsString()).getSubjectX500Principal().getEncoded());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
        generator.initialize(new ECGenParameterSpec("sm2p256v1"));
        appCert = issue("Stand-in anti-fraud service", generator.generateKeyPair().getPublic());
    }

    static void register(EcityServer s) throws IOException {
        CaEndpoints ca;
        try {
            ca = new CaEndpoints(s);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        String m2 = "/MSSPServer/m2/";
        ca.mssp(m2 + "precheck", ca::precheck);
        ca.mssp(m2 + "enroll", ca::enroll);
        ca.mssp(m2 + "userlogin", ca::login);
        ca.mssp(m2 + "getsignjob", req -> ca.signJob(req, false));
        ca.mssp(m2 + "signdatajob", req -> ca.signJob(req, true));
        ca.mssp(m2 + "setsignimage", ca::setSignImage);
        ca.mssp(m2 + "reqchallengesign", ca::challenge);
        ca.mssp(m2 + "removeuserdevice", ca::removeDevice);
        ca.mssp(m2 + "getenterpriseseal", ca::seals);
        ca.mssp(m2 + "getenterprisesealimage", ca::sealImage);
        ca.mssp(m2 + "getuserkeystate", ca::keyState);
        ca.mssp(m2 + "sendauthcode", ca::sendCode);
        ca.mssp(m2 + "addsigndatajob", ca::addSignJob);
        ca.mssp(m2 + "reqofflinecert", ca::offlineCert);
        s.plain("/ids/v1/anti/getAppCert", req -> status(200, "成功", "cert", Base64.getEncoder().encodeToString(ca.appCert.getEncoded())));
        s.plain("/ids/v1/anti/verifyLiveCheck", ca::verifyLiveCheck);
        s.plain("/WechatAppletServer/applet/v1/getDataByShortCode", ca::shortCode);
    }

    private void mssp(String path, Call call) {
        s.plain(path, req -> {
            try {
                return call.handle(req);
            } catch (Fail f) {
                return reply(f.code, f.getMessage());
            }
        });
    }

    /** AUTHCODE_RIGHT for an unused activation code; USER_EXIST or NO_USER for real-name details. */
    JsonObject precheck(Req req) throws IOException {
        JsonObject reply = reply("0", "成功");
        if (req.json.has("authCode")) {
            code(req);
            reply.addProperty("result", "AUTHCODE_RIGHT");
        } else {
            reply.addProperty("result", byIdentity(req) == null ? "NO_USER" : "USER_EXIST");
        }
        return reply;
    }

    /** Certifies the device's public key for the activation code's person (the code is then used) or the found user. */
    JsonObject enroll(Req req) throws Exception {
        boolean sm2 = "SM3withSM2".equals(req.field("algoPolicy"));
        PublicKey key = KeyFactory.getInstance(sm2 ? "EC" : "RSA", BC).generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(req.field("publicKey"))));
        User user;
        if (req.json.has("authCode")) {
            JsonObject person = code(req);
            if (!usedCodes.add(person.get("authCode").getAsString())) throw new Fail("0x8000100C", "激活码已使用");
            user = users.values().stream().filter(u -> u.get("idCard").equals(person.get("idCard").getAsString())).findFirst().orElse(null);
            if (user == null) {
                user = new User(person);
                users.put(user.msspID, user);
            }
        } else if (req.field("userType").matches("SELF|ANONYMOUS")) {
            user = newUser(req);
        } else {
            user = byIdentity(req);
            if (user == null) throw new Fail("0x80001009", "用户不存在");
        }
        X509Certificate cert = issue(user.get("name"), key);
        user.devices.put(deviceID(req), cert);
        JsonObject reply = reply("0", "成功");
        reply.addProperty("msspID", user.msspID);
        reply.addProperty("userName", user.get("name"));
        reply.addProperty("userMobile", user.get("mobile"));
        reply.addProperty("idCard", user.get("idCard"));
        reply.addProperty("signCert", Base64.getEncoder().encodeToString(cert.getEncoded()));
        return reply;
    }

    /** A token for a device the user enrolled. */
    JsonObject login(Req req) {
        User user = users.get(req.field("msspID"));
        if (user == null) throw new Fail("0x80001009", "用户不存在");
        String deviceID = deviceID(req);
        X509Certificate cert = user.devices.get(deviceID);
        if (cert == null) throw new Fail("0x8000100D", "设备未绑定该用户");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user, deviceID, cert));
        JsonObject reply = reply("0", "成功");
        reply.addProperty("accessToken", token);
        reply.addProperty("signImage", user.signImage);
        return reply;
    }

    /**
     * The items of the user's sign job (signDataJobID, data, document); with submit, the items with
     * the signatures handed in, each verified against the item's own data and the device's certificate.
     */
    JsonObject signJob(Req req, boolean submit) throws IOException {
        Session session = session(req);
        User user = session.user();
        if (user.lockedUntil > System.currentTimeMillis()) throw new Fail("0x80004004", "密钥已冻结");
        String id = req.field("signJobId");
        JsonObject job = null;
        for (JsonElement e : s.data("mssp.json").getAsJsonObject().getAsJsonArray("signJobs")) {
            if (id.equals(e.getAsJsonObject().get("signJobId").getAsString())) job = e.getAsJsonObject();
        }
        if (job == null) throw new Fail("0x8000300A", "签名任务不存在");
        if (!user.get("idCard").equals(job.get("idCard").getAsString())) throw new Fail("0x8000300A", "无权签署该签名任务");
        if (signedJobs.contains(id)) throw new Fail("0x8000300A", "签名任务已完成");
        JsonArray given = submit ? req.json.getAsJsonArray("signDataInfos") : null;
        JsonArray items = new JsonArray();
        boolean valid = true;
        for (JsonElement e : job.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("signDataJobID", id + "-" + (items.size() + 1));
            if (submit) {
                JsonElement signature = given != null && items.size() < given.size() ? given.get(items.size()).getAsJsonObject().get("signature") : null;
                boolean ok = signature != null && verify(session.cert(), item.get("data").getAsString(), signature.getAsString());
                item.add("signature", signature);
                item.addProperty("errCode", ok ? "0" : "0x8000402C");
                item.addProperty("errMsg", ok ? "验签通过" : "验签失败");
                valid &= ok;
            }
            items.add(item);
        }
        if (!valid) {
            if (++user.failures >= MAX_FAILURES) user.lockedUntil = System.currentTimeMillis() + LOCK_MS;
            throw new Fail("0x8000402C", "签名验证失败");
        }
        if (submit) {
            user.failures = 0;
            signedJobs.add(id);
        }
        JsonObject reply = reply("0", "成功");
        reply.add("signDataInfos", items);
        return reply;
    }

    JsonObject setSignImage(Req req) {
        session(req).user().signImage = req.field("signImage");
        return reply("0", "成功");
    }

    JsonObject challenge(Req req) {
        session(req);
        byte[] challenge = new byte[32];
        new SecureRandom().nextBytes(challenge);
        JsonObject reply = reply("0", "成功");
        reply.addProperty("challenge", Base64.getEncoder().encodeToString(challenge));
        challenges.put(reply.get("challenge").getAsString(), req.field("accessToken"));
        return reply;
    }

    /** "Sends" the unused activation code waiting for the mobile number: the SMS is the server's log line. */
    JsonObject sendCode(Req req) throws IOException {
        for (JsonElement e : s.data("mssp.json").getAsJsonObject().getAsJsonArray("activationCodes")) {
            JsonObject person = e.getAsJsonObject();
            if (person.get("mobile").getAsString().equals(req.field("mobile")) && !usedCodes.contains(person.get("authCode").getAsString())) {
                System.out.println("[server] SMS to " + req.field("mobile") + ": 数字证书激活码 " + person.get("authCode").getAsString());
                return reply("0", "成功");
            }
        }
        throw new Fail("0x80001009", "该手机号无待激活用户");
    }

    /**
     * A sign job of the user's own data: each item's signature (of the data, or of the decoded hash)
     * is verified with the device's certificate; the challenge must be one issued to this session.
     */
    JsonObject addSignJob(Req req) {
        Session session = session(req);
        if (!req.field("accessToken").equals(challenges.remove(req.field("challenge")))) throw new Fail("0x8000300A", "挑战码无效");
        JsonArray items = new JsonArray();
        for (JsonElement e : req.json.getAsJsonArray("signDataInfos")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            byte[] data = "HASH_DATA".equals(req.field("dataType")) ? Base64.getDecoder().decode(item.get("data").getAsString())
                    : item.get("data").getAsString().getBytes(StandardCharsets.UTF_8);
            if (!item.has("signature") || !verify(session.cert(), data, item.get("signature").getAsString())) throw new Fail("0x8000402C", "签名验证失败");
            item.addProperty("signDataJobID", "AJ-" + (addedJobs.size() + 1) + "-" + (items.size() + 1));
            item.addProperty("errCode", "0");
            item.addProperty("errMsg", "验签通过");
            items.add(item);
        }
        String id = "AJ-" + (addedJobs.size() + 1);
        JsonObject job = new JsonObject();
        job.addProperty("idCard", session.user().get("idCard"));
        job.add("items", items);
        addedJobs.put(id, job);
        JsonObject reply = reply("0", "成功");
        reply.addProperty("signDataJobId", id);
        reply.add("signDataInfos", items);
        return reply;
    }

    /** An offline signing certificate for the logged-in device's key. */
    JsonObject offlineCert(Req req) throws Exception {
        Session session = session(req);
        JsonObject reply = reply("0", "成功");
        reply.addProperty("signCert", Base64.getEncoder().encodeToString(issue(session.user().get("name") + " (offline)", session.cert().getPublicKey()).getEncoded()));
        return reply;
    }

    /** A live check passes when made for this service's certificate and recorded by the plugin within its timeout. */
    JsonObject verifyLiveCheck(Req req) throws Exception {
        if (!req.field("cert").equals(Base64.getEncoder().encodeToString(appCert.getEncoded()))) return status(400, "证书不符", null, null);
        try {
            JsonObject record = JsonParser.parseString(new String(Base64.getDecoder().decode(req.field("hackFaceInfo")), StandardCharsets.UTF_8)).getAsJsonObject();
            long age = System.currentTimeMillis() - record.get("time").getAsLong();
            if (age < 0 || age > record.get("timeout").getAsLong() * 1000 || !liveChecks.add(req.field("hackFaceInfo"))) return status(400, "活体检测已过期", null, null);
        } catch (RuntimeException e) {
            return status(400, "活体检测未通过", null, null);
        }
        return status(200, "成功", null, null);
    }

    /** Unbinds a device of the user; its sessions end. */
    JsonObject removeDevice(Req req) {
        User user = session(req).user();
        String deviceID = req.field("deviceID");
        if (user.devices.remove(deviceID) == null) throw new Fail("0x8000100D", "设备未绑定该用户");
        sessions.values().removeIf(other -> other.user() == user && other.deviceID().equals(deviceID));
        return reply("0", "成功");
    }

    JsonObject seals(Req req) {
        User user = session(req).user();
        JsonObject reply = reply("0", "成功");
        reply.addProperty("name", user.get("name"));
        reply.add("enterpriseSeal", enterpriseSeals(user));
        return reply;
    }

    /** A seal's image: the placeholder PNG. */
    JsonObject sealImage(Req req) throws IOException {
        User user = session(req).user();
        for (JsonElement seal : enterpriseSeals(user)) {
            if (req.field("imageID").equals(seal.getAsJsonObject().get("imageID").getAsString())) {
                JsonObject reply = reply("0", "成功");
                reply.addProperty("image", Base64.getEncoder().encodeToString(EcityServer.placeholderPng()));
                return reply;
            }
        }
        throw new Fail("0x8000300A", "印章不存在");
    }

    /** PIN_LOCKED (with the ms left) after too many failed signatures, else NORMAL. */
    JsonObject keyState(Req req) {
        User user = session(req).user();
        long left = user.lockedUntil - System.currentTimeMillis();
        JsonObject reply = reply("0", "成功");
        reply.addProperty("state", left > 0 ? "PIN_LOCKED" : "NORMAL");
        reply.addProperty("lockTime", Math.max(0, left));
        return reply;
    }

    /** The scene (JSON text) a QR short code of the MSSP server stands for. */
    JsonObject shortCode(Req req) throws IOException {
        JsonElement scene = s.data("mssp.json").getAsJsonObject().getAsJsonObject("shortCodes").get(req.field("shortCode"));
        if (!"MSSP".equals(req.field("serverName")) || scene == null) return status(404, "二维码已失效", null, null);
        return status(200, "成功", "scene", EcityServer.GSON.toJson(scene));
    }

    /** The activation code's entry in mssp.json; the code comes as base64 of {operType, authCode}. */
    private JsonObject code(Req req) throws IOException {
        String code;
        try {
            String json = new String(Base64.getDecoder().decode(req.field("authCode")), StandardCharsets.UTF_8);
            code = JsonParser.parseString(json).getAsJsonObject().get("authCode").getAsString();
        } catch (RuntimeException e) {
            throw new Fail("0x80001009", "激活码格式错误");
        }
        for (JsonElement e : s.data("mssp.json").getAsJsonObject().getAsJsonArray("activationCodes")) {
            if (code.equals(e.getAsJsonObject().get("authCode").getAsString())) {
                if (usedCodes.contains(code)) throw new Fail("0x8000100C", "激活码已使用");
                return e.getAsJsonObject();
            }
        }
        throw new Fail("0x80001009", "激活码不存在");
    }

    /** A new user of the request's details (name and credential number; no mobile), unless one has that credential. */
    private User newUser(Req req) {
        JsonObject info = req.json.getAsJsonObject("userInfo");
        if (info == null || !info.has("name") || !info.has("idCard")) throw new Fail("0x80001009", "用户信息不完整");
        if (users.values().stream().anyMatch(u -> u.get("idCard").equals(info.get("idCard").getAsString()))) throw new Fail("0x8000100C", "用户已存在，请找回");
        JsonObject person = new JsonObject();
        person.add("name", info.get("name"));
        person.add("idCard", info.get("idCard"));
        person.addProperty("mobile", "");
        User user = new User(person);
        users.put(user.msspID, user);
        return user;
    }

    private User byIdentity(Req req) {
        JsonObject info = req.json.getAsJsonObject("userInfo");
        if (info == null || !info.has("name") || !info.has("idCard")) return null;
        return users.values().stream().filter(u -> u.get("name").equals(info.get("name").getAsString())
                && u.get("idCard").equals(info.get("idCard").getAsString())).findFirst().orElse(null);
    }

    private Session session(Req req) {
        Session session = sessions.get(req.field("accessToken"));
        if (session == null) throw new Fail("0x80001008", "登录已失效，请重新登录");
        return session;
    }

    private static JsonArray enterpriseSeals(User user) {
        if (!user.person.has("seals")) throw new Fail("0x8000100E", "非企业用户");
        return user.person.getAsJsonArray("seals");
    }

    private static String deviceID(Req req) {
        JsonObject info = req.json.getAsJsonObject("deviceInfo");
        return info == null || !info.has("deviceID") ? "" : info.get("deviceID").getAsString();
    }

    private static boolean verify(X509Certificate cert, String data, String signature) {
        return verify(cert, data.getBytes(StandardCharsets.UTF_8), signature);
    }

    private static boolean verify(X509Certificate cert, byte[] data, String signature) {
        try {
            Signature verifier = Signature.getInstance("EC".equals(cert.getPublicKey().getAlgorithm()) ? "SM3withSM2" : "SHA256withRSA", BC);
            verifier.initVerify(cert.getPublicKey());
            verifier.update(data);
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** A certificate for the key, signed SM3withSM2 by the CA, valid for two years. */
    private X509Certificate issue(String subject, PublicKey key) throws IOException, GeneralSecurityException {
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(new BigInteger(64, new SecureRandom())));
        tbs.setIssuer(caName);
        tbs.setSubject(new X500Name("CN=" + subject + ",O=ecity stand-in,C=CN"));
        long now = System.currentTimeMillis();
        tbs.setStartDate(new Time(new Date(now - 60_000L)));
        tbs.setEndDate(new Time(new Date(now + 2 * 365 * 86_400_000L)));
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.getEncoded()));
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3);
        tbs.setSignature(algorithm);
        TBSCertificate certificate = tbs.generateTBSCertificate();
        Signature signer = Signature.getInstance("SM3withSM2", BC);
        signer.initSign(caKey);
        signer.update(certificate.getEncoded(ASN1Encoding.DER));
        DERSequence signed = new DERSequence(new ASN1Encodable[]{certificate, algorithm, new DERBitString(signer.sign())});
        return certificate(Base64.getEncoder().encodeToString(signed.getEncoded(ASN1Encoding.DER)));
    }

    private static X509Certificate certificate(String base64) throws GeneralSecurityException {
        return (X509Certificate) CertificateFactory.getInstance("X.509", BC).generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }

    private static JsonObject reply(String errCode, String errMsg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", errCode);
        reply.addProperty("errMsg", errMsg);
        return reply;
    }

    /** The anti-fraud and applet services' reply: {status, message, data: {field: value}}. */
    private static JsonObject status(int status, String message, String field, String value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (field != null) {
            JsonObject data = new JsonObject();
            data.addProperty(field, value);
            reply.add("data", data);
        }
        return reply;
    }
}
