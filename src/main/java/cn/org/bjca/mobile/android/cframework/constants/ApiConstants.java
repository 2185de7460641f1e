/*
 * Groups shared constants: logical API names that ApiDispatcher uses as keys into its classNames
 * map, numeric result codes, and default name and path values.
 */
package cn.org.bjca.mobile.android.cframework.constants;

public interface ApiConstants {
    interface ApiNames {
        String qrScanApi = "apiQrScan";
        String liveCheckApi = "apiLiveCheck";
        String sealApi = "apiSeal";
        String pictureSealApi = "apiPictureSeal";
        String emptyApi = "";
        String ocrNewApi = "apiOcrNew";
        String signetSdkApi = "apiSignetSDK";
        String cossSdkApi = "apiCossSDK";
    }
    interface ErrorCodes {
        int successCode = 0;
        int failureCode = 304087040;
    }
    interface DefaultValues {
        String defaultName = "";
        String defaultPath = "";
    }

}
