package com.brivivio.mo2o.core_model.guess.details.comm;

/**
 * Whether the user may comment on a guess: result_code "1" allows it, result_msg says why not.
 */
public class CheckCommAbleEntity {
    /**
     * Compared as text. Anything but "1", null included, means commenting is refused.
     */
    public String result_code;
    public String result_msg;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }
}
