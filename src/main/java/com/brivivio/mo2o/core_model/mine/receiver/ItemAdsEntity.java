/*
 * Models one address entry as public string fields with getters and setters, plus two boolean
 * flags that belong to the object rather than to the address text. The isDefault and isStore
 * checks turn their string flags into booleans, accepting only "1" and treating null or empty as
 * false. Unlike every other string field, address_id starts at "0" rather than null.
 */
package com.brivivio.mo2o.core_model.mine.receiver;

import android.text.TextUtils;

public class ItemAdsEntity {
    public String address;
    /**
     * Defaults to "0", so getAddress_id returns a non-null id on a new instance unless a caller
     * sets null explicitly.
     */
    public String address_id="0";
    public String city;
    public String consignee;
    public String country;
    public String distinctAddress;
    public String district;
    public String email;
    public String mobile;
    public String province;
    public String user_id;
    public String zipcode;
    /**
     * Stored as text and read as a boolean through isDefault, which accepts only "1".
     */
    public String IsDefault;
    /**
     * Stored as text and read as a boolean through isStore, with the same "1" rule.
     */
    public String IsStore;
    /**
     * Local flag, false on creation; in this class it is read only through isHasAnmi and changed
     * only through setHasAnmi.
     */
    public boolean hasAnmi=false;

    /**
     * Another local flag, false on creation and reached only through isEmpyt and setEmpyt; it is
     * not derived from the address fields.
     */
    public boolean empyt=false;

    public String getAddress() {
        return address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCountry() {
        return country;
    }

    public String getDistinctAddress() {
        return distinctAddress;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public String getIsStore() {
        return IsStore;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistinctAddress(String distinctAddress) {
        this.distinctAddress = distinctAddress;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public void setIsStore(String isStore) {
        IsStore = isStore;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public boolean isHasAnmi() {
        return hasAnmi;
    }

    public void setHasAnmi(boolean hasAnmi) {
        this.hasAnmi = hasAnmi;
    }

    /**
     * True only when IsDefault is exactly "1". The guard returns false for null or empty, and
     * equals is exact, so "true", "01" or " 1" also give false.
     */
    public boolean isDefault(){
        if(TextUtils.isEmpty(IsDefault)) return false;
        return IsDefault.equals("1");
    }

    /**
     * Same rule as isDefault applied to IsStore: "1" gives true, while "0", "" or null give false.
     */
    public boolean isStore(){
        if(TextUtils.isEmpty(IsStore)) return false;
        return IsStore.equals("1");
    }

    public boolean isEmpyt() {
        return empyt;
    }

    public void setEmpyt(boolean empyt) {
        this.empyt = empyt;
    }
}
