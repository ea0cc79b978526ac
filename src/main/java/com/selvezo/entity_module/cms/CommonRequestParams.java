/*
 * Abstract base for CMS request parameter objects. It holds a cache mode, an api name and two
 * channel codes, and each channel code starts from a fixed default string until a setter replaces
 * it.
 */
package com.selvezo.entity_module.cms;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class CommonRequestParams {
    private String cacheMode;//缓存策略
    private String channel = "shishi";//渠道号
    private String api;
    private String channelNew ="yunshangbingtuannew";//新渠道号

    public String getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(String cacheMode) {
        this.cacheMode = cacheMode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getChannelNew() {
        return channelNew;
    }

    public void setChannelNew(String channelNew) {
        this.channelNew = channelNew;
    }

    @Override
    public String toString() {
        // Only cacheMode is printed; api and both channel values are left out of the text.
        return "CommonRequestParams{" +
                "cacheMode='" + cacheMode + '\'' +
                '}';
    }

    /**
     * fastjson is told not to serialize this getter; at this level it returns true.
     */
    @JSONField(serialize = false)
    public boolean isCheck(){
        return true;
    }
}
