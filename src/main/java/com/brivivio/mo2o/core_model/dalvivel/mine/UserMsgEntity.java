package com.brivivio.mo2o.core_model.dalvivel.mine;

/**
 * The user's own summary on the one-dollar pages: name, card, head image and record counts.
 */
public class UserMsgEntity {
    public String userName;
    public String cardNo;
    public String portraitPath;
    /**
     * Both record counts stay strings. Parse them before arithmetic, because null or text values
     * pass through unchanged.
     */
    public String userJoinRecord;
    public String userMelraTor;

    public String getUserName() {
        return userName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public String getUserJoinRecord() {
        return userJoinRecord;
    }

    public String getUserMelraTor() {
        return userMelraTor;
    }
}
