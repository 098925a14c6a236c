/*
 * Realm model for one stored comment: a rating, the comment text, a member id and a time string.
 * Each public setter and getter goes through a realmSet$ or realmGet$ accessor, so managed proxies
 * can take over the reads and writes, and unmanaged objects keep the values in the plain fields.
 * CommentRepository matches records on comment and memberid, and sorts them on stime.
 */
package app.comment.store;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CommentRecord extends RealmObject {

    private int rating;
    private String comment;
    private String memberid;
    /**
     * Sorted as text by CommentRepository.listRecent, so the text order of these values sets which
     * records count as most recent.
     */
    private String stime;

    /**
     * Goes through realmSet$rating() so the rating write follows the same path used by the persistence
     * interface.
     */
    public void setRating(int rating) {
        realmSet$rating(rating);
    }

    public void realmSet$rating(int rating) {
        this.rating = rating;
    }

    /**
     * The context is injected first so that the default writes below already go through a managed
     * proxy.
     */
    public CommentRecord() {
        // Managed proxies need their Realm context attached on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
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

    public int realmGet$rating() {
        return rating;
    }

    public String realmGet$comment() {
        return comment;
    }

    public String realmGet$memberid() {
        return memberid;
    }

    public String realmGet$stime() {
        return stime;
    }

    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    public void realmSet$memberid(String memberid) {
        this.memberid = memberid;
    }

    public void realmSet$stime(String stime) {
        this.stime = stime;
    }
}
