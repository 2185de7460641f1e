package cn.org.bjca.signet.component.core.bean.protocols;

/** getDataByShortCode: status 200 with the scene (JSON text) the code stands for, or the server's message. */
public class GetDataByShortCodeResponse {
    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String scene;

        public String getScene() {
            return scene;
        }
    }
}
