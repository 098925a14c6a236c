/*
 * Holds one shop of the shop list as strings, with setters for the fields a caller may fill
 * itself. The two numeric getters parse lat and lon again on every call and fall back to 0 when
 * parsing fails.
 */
package com.brivivio.mo2o.core_model.singlemodel.shop;

/**
 * A shop of the shop list, also handed to the map page as JSON. lat and lon are strings;
 * getLatIntger and getLonIntger give them as numbers (0 when missing).
 */
public class ItemShopEntity {
    public String name;
    public String area_name;
    public String address;
    public String phone;
    public String lat;
    public String lon;
    /**
     * distinct, num and signSum have getters but no setters here.
     */
    public String distinct;
    public String num;
    public String signSum;

    public String getName() {
        return name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getDistinct() {
        return distinct;
    }

    public String getNum() {
        return num;
    }

    public String getSignSum() {
        return signSum;
    }

    /**
     * Parses lat on each call, so "31.2" gives 31.2. A null lat throws NullPointerException and
     * text such as "abc" throws NumberFormatException, and both end in the catch.
     */
    public double getLatIntger() {
        try {
            return Double.parseDouble(lat);
        } catch (Exception e) {
            // 0 doubles as the missing value, so a real coordinate of 0 looks the same as a failed
            // parse.
            return 0;
        }
    }

    /**
     * Same rule as getLatIntger, applied to lon.
     */
    public double getLonIntger() {
        try {
            return Double.parseDouble(lon);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
