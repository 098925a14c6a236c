/*
 * Stores, updates, deletes and lists CommentRecord rows in the default Realm, through one shared
 * instance. Each method opens its own Realm, does its work and closes it before it returns.
 * saveComment treats the comment text as the key: new text inserts a row, and known text only
 * updates the time. listRecent returns detached copies, so callers can still use them after the
 * Realm has closed.
 */
package app.comment.store;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import app.util3.RealmConfig;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class CommentRepository {

    private static CommentRepository instance;

    /**
     * Double-checked locking means that only one instance is created, even when the first calls
     * come from several threads.
     */
    public static CommentRepository getInstance() {
        if(instance == null) {
            synchronized (CommentRepository.class) {
                if(instance == null) {
                    instance = new CommentRepository();
                }
            }
        }
        return instance;
    }

    // Inserts the record, or only refreshes the time of records with the same comment.
    public void saveComment(CommentRecord comment) {
        Realm realm = RealmConfig.getDefaultRealm();
        RealmQuery<CommentRecord> query = realm.where(CommentRecord.class);
        query.equalTo("comment", comment.getComment());
        RealmResults<CommentRecord> rs = query.findAll();
        // No row with the same text, so the whole record is copied in. Its memberid, rating and
        // stime are stored as given.
        if(rs == null || rs.isEmpty()) {
            realm.beginTransaction();
            realm.copyToRealm(comment);
            realm.commitTransaction();
        } else {
            // Every row with matching text gets the new stime in its own transaction. Its rating
            // and memberid stay as they were.
            for(CommentRecord r : rs) {
                realm.beginTransaction();
                r.setStime(comment.getStime());
                realm.commitTransaction();
            }
        }
        realm.close();
    }

    public void deleteByMemberId(String memberId) {
        Realm realm = RealmConfig.getDefaultRealm();
        realm.beginTransaction();
        RealmQuery<CommentRecord> query = realm.where(CommentRecord.class);
        query.equalTo("memberid", memberId);
        // Deletes every record of this member inside the transaction opened above, so either all
        // of them are removed or none are.
        query.findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public List<CommentRecord> listRecent(String memberId, int limit) {
        List<CommentRecord> rs = new ArrayList<>();

        Realm realm = RealmConfig.getDefaultRealm();
        RealmQuery<CommentRecord> query = realm.where(CommentRecord.class);
        query.equalTo("memberid", memberId);
        query.sort("stime", Sort.DESCENDING);

        RealmResults<CommentRecord> query_result = query.findAll();
        if(query_result != null && !query_result.isEmpty()) {
            // The copies are detached, so they stay readable after realm.close below.
            List<CommentRecord> records = realm.copyFromRealm(query_result);
            // With 3 results and limit 5 this keeps all 3. With limit 2 it keeps the 2 newest. A
            // negative limit makes subList throw.
            rs = records.subList(0, limit >= query_result.size() ? query_result.size() : limit);
        }
        realm.close();

        return rs;
    }
}
