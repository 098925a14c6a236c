/*
 * Groups the three message blocks carried by BenefitActivityResult: the card message and two
 * blocks for activities and benefits. Because both of those are BenefitActivityMessageEntity, the
 * same empty-to-null, "0" state and count-parsing rules apply to each.
 */
package com.brivivio.mo2o.core_model.vipcard.message;

public class MessageEntity {
    //会员卡消息
    public CardMessageEntity CardMessage;
    //优惠活动
    public BenefitActivityMessageEntity ActivityMessage;
    //会员权益
    public BenefitActivityMessageEntity BenefitMessage;

    public CardMessageEntity getCardMessage() {
        return CardMessage;
    }


    public void setCardMessage(CardMessageEntity cardMessage) {
        CardMessage = cardMessage;
    }




    public BenefitActivityMessageEntity getActivityMessage() {
        return ActivityMessage;
    }

    public void setActivityMessage(BenefitActivityMessageEntity activityMessage) {
        ActivityMessage = activityMessage;
    }

    public BenefitActivityMessageEntity getBenefitMessage() {
        return BenefitMessage;
    }

    public void setBenefitMessage(BenefitActivityMessageEntity benefitMessage) {
        BenefitMessage = benefitMessage;
    }
}
