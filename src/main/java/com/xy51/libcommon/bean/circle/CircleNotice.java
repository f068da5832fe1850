/*
 * Holds one notice attached to a circle: ids, a type code, a title, an h5Link and a createTime,
 * each read and written through plain accessors with no checks.
 */
package com.xy51.libcommon.bean.circle;

public class CircleNotice {
    /* 主键 */
    public int id;

    /* 圈子主键 */
    public int pointId;

    /* 圈子创建者主键 */
    public int subjectId;

    /* 类别 */
    public int type;

    /* 标题 */
    public String title;

    /* 链接 */
    public String h5Link;

    /* 创建时间 */
    public String createTime;

    /**
     * createTime is kept as a String here, unlike the long timestamps in CircleInfo, so it is
     * returned exactly as stored with no parsing or formatting.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getH5Link() {
        return h5Link;
    }

    public int getId() {
        return id;
    }

    public int getPointId() {
        return pointId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
