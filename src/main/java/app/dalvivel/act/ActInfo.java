/*
 * Read-only contract for one activity as the UI shows it: goods, images, the user's own codes and
 * entry count, period, countdown time, target entries, and whether a next round follows.
 */
package app.dalvivel.act;

import app.ui.CountdownTextView.ServerTimeSpan;

import java.util.List;

public interface ActInfo {
	public boolean isTakePartIn();

	public String getGoodsId();

	public String getGoodsName();

	public String getIntroId();

	public String getMineTakePartInNumber();

	public String[] getBigImgs();

	public List<String> getMineCodes();

	public String getActId();
	
	public String getPeriod();
	
	public ServerTimeSpan getAutoTime();
	
	/**
	 * 目标参与次数
	 */
	public String getTargetTakePartInNumber();

	/** 是否有下一期活动 */
	public boolean hasNextAct();

}
