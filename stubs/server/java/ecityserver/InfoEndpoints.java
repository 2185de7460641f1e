// Stand-in server for the app's back ends: the news list, the feedback types, file uploads and the
// feedback itself (kept in the Store with the files it names).
package ecityserver;

import cn.hutool.core.net.multipart.UploadFile;

import com.briverex.hrb.ecity.utils.SM4Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uploaded files are kept in memory under a path of their own ({@code /upload/<id>.<ext>}) and
 * served under /img like every image the app shows by a relative path.
 */
class InfoEndpoints {
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    static void register(EcityServer s) {
        s.files("/img/upload/", rest -> UPLOADS.get("/upload/" + rest));
        s.app("/app/newsInfo/list", req -> s.data("news.json"));
        s.app("/app/feedbackType/allList", req -> s.data("feedbackType.json"));
        s.app("/app/file/upload", InfoEndpoints::upload);
        s.app("/app/feedback/add", req -> feedback(s, req));
    }

    /** The multipart file (field avatarfile): stored, its path is the reply's data. */
    static String upload(Req req) throws Exception {
        UploadFile file = req.files.get("avatarfile");
        if (file == null || file.size() == 0) throw new EcityServer.Refused(400, "未收到文件");
        String name = file.getFileName() == null ? "" : file.getFileName();
        String path = "/upload/" + UUID.randomUUID().toString().replace("-", "")
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        try (InputStream in = file.getFileInputStream()) {
            UPLOADS.put(path, in.readAllBytes());
        }
        return path;
    }

    /**
     * {createUser, content, feebackType, filePaths "p1,p2", phoneNumber (SM4Util)}: kept with the
     * type, the phone in clear and each named file's path and size; a path not uploaded is refused.
     */
    static Object feedback(EcityServer s, Req req) {
        if (req.field("content").isBlank()) throw new EcityServer.Refused(400, "反馈内容不能为空");
        JsonArray files = new JsonArray();
        for (String path : req.field("filePaths").split(",")) {
            if (path.isEmpty()) continue;
            byte[] bytes = UPLOADS.get(path);
            if (bytes == null) throw new EcityServer.Refused(400, "文件不存在：" + path);
            JsonObject file = new JsonObject();
            file.addProperty("path", path);
            file.addProperty("size", bytes.length);
            files.add(file);
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("createUser", req.field("createUser"));
        feedback.addProperty("content", req.field("content"));
        feedback.addProperty("type", req.field("feebackType"));
        feedback.addProperty("phone", SM4Util.decryptEcb(req.field("phoneNumber")));
        feedback.add("files", files);
        s.store.feedback.add(feedback);
        return null;
    }
}
