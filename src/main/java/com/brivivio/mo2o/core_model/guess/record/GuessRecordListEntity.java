/*
 * Holds one row of the user's guess record: which guess it was, the option picked, points, ratio,
 * award, order status and result. All values are Strings with plain getters and setters. Numbers
 * such as integral, ratio and award must be parsed by the caller, and a null or non-numeric value
 * makes Integer.parseInt or Double.parseDouble throw.
 */
package com.brivivio.mo2o.core_model.guess.record;

public class GuessRecordListEntity {

	/**
	 * id identifies this record row and guess_id identifies the guess, so the two differ and
	 * should not be swapped when looking up a guess.
	 */
	public String id;
	public String create_date;
	public String guess_id;
	public String guess_name;
	public String guess_title;
	/**
	 * integral, ratio and award stay as text. For example, multiplying integral "100" by ratio
	 * "1.5" needs both parsed first to give 150.
	 */
	public String integral;
	public String option_name;
	/**
	 * order_status and result are raw Strings. Compare them by value, not by reference.
	 */
	public String order_status;
	public String result;
	public String ratio;
	public String award;
  
    public String getCreate_date()
    {
        return create_date;
    }
    public String getGuess_id()
    {
        return guess_id;
    }
    public String getGuess_name()
    {
        return guess_name;
    }
    public String getGuess_title()
    {
        return guess_title;
    }
    public String getId()
    {
        return id;
    }
    public String getIntegral()
    {
        return integral;
    }
    
    public String getOption_name()
    {
        return option_name;
    }
    public String getOrder_status()
    {
        return order_status;
    }
    public String getResult()
    {
        return result;
    }
    public String getRatio() {
        return ratio;
    }
    public String getAward() {
        return award;
    }
    public void setCreate_date(String create_date)
    {
        this.create_date = create_date;
    }
    public void setGuess_id(String guess_id)
    {
        this.guess_id = guess_id;
    }
    public void setGuess_name(String guess_name)
    {
        this.guess_name = guess_name;
    }
    public void setGuess_title(String guess_title)
    {
        this.guess_title = guess_title;
    }
    public void setId(String id)
    {
        this.id = id;
    }
    public void setIntegral(String integral)
    {
        this.integral = integral;
    }
    public void setOption_name(String option_name)
    {
        this.option_name = option_name;
    }
    public void setOrder_status(String order_status)
    {
        this.order_status = order_status;
    }
    public void setResult(String result)
    {
        this.result = result;
    }
    public void setRatio(String ratio)
    {
        this.ratio = ratio;
    }
    public void setAward(String award)
    {
        this.award = award;
    }


	
	

	
	
	
}
