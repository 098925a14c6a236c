/*
 * Adds a progress value and the remaining and current entry counts to ActInfo.
 */
package app.dalvivel.act;

public interface ProgressActInfo extends ActInfo{
	public int getProgressPs();
	/**
	 * 剩余参与次数
	 */
	public String getSurplusTakePartInNumber();
	
	public String getTakePartInNumber();
}
