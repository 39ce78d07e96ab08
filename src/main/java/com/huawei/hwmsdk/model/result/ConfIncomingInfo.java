/*
 * Holds the data describing an incoming conference: an int handle, media and server types, a
 * number, subject, conference ids, a point-to-point flag, camera state and start mode. Setters
 * assign one field each and return this, and getters hand back the stored value, so the object is
 * a plain carrier with no behaviour of its own. Public fields allow writes that bypass the
 * setters. Nothing is validated or derived.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfCreateMode;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;

public class ConfIncomingInfo {
    /**
     * An int rather than an object. It defaults to 0 when never set, and the setter accepts any
     * value, including negatives.
     */
    public int confHandle;

    public ConfMediaType confMediaType;

    public String number;

    public String subject;

    public String confId;

    public ConfServerType confServerType;

    public boolean isP2PConf;

    /**
     * Kept as a raw int, not an enum like confMediaType, so no check limits it to known states.
     */
    public int cameraState;

    /**
     * Independent of confId. Both can be set, and either can stay null.
     */
    public String vmrConfId;

    /**
     * Null until setImmediatelyConfStartMode runs.
     */
    public ConfCreateMode immediatelyConfStartMode;

    public ConfIncomingInfo setConfHandle(int confHandle) {
        this.confHandle = confHandle;
        return this;
    }

    public int getConfHandle() {
        return confHandle;
    }

    public ConfIncomingInfo setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    public ConfIncomingInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public ConfIncomingInfo setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public ConfIncomingInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public ConfIncomingInfo setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public ConfIncomingInfo setIsP2PConf(boolean isP2PConf) {
        this.isP2PConf = isP2PConf;
        return this;
    }

    public boolean getIsP2PConf() {
        return isP2PConf;
    }

    public ConfIncomingInfo setCameraState(int cameraState) {
        this.cameraState = cameraState;
        return this;
    }

    public int getCameraState() {
        return cameraState;
    }

    public ConfIncomingInfo setVmrConfId(String vmrConfId) {
        this.vmrConfId = vmrConfId;
        return this;
    }

    public String getVmrConfId() {
        return vmrConfId;
    }

    public ConfIncomingInfo setImmediatelyConfStartMode(ConfCreateMode immediatelyConfStartMode) {
        this.immediatelyConfStartMode = immediatelyConfStartMode;
        return this;
    }

    public ConfCreateMode getImmediatelyConfStartMode() {
        return immediatelyConfStartMode;
    }
}
