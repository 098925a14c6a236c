/*
 * Holds the content of an information item: the body text, an update time, and click and share
 * counts, all as Strings.
 */
package com.brivivio.mo2o.core_model.info.infomsg;

public class InfoContentEntity {

    /**
     * id names this content row and info_id names the item it belongs to, so look up the item by
     * info_id.
     */
    public String id;
    public String info_id;
    public String update_time;
    public String content;
    /**
     * Counts are text. For example, parse "12" with Integer.parseInt before adding one; a null
     * value throws NumberFormatException.
     */
    public String click_count;
    public String share_count;

    public String getClick_count() {
        return click_count;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getInfo_id() {
        return info_id;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

}
