/*
 * Carries the reply received before a download: an operation code, an original-image path and an
 * int resource value, as a Serializable bean with public fields and plain accessors.
 */
package com.xy51.libcommon.bean;

import java.io.Serializable;

/**
 * 下载之前返回资源类
 */
public class ResponseDownloadBefore implements Serializable {
    /**
     * Fixed version id; changing it makes earlier serialized copies fail to deserialize.
     */
    public static final long serialVersionUID = 100131L;
    /**
     * 操作码
     */
    public int operaCode;
    /**
     * 原图路径
     */
    public String originalGraphPath;
    /**
     * 资源
     */
    public int resource;

    public int getOperaCode() {
        return operaCode;
    }

    public void setOperaCode(int operaCode) {
        this.operaCode = operaCode;
    }

    public String getOriginalGraphPath() {
        return originalGraphPath;
    }

    public void setOriginalGraphPath(String originalGraphPath) {
        this.originalGraphPath = originalGraphPath;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
