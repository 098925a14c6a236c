package app.comment.store;

import app.model.c0;
import app.model.f0;
import app.model.r;

import app.util3.RealmConfig;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class CommentRepository {

    private static CommentRepository instance;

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
        r realm = RealmConfig.getDefaultRealm();
        RealmQuery<CommentRecord> query = realm.W(CommentRecord.class);
        query.f("comment", comment.getComment());
        c0<CommentRecord> rs = query.j();
        if(rs == null || rs.isEmpty()) {
            realm.b();
            realm.E(comment);
            realm.e();
        } else {
            for(CommentRecord r : rs) {
                realm.b();
                r.setStime(comment.getStime());
                realm.e();
            }
        }
        realm.close();
    }

    public void deleteByMemberId(String memberId) {
        r realm = RealmConfig.getDefaultRealm();
        realm.b();
        RealmQuery<CommentRecord> query = realm.W(CommentRecord.class);
        query.f("memberid", memberId);
        // Deletes every record for the member inside the open write transaction.
        query.j().b();
        realm.e();
        realm.close();
    }

    /**
     * Returns at most limit records for the member, newest time first. Records are copied out
     * before the realm closes so they stay usable; an empty list is returned when none match.
     */
    public List<CommentRecord> listRecent(String memberId, int limit) {
        List<CommentRecord> rs = new ArrayList<>();

        r realm = RealmConfig.getDefaultRealm();
        RealmQuery<CommentRecord> query = realm.W(CommentRecord.class);
        query.f("memberid", memberId);
        query.r("stime", f0.DESCENDING);

        c0<CommentRecord> query_result = query.j();
        if(query_result != null && !query_result.isEmpty()) {
            List<CommentRecord> records = realm.B(query_result);
            // A limit larger than the result size is capped, e.g. limit 10 with 4 records returns
            // 4.
            rs = records.subList(0, limit >= query_result.size() ? query_result.size() : limit);
        }
        realm.close();

        return rs;
    }
}
