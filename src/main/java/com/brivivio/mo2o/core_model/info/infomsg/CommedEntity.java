/*
 * Holds a single comment: author name, portrait, verification icon, reply target, comment id,
 * time, the text in cev, and InfoCommentNum. All values are Strings with plain getters and
 * setters.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

public class CommedEntity {

	/**
	 * The fields start with capital letters, and the setter parameters use lower-case names. That
	 * difference lets the setters assign without this.
	 */
	public String Real_name; 
	public String User_portrait_path; //头像地址 
	public String Replay_other_real_name; //被回复人姓名 
	public String User_info_icon;//认证图标 
	public String InfoCommentId;//评论id
	/**
	 * Holds a comment id as text despite its name, so test it for null or empty, not for true or
	 * false.
	 */
	public String Is_reply;//被回复评论ID 
	public String Format_create_time;//评论时间
	public String cev; //评论内容 
	public String InfoCommentNum;
    
    public String getReal_name()
    {
        return Real_name;
    }
    public String getUser_portrait_path()
    {
        return User_portrait_path;
    }
    public String getReplay_other_real_name()
    {
        return Replay_other_real_name;
    }
    public String getUser_info_icon()
    {
        return User_info_icon;
    }
    public String getInfoCommentId()
    {
        return InfoCommentId;
    }
    public String getIs_reply()
    {
        return Is_reply;
    }
    public String getFormat_create_time()
    {
        return Format_create_time;
    }
    public String getCev()
    {
        return cev;
    }
    public String getInfoCommentNum() {
        return InfoCommentNum;
    }

    /**
     * The parameter differs from InfoCommentNum only in case, so this assignment reaches the
     * field.
     */
    public void setInfoCommentNum(String infoCommentNum) {
        InfoCommentNum = infoCommentNum;
    }

    public void setReal_name(String real_name)
    {
        Real_name = real_name;
    }
    public void setUser_portrait_path(String user_portrait_path)
    {
        User_portrait_path = user_portrait_path;
    }
    public void setReplay_other_real_name(String replay_other_real_name)
    {
        Replay_other_real_name = replay_other_real_name;
    }
    public void setUser_info_icon(String user_info_icon)
    {
        User_info_icon = user_info_icon;
    }
    public void setInfoCommentId(String infoCommentId)
    {
        InfoCommentId = infoCommentId;
    }
    public void setIs_reply(String is_reply)
    {
        Is_reply = is_reply;
    }
    public void setFormat_create_time(String format_create_time)
    {
        Format_create_time = format_create_time;
    }
    /**
     * The parameter has the same name as the field, so this. is needed here; without it the
     * parameter would be assigned to itself.
     */
    public void setCev(String cev)
    {
        this.cev = cev;
    }


}
