// Stand-in server for the app's back ends: the account settings. /bjca/V2/updPerUser changes the
// stored personal user named by openId (/bjca/V2/updEntUser a legal person): the ID card validity,
// the password, the phone or the user level.
package ecityserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * One path per user type, told apart by the fields of the body. Each answers {status, message} in
 * {@code data}; the app reads status ("success") or, for the password, a message containing "成功".
 */
class SettingsEndpoints {
    /** expDate of an ID card without end (长期). */
    static final String LONG_TERM = "00000000";

    static void register(EcityServer s) {
        s.gateway("/bjca/V2/updPerUser", req -> updPerUser(s, req, "1"));
        s.gateway("/bjca/V2/updEntUser", req -> updPerUser(s, req, "2"));
    }

    static JsonObject updPerUser(EcityServer s, Req req, String userType) {
        JsonObject user = s.store.user(req.field("openId"));
        if (user == null || !userType.equals(user.get("userType").getAsString())) return AccountEndpoints.status("fail", "用户不存在");
        synchronized (s.store) {
            if (req.json.has("effDate")) return validity(user, req.field("effDate"), req.field("expDate"));
            if (req.json.has("newIdPwd")) return password(user, req.field("oldIdPwd"), req.field("newIdPwd"));
            if (req.json.has("userMobile")) return mobile(s, user, req.field("userMobile"), req.field("phoneCode"));
            if (req.json.has("userLevel")) {
                user.addProperty("userLevel", req.field("userLevel"));
                return AccountEndpoints.status("success", "修改成功");
            }
        }
        return AccountEndpoints.status("fail", "缺少修改内容");
    }

    /** {effDate, expDate} as yyyyMMdd; expDate after effDate, or 00000000 for long-term. */
    static JsonObject validity(JsonObject user, String effDate, String expDate) {
        LocalDate start = date(effDate);
        LocalDate end = LONG_TERM.equals(expDate) ? LocalDate.MAX : date(expDate);
        if (start == null || end == null || !end.isAfter(start)) return AccountEndpoints.status("fail", "身份证有效期格式错误");
        user.addProperty("effdate", effDate);
        user.addProperty("expdate", expDate);
        return AccountEndpoints.status("success", "修改成功");
    }

    /** {oldIdPwd, newIdPwd}: the old password must be the stored one. */
    static JsonObject password(JsonObject user, String oldPwd, String newPwd) {
        if (!user.get("pwd").getAsString().equals(oldPwd)) return AccountEndpoints.status("fail", "原密码错误");
        if (newPwd.isBlank()) return AccountEndpoints.status("fail", "新密码不能为空");
        user.addProperty("pwd", newPwd);
        return AccountEndpoints.status("success", "密码修改成功");
    }

    /** {userMobile, phoneCode}: the code last sent to the new phone, which no other personal user has. */
    static JsonObject mobile(EcityServer s, JsonObject user, String phone, String code) {
        if (!phone.matches("1\\d{10}")) return AccountEndpoints.status("fail", "手机号格式不正确");
        JsonObject holder = AccountEndpoints.find(s, u -> AccountEndpoints.isPerson(u, phone));
        if (holder != null && holder != user) return AccountEndpoints.status("fail", "该手机号已注册");
        if (!AccountEndpoints.takeCode(s, phone, code)) return AccountEndpoints.status("fail", "验证码错误或已失效");
        user.addProperty("userMobile", phone);
        return AccountEndpoints.status("success", "修改成功");
    }

    static LocalDate date(String yyyyMMdd) {
        try {
            return LocalDate.parse(yyyyMMdd, DateTimeFormatter.BASIC_ISO_DATE);
        } catch (Exception e) {
            return null;
        }
    }
}
