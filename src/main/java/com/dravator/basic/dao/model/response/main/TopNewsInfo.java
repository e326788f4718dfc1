/*
 * Serializable Gson model with a text flag, a list of channel entries and an int switch.
 * SyChannelBean is Serializable too, so the list can be serialized along with its owner.
 */
package com.dravator.basic.dao.model.response.main;

import java.io.Serializable;
import java.util.List;

public class TopNewsInfo implements Serializable {
    /**
     * Text rather than boolean, so it holds whatever string the JSON sends.
     */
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

    public static class SyChannelBean implements Serializable {
    }
}
