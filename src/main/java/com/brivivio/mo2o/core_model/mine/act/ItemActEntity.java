/*
 * Holds one record with an article id, category, text and picture path. Every field, including its
 * add time and ids, is kept as a string and exposed through plain getters and setters.
 */
package com.brivivio.mo2o.core_model.mine.act;

public class ItemActEntity {
	/**
	 * Kept as raw text and never parsed here.
	 */
	public String addtime;
	/**
	 * article_id and cat_id are strings, so ids must be compared with equals, not ==.
	 */
	public String article_id;
	public String cat_id;
	public String cat_name;
	public String content;
	public String description;
	public String pic_path;
	public String title;
	/**
	 * Named with two underscores, so its accessors are get__type and set__type; nothing here reads
	 * its value.
	 */
	public String __type;

	public String getAddtime() {
		return addtime;
	}

	public String getArticle_id() {
		return article_id;
	}

	public String getCat_id() {
		return cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public String getContent() {
		return content;
	}

	public String getDescription() {
		return description;
	}

	public String getPic_path() {
		return pic_path;
	}

	public String getTitle() {
		return title;
	}

	public String get__type() {
		return __type;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void set__type(String __type) {
		this.__type = __type;
	}
}
