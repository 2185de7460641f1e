// Stand-in server for the app's back ends: the remote face service. It keeps one photo per seeded ID
// card (data/face/<ID card number>.png) and scores the picture it is given against the photo of that
// ID card's holder, found by name and ID card number. The comparison is a plain one, enough for a
// stand-in: the correlation of grey levels, pixel by pixel on the photo's grid. A missing picture,
// or a name that is not the holder's, scores 0. Each result is kept under a verify token (the order
// number) so that it can be fetched again, and the picture under /img/face/<token>.png.
package ecityserver;

import com.briverex.hrb.ecity.utils.SM4Util;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * /app/face/verify: sign {name, idCard (SM4Util), image (base64 PNG or JPEG), needSaveImg} → data =
 * SM4Util of the result (BaiduFaceResultModel). /app/face/result: sign {orderNo} → data = SM4Util of
 * that result. /h5/face/verify, body {name, idCard, image}: the same check for the H5 face page.
 * /img/face/<token>.png: the face picture of a check kept under that token.
 */
class FaceEndpoints {
    private static final Map<String, String> RESULTS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    static void register(EcityServer s) {
        s.app("/app/face/verify", req -> verify(s, req.field("name"), SM4Util.decryptEcb(req.field("idCard")),
                req.field("image"), Boolean.parseBoolean(req.field("needSaveImg"))));
        s.app("/app/face/result", req -> {
            String result = RESULTS.get(req.field("orderNo"));
            if (result == null) throw new EcityServer.Refused(404, "核验记录不存在");
            return result;
        });
        s.json("/h5/face/verify", req -> h5(s, req.field("name"), req.field("idCard"), req.field("image")));
        s.files("/img/face/", IMAGES::get);
    }

    /** The H5 face page's check (data/h5/face.html): {liveRate (whole number), msg, orderNo}. */
    static JsonObject h5(EcityServer s, String name, String idCard, String image) throws Exception {
        JsonObject result = new JsonObject();
        result.addProperty("liveRate", Math.round(score(s, name, idCard, image)));
        result.addProperty("msg", "success");
        result.addProperty("orderNo", UUID.randomUUID().toString().replace("-", ""));
        return result;
    }

    /** Score = correlation (in %, at least 0) of the picture's grey levels with those of the holder's photo. */
    static double score(EcityServer s, String name, String idCard, String image) throws Exception {
        if (name.isEmpty() || idCard == null || idCard.isEmpty()) throw new EcityServer.Refused(400, "姓名或身份证号为空");
        JsonObject user = AccountEndpoints.find(s, u -> u.has("userIdcard") && idCard.equalsIgnoreCase(u.get("userIdcard").getAsString()));
        byte[] stored = user == null || !name.equals(user.get("userName").getAsString()) ? null : s.dataBytes("face/" + user.get("userIdcard").getAsString() + ".png");
        BufferedImage photo = read(stored);
        BufferedImage picture = read(picture(image));
        if (photo == null || picture == null) return 0;
        int w = photo.getWidth(), h = photo.getHeight(), n = w * h;
        double sa = 0, sb = 0, saa = 0, sbb = 0, sab = 0;
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                double a = grey(photo.getRGB(x, y));
                double b = grey(picture.getRGB(x * picture.getWidth() / w, y * picture.getHeight() / h));
                sa += a;
                sb += b;
                saa += a * a;
                sbb += b * b;
                sab += a * b;
            }
        }
        double spread = Math.sqrt((saa - sa * sa / n) * (sbb - sb * sb / n));
        return spread == 0 ? 0 : Math.max(0, Math.round(10000 * (sab - sa * sb / n) / spread) / 100.0);
    }

    private static byte[] picture(String base64) {
        try {
            return base64.isEmpty() ? null : Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static BufferedImage read(byte[] bytes) throws Exception {
        return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
    }

    /** The luminance of a pixel, as a camera gives it. */
    private static int grey(int rgb) {
        return (299 * ((rgb >> 16) & 0xFF) + 587 * ((rgb >> 8) & 0xFF) + 114 * (rgb & 0xFF)) / 1000;
    }

    static String verify(EcityServer s, String name, String idCard, String image, boolean saveImg) throws Exception {
        double score = score(s, name, idCard, image);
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
        byte[] picture = picture(image);
        if (saveImg && picture != null) {
            IMAGES.put(token + ".png", picture);
            result.addProperty("image", s.url() + "/img/face/" + token + ".png");
        }
        String cipher = SM4Util.encryptEcb(EcityServer.GSON.toJson(result));
        RESULTS.put(token, cipher);
        return cipher;
    }
}
