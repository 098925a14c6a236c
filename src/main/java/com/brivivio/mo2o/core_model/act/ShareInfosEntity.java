/*
 * Holds the share title, icon and content strings; with no setters, it is filled through its
 * public fields.
 */
package com.brivivio.mo2o.core_model.act;

public class ShareInfosEntity {
	public String share_title;
	public String share_icon;
	public String share_content;

	public String getShare_title() {
		return share_title;
	}

	public String getShare_icon() {
		return share_icon;
	}

	public String getShare_content() {
		return share_content;
	}
}
