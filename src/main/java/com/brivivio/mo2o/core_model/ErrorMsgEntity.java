/*
 * Carries a title and a message with plain accessors; both start null and are never checked.
 */
package com.brivivio.mo2o.core_model;

public class ErrorMsgEntity {
    public String Title;
    public String Message;

    public String getMessage() {
        return Message;
    }

    public String getTitle() {
        return Title;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
