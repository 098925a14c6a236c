/*
 * Holds the reward counts of a card benefit log as strings and reports whether any is positive.
 * The Num getters parse each string and return 0 on null or unparsable text, and hasBenifit tests
 * all three.
 */
package com.brivivio.mo2o.core_model.vipcard;

public class UserCardBenifitLogEntity {

    //星币数量
    public String Point;
    //现金礼卷数量
    public String BonusCount;
    //愉悦币数量
    public String RedPacketAmount;

    /**
     * Example: Point "abc", BonusCount null and RedPacketAmount "0.5" give 0, 0 and 0.5, so the
     * result is true.
     */
    public boolean hasBenifit(){
        if (getBonusCountNum() > 0){
            return true;
        }

        if (getPointNum() > 0){
            return true;
        }

        if (getRedPacketAmountNum() > 0){
            return true;
        }

        return false;
    }

    public String getPoint() {
        return Point;
    }

    public int getPointNum(){
        try {
            // Integer parsing rejects decimals, so a Point of "1.5" counts as 0, while
            // RedPacketAmount is parsed as a double and keeps its fraction.
            return  Integer.parseInt(Point);
        }catch (Exception e){
            return 0;
        }

    }
    public void setPoint(String Point) {
        this.Point = Point;
    }

    public String getBonusCount() {
        return BonusCount;
    }
    public int getBonusCountNum(){
        try {
            return  Integer.parseInt(BonusCount);
        }catch (Exception e){
            return 0;
        }

    }


    public void setBonusCount(String BonusCount) {
        this.BonusCount = BonusCount;
    }

    public String getRedPacketAmount() {
        return RedPacketAmount;
    }

    public double getRedPacketAmountNum(){
        try {
            return  Double.parseDouble(RedPacketAmount);
        }catch (Exception e){
            return 0.0;
        }

    }

    public void setRedPacketAmount(String RedPacketAmount) {
        this.RedPacketAmount = RedPacketAmount;
    }
}
