/*
 * Describes one virtual background choice: a type code matching VirtualBackgroundType values, a
 * name, a local path, an id, an optional cloud image name and a decoded bitmap. convert maps SDK
 * image info objects into items typed as UISDK custom backgrounds, and getType upgrades old
 * single-digit type codes when it reads them.
 */
package com.huawei.hwmconf.presentation.model;

import android.graphics.Bitmap;

import com.huawei.hwmconf.sdk.model.conf.entity.HwmVirtualBackgroundImageInfo;
import com.huawei.hwmfoundation.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * description: virtual background item
 */
public class VirtualBackgroundItem extends BaseModel {
    public int type;
    public String name;
    public String path;
    public int id;
    public String cloudImageName;
    /**
     * The transient modifier keeps the bitmap out of default Java serialization, so a deserialized
     * item has a null bitmap.
     */
    public transient Bitmap backgroundBitmap;

    public VirtualBackgroundItem() {
    }

    /**
     * Sets cloudImageName to an empty string rather than null.
     */
    public VirtualBackgroundItem(int type, String name, String path, int id) {
        this(type, name, "", path, id);
    }

    public VirtualBackgroundItem(int type, String name, String cloudImageName, String path, int id) {
        this.type = type;
        this.name = name;
        this.path = path;
        this.id = id;
        this.cloudImageName = cloudImageName;
    }

    /**
     * Rewrites the stored field as well as returning it. For example, an old value of 2 becomes
     * 2000 (BACKGROUND_OFFICE) and stays that way on later calls, while 0 stays 0. Code that reads
     * the public field directly before this getter runs still sees the old code.
     */
    public int getType() {
        // 小于等于7的旧类型值换算为当前的类型值
        if (this.type <= 7) {
            this.type = this.type * 1000;
        }
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }

    public String getCloudImageName() {
        return cloudImageName;
    }

    public void setCloudImageName(String cloudImageName) {
        this.cloudImageName = cloudImageName;
    }

    /**
     * 对象转换
     * @param hwmVirtualBackgroundImages 虚拟背景批量对象
     * @return 产品内部对象
     */
    public static List<VirtualBackgroundItem> convert(List<HwmVirtualBackgroundImageInfo> hwmVirtualBackgroundImages) {
        if (hwmVirtualBackgroundImages == null) {
            return new ArrayList<>();
        }
        List<VirtualBackgroundItem> items = new ArrayList<>();
        for (HwmVirtualBackgroundImageInfo image : hwmVirtualBackgroundImages) {
            items.add(new VirtualBackgroundItem(
                VirtualBackgroundType.BACKGROUND_UISDK_CUSTOMIZE.getType(), "",
                image.getImageName(), image.getImagePath(), -1));
        }
        return items;
    }
}
