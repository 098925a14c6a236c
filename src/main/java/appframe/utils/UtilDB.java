/*
 * Maps plain Java objects to rows of a SQLite database through reflection. A caller opens a
 * database file by name, calls setTables to create a table from a class's declared fields, and
 * then inserts, updates, deletes or queries rows. BeanAdpater turns an object's fields into
 * ContentValues for writing, and getRow reads a cursor row back into a new instance by matching
 * column names to field names. Both use the shared basicMap to move between primitive types and
 * their wrapper types. One lock guards opening, closing, table changes and row writes.
 */
package appframe.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * sqlite数据库操作類
 */
public class UtilDB {

	private static final String TAG = "SqLiteDao";
	/**
	 * Marks a table's key field: setTables declares it INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
	 * and inserts and updates leave it out so SQLite assigns the value.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public static @interface PrimaryKey {};
	/**
	 * Only open, close, setTables, delTable, clearTable and the row writes take this lock;
	 * getRows, query and hasTable run without it.
	 */
	private Object lock = new Object();
	Context context;
	private SQLiteOpenHelper helper = null;
	private SQLiteDatabase db = null;
	private static Map<Class<?>, Class<?>> basicMap;

	public UtilDB(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Double-checked locking creates at most one helper. While a database is open, a call with
	 * another name does nothing until close() is called. The version is fixed at 1 and both
	 * callbacks are empty, so tables exist only once setTables creates them.
	 */
	public void open(String dbname) {
		if (helper == null) {
			synchronized (lock) {
				if(helper == null){
					helper  = new SQLiteOpenHelper(context,
							dbname, null,
							1) {
						@Override
						public void onUpgrade(SQLiteDatabase db,
								int oldVersion, int newVersion) {
						}
						@Override
						public void onCreate(SQLiteDatabase db) {
						}
					};
					db = helper.getWritableDatabase();
				}
			}
		}

	}

	/**
	 * Nulls both references after closing them so a later open() builds a new helper.
	 */
	public void close() {
		if (helper != null) {
			synchronized (lock) {
				if(helper != null){
					db.close();
					helper.close();
					db = null;
					helper = null;
				}
			}
		}
	}

	public SQLiteDatabase getSqliteDB(){
		return db;
	}

	/**
	 * 是否存在表
	 * 
	 * @param table_name
	 */
	public boolean hasTable(String table_name) {
		// Any failure, including a null db before open(), is swallowed and reported as false.
		boolean result = false;
		try {
			final String sql_table = "select count(*) as c from Sqlite_master  where type='table' and name = ?";
			Cursor cur = db.rawQuery(sql_table, new String[] { table_name.trim() });
			if (cur.moveToNext()) {
				int count = cur.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cur.close();
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * 设置表集
	 * 
	 * @param adpater
	 *            设置属性都在这里面
	 */
	public void setTables(String tableName ,Class<?> adpater) {
		synchronized (lock) {
			final Field[] fields = adpater.getDeclaredFields();
			if (!hasTable(tableName)) {
				final StringBuffer createSql = new StringBuffer("CREATE TABLE " + tableName
						+ "(");
				final int len = fields.length;
				for (int i = 0; i < len; i++) {
					final Field f = fields[i];
					final String fieldName = f.getName();

					// A field named "$change", in any case, never becomes a column, and
					// BeanAdpater skips it the same way.
					if(!"$change".equalsIgnoreCase(fieldName)){
						// A comma goes before every column except the first, which directly
						// follows "(".
						if (createSql.charAt(createSql.length() - 1) != '(') {
							createSql.append(",");
						}
						// The column type is INTEGER for the key field, otherwise the wrapper's
						// simple name for a primitive field and String for any other field, e.g.
						// an int field gives "Integer" and a String field gives "String".
						final String fieldType = f.getAnnotation(PrimaryKey.class) != null ? "INTEGER" : getSqliteTypeClass(f.getType()).getSimpleName();
						createSql.append(" " + fieldName + " " + fieldType + " ");
						final PrimaryKey column = f.getAnnotation(PrimaryKey.class);
						if (column != null) {
							createSql.append(" PRIMARY KEY  AUTOINCREMENT  NOT NULL ");
						}
					}
				}
				// For a class with "@PrimaryKey int id" and "String name", the table is named id
				// INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, followed by name String.
				createSql.append(")");
				Log.d(TAG, "创建表：" + createSql.toString());
				db.execSQL(createSql.toString());
			}

		}
	}

	/**
	 * 删除表
	 * 
	 * @param tablename
	 */
	public void delTable(String tablename) {
		synchronized (lock) {
			if (hasTable(tablename)) {
				String sql = "DROP TABLE " + tablename;
				db.execSQL(sql);
			}
		}
	}

	/**
	 * 执行语句
	 * 
	 * @param sql
	 */
	public void query(String sql) {
		db.execSQL(sql);
	}

	/**
	 * 行插入
	 * 
	 * @param tableName
	 * @param bean
	 * @return long
	 */
	public long insertRow(String tableName, Object bean) {
		// Stays -1 when the table is missing or the bean is null; otherwise it holds db.insert's
		// result, the new row ID or -1 on error.
		Long ret = -1L;
		synchronized (lock) {
			if (hasTable(tableName) && bean != null) {
				final ContentValues cv = BeanAdpater(bean, false);
				ret = db.insert(tableName, "", cv);
			} else {
				Log.d(TAG, "参数为空或者类型错误");
			}
		}
		return ret;
	}

	/**
	 * 行查询
	 * 
	 * @param tableName
	 * @param where
	 *            查询条件 可以null
	 * @param adpater
	 *            返回的bean类型
	 * @return List<T>
	 */
	public <T> List<T> getRows(String tableName,String where, Class<T> adpater) {
		final List<T> rows = new ArrayList<T>();
		String sql = "select * from " + tableName;
		if (!TextUtils.isEmpty(where)) {
			sql += " where " + where;
		}
		// The where text is pasted into the SQL unchanged, with no bound arguments.
		final Cursor cursor = db.rawQuery(sql, null);

		Log.d(TAG, "select查询：数据总行数：" + cursor.getCount() + "；列数:"
				+ cursor.getColumnNames().length);

		// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list comes back.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			try {
				// A row that fails to convert, for example a column with no matching field or
				// unparseable text, is logged and left out of the list.
				T bean = getRow(cursor, adpater);
				rows.add(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			cursor.moveToNext();
		}
		cursor.close();
		return rows;

	}

	/**
	 * 更新行
	 * 
	 * @param tableName
	 * @param bean
	 * @param where
	 * @param whereArg
	 */
	public void updateRow(String tableName, Object bean, String where,
			String[] whereArg) {
		synchronized (lock) {
			if (hasTable(tableName) && bean != null) {
				final ContentValues cv = BeanAdpater(bean, false);
				db.update(tableName, cv, where, whereArg);
			} else {
				Log.d(TAG, "参数为空或者类型错误");
			}
		}

	}

	/**
	 * 删除行
	 * 
	 * @param tableName
	 * @param bean
	 * @param where
	 * @param whereArg
	 */
	public void deleteRow(String tableName, Object bean, String where,
			String[] whereArg) {
		synchronized (lock) {
			if (hasTable(tableName) && bean != null) {
				db.delete(tableName, where, whereArg);
			} else {
				Log.d(TAG, "参数为空或者类型错误");
			}
		}
	}

	/**
	 * 清空表
	 * 
	 * @param tablename
	 */
	public void clearTable(String tablename) {
		synchronized (lock) {
			if (hasTable(tablename)) {
				String sql = "delete from " + tablename;
				db.execSQL(sql);
			}
		}
	}

	/**
	 * With covertPrimaryKey false, the annotated key field is skipped. Primitive fields are put
	 * with their wrapper type, so an int is put as an Integer. Primitive char fields and all
	 * non-primitive fields, wrappers included, are put as their toString() text.
	 */
	private ContentValues BeanAdpater(Object bean, boolean covertPrimaryKey) {
		final ContentValues cv = new ContentValues();
		final Field[] fields = bean.getClass().getDeclaredFields();
		final int len = fields.length;
		for (int i = 0; i < len; i++) {
			final Field f = fields[i];
			if (!covertPrimaryKey && f.getAnnotation(PrimaryKey.class) != null) {
				continue;
			}

			final String fieldName = f.getName();
			if(!"$change".equalsIgnoreCase(fieldName)){
				f.setAccessible(true);
				try {
					final String returntype = getSqliteTypeClass(f.getType()).getSimpleName().toLowerCase(Locale.US);
					final Object val = f.get(bean);
					// A null field value adds no entry, so an update leaves that column unchanged.
					if (val != null) {
						if (returntype.equals("string")) {
							cv.put(fieldName, val.toString());
						} else if (returntype.equals("char")) {
							cv.put(fieldName, val.toString());
						} else if (returntype.equals("boolean")) {
							cv.put(fieldName, (Boolean) val);
						} else if (returntype.equals("integer")) {
							cv.put(fieldName, (Integer) val);
						} else if (returntype.equals("byte")) {
							cv.put(fieldName, (Byte) val);
						} else if (returntype.equals("short")) {
							cv.put(fieldName, (Short) val);
						} else if (returntype.equals("double")) {
							cv.put(fieldName, (Double) val);
						} else if (returntype.equals("float")) {
							cv.put(fieldName, (Float) val);
						} else if (returntype.equals("long")) {
							cv.put(fieldName, (Long) val);
						} else {
							cv.putNull(fieldName);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return cv;
	}

	/**
	 * Builds a new instance with the no-argument constructor and fills it from the cursor's
	 * current row. Each column name must be a declared field of the class, or getDeclaredField
	 * throws.
	 */
	private <T> T getRow(Cursor cursor, Class<T> adpater)
			throws IllegalAccessException, InstantiationException,
			IllegalArgumentException, SecurityException, NoSuchFieldException {
		// The instance is created first, so a cursor outside any row yields an unfilled default
		// object.
		final T bean = adpater.newInstance();

		if (!cursor.isAfterLast()) {
			if (!cursor.isBeforeFirst()) {
				if (!cursor.isClosed()) {
					final int len = cursor.getColumnCount();
					for (int i = 0; i < len; i++) {
						Field f = adpater.getDeclaredField(cursor
								.getColumnName(i));
						if (Modifier.isStatic(f.getModifiers())) {
							continue;
						}
						f.setAccessible(true);
						// Primitive and wrapper fields take the primitive name, such as "int" or
						// "long". Every other field type takes the "string" branch and receives
						// the raw text.
						final String returntype = getJavaTypeClass(f.getType()).getSimpleName().toLowerCase(Locale.US);
						String val = cursor.getString(i);
						// A SQL NULL leaves the field at its constructor default.
						if (val != null) {
							Object o = null;
							if (returntype.equals("string")) {
								o = val;
							} else if (returntype.equals("char")) {
								o = val.charAt(0);
							} else if (returntype.equals("boolean")) {
								// A boolean is written as 1 or 0 and a Boolean as true or false,
								// so only the text "1" or "true" reads back as true.
								o = val.equals("1") || val.equals("true");
							} else if (returntype.equals("int")) {
								o = Integer.parseInt(val);
							} else if (returntype.equals("byte")) {
								o = Byte.parseByte(val);
							} else if (returntype.equals("short")) {
								o = Short.parseShort(val);
							} else if (returntype.equals("double")) {
								o = Double.parseDouble(val);
							} else if (returntype.equals("float")) {
								o = Float.parseFloat(val);
							} else if (returntype.equals("long")) {
								o = Long.parseLong(val);
							}
							f.set(bean, o);
						}
					}
				}
			}
		}
		return bean;
	}

	/**
	 * Primitives map to their wrappers, and char maps to itself, because basicMap has no char
	 * entry. Every other type, including the wrappers, maps to String.
	 */
	private Class<?> getSqliteTypeClass(Class<?> classz) {
		return classz.isPrimitive() ? getBasicClass(classz) : String.class;
	}

	/**
	 * Reverses getSqliteTypeClass for reading: Character and char map to char, each wrapper maps
	 * to its primitive, so Long becomes long, and every other class maps to String.
	 */
	private Class<?> getJavaTypeClass(Class<?> classz) {
		if (classz == Character.class) {
			return char.class;
		}
		// Searches the values because basicMap is keyed by the primitive.
		for (Map.Entry<Class<?>, Class<?>> e : basicMap.entrySet()) {
			if (e.getValue() == classz) {
				return e.getKey();
			}
		}
		return classz.isPrimitive() ? classz : String.class;
	}

	static {
		// Holds seven primitive-to-wrapper pairs. char is left out and handled separately in
		// getJavaTypeClass.
		basicMap = new HashMap<Class<?>, Class<?>>();
		basicMap.put(int.class, Integer.class);
		basicMap.put(long.class, Long.class);
		basicMap.put(float.class, Float.class);
		basicMap.put(double.class, Double.class);
		basicMap.put(boolean.class, Boolean.class);
		basicMap.put(byte.class, Byte.class);
		basicMap.put(short.class, Short.class);
	}

	/**
	 * A type with no entry, such as char or any reference class, is returned unchanged.
	 */
	public static Class<? extends Object> getBasicClass(Class typeClass) {
		Class basicClass = basicMap.get(typeClass);
		if (basicClass == null) {
			basicClass = typeClass;
		}
		return basicClass;
	}
}
