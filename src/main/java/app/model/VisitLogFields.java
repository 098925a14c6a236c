/*
 * Declares nine string accessors for a visit-log record as realmGet$/realmSet$ pairs;
 * VisitLogProxy implements them by reading and writing its bound row, so each pair maps to one
 * persisted string column.
 */
package app.model;

public interface VisitLogFields {
    public String realmGet$pageName();
    public void realmSet$pageName(String value);
    public String realmGet$goodId();
    public void realmSet$goodId(String value);
    public String realmGet$funcType();
    public void realmSet$funcType(String value);
    public String realmGet$cateId();
    public void realmSet$cateId(String value);
    public String realmGet$funcContent();
    public void realmSet$funcContent(String value);
    public String realmGet$ip();
    public void realmSet$ip(String value);
    public String realmGet$cookieId();
    public void realmSet$cookieId(String value);
    public String realmGet$memberId();
    public void realmSet$memberId(String value);
    /**
     * Time is held as a string, not a date type.
     */
    public String realmGet$time();
    public void realmSet$time(String value);
}
