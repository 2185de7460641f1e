/*
 * Message bean that parses a custom message's JSON payload into a version number and two parallel
 * lists, titles and links, so entry i of listData pairs with entry i of listUrl. onProcessMessage
 * fills this state, and the getters and setters read or replace the lists afterwards.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomFormInfoBean extends TUIMessageBean {
    public CustomFormInfoBean() {
    }

    public String businessID = "information";

    public List<String> getListUrl() {
        return listUrl;
    }

    public void setListUrl(List<String> listUrl) {
        this.listUrl = listUrl;
    }

    public int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<String> getList() {
        return listData;
    }

    public void setList(List<String> list) {
        this.listData = list;
    }

    /**
     * Both lists start empty and onProcessMessage only appends to them, never clears them, so
     * processing a second message adds to the entries from the first.
     */
    public List<String> listData = new ArrayList<>();
    public List<String> listUrl = new ArrayList<>();

    /*
     * 解析 JSON：version 以及 list 中每项的 title 和 gourl
     */
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String notSupport = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        // The payload bytes are decoded with the platform default charset.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        try {
            JSONObject jsonObject = new JSONObject(data);
            LogUtils.i("form_message消息内容：" + jsonObject.toString());
            // A missing "version" key yields 0.
            version = jsonObject.optInt("version");
            JSONArray list = jsonObject.optJSONArray("list");
            if (list != null) {
                // Example: {"version":2,"list":[{"title":"A","gourl":"u"}]} gives version 2,
                // listData ["A"] and listUrl ["u"]. An item that lacks a key adds an empty string,
                // which keeps the two lists aligned.
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    listData.add(item.optString("title"));
                    listUrl.add(item.optString("gourl"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            setExtra(notSupport);
        }
    }

    @Override
    public String onGetDisplayString() {
        return "办件信息";
    }
}
