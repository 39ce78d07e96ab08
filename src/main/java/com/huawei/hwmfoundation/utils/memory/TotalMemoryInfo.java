/*
 * Plain holder of memory figures as whole ints. Callers fill the public fields through setters,
 * and toString renders all eleven as space-separated key=value pairs on one line.
 */
package com.huawei.hwmfoundation.utils.memory;

/**
 * Memory figures in MB: the VM's limit, the device's total and free memory, and this process's
 * use by kind.
 */
public class TotalMemoryInfo {
    public int vmMaxMemory;
    public int deviceAvailMemory;
    public int deviceMaxMemory;
    public int total;
    public int javaHeap;
    public int nativeHeap;
    public int code;
    public int stack;
    public int graphics;
    public int other;
    public int system;

    /**
     * Each setter only assigns, with no range check, so zero or negative values are kept as given
     * and appear unchanged in toString.
     */
    public void setVmMaxMemory(int vmMaxMemory) {
        this.vmMaxMemory = vmMaxMemory;
    }

    public void setDeviceAvailMemory(int deviceAvailMemory) {
        this.deviceAvailMemory = deviceAvailMemory;
    }

    public void setDeviceMaxMemory(int deviceMaxMemory) {
        this.deviceMaxMemory = deviceMaxMemory;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setJavaHeap(int javaHeap) {
        this.javaHeap = javaHeap;
    }

    public void setNativeHeap(int nativeHeap) {
        this.nativeHeap = nativeHeap;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStack(int stack) {
        this.stack = stack;
    }

    public void setGraphics(int graphics) {
        this.graphics = graphics;
    }

    public void setOther(int other) {
        this.other = other;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    /**
     * Keys are the field names, shortened for the first three. A fresh object prints vmMax=0
     * deviceAvail=0 and so on up to system=0, because int fields default to zero.
     */
    @Override
    public String toString() {
        return "vmMax=" + vmMaxMemory + " deviceAvail=" + deviceAvailMemory + " deviceMax=" + deviceMaxMemory
            + " total=" + total + " javaHeap=" + javaHeap + " nativeHeap=" + nativeHeap + " code=" + code
            + " stack=" + stack + " graphics=" + graphics + " other=" + other + " system=" + system;
    }
}
