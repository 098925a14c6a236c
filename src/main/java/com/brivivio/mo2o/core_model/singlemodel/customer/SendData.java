/*
 * Builds one customer service message through setters before it is posted. Text goes in content,
 * and an image goes in image_content with its prefix. srv_type is the only field with a getter.
 */
package com.brivivio.mo2o.core_model.singlemodel.customer;

/**
 * A message posted to customer service: text or Base64 image content with who sends it to whom.
 */
public class SendData {
    public String memberid;
    public String adminid;
    /**
     * srv_type, srv_kind and srv_contentid are opaque strings set by the caller, and nothing here
     * checks them.
     */
    public String srv_type;
    public String srv_kind;
    public String srv_contentid;
    public String content;
    /**
     * Base64 image body, with prefix giving its format. Both stay null unless set, for example on
     * a text-only message.
     */
    public String image_content;
    public String prefix;
    /**
     * brand_id and company_id are not filled here, so they stay null unless the caller sets them.
     */
    public String brand_id;
    public String company_id;

    /**
     * The only getter, so code holding a filled SendData can read back which kind of message it
     * is.
     */
    public String getSrv_type() {
        return srv_type;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public void setSrv_type(String srv_type) {
        this.srv_type = srv_type;
    }

    public void setSrv_kind(String srv_kind) {
        this.srv_kind = srv_kind;
    }

    public void setSrv_contentid(String srv_contentid) {
        this.srv_contentid = srv_contentid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage_content(String image_content) {
        this.image_content = image_content;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
