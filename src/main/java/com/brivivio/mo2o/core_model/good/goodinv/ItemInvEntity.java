/*
 * Holds one shop's stock row for a goods item as raw strings: the shop's name, area, address,
 * phone, coordinates, distance and size, with a getter for each and no parsing.
 */
package com.brivivio.mo2o.core_model.good.goodinv;

/**
 * The stock of a goods item in one shop, with the shop's address and position.
 */
public class ItemInvEntity {
    public String store_name;
    public String area_name;
    public String address;
    public String phone;
    /**
     * Coordinates and distance are strings, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    public String lat;
    public String lon;
    public String distance;
    public String size_name;

    public String getStore_name() {
        return store_name;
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

    public String getDistance() {
        return distance;
    }

    public String getSize_name() {
        return size_name;
    }
}
