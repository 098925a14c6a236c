/*
 * Extends ActInfo with the winner's details once an activity is drawn: card number, name, id,
 * lucky code, avatar, entry count and publish time.
 */
package app.dalvivel.act;

public interface LuckyActInfo extends ActInfo{
	public String getWinnerCardNo();
	public String getLuckyUserName();
	public String getLuckyUserId();
	public String getLuckyCode();
	public String getLuckyUserHeaderPic();
	public String getLuckyUserTakePartInNumber();
	public String getOneDollarId();
	public String getPublishTime();
	
}
