package com.huawei.hwmbiz.eventbus;

/**
 * Posted when a user's head portrait file changes; also built directly to decode a known path.
 * uuid stays null when only a path is given.
 */
public class HeadPortraitUpdatePath {
    public final String uuid;
    public final String path;

    public HeadPortraitUpdatePath(String path) {
        this(null, path);
    }

    public HeadPortraitUpdatePath(String uuid, String path) {
        this.uuid = uuid;
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPath() {
        return path;
    }
}
