package cn.org.bjca.signet.sdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.protocols.ChallengePinResponse;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.enums.AlgoPolicy;
import cn.org.bjca.signet.component.core.enums.DataType;
import cn.org.bjca.signet.component.core.enums.SignType;
import cn.org.bjca.signet.component.core.task.ChallengePinTask;
import cn.org.bjca.signet.component.core.utils.EncodeUtils;
import cn.org.bjca.signet.component.core.utils.JsonUtils;

/**
 * SignetSDKInstance2.addsigndatajob: the caller's data (each item of the list, or the data alone)
 * signed with the user's key under the PIN asked on the core's page and handed to the server with
 * the challenge it issued for it (m2/reqchallengesign); the server verifies each signature and
 * keeps them as a new sign job, whose id and items are the result.
 */
class SignDataJobTask extends SdkTask {
    private final String msspID;
    private final AlgoPolicy algo;
    private final DataType dataType;
    private final SignType signType;
    private final String data;
    private final List<SignDataInfos> items;

    SignDataJobTask(SignetSDKInstance2 sdk, Context context, String msspID, AlgoPolicy algo, DataType dataType, SignType signType,
                    String data, List<SignDataInfos> items, String id, Context caller) {
        super(context, "addsigndatajobCallBack");
        this.msspID = msspID;
        this.algo = algo;
        this.dataType = dataType;
        this.signType = signType;
        this.data = data;
        this.items = items;
    }

    /** What is signed: the UTF-8 bytes of clear data, the decoded bytes of a (base64) hash. */
    static byte[] bytes(DataType dataType, String data) {
        return dataType == DataType.HASH_DATA ? EncodeUtils.decode(data) : data.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void start(SignetCoreApiActivity page) {
        CertStore store = CertStore.getInstance(page);
        if (store.hasCert(msspID) && !algo.name().equals(store.get(msspID, "_ALGO"))) {
            page.fail("0x12200000", "签名算法与证书不符");
            return;
        }
        List<SignDataInfos> signing = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            SignDataInfos item = new SignDataInfos();
            item.setData(data);
            signing.add(item);
        } else {
            signing.addAll(items);
        }
        online(page, msspID, () -> page.pin(msspID, null, pin -> page.task(new ChallengePinTask(page, page.handler, data), what -> {
            try {
                for (SignDataInfos item : signing) {
                    item.setSignature(store.sign(msspID, pin, bytes(dataType, item.getData())));
                }
            } catch (SignetException e) {
                page.fail(e.getErrCode(), e.getMessage());
                return;
            }
            HashMap<String, Object> body = new HashMap<>();
            body.put("challenge", JsonUtils.fromJson((String) GlobalCache.tempCache.get("TEMP_ADD_SIGN_RESULT"), ChallengePinResponse.class).getChallenge());
            body.put("algoPolicy", algo.name());
            body.put("dataType", dataType.name());
            body.put("signType", signType.name());
            body.put("signDataInfos", signing);
            page.task(new MsspTask(page, page.handler, "m2/addsigndatajob", body), added -> page.reply(new SignDataResult(store.get(msspID, "_SIGN_CERT"), null,
                    MsspTask.reply().get("signDataJobId").getAsString(), infos())));
        })));
    }

    /** The items of the server's reply. */
    static List<SignDataInfos> infos() {
        return new ArrayList<>(Arrays.asList(JsonUtils.fromJson(MsspTask.reply().get("signDataInfos").toString(), SignDataInfos[].class)));
    }
}
