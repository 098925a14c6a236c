/*
 * Connects VisitLog objects to rows of the VisitLog table: a static schema describes nine string
 * columns, VisitLogColumnInfo resolves their column keys, and the accessors read and write those
 * columns through the proxy's bound row. createFromRow puts the realm, row and column info into
 * the thread-local BaseRealm.objectContext, constructs the proxy so realm$injectObjectContext can
 * pick them up, then clears the context. copyOrUpdate and insert turn an unmanaged VisitLog into a
 * new row via OsObjectBuilder, using a caller-supplied map so one source object yields one managed
 * copy. createDetachedCopy goes the other way, filling a plain VisitLog from a managed one.
 */
package app.model;

import com.brivivio.mo2o.core_model.VisitLog;

import app.model.internal.ColumnInfo;
import app.model.internal.RealmObjectProxy;
import app.model.internal.Row;

import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Extends VisitLog so a managed instance can be returned as a VisitLog, as copyOrUpdate and insert
 * do.
 */
public class VisitLogProxy extends VisitLog implements RealmObjectProxy, VisitLogFields {

    /**
     * Built once at class initialization; getSchemaInfo hands out this same instance rather than
     * rebuilding it.
     */
    public static final OsObjectSchemaInfo objectSchemaInfo = createSchemaInfo();
    /**
     * Holds the column keys for the nine VisitLog columns, looked up once from the schema so the
     * accessors address cells by key instead of by name.
     */
    public static final class VisitLogColumnInfo extends ColumnInfo {

        public long pageNameColKey;
        public long goodIdColKey;
        public long funcTypeColKey;
        public long cateIdColKey;
        public long funcContentColKey;
        public long ipColKey;
        public long cookieIdColKey;
        public long memberIdColKey;
        public long timeColKey;

        public VisitLogColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 9 matches the nine addColumnDetails calls below; each passes the field name
            // and the column name, identical here, and its return value becomes the key the
            // accessors use.
            super(9);
            // The class name must match the one given to the builder in createSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VisitLog");
            this.pageNameColKey = addColumnDetails("pageName", "pageName", objectSchemaInfo);
            this.goodIdColKey = addColumnDetails("goodId", "goodId", objectSchemaInfo);
            this.funcTypeColKey = addColumnDetails("funcType", "funcType", objectSchemaInfo);
            this.cateIdColKey = addColumnDetails("cateId", "cateId", objectSchemaInfo);
            this.funcContentColKey = addColumnDetails("funcContent", "funcContent", objectSchemaInfo);
            this.ipColKey = addColumnDetails("ip", "ip", objectSchemaInfo);
            this.cookieIdColKey = addColumnDetails("cookieId", "cookieId", objectSchemaInfo);
            this.memberIdColKey = addColumnDetails("memberId", "memberId", objectSchemaInfo);
            this.timeColKey = addColumnDetails("time", "time", objectSchemaInfo);
        }

        @Override
        public final void copy(
                final ColumnInfo rawSrc,
                final ColumnInfo rawDst) {
            // Both arguments must be VisitLogColumnInfo or these casts throw ClassCastException;
            // every key in dst is then overwritten with the one from src.
            final VisitLogColumnInfo src = (VisitLogColumnInfo) rawSrc;
            final VisitLogColumnInfo dst = (VisitLogColumnInfo) rawDst;
            dst.pageNameColKey = src.pageNameColKey;
            dst.goodIdColKey = src.goodIdColKey;
            dst.funcTypeColKey = src.funcTypeColKey;
            dst.cateIdColKey = src.cateIdColKey;
            dst.funcContentColKey = src.funcContentColKey;
            dst.ipColKey = src.ipColKey;
            dst.cookieIdColKey = src.cookieIdColKey;
            dst.memberIdColKey = src.memberIdColKey;
            dst.timeColKey = src.timeColKey;
        }
    }

    /**
     * Assigned in realm$injectObjectContext from the thread-local context; every column key the
     * accessors use comes from here.
     */
    public VisitLogColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; the constructor and every accessor dereference
     * it, so it must be set by then.
     */
    public ProxyState<VisitLog> proxyState;

    public VisitLogProxy() {
        // Ends construction so later setter calls take the row-level path instead of the
        // default-value path; the field has no initializer, so it must already be assigned when
        // this body runs.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the existing state instead of rebinding
        // to whatever the thread-local context now holds.
        if (proxyState != null) return;

        // Reads the values createFromRow stored just before constructing the proxy, so this has to
        // run before createFromRow clears them.
        final BaseRealm.RealmObjectContext threadState = BaseRealm.objectContext.get();
        columnInfo = (VisitLogColumnInfo) threadState.getColumnInfo();

        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(threadState.getRealm());
        proxyState.setRow$realm(threadState.getRow());
        // createFromRow passes false here, which turns construction-time setter calls into no-ops.
        proxyState.setAcceptDefaultValue$realm(threadState.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(threadState.getExcludeFields());
    }

    @Override
    public String realmGet$pageName() {
        // Validity is checked first so a realm that checkIfValid rejects fails before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        // A cell written through setNull reads back as null here.
        return proxyState.getRow$realm().getString(columnInfo.pageNameColKey);
    }

    @Override
    public void realmSet$pageName(String value) {
        // Two paths: while the proxy is still under construction the write goes straight to the
        // table with the trailing true flag; afterwards it goes through the row after a validity
        // check.
        if (proxyState.isUnderConstruction()) {
            // Example: during createFromRow acceptDefaultValue is false, so any pageName
            // assignment made while the object is being built is dropped and the row keeps its
            // stored value.
            if (!proxyState.getAcceptDefaultValue$realm()) return;

            // Default values set during construction go straight to the table.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pageNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.pageNameColKey, row.getObjectKey(), value, true);
            return;
        }

        // Validity is checked only on the post-construction path; the construction path writes
        // without it.
        proxyState.getRealm$realm().checkIfValid();
        // Null is routed to setNull because setString is only called with a non-null value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pageNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pageNameColKey, value);
    }

    @Override
    public String realmGet$goodId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.goodIdColKey);
    }

    @Override
    public void realmSet$goodId(String value) {
        // Example: setting goodId to "A1" after construction skips this block, passes the validity
        // check and ends in setString(goodIdColKey, "A1") on the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;

            // Default values set during construction go straight to the table.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.goodIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.goodIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.goodIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.goodIdColKey, value);
    }

    @Override
    public String realmGet$funcType() {
        // No caching: each call re-checks validity and re-reads the cell, which toString relies on
        // when it calls each getter twice.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.funcTypeColKey);
    }

    @Override
    public void realmSet$funcType(String value) {
        // With acceptDefaultValue true and a null value, construction takes the setNull branch
        // with the trailing true flag and returns before any validity check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;

            // Default values set during construction go straight to the table.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.funcTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.funcTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.funcTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.funcTypeColKey, value);
    }

    @Override
    public String realmGet$cateId() {
        // When checkIfValid rejects the realm this throws instead of returning, so a null result
        // comes from the cell itself.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cateIdColKey);
    }

    @Override
    public void realmSet$cateId(String value) {
        // Branch order is the same in every setter: construction check, then validity, then null,
        // then string; putting the validity check first would make construction-time writes depend
        // on it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;

            // Default values set during construction go straight to the table.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cateIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cateIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cateIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cateIdColKey, value);
    }

    @Override
    public String realmGet$funcContent() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.funcContentColKey);
    }

    @Override
    public void realmSet$funcContent(String value) {
        // Only the column key differs from the other setters; a wrong key here would write
        // funcContent values into another column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;

            // Default values set during construction go straight to the table.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.funcContentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.funcContentColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.funcContentColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.funcContentColKey, value);
    }

    @Override
    public String realmGet$ip() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ipColKey);
    }

    @Override
    public void realmSet$ip(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;

            // Default values set during construction go straight to the table.
            Row row = proxyState.getRow$realm();
            // A null ip is stored as a null cell rather than an empty string, so realmGet$ip
            // returns null afterwards.
            if (value == null) {
                row.getTable().setNull(columnInfo.ipColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ipColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ipColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ipColKey, value);
    }

    @Override
    public String realmGet$cookieId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cookieIdColKey);
    }

    @Override
    public void realmSet$cookieId(String value) {
        // Returning after each branch keeps a construction-time write from also reaching the
        // row-level path below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;

            // Default values set during construction go straight to the table.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cookieIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cookieIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cookieIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cookieIdColKey, value);
    }

    @Override
    public String realmGet$memberId() {
        proxyState.getRealm$realm().checkIfValid();
        // memberIdColKey was resolved in VisitLogColumnInfo from the schema's memberId column.
        return proxyState.getRow$realm().getString(columnInfo.memberIdColKey);
    }

    @Override
    public void realmSet$memberId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;

            // Default values set during construction go straight to the table.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.memberIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.memberIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.memberIdColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.memberIdColKey, value);
    }

    @Override
    public String realmGet$time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.timeColKey);
    }

    @Override
    public void realmSet$time(String value) {
        // The time value is stored as an ordinary string column; no parsing or format check
        // happens on either path.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;

            // Default values set during construction go straight to the table.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.timeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.timeColKey, value);
    }

    public static OsObjectSchemaInfo createSchemaInfo() {
        // The 9 matches the nine addPersistedProperty calls; the property names here must match
        // the ones VisitLogColumnInfo looks up.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("VisitLog", 9, 0);
        // All three booleans are false for every property, so none is a primary key, indexed or
        // required, which lets each column hold the nulls the setters write.
        builder.addPersistedProperty("pageName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("goodId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("funcType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cateId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("funcContent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ip", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cookieId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("memberId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("time", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return objectSchemaInfo;
    }

    /**
     * Builds a fresh VisitLogColumnInfo on each call; the schema passed in must already contain
     * the VisitLog class.
     */
    public static VisitLogColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VisitLogColumnInfo(schemaInfo);
    }

    public static VisitLog copyOrUpdate(Realm realm, VisitLogColumnInfo columnInfo, VisitLog object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<CopyFlags> flags) {
        // Only managed, unfrozen objects are checked against the target realm; frozen and
        // unmanaged ones fall through to be copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object) && proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object from a realm on another thread is rejected outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives here, so it is
                // returned unchanged; one from a different file on the same thread is copied
                // instead.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext threadState = BaseRealm.objectContext.get();
        // The cache makes repeated references to one source within a single copy operation resolve
        // to the same managed object.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VisitLog) cachedRealmObject;
        }

        // Anything not returned above becomes a new row.
        return insert(realm, columnInfo, object, update, cache, flags);
    }

    public static VisitLog insert(Realm realm, VisitLogColumnInfo columnInfo, VisitLog object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<CopyFlags> flags) {
        // Checked again because insert can be called directly, not only through copyOrUpdate.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VisitLog) cachedRealmObject;
        }

        Table table = realm.getTable(VisitLog.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.pageNameColKey, object.realmGet$pageName());
        // Each value is read via the source's realmGet$ accessor, which for a proxy source reads
        // its own row.
        builder.addString(columnInfo.goodIdColKey, object.realmGet$goodId());
        builder.addString(columnInfo.funcTypeColKey, object.realmGet$funcType());
        builder.addString(columnInfo.cateIdColKey, object.realmGet$cateId());
        builder.addString(columnInfo.funcContentColKey, object.realmGet$funcContent());
        builder.addString(columnInfo.ipColKey, object.realmGet$ip());
        builder.addString(columnInfo.cookieIdColKey, object.realmGet$cookieId());
        builder.addString(columnInfo.memberIdColKey, object.realmGet$memberId());
        builder.addString(columnInfo.timeColKey, object.realmGet$time());

        // createNewObject writes the collected values as one new row, and createFromRow wraps that
        // row in a proxy bound to this realm.
        VisitLogProxy managedCopy = createFromRow(realm, builder.createNewObject());
        // Recording the copy before returning makes a later lookup of the same source in this
        // operation hit the cache.
        cache.put(object, managedCopy);
        return managedCopy;
    }

    public static VisitLogProxy createFromRow(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext threadState = BaseRealm.objectContext.get();
        // acceptDefaultValue is false and the exclude list empty, so setter calls made while the
        // proxy is being constructed are ignored.
        threadState.set(realm, row, realm.getSchema().getColumnInfo(VisitLog.class),
                false, Collections.<String> emptyList());
        // Construction must happen between set and clear, because realm$injectObjectContext reads
        // this context.
        VisitLogProxy obj = new VisitLogProxy();
        // Clearing right after construction keeps these values from being picked up by a later,
        // unrelated construction on this thread.
        threadState.clear();
        return obj;
    }

    public static VisitLog createDetachedCopy(VisitLog realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, calls at depth 0 and 1 produce copies and depth 2 returns
        // null; a null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        VisitLog unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VisitLog();
            // The new copy is cached before its fields are filled, together with the depth at
            // which it was first reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at depth 1 and reached again at depth 2 returns the cached copy
                // untouched.
                return (VisitLog) cachedObject.object;
            }
            unmanagedObject = (VisitLog) cachedObject.object;
            // Example: cached at depth 2 and now reached at depth 1, minDepth becomes 1 and the
            // fields below are copied again.
            cachedObject.minDepth = currentDepth;
        }
        // Each field is copied through the unmanaged object's setter from the managed object's
        // getter.
        unmanagedObject.realmSet$pageName(realmObject.realmGet$pageName());
        unmanagedObject.realmSet$goodId(realmObject.realmGet$goodId());
        unmanagedObject.realmSet$funcType(realmObject.realmGet$funcType());
        unmanagedObject.realmSet$cateId(realmObject.realmGet$cateId());
        unmanagedObject.realmSet$funcContent(realmObject.realmGet$funcContent());
        unmanagedObject.realmSet$ip(realmObject.realmGet$ip());
        unmanagedObject.realmSet$cookieId(realmObject.realmGet$cookieId());
        unmanagedObject.realmSet$memberId(realmObject.realmGet$memberId());
        unmanagedObject.realmSet$time(realmObject.realmGet$time());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // Checked first because every getter below reads the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: VisitLog = proxy[{pageName:home},{goodId:null},...] with nine braced
        // entries, where null cells print as the text null.
        StringBuilder stringBuilder = new StringBuilder("VisitLog = proxy[");
        stringBuilder.append("{pageName:");
        // A non-null field is read twice, once for the test and once for the append.
        stringBuilder.append(realmGet$pageName() != null ? realmGet$pageName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goodId:");
        stringBuilder.append(realmGet$goodId() != null ? realmGet$goodId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{funcType:");
        stringBuilder.append(realmGet$funcType() != null ? realmGet$funcType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cateId:");
        stringBuilder.append(realmGet$cateId() != null ? realmGet$cateId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{funcContent:");
        stringBuilder.append(realmGet$funcContent() != null ? realmGet$funcContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ip:");
        stringBuilder.append(realmGet$ip() != null ? realmGet$ip() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cookieId:");
        stringBuilder.append(realmGet$cookieId() != null ? realmGet$cookieId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memberId:");
        stringBuilder.append(realmGet$memberId() != null ? realmGet$memberId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time() != null ? realmGet$time() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // copyOrUpdate uses this state to find which realm a proxy belongs to.
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class match, so a plain VisitLog or any other subclass never equals a proxy.
        if (VisitLogProxy.class != o.getClass()) return false;

        VisitLogProxy aVisitLog = (VisitLogProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aVisitLog.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Rows from different files never match; a null path matches only another null path.
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        // Frozen and live views, or two views at different versions, count as different objects
        // even for the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVisitLog.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Once realm, version and table agree, equality comes down to the object key.
        return proxyState.getRow$realm().getObjectKey() == aVisitLog.proxyState.getRow$realm().getObjectKey();
    }

    @Override
    public int hashCode() {
        // Hashes only path, table name and key; objects equal under equals share all three, so
        // they hash alike even though equals also compares frozen state and version.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits; for key 5 the high half is 0, so this step adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
