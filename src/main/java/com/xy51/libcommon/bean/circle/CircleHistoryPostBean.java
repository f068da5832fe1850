/*
 * Keeps a per-user name entry as a Room row whose circleId is generated on insert, and defines
 * equality on user and name only.
 */
package com.xy51.libcommon.bean.circle;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity
public class CircleHistoryPostBean {
    //PrimaryKey 是必须的
    @PrimaryKey(autoGenerate = true)
    public int circleId;
    public long userId;
    public String name;

    public int getCircleId() {
        return circleId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public long getUserId() {
        return userId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    /**
     * circleId is ignored, so rows with different ids but the same userId and name are equal;
     * getName turns null into "", so a null name equals an empty one. hashCode uses the same two
     * values, which keeps it consistent with equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof CircleHistoryPostBean)) {
            return false;
        }
        CircleHistoryPostBean record = (CircleHistoryPostBean) obj;

        return this.userId == record.userId && Objects.equals(this.getName(), record.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, getName());
    }
}
