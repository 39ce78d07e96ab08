/*
 * Picks the conference proxy: the static block builds one DataImpl and one AuxImpl, and
 * getDataConferenceProxy returns the AUX one only when AuxManager reports AUX, and the DATA one
 * for any other value, null included.
 */
package com.huawei.hwmconf.sdk;

import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfType;
import com.huawei.hwmsdk.common.AuxManager;

import java.util.HashMap;
import java.util.Map;

public class DataConferenceProxyFactory {
    public static final Map<DataConfType, DataConferenceProxy> PROXYS = new HashMap<>();

    static {
        PROXYS.put(DataConfType.DATA, new DataImpl());
        PROXYS.put(DataConfType.AUX, new AuxImpl());
    }

    /**
     * 获取数据共享会议接口
     *
     * @return 接口实例
     */
    public static DataConferenceProxy getDataConferenceProxy() {
        DataConfType type = AuxManager.getIns().getDataConfType();
        return PROXYS.get(type == DataConfType.AUX ? DataConfType.AUX : DataConfType.DATA);
    }
}
