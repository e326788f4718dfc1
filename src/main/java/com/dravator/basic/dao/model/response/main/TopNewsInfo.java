package com.dravator.basic.dao.model.response.main;

import java.util.List;

public class TopNewsInfo {
    private String syIsOpen;
    private List<SyChannelBean> syChannel;
    private int enableSystemSecurityProtection;

    public String getSyIsOpen() {
        return syIsOpen;
    }

    public List<SyChannelBean> getSyChannel() {
        return syChannel;
    }

    public int getEnableSystemSecurityProtection() {
        return enableSystemSecurityProtection;
    }

    public static class SyChannelBean {
    }
}
