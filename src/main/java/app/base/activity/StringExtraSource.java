package app.base.activity;

/**
 * @Class: StringExtraSource
 * @Package: app.base.activity
 * @Description: 根据Key取出Activity的字符串类型数据
 */
public interface StringExtraSource {

	/**
	 * Returns the string extra for key, or null when it is missing.
	 */
	String getExtraValue(String key);
}
