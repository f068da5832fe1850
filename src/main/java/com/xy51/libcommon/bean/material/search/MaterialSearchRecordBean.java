/*
 * Room entity holding one search record: a generated row key plus a name and a user id. Equality
 * and hashing ignore the generated key and compare only userId and the null-safe name, so two rows
 * with the same user and text match even when their keys differ.
 */
package com.xy51.libcommon.bean.material.search;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity
public class MaterialSearchRecordBean {
    @PrimaryKey(autoGenerate = true)
    public int materialId;
    public String name;
    public long userId;

    public MaterialSearchRecordBean() {
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (null != obj && obj instanceof MaterialSearchRecordBean) {
            MaterialSearchRecordBean itemDate = (MaterialSearchRecordBean) obj;
            if (this.userId == itemDate.userId && Objects.equals(this.getName(), itemDate.getName())) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.userId, this.getName());
    }

    public int getMaterialId() {
        return this.materialId;
    }

    /**
     * A null name is returned as an empty string, so equals and hashCode treat a null name and an
     * empty one as the same.
     */
    public String getName() {
        if (this.name == null) {
            return "";
        }
        return this.name;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
