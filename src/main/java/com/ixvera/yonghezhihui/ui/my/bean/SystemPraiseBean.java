/*
 * Wraps one list of strings under config_info, with a getter and setter.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import java.util.List;

public class SystemPraiseBean {

    private List<String> config_info;

    public List<String> getConfig_info() {
        return config_info;
    }

    public void setConfig_info(List<String> config_info) {
        this.config_info = config_info;
    }
}
