package com.brivivio.mo2o.core_model.info.infomsg;

/**
 * One barrage line of an info page: the comment text, its id and the commenter's head image.
 */
public class InfoBarrageEntity {
    public String id;
    public String content;
    public String portrait_path;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getPortrait_path() {
        return portrait_path;
    }

    /**
     * Unlike most entities here, this one has setters, so a line can be built on the device as
     * well as parsed from a reply.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPortrait_path(String portrait_path) {
        this.portrait_path = portrait_path;
    }
}
