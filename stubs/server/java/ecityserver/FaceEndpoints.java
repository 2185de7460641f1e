// Stand-in server for the app's back ends: the remote face service. A face check compares the name
// and ID card number it is given with the stored user of that ID card; its result is kept under a
// verify token (the order number) so that it can be fetched again.
package ecityserver;

import com.briverex.hrb.ecity.utils.SM4Util;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * /app/face/verify: sign {name, idCard (SM4Util), needSaveImg} → data = SM4Util of the result
 * (BaiduFaceResultModel). /app/face/result: sign {orderNo} → data = SM4Util of that result.
 * /h5/face/verify?name&idCard: the same check for the H5 face page. /img/face/<token>.png: the
 * face picture of a check kept under that token.
 */
class FaceEndpoints {
    private static final Map<String, String> RESULTS = new ConcurrentHashMap<>();

    static void register(EcityServer s) {
        s.app("/app/face/verify", req -> verify(s, req.field("name"), SM4Util.decryptEcb(req.field("idCard")),
                Boolean.parseBoolean(req.field("needSaveImg"))));
        s.app("/app/face/result", req -> {
            String result = RESULTS.get(req.field("orderNo"));
            if (result == null) throw new EcityServer.Refused(404, "核验记录不存在");
            return result;
        });
        s.json("/h5/face/verify", req -> h5(s, req.param("name"), req.param("idCard")));
        s.files("/img/face/", rest -> RESULTS.containsKey(rest.replace(".png", "")) ? EcityServer.placeholderPng() : null);
    }

    /** The H5 face page's check (data/h5/face.html): {liveRate (whole number), msg, orderNo}. */
    static JsonObject h5(EcityServer s, String name, String idCard) {
        JsonObject result = new JsonObject();
        result.addProperty("liveRate", Math.round(score(s, name, idCard)));
        result.addProperty("msg", "success");
        result.addProperty("orderNo", UUID.randomUUID().toString().replace("-", ""));
        return result;
    }

    /** Score = share of the name's characters that match, place by place, the name of the ID's user. */
    static double score(EcityServer s, String name, String idCard) {
        if (name.isEmpty() || idCard == null || idCard.isEmpty()) throw new EcityServer.Refused(400, "姓名或身份证号为空");
        JsonObject user = AccountEndpoints.find(s, u -> u.has("userIdcard") && idCard.equalsIgnoreCase(u.get("userIdcard").getAsString()));
        String stored = user == null ? "" : user.get("userName").getAsString();
        int same = 0;
        for (int i = 0; i < Math.min(name.length(), stored.length()); i++) {
            if (name.charAt(i) == stored.charAt(i)) same++;
        }
        return 100.0 * same / Math.max(name.length(), stored.length());
    }

    static String verify(EcityServer s, String name, String idCard, boolean saveImg) {
        double score = score(s, name, idCard);
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject verify = new JsonObject();
        verify.addProperty("score", score);
        verify.addProperty("risk_level", score > 80 ? "PASS" : "REJECT");
        verify.addProperty("verify_log_id", token);
        JsonObject confirm = new JsonObject();
        confirm.addProperty("idcard_number", idCard);
        confirm.addProperty("name", name);
        JsonObject result = new JsonObject();
        result.addProperty("is_demote", false);
        result.add("verify_result", verify);
        result.add("idcard_confirm", confirm);
        result.addProperty("verifyToken", token);
        if (saveImg) result.addProperty("image", s.url() + "/img/face/" + token + ".png");
        String cipher = SM4Util.encryptEcb(EcityServer.GSON.toJson(result));
        RESULTS.put(token, cipher);
        return cipher;
    }
}
