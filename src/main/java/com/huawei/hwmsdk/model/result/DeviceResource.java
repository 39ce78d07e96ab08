/*
 * Bundles the resources available to a device: a concurrent-resource part, a meeting-ID part and
 * an invite access-account part, plus flags for expiry reminders and for sharing meeting IDs
 * through the server, and an integer status. The three parts are held as references, so a getter
 * hands back the stored object itself and changes made through it show up here. Setters return
 * this for chaining and accept any value, null included.
 */
package com.huawei.hwmsdk.model.result;

public class DeviceResource {
    public ConcurrentResource getConcurrentResource() {
        return concurrentResource;
    }

    /**
     * A sub-resource that was never set stays null, so check each getter's result before using it.
     */
    public DeviceResource setConcurrentResource(ConcurrentResource concurrentResource) {
        this.concurrentResource = concurrentResource;
        return this;
    }

    public VmrResource getVmrResource() {
        return vmrResource;
    }

    public DeviceResource setVmrResource(VmrResource vmrResource) {
        this.vmrResource = vmrResource;
        return this;
    }

    public AccessAccountResource getAccessAccountResource() {
        return accessAccountResource;
    }

    public DeviceResource setAccessAccountResource(AccessAccountResource accessAccountResource) {
        this.accessAccountResource = accessAccountResource;
        return this;
    }

    public boolean getIsResourceExpireNotify() {
        return isResourceExpireNotify;
    }

    public DeviceResource setIsResourceExpireNotify(boolean resourceExpireNotify) {
        isResourceExpireNotify = resourceExpireNotify;
        return this;
    }

    public boolean getIsEnableShareVmr() {
        return isEnableShareVmr;
    }

    public DeviceResource setIsEnableShareVmr(boolean enableShareVmr) {
        isEnableShareVmr = enableShareVmr;
        return this;
    }

    public int getResourceStatus() {
        return resourceStatus;
    }

    /**
     * resourceStatus is stored as a raw int with no range check.
     */
    public DeviceResource setResourceStatus(int resourceStatus) {
        this.resourceStatus = resourceStatus;
        return this;
    }

    /**
     * 并发资源
     */
    public ConcurrentResource concurrentResource;

    /**
     * 会议号资源
     */
    public VmrResource vmrResource;

    /**
     * 邀请入会接入帐号资源
     */
    public AccessAccountResource accessAccountResource;

    /**
     *  是否资源过期提醒
     */
    public boolean isResourceExpireNotify;

    /**
     * 是否允许通过服务器共享会议号
     */
    public boolean isEnableShareVmr;

    /**
     *  资源状态
     */
    public int resourceStatus;
}
