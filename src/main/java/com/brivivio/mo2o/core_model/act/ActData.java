/*
 * Holds one article record as plain strings: ids, category name, picture path, title, description,
 * content and add time. Each public field also has a getter and setter pair that reads or writes
 * it unchanged, so both routes see the same value and no input is checked or converted.
 */
package com.brivivio.mo2o.core_model.act;

public class ActData {
	public String article_id;
	public String cat_id;
	public String cat_name;
	public String pic_path;
	public String title;
	public String description;
	public String content;
	/**
	 * Kept as text; nothing here parses it into a date.
	 */
	public String addtime;
	public String getArticle_id() {
		return article_id;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public String getCat_id() {
		return cat_id;
	}
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	public String getPic_path() {
		return pic_path;
	}
	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	
}
