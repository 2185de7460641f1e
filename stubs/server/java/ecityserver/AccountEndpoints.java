// Stand-in server for the app's back ends: accounts. SMS codes (printed in the log as the stand-in
// for the phone), login by password or SMS code, forgotten password, register, the third-party ids
// bound to a user (tags: ALIPAY, WECHAT, PUSHMEG), the Alipay code exchange and the login error reports.
package ecityserver;

import com.briverex.hrb.ecity.utils.SM4Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Users are found by login name: a personal user (userType "1") by phone, a legal person
 * (userType "2") by credit code (idcardNum). Gateway refusals that the app reads from {@code data}
 * come as {errorCode, errorMessage} (login, user lookups) or {status, message} (forgetPwd, tags).
 */
class AccountEndpoints {
    static final long CODE_LIFE_MS = 5 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(EcityServer s) {
        s.json("/hrb/smsEhrb/vcode", req -> sendCode(s, req));
        s.gateway("/bjca/V2/loginUser", req -> loginByPassword(s, req.field("loginName"), req.field("pwd")));
        s.gateway("/bjca/V2/nopasswordlogin", req -> loginByCode(s, req.field("loginName"), req.field("phoneCode")));
        s.gateway("/bjca/V2/forgetPwd", req -> forgetPwd(s, req));
        s.gateway("/bjca/V2/addPerUser", req -> addUser(s, req));
        s.gateway("/bjca/V2/addEntUser", req -> addUser(s, req));
        s.gateway("/bjca/V2/getUserInfoByMobile", req -> found(byMobile(s, req.field("userMobile"))));
        s.gateway("/bjca/V2/getUserByTag", req -> {
            String value = tagValue(s, req.field("tagType"), req.field("tagValue"));
            return found(find(s, u -> value.equals(tag(u, req.field("tagType")))));
        });
        s.gateway("/bjca/V2/bindUserTag", req -> {
            String value = tagValue(s, req.field("tagType"), req.field("tagValue"));
            return setTag(s, req.field("openId"), req.field("tagType"), value);
        });
        s.gateway("/bjca/V2/unbindUserTag", req -> setTag(s, req.field("openId"), req.field("tagType"), null));
        s.app("/app/user/getToken", req -> aliOpenId(req.field("code")));
        s.app("/app/loginError/save", req -> {
            s.store.loginErrors.add(req.json);
            return null;
        });
    }

    /** GET ?phone&vcodeType with a gateway token: a new random 6-digit code for the phone. */
    static Object sendCode(EcityServer s, Req req) {
        if (!s.store.validToken(req.header("authorization"))) throw new EcityServer.Refused(401, "令牌无效或已过期");
        String phone = req.param("phone");
        if (!phone.matches("1\\d{10}")) throw new EcityServer.Refused(400, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        s.store.smsCodes.put(phone, new Store.SmsCode(code, System.currentTimeMillis() + CODE_LIFE_MS));
        System.out.println("[server] SMS to " + phone + " (vcodeType " + req.param("vcodeType") + "): 验证码 " + code);
        return null;
    }

    /** True, and the code is used up, when it is the unexpired code last sent to the phone. */
    static boolean takeCode(EcityServer s, String phone, String code) {
        Store.SmsCode sent = s.store.smsCodes.get(phone);
        boolean ok = sent != null && sent.code().equals(code) && sent.until() > System.currentTimeMillis();
        return ok && s.store.smsCodes.remove(phone, sent);
    }

    static JsonObject loginByPassword(EcityServer s, String loginName, String pwd) {
        JsonObject user = find(s, u -> isPerson(u, loginName) || isLegal(u, loginName));
        if (user == null) return error("1001", "用户不存在");
        if (!user.get("pwd").getAsString().equals(pwd)) return error("1002", "密码错误");
        return Store.publicView(user);
    }

    static JsonObject loginByCode(EcityServer s, String phone, String code) {
        JsonObject user = find(s, u -> isPerson(u, phone));
        if (user == null) return error("1001", "用户不存在");
        if (!takeCode(s, phone, code)) return error("1003", "验证码错误或已失效");
        return Store.publicView(user);
    }

    /** {loginName (phone), pwd, type "1"/"2", phoneCode}: the new password of that user. */
    static JsonObject forgetPwd(EcityServer s, Req req) {
        String phone = req.field("loginName");
        String type = req.field("type");
        JsonObject user = find(s, u -> type.equals(u.get("userType").getAsString()) && phone.equals(u.get("userMobile").getAsString()));
        if (user == null) return status("fail", "用户不存在");
        if (req.field("pwd").isEmpty()) return status("fail", "请输入新密码");
        if (!takeCode(s, phone, req.field("phoneCode"))) return status("fail", "验证码错误或已失效");
        user.addProperty("pwd", req.field("pwd"));
        return status("success", "密码重置成功");
    }

    /**
     * A new user. Personal (type "1"): userName, idCard, phone, pwd, phoneCode. Legal person
     * (type "2"): enterpriseName, creditCode, legalName, legalIdCard, phone, pwd, phoneCode.
     */
    static JsonObject addUser(EcityServer s, Req req) {
        boolean legal = "2".equals(req.field("type"));
        String phone = req.field("phone");
        String idcardNum = req.field(legal ? "creditCode" : "idCard");
        synchronized (s.store) {
            if (find(s, u -> legal ? isLegal(u, idcardNum) : isPerson(u, phone)) != null) {
                throw new EcityServer.Refused(409, legal ? "该统一社会信用代码已注册" : "该手机号已注册");
            }
            if (!takeCode(s, phone, req.field("phoneCode"))) throw new EcityServer.Refused(400, "验证码错误或已失效");
            JsonObject user = new JsonObject();
            user.addProperty("id", "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            user.addProperty("userName", req.field(legal ? "legalName" : "userName"));
            user.addProperty("userMobile", phone);
            user.addProperty("userIdcard", req.field(legal ? "legalIdCard" : "idCard"));
            user.addProperty("pwd", req.field("pwd"));
            user.addProperty("userLevel", "1");
            user.addProperty("userType", legal ? "2" : "1");
            user.addProperty("effdate", "");
            user.addProperty("expdate", "");
            user.addProperty("idcardNum", idcardNum);
            user.addProperty("enterpriseName", legal ? req.field("enterpriseName") : "");
            s.store.users.put(user.get("id").getAsString(), user);
            return Store.publicView(user);
        }
    }

    /**
     * Binds (value non-null) or unbinds a third-party id of the user whose id is openId. An Alipay or
     * WeChat account is bound to one user only.
     */
    static JsonObject setTag(EcityServer s, String openId, String type, String value) {
        JsonObject user = s.store.user(openId);
        if (user == null) return status("fail", "用户不存在");
        synchronized (s.store) {
            boolean account = "ALIPAY".equals(type) || "WECHAT".equals(type);
            if (account && value != null && find(s, u -> u != user && value.equals(tag(u, type))) != null) {
                return status("fail", ("ALIPAY".equals(type) ? "该支付宝" : "该微信") + "账号已绑定其他用户");
            }
            if (!user.has("tags")) user.add("tags", new JsonObject());
            if (value == null) user.getAsJsonObject("tags").remove(type);
            else user.getAsJsonObject("tags").addProperty(type, value);
        }
        return status("success", value == null ? "解绑成功" : "绑定成功");
    }

    /**
     * A tag's value as stored: a WECHAT value is WeChat's auth code, exchanged here for the openId of
     * the WeChat user it was issued to (wechat.json: code → openId; a new code each sign-in).
     */
    static String tagValue(EcityServer s, String type, String value) throws Exception {
        if (!"WECHAT".equals(type)) return value;
        JsonElement openId = s.data("wechat.json").getAsJsonObject().get(value);
        if (openId == null) throw new EcityServer.Refused(400, "微信授权码无效");
        return openId.getAsString();
    }

    static BigInteger md5(String text) throws Exception {
        return new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * /app/user/getToken: the Alipay auth code (SM4Util) → {openId}, the account's 16-digit id
     * derived from the code (the Alipay stand-in gives one stable code per app and account).
     */
    static JsonObject aliOpenId(String encryptedCode) throws Exception {
        String code = SM4Util.decryptEcb(encryptedCode);
        if (code == null || code.isEmpty()) throw new EcityServer.Refused(400, "授权码无效");
        JsonObject data = new JsonObject();
        data.addProperty("openId", "2088" + String.format("%012d", md5(code).mod(BigInteger.TEN.pow(12))));
        return data;
    }

    static JsonObject find(EcityServer s, Predicate<JsonObject> match) {
        return s.store.users.values().stream().filter(match).findFirst().orElse(null);
    }

    /** The personal user with this phone, else a legal person with it. */
    static JsonObject byMobile(EcityServer s, String phone) {
        JsonObject user = find(s, u -> isPerson(u, phone));
        return user != null ? user : find(s, u -> phone.equals(u.get("userMobile").getAsString()));
    }

    static boolean isPerson(JsonObject user, String phone) {
        return "1".equals(user.get("userType").getAsString()) && phone.equals(user.get("userMobile").getAsString());
    }

    static boolean isLegal(JsonObject user, String creditCode) {
        return "2".equals(user.get("userType").getAsString()) && creditCode.equals(user.get("idcardNum").getAsString());
    }

    static String tag(JsonObject user, String type) {
        JsonObject tags = user.getAsJsonObject("tags");
        return tags != null && tags.has(type) ? tags.get(type).getAsString() : null;
    }

    static JsonObject found(JsonObject user) {
        return user == null ? error("1001", "用户不存在") : Store.publicView(user);
    }

    static JsonObject error(String code, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("errorCode", code);
        data.addProperty("errorMessage", message);
        return data;
    }

    static JsonObject status(String status, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("message", message);
        return data;
    }
}
