package com.huawei.media.mcuvideo.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gles.GlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A linked shader program, with its uniform and attribute locations looked up once by name.
 */
public class GLProgram {
    private int programId;
    private final Map<String, Integer> locations = new HashMap<>();

    public GLProgram(String vertexShader, String fragmentShader) {
        programId = GlUtil.createProgram(vertexShader, fragmentShader);
        if (programId == 0) {
            throw new RuntimeException("could not create program");
        }
    }

    public void useProgram() {
        GLES20.glUseProgram(programId);
    }

    public int getUniformLocation(String name) {
        Integer location = locations.get(name);
        if (location == null) {
            location = GLES20.glGetUniformLocation(programId, name);
            locations.put(name, location);
        }
        return location;
    }

    public int getAttribLocation(String name) {
        Integer location = locations.get("attribute " + name);
        if (location == null) {
            location = GLES20.glGetAttribLocation(programId, name);
            locations.put("attribute " + name, location);
        }
        return location;
    }

    public void release() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
        locations.clear();
    }
}
