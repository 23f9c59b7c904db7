package com.example.administrator.fupin.uikit;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {
    /**
     * 获取消息推送的内容。某些时候返回的 "pushContent" 与 消息 "IMMessage" 的text,并不一致，这是由于发送消息时设置了ApnsConfig.pushContent。
     * @param message
     * @return  返回null,则使用消息 "IMMessage" 的text
     */
    String getPushContent(IMMessage message);

    /**
     * 获取消息推送的负载(payload)。开发者通过此方法可以携带开发者需要的数据。
     * @param message
     * @return  返回null，则payload为空
     */
    Map<String, Object> getPushPayload(IMMessage message);
}
