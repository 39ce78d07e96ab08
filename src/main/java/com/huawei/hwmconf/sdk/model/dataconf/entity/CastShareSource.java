/*
 * Describes one cast or share source: a display name, a client id, a CastType, and a mutable
 * camera device type and resolution. Two sources with the same client id, cast type and camera
 * device type compare equal even if their names or resolutions differ.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

import android.util.Size;

import com.huawei.hwmsdk.enums.CastType;

import java.util.Objects;

/**
 * 共享源信息
 */
public class CastShareSource {

    public final String name;
    public final long clientId;
    public final CastType castType;
    public byte cameraDeviceType;
    /**
     * Defaults to a 0 by 0 size when built with the four-argument constructor; the five-argument
     * constructor and setResolution replace it with whatever they are given, including null.
     */
    public Size resolution = new Size(0, 0);

    public CastShareSource(String name, long clientId, CastType castType, byte cameraDeviceType) {
        this.name = name;
        this.clientId = clientId;
        this.castType = castType;
        this.cameraDeviceType = cameraDeviceType;
    }

    public CastShareSource(String name, long clientId,
                           CastType castType, byte cameraDeviceType, Size resolution) {
        // Delegates first so the base fields are set, then overwrites the default 0 by 0
        // resolution.
        this(name, clientId, castType, cameraDeviceType);
        this.resolution = resolution;
    }

    public String getName() {
        return name;
    }

    public long getClientId() {
        return clientId;
    }

    public CastType getCastType() {
        return castType;
    }

    public byte getCameraDeviceType() {
        return cameraDeviceType;
    }

    public void setCameraDeviceType(byte cameraDeviceType) {
        this.cameraDeviceType = cameraDeviceType;
    }

    public void setResolution(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CastShareSource that = (CastShareSource) o;
        // Name and resolution are ignored here, so a renamed or resized source still matches an
        // entry with the same client id, cast type and camera device type.
        return clientId == that.clientId && castType == that.castType
                && cameraDeviceType == that.cameraDeviceType;
    }

    @Override
    public int hashCode() {
        // Uses only clientId and castType, a subset of the fields equals checks, so equal objects
        // always share a hash; cameraDeviceType is left out, so setCameraDeviceType changes
        // equality without changing the hash.
        return Objects.hash(clientId, castType);
    }

    @Override
    public String toString() {
        return "CastShareSource{"
                + "name=" + name
                + ", clientId=" + clientId
                + ", castType=" + castType
                + ", cameraDeviceType=" + cameraDeviceType
                + ", resolution=" + resolution + '}';
    }

}
