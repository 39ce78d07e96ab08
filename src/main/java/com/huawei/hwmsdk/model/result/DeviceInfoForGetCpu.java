/*
 * Describes the device's hardware for CPU queries: device name and model, memory size, CPU
 * frequency, physical and logical core counts, threads per physical core, and the CPU brand. Each
 * setter writes one field and returns this for chaining, and each getter reads the field back with
 * no conversion. This code fixes no units for memory and frequency, so they stay in whatever units
 * the producer supplied.
 */
package com.huawei.hwmsdk.model.result;

public class DeviceInfoForGetCpu {
    /**
     * 设备名称
     */
    public String deviceName;

    /**
     * 设备型号
     */
    public int deviceModel;

    /**
     * 内存大小
     */
    public int memory;

    /**
     * CPU频率
     */
    public int cpuFrequency;

    /**
     * 物理核数
     */
    public int physicalCore;

    /**
     * 逻辑核数
     */
    public int logicCore;

    /**
     * 物理核支持的并行处理的线程数
     */
    public int threadNum;

    /**
     * cpu品牌
     */
    public String cpuBrand;

    public DeviceInfoForGetCpu setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    /**
     * deviceModel is an int here, unlike the string model in the activation data, so it cannot
     * carry a model name.
     */
    public DeviceInfoForGetCpu setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public int getDeviceModel() {
        return this.deviceModel;
    }

    public DeviceInfoForGetCpu setMemory(int memory) {
        this.memory = memory;
        return this;
    }

    public int getMemory() {
        return this.memory;
    }

    public DeviceInfoForGetCpu setCpuFrequency(int cpuFrequency) {
        this.cpuFrequency = cpuFrequency;
        return this;
    }

    public int getCpuFrequency() {
        return this.cpuFrequency;
    }

    public DeviceInfoForGetCpu setPhysicalCore(int physicalCore) {
        this.physicalCore = physicalCore;
        return this;
    }

    public int getPhysicalCore() {
        return this.physicalCore;
    }

    public DeviceInfoForGetCpu setLogicCore(int logicCore) {
        this.logicCore = logicCore;
        return this;
    }

    public int getLogicCore() {
        return this.logicCore;
    }

    /**
     * For example, 4 physical cores at 2 threads each give 8 threads in total; the class does not
     * check that figure against logicCore.
     */
    public DeviceInfoForGetCpu setThreadNum(int threadNum) {
        this.threadNum = threadNum;
        return this;
    }

    public int getThreadNum() {
        return this.threadNum;
    }

    public DeviceInfoForGetCpu setCpuBrand(String cpuBrand) {
        this.cpuBrand = cpuBrand;
        return this;
    }

    public String getCpuBrand() {
        return this.cpuBrand;
    }
}
