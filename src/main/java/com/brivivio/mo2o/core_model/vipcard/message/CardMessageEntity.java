/*
 * Holds two display strings for the card message, a left and a right text, with plain accessors
 * and no checks.
 */
package com.brivivio.mo2o.core_model.vipcard.message;

public class CardMessageEntity {
    public String LeftMessage;
    public String RightMessage;

    public String getLeftMessage() {
        return LeftMessage;
    }

    public void setLeftMessage(String leftMessage) {
        LeftMessage = leftMessage;
    }

    public String getRightMessage() {
        return RightMessage;
    }

    public void setRightMessage(String rightMessage) {
        RightMessage = rightMessage;
    }
}
