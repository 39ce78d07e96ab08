/*
 * Contract for projection conference handling: ending or starting, leaving or staying, a
 * share-later dialog, listener registration, resume and teardown.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmsdk.enums.EndProjectionConfMode;

public interface ProjectionConfHelper {
    void showShareLaterDialog();

    void checkEndOrStartConf();

    void checkLeaveOrStayInConf();

    void justEndProjectionConf(EndProjectionConfMode mode);

    void addListener();

    void removeListener();

    void destroy();

	void onResume();
}
