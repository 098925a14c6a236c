/*
 * Plain holder for one region record: its own id, name and grade, plus its parent's id and name,
 * all kept as strings with getters and setters that do no checks.
 */
package com.brivivio.mo2o.core_model.utils.adds;

public class ItemAddsEntity {

    /**
     * farther_name : 上海市
     * local_name : 徐汇区
     * parentId : 310101
     * region_grade : 3
     * region_id : 310104
     */

    public String farther_name;
    public String local_name;
    public String parentId;
    /**
     * The grade is a string even though the sample shows a number, so compare it as text or parse
     * it first.
     */
    public String region_grade;
    /**
     * Like parentId, the id is stored as text, so numeric ordering or arithmetic needs parsing by
     * the caller.
     */
    public String region_id;

    public String getFarther_name() {
        return farther_name;
    }

    public String getLocal_name() {
        return local_name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getRegion_grade() {
        return region_grade;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setFarther_name(String farther_name) {
        this.farther_name = farther_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRegion_grade(String region_grade) {
        this.region_grade = region_grade;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }
}
