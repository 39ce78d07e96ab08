package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

/**
 * 基于反射的模块Router绑定类
 */
public class RouterBinding_1724396295790 {
    public RouterBinding_1724396295790() {
    }

    public HashMap bind() {
        HashMap map = new HashMap();
        map.put("cloudlink://hwmeeting/AddContactActivity", "com.huawei.contact.AddContactActivity");
        map.put("cloudlink://hwmeeting/ContactPageActivity", "com.huawei.contact.ContactPageActivity");
        map.put("cloudlink://hwmeeting/EditContactActivity", "com.huawei.contact.EditContactActivity");
        // The only key not named after its activity class; galaxy points at the hybrid web-view
        // screen.
        map.put("cloudlink://hwmeeting/galaxy", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity");
        map.put("cloudlink://hwmeeting/ContactSearchActivity", "com.huawei.contact.ContactSearchActivity");
        map.put("cloudlink://hwmeeting/ContactDetailActivity", "com.huawei.contact.ContactDetailActivity");
        return map;
    }
}
