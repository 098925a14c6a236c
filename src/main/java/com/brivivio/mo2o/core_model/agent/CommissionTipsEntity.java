/*
 * Holds commission tip figures as strings, with two checks that parse the record count and max id
 * as ints.
 */
package com.brivivio.mo2o.core_model.agent;

public class CommissionTipsEntity {

    public String RecordNum;
    public String MaxId;
    public String TotalAmount;

    public String getRecordNum() {
        return RecordNum;
    }

    public void setRecordNum(String recordNum) {
        RecordNum = recordNum;
    }

    public String getMaxId() {
        return MaxId;
    }

    public void setMaxId(String maxId) {
        MaxId = maxId;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public boolean hasRecord(){
        try{
            // For example "3" gives true, while "0", null or "abc" give false.
            int value = Integer.parseInt(RecordNum);
            return value > 0;
        }catch (Exception e){

        }
        return false;
    }

    public boolean hasMaxId(){
        try{
            // A value that fails to parse, such as null or "abc", returns true; "5" gives true and
            // "0" false.
            int value = Integer.parseInt(MaxId);
            return value > 0;
        }catch (Exception e){
            return !"0".equals(MaxId);
        }
    }
}
