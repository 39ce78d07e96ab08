package com.huawei.hwmfoundation.base;

import java.io.Serializable;

/**
 * Base type of the data models.
 */
public class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
