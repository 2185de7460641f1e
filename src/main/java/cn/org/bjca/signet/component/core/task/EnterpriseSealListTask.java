/*
 * Builds the full list of enterprise seals, each with its image, for the current user and
 * publishes it through GlobalCache. run first posts to m2/getenterpriseseal to get the enterprise
 * name and the seal entries. For each seal, in order, it then posts a separate request to
 * m2/getenterprisesealimage with the same token and that seal's image ID. Names and images are
 * collected into an EnterpriseResultInfo, which is stored under ENTERPRISE_SEAL_TOTAL before code
 * 2110 goes to the handler.
 */
package cn.org.bjca.signet.component.core.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.EnterPriseImage;
import cn.org.bjca.signet.component.core.bean.params.EnterpriseResultInfo;
import cn.org.bjca.signet.component.core.bean.params.EnterpriseSeal;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealImageRequest;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealImageResponse;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealRequest;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealResponse;
import cn.org.bjca.signet.component.core.cert.CertStore;
import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.cache.GlobalCache;
import cn.org.bjca.signet.component.core.callback.CoreCallbacks;
import cn.org.bjca.signet.component.core.utils.ApiClient;
import cn.org.bjca.signet.component.core.utils.CertLoader;
import cn.org.bjca.signet.component.core.utils.JsonUtils;
import cn.org.bjca.signet.component.core.utils.PrefUtils;
import cn.org.bjca.signet.component.core.utils.SdkInitializer;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseSealListTask implements CoreCallbacks.PrecheckListener, CoreCallbacks.SignListener, CoreCallbacks.SealInfoCallback, CoreCallbacks.ScanListener, CoreCallbacks.ErrorListener, Runnable {
    private Context context;
    private Handler handler;
    private Bundle bundle;

    private EnterpriseSealListTask() {
    }

    public EnterpriseSealListTask(Context context, Handler handler, Bundle bundle) {
        this.context = context;
        this.handler = handler;
        this.bundle = bundle;
        SdkInitializer.init(context);
    }

    @Override
    public void run() {
        try {
            String currentUserId = PrefUtils.get(this.context, "CURRENT_MSSP_ID");
            EnterPriseSealRequest request = new EnterPriseSealRequest();
            // Read once and reused for the list request and for every image request.
            String accessToken = CertStore.getInstance(this.context).get(currentUserId, "_TOKEN");
            request.setAccessToken(accessToken);
            request.setVersion("2.0");
            // The result holder and its list are created before any network call but are published
            // only if every call succeeds.
            EnterpriseResultInfo enterpriseResultInfo = new EnterpriseResultInfo();

            List<EnterPriseImage> enterPriseImageList = new ArrayList<>();
            EnterPriseSealResponse response = ApiClient.post(this.context, "m2/getenterpriseseal", JsonUtils.toJson(request), EnterPriseSealResponse.class);
            if (!response.getErrCode().equalsIgnoreCase("0")) {
                throw new SignetException(response.getErrMsg());
            }

            // The enterprise name from the list response is stored as returned.
            enterpriseResultInfo.setGongsiname(response.getName());

            // Each seal gets one image request, and the requests run one after another on this
            // thread. For example, three seals mean four posts in total. An empty seal list still
            // publishes a result whose value list is empty.
            for (EnterpriseSeal enterpriseSeal : response.getEnterpriseSeal()) {
                EnterPriseSealImageRequest request1 = new EnterPriseSealImageRequest();
                request1.setAccessToken(accessToken);
                request1.setImageID(enterpriseSeal.getImageID());
                request1.setVersion("2.0");
                EnterPriseSealImageResponse response1 = ApiClient.post(this.context, "m2/getenterprisesealimage", JsonUtils.toJson(request1), EnterPriseSealImageResponse.class);
                // One failed image request throws out of the loop, so the images already fetched
                // are discarded, nothing is cached and the caller gets the error through
                // sendError.
                if (!response1.getErrCode().equalsIgnoreCase("0")) {
                    throw new SignetException(response1.getErrMsg());
                }
                EnterPriseImage enterPriseImage = new EnterPriseImage();
                enterPriseImage.setName(enterpriseSeal.getName());
                // The image returned by the server goes into the imgurl field, paired with the
                // seal name from the list response, so the list order follows the server's seal
                // order.
                enterPriseImage.setImgurl(response1.getImage());
                enterPriseImageList.add(enterPriseImage);
            }

            enterpriseResultInfo.setValue(enterPriseImageList);
            // Reached only after every image request has succeeded; the clear comes first, so the
            // stored total is written after any clearing.
            GlobalCache.clear();
            GlobalCache.cache.put("ENTERPRISE_SEAL_TOTAL", enterpriseResultInfo);
            CertLoader.sendMessage(2110, null, this.handler);
        } catch (SignetException e) {
            CertLoader.sendError(e, this.handler);
        }
    }
}
