package app.comment.store;

import app.model.m0;
import i.b.n0.n;
import app.model.z;

public class CommentRecord extends z implements m0 {

    private int rating;
    private String comment;
    private String memberid;
    private String stime;

    /**
     * Goes through a() so the rating write follows the same path used by the persistence
     * interface.
     */
    public void setRating(int rating) {
        a(rating);
    }

    @Override
    public void a(int rating) {
        this.rating = rating;
    }

    /**
     * Defaults keep the stored fields non-null: empty comment and time, and member id "0".
     */
    public CommentRecord() {
        // Managed proxies need their Realm context attached on creation.
        if (this instanceof n) {
            ((n) this).d();
        }
        realmSet$comment("");
        realmSet$memberid("0");
        realmSet$stime("");
    }

    public String getComment() {
        return realmGet$comment();
    }

    public String getStime() {
        return realmGet$stime();
    }

    public void setComment(String comment) {
        realmSet$comment(comment);
    }

    public void setMemberid(String memberid) {
        realmSet$memberid(memberid);
    }

    public void setStime(String stime) {
        realmSet$stime(stime);
    }

    @Override
    public int b() {
        return rating;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public String realmGet$memberid() {
        return memberid;
    }

    @Override
    public String realmGet$stime() {
        return stime;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$memberid(String memberid) {
        this.memberid = memberid;
    }

    @Override
    public void realmSet$stime(String stime) {
        this.stime = stime;
    }
}
