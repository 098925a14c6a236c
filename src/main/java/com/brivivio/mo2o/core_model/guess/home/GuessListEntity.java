/*
 * Describes one guess as shown on the guess home list: its two competitors with icons and team
 * names, its activity, play and open times, participant counts, result, status and sort order.
 * Every field is a public String with a plain getter and setter, so no value is parsed, checked or
 * converted here. Callers that need numbers or times must parse these Strings themselves and
 * handle null or malformed text.
 */
package com.brivivio.mo2o.core_model.guess.home;

public class GuessListEntity {

	/**
	 * Activity and play start and end times, create_date, update_date and open_time are all kept
	 * as the raw text received, not as date objects. Comparing two of them as Strings only orders
	 * them correctly if both use the same fixed-width format.
	 */
	public String activity_end_time;
	public String activity_start_time;
	/**
	 * Two participant counts are kept side by side: actual_participants and display_participants.
	 * Nothing here ties one to the other, so a caller must pick which one to show.
	 */
	public String actual_participants;
	public String cat_icon;
	/**
	 * Each competitor has three fields, a name, an icon path and a team name, numbered 1 and 2.
	 * Keep them in step when adding a third side or swapping sides.
	 */
	public String competitor1;
	public String competitor1_icon;
	public String competitor1_team_name;
	public String competitor2;
	public String competitor2_icon;
	public String competitor2_team_name;
	public String create_date;
	public String display_participants;
	public String guess_id;
	public String guess_name;
	public String guess_result;
	public String guess_title;
	public String guess_type;
	public String icon_path;
	public String open_time;
	public String pic_path;
	public String play_end_time;
	public String play_start_time;
	/**
	 * sort_order is a String, so comparing it directly gives text order, where "10" sorts before
	 * "9". Parse it with Integer.parseInt before sorting by number.
	 */
	public String sort_order;
	/**
	 * status and guess_result are free Strings. Any check against them must compare text, for
	 * example with equals, not ==.
	 */
	public String status;
	public String update_date;
	/**
	 * Read and written only through get__type and set__type, with the double underscore kept in
	 * both names.
	 */
	public String __type;
    
    /**
     * Getters return each field unchanged, and null when the field was never set.
     */
    public String getActivity_end_time()
    {
        return activity_end_time;
    }
    public String getActivity_start_time()
    {
        return activity_start_time;
    }
    public String getActual_participants()
    {
        return actual_participants;
    }
    public String getCat_icon()
    {
        return cat_icon;
    }
    public String getCompetitor1()
    {
        return competitor1;
    }
    public String getCompetitor1_icon()
    {
        return competitor1_icon;
    }
    public String getCompetitor1_team_name()
    {
        return competitor1_team_name;
    }
    public String getCompetitor2()
    {
        return competitor2;
    }
    public String getCompetitor2_icon()
    {
        return competitor2_icon;
    }
    public String getCompetitor2_team_name()
    {
        return competitor2_team_name;
    }
    public String getCreate_date()
    {
        return create_date;
    }
    public String getDisplay_participants()
    {
        return display_participants;
    }
    public String getGuess_id()
    {
        return guess_id;
    }
    public String getGuess_name()
    {
        return guess_name;
    }
    public String getGuess_result()
    {
        return guess_result;
    }
    public String getGuess_title()
    {
        return guess_title;
    }
    public String getGuess_type()
    {
        return guess_type;
    }
    public String getIcon_path()
    {
        return icon_path;
    }
    public String getOpen_time()
    {
        return open_time;
    }
    public String getPic_path()
    {
        return pic_path;
    }
    public String getPlay_end_time()
    {
        return play_end_time;
    }
    public String getPlay_start_time()
    {
        return play_start_time;
    }
    public String getSort_order()
    {
        return sort_order;
    }
    public String getStatus()
    {
        return status;
    }
    public String getUpdate_date()
    {
        return update_date;
    }
    public String get__type()
    {
        return __type;
    }
    /**
     * Setters store the given value as is, including null or empty text.
     */
    public void setActivity_end_time(String activity_end_time)
    {
        this.activity_end_time = activity_end_time;
    }
    public void setActivity_start_time(String activity_start_time)
    {
        this.activity_start_time = activity_start_time;
    }
    public void setActual_participants(String actual_participants)
    {
        this.actual_participants = actual_participants;
    }
    public void setCat_icon(String cat_icon)
    {
        this.cat_icon = cat_icon;
    }
    public void setCompetitor1(String competitor1)
    {
        this.competitor1 = competitor1;
    }
    public void setCompetitor1_icon(String competitor1_icon)
    {
        this.competitor1_icon = competitor1_icon;
    }
    public void setCompetitor1_team_name(String competitor1_team_name)
    {
        this.competitor1_team_name = competitor1_team_name;
    }
    public void setCompetitor2(String competitor2)
    {
        this.competitor2 = competitor2;
    }
    public void setCompetitor2_icon(String competitor2_icon)
    {
        this.competitor2_icon = competitor2_icon;
    }
    public void setCompetitor2_team_name(String competitor2_team_name)
    {
        this.competitor2_team_name = competitor2_team_name;
    }
    public void setCreate_date(String create_date)
    {
        this.create_date = create_date;
    }
    public void setDisplay_participants(String display_participants)
    {
        this.display_participants = display_participants;
    }
    public void setGuess_id(String guess_id)
    {
        this.guess_id = guess_id;
    }
    public void setGuess_name(String guess_name)
    {
        this.guess_name = guess_name;
    }
    public void setGuess_result(String guess_result)
    {
        this.guess_result = guess_result;
    }
    public void setGuess_title(String guess_title)
    {
        this.guess_title = guess_title;
    }
    public void setGuess_type(String guess_type)
    {
        this.guess_type = guess_type;
    }
    public void setIcon_path(String icon_path)
    {
        this.icon_path = icon_path;
    }
    public void setOpen_time(String open_time)
    {
        this.open_time = open_time;
    }
    public void setPic_path(String pic_path)
    {
        this.pic_path = pic_path;
    }
    public void setPlay_end_time(String play_end_time)
    {
        this.play_end_time = play_end_time;
    }
    public void setPlay_start_time(String play_start_time)
    {
        this.play_start_time = play_start_time;
    }
    public void setSort_order(String sort_order)
    {
        this.sort_order = sort_order;
    }
    public void setStatus(String status)
    {
        this.status = status;
    }
    public void setUpdate_date(String update_date)
    {
        this.update_date = update_date;
    }
    public void set__type(String __type)
    {
        this.__type = __type;
    }
    
   
	
}
