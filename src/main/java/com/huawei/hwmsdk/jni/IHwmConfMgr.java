/*
 * Native conference-management entry points on one shared instance. setConfMgrNotifyCallback and
 * setConfMgrResultCallback take native callback addresses from BaseCallback.getcPointer(). Request
 * methods such as createConf or joinConfById return a code at once. isInConf and the two String
 * getters answer synchronously. The class has no fields, so the instance serves only as the
 * receiver for these native instance methods.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.MediaCapbilityParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.SupportCapability;

/**
 * Java side of the native conference-management calls. The int results are SDKERR codes; the
 * String results are JSON.
 */
public class IHwmConfMgr {
    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static final IHwmConfMgr INSTANCE = new IHwmConfMgr();

    public static IHwmConfMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the address from BaseCallback.getcPointer() rather than a Java object, as
     * setConfMgrResultCallback does.
     */
    public native int setConfMgrNotifyCallback(long callback);

    public native int setConfMgrResultCallback(long callback);

    /**
     * A nonzero return means the request was refused at once. A caller that parked a callback
     * passes the code to SdkApi.checkResult, which removes the callback from CallbackManager and
     * calls onFailed. For example, a return of 0 leaves the callback parked.
     */
    public native int createConf(CreateConfParam confParam);

    public native int startP2PConf(CreateConfParam confParam);

    public native int bookConf(BookConfParam confParam);

    public native int bookCycleConf(BookCycleConfParam confParam);

    public native int modifyConf(ModifyConfParam confParam);

    public native int modifyCycleConf(ModifyCycleConfParam confParam);

    public native int modifySubCycleConf(ModifySubCycleConfParam confParam);

    public native int cancelConf(CancelConfParam confParam);

    public native int cancelCycleConf(CancelCycleConfParam confParam);

    public native int cancelSubCycleConf(CancelSubCycleConfParam confParam);

    public native int queryConfInfo(String confId);

    public native int queryVmrInfo();

    public native int modifyVmrInfo(ModifyVmrParam vmrParam);

    public native int joinConfById(JoinConfByIdParam joinParam);

    public native int joinConfAnonymouslyById(AnonymousJoinConfParam joinParam);

    public native int acceptConf(AcceptConfParam acceptParam);

    /**
     * Names the incoming conference by an int handle, unlike acceptConf, which takes an
     * AcceptConfParam.
     */
    public native int rejectConf(int confHandle);

    public native int startProjection(StartProjectionParam projectionParam);

    /**
     * Returns a boolean directly, so there is no code to check and no callback to park.
     */
    public native boolean isInConf();

    public native int setLocalLanguage(String language);

    public native int setClientCapability(SupportCapability capability);

    public native int setMediaCapbility(MediaCapbilityParam mediaCapbility);

    public native int enableCloudVirtualBackground(boolean isEnable);

    /**
     * Returns JSON synchronously, like getWaitingRoomManagerList, rather than an int code.
     */
    public native String getConfListInfo();

    public native String getWaitingRoomManagerList();
}
