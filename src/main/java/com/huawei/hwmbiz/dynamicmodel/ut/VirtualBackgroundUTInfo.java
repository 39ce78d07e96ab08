/*
 * Bundles four public values (algoAbility, cpuLevel, modelName, modelVersion) and gives equality
 * and hashing over all four. Two instances with the same four values therefore count as the same
 * key in a HashMap or HashSet.
 */
package com.huawei.hwmbiz.dynamicmodel.ut;

import java.util.Objects;

public class VirtualBackgroundUTInfo {
    public int algoAbility;
    public int cpuLevel;
    public String modelName;
    public int modelVersion;

    public VirtualBackgroundUTInfo(int algoAbility, int cpuLevel, String modelName, int modelVersion) {
        this.algoAbility = algoAbility;
        this.cpuLevel = cpuLevel;
        this.modelName = modelName;
        this.modelVersion = modelVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // modelName.equals is called on this instance's name, so a null modelName here throws
        // NullPointerException, while a null name only on the other side just makes the result
        // false.
        VirtualBackgroundUTInfo that = (VirtualBackgroundUTInfo) o;
        return algoAbility == that.algoAbility &&
            cpuLevel == that.cpuLevel &&
            modelName.equals(that.modelName) &&
            modelVersion == that.modelVersion;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares, so equal objects always get equal
        // hash codes; Objects.hash tolerates a null modelName.
        return Objects.hash(algoAbility, cpuLevel, modelName, modelVersion);
    }

    public int getAlgoAbility() {
        return algoAbility;
    }

    public int getCpuLevel() {
        return cpuLevel;
    }

    public String getModelName() {
        return modelName;
    }

    public int getModelVersion() {
        return modelVersion;
    }
}
