/*
 * Holds one winner record from the guess winners list: the person's real name, the guess name and
 * the chosen option text, all as plain Strings with matching getters and setters.
 */
package com.brivivio.mo2o.core_model.guess.details.resultpeople;

public class ResultPeopleEntity {

    /**真实姓名*/
    public String real_name;

    /**
     * Name of the guess the entry belongs to; the getters return this field as is, with no
     * fallback when it is null.
     */
    public String guess_name;

    /**竞猜选项*/
    public String option_msg;

    public String getGuess_name() {
        return guess_name;
    }

    public String getOption_msg() {
        return option_msg;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setGuess_name(String guess_name) {
        this.guess_name = guess_name;
    }

    public void setOption_msg(String option_msg) {
        this.option_msg = option_msg;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

}
