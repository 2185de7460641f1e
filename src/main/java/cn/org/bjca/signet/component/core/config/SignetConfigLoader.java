/*
 * Holds process-wide static lookup tables that are filled once in the static initializer and
 * exposed as mutable public fields. They are a code-to-code string map, permission tips and
 * permission names keyed by the same integers, error messages, and overlapping sets that classify
 * integer result codes. It also holds the coreFuncUsed flag that SignetCoreApi.useCoreFunc checks
 * and sets. loadConfig reads server settings from a JSON file in assets only when APP_ID and
 * SERV_URL are both empty. It then makes sure a random seed and a privacy mode value exist in
 * preferences.
 */
package cn.org.bjca.signet.component.core.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import cn.org.bjca.signet.component.core.bean.params.CoreApiConfigBean;
import cn.org.bjca.signet.component.core.exception.CoreException;
import cn.org.bjca.signet.component.core.listener.CoreCallbacks;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.EncodeUtils;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.RandomUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SignetConfigLoader implements CoreCallbacks.ResultCallback,
		CoreCallbacks.ProgressCallback, CoreCallbacks.ErrorCallback {

	/**
	 * Keys and values are code strings, so lookups must use the same string spelling. "0" and
	 * "0x14300001" map to themselves.
	 */
	public static HashMap<String, String> configMap = new HashMap<String, String>();

	/**
	 * permissionNames and permissionTips share the keys 256, 257, 16777474 and 16777475, so one id
	 * yields both the Android permission name and its prompt text.
	 */
	public static HashMap<Integer, String> permissionNames = new HashMap<Integer, String>();
	public static HashMap<Integer, String> permissionTips = new HashMap<Integer, String>();

	public static HashMap<Integer, String> errorMessages = new HashMap<Integer, String>();

	/**
	 * These sets overlap, so a code can fall into several classes at once. For example, 1051 is
	 * retryable, online-only and ignored, and 1081 is online-only, no-network, server-error and
	 * local.
	 */
	public static Set<Integer> codesRetryable = new HashSet<>();

	public static Set<Integer> codesNoNetwork = new HashSet<>();

	public static Set<Integer> codesIgnored= new HashSet<>();

	public static Set<Integer> codesOnlineOnly= new HashSet<>();

	public static Set<Integer> codesServerError = new HashSet<>();

	public static Set<Integer> codesLocal = new HashSet<>();


	/**
	 * SignetCoreApi.useCoreFunc sets this flag before each launch. While it stays true, every
	 * further launch through that guard is dropped.
	 */
	public static boolean coreFuncUsed = false;

	public static boolean enabled = true;

	/**
	 * This is a mutable public name, so any change must happen before loadConfig runs to take
	 * effect.
	 */
	public static String configFileName = "signet_config.json";

	static {
		configMap.put("0", "0");
		configMap.put("0x14300001", "0x14300001");
		configMap.put("0x8000100D", "0x8120000A");
		configMap.put("0x8000100C", "0x81200003");
		configMap.put("0x8000100E", "0x81200006");
		configMap.put("0x80001008", "0x8120000B");
		configMap.put("0x8000300A", "0x81800009");
		configMap.put("0x80004004", "0x8180000A");
		configMap.put("0x8000402C", "0x8180000A");
		configMap.put("0x80001009", "0x81200001");

		errorMessages.put(2001, "网络异常");
		errorMessages.put(-1,"未知异常");

		errorMessages.put(2002, "assets目录下未设置可信证书");

		permissionTips.put(256, "为正确使用功能，请开启相机权限");
		permissionTips.put(257, "为正确使用功能，请开启指纹权限");
		permissionTips.put(16777474, "为正确使用功能，请开启设备信息或电话权限");
		permissionTips.put(16777475, "为正确使用功能，请开启存储权限");

		permissionNames.put(16777474,"android.permission.READ_PHONE_STATE");
		permissionNames.put(256,"android.permission.CAMERA");
		permissionNames.put(257,"android.permission.USE_FINGERPRINT");
		permissionNames.put(16777475,"android.permission.WRITE_EXTERNAL_STORAGE");

		codesRetryable.add(1015);
		codesRetryable.add(1051);
		codesRetryable.add(1064);
		codesRetryable.add(1016);

		codesOnlineOnly.add(1031);
		codesOnlineOnly.add(1032);
		codesOnlineOnly.add(1036);
		codesOnlineOnly.add(1002);
		codesOnlineOnly.add(1001);
		codesOnlineOnly.add(1009);
		codesOnlineOnly.add(1008);
		codesOnlineOnly.add(1051);
		codesOnlineOnly.add(1052);
		codesOnlineOnly.add(1050);
		codesOnlineOnly.add(1042);
		codesOnlineOnly.add(1079);
		codesOnlineOnly.add(1078);
		codesOnlineOnly.add(1063);
		codesOnlineOnly.add(1065);
		
		codesOnlineOnly.add(1060);
		codesOnlineOnly.add(1061);
		codesOnlineOnly.add(1062);
		codesOnlineOnly.add(1080);
		codesOnlineOnly.add(2201);
		codesOnlineOnly.add(2202);
		codesOnlineOnly.add(1081);


		codesNoNetwork.add(1003);
		codesNoNetwork.add(1009);
		codesNoNetwork.add(1008);
		codesNoNetwork.add(1016);
		codesNoNetwork.add(1012);
		codesNoNetwork.add(1015);
		codesNoNetwork.add(1013);
		codesNoNetwork.add(1064);
		codesNoNetwork.add(1081);

		codesIgnored.add(1050);
		codesIgnored.add(1051);

		codesServerError.add(1003);
		codesServerError.add(1005);
		codesServerError.add(1012);
		codesServerError.add(1007);
		codesServerError.add(1011);
		codesServerError.add(2201);
		codesServerError.add(2202);
		codesServerError.add(1081);

		codesLocal.add(1002);
		codesLocal.add(1001);
		codesLocal.add(1009);
		codesLocal.add(1008);
		codesLocal.add(1042);
		codesLocal.add(1078);
		codesLocal.add(1010);
		codesLocal.add(1013);
		codesLocal.add(1081);

	}

	public static void loadConfig(Context context) throws CoreException {
		// If only one of the two keys is already set, the file is not read and the other key stays
		// empty.
		if (EncodeUtils.isEmpty(PrefUtils.getValue(context, "APP_ID")) && EncodeUtils.isEmpty(PrefUtils.getValue(context, "SERV_URL"))) {
			// neither value was set in code, so read them from the config file in assets
			StringBuilder sb = new StringBuilder();
			try {
				AssetManager amanager = context.getAssets();
				String line = null;
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						amanager.open(configFileName)));

				// Lines are joined without separators, which is harmless for JSON but drops line
				// breaks inside string values.
				while ((line = reader.readLine()) != null)
					sb.append(line);
				reader.close();
			} catch (IOException e) {
				// Any IOException, including a missing file, becomes a CoreException with a fixed
				// message.
				throw new CoreException("assets目录下配置文件缺失");
			}

			String configJson = sb.toString();
			Log.e("configJson", configJson);

			CoreApiConfigBean coreApiConfigBean = JsonUtils.fromJson(configJson,
					CoreApiConfigBean.class);

			// The file must supply appId and signetServUrl, because each is trimmed without a
			// null check.
			PrefUtils.setValue(context, "APP_ID", coreApiConfigBean.getAppId().trim());

			String serverUrl =  coreApiConfigBean.getSignetServUrl().trim();
			if (!coreApiConfigBean.getSignetServUrl().contains("/MSSPServer/")) {
				serverUrl = coreApiConfigBean.getSignetServUrl().trim() + "/MSSPServer/";
			}
			PrefUtils.setValue(context, "SERV_URL", serverUrl);
			// The value is stored trimmed, or as "" when the file omits it.
			PrefUtils.setValue(context, "USE_SELF_SIGN_CERT", coreApiConfigBean.getUseSelfSignCert() == null ? "" : coreApiConfigBean.getUseSelfSignCert().trim());
			if (!EncodeUtils.isEmpty(coreApiConfigBean.getUseSelfSignCert())) {
				// The certificate loading branch runs only for "true", compared without regard to
				// case. The comparison uses the untrimmed value, so " true" with a leading space
				// does not match even though it is stored trimmed.
				if (coreApiConfigBean.getUseSelfSignCert().equalsIgnoreCase("true")){
					try {
						// Any failure while loading or installing the trusted certificates becomes
						// a CoreException carrying only the original message.
						ApiClient.setTrustedCerts(CertLoader.loadCerts(context));
					} catch (Exception e) {
						throw new CoreException(e.getMessage());
					}
				}
			}
		}

		// The seed is generated once with randomString(32). Later calls keep the existing value,
		// even when the config file branch above is skipped.
		if (EncodeUtils.isEmpty(PrefUtils.getValue(context, "SEED_RANDOM"))) {
			PrefUtils.setValue(context, "SEED_RANDOM", RandomUtils.randomString(32));
		}
		// The default mode is "0". A value already set through SignetCoreApi.setShowPrivacyMode is
		// not overwritten.
		if (EncodeUtils.isEmpty(PrefUtils.getValue(context, "SHOW_PRIVACY_MODE"))) {
			PrefUtils.setValue(context, "SHOW_PRIVACY_MODE", String.valueOf(0));
		}
	}
}
