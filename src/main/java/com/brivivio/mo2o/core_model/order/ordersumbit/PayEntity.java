/*
 * Holds the totals, fees, balances and delivery address for an order being prepared, with every
 * value stored as a String. The getters return the public fields unchanged, so parsing amounts and
 * handling null are left to callers. The getters appear before the fields they read, which Java
 * allows.
 */
package com.brivivio.mo2o.core_model.order.ordersumbit;

/**
 * 收获地址返回实体类
 */

public class PayEntity {
    public String totalNum;

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    /**
     * Order total as text; convert it with care, since an unfilled field is null and nothing here
     * checks the format.
     */
    public String totalprice;

    public String totalIntegral;

    public String totalMarketPrice;

    public String getTotalMarketPrice() {
        return totalMarketPrice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public String getUseCouponsMoney() {
        return useCouponsMoney;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrictAddress() {
        return districtAddress;
    }

    public String getReceTimeId() {
        return receTimeId;
    }

    public String getReceTimeName() {
        return receTimeName;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getDistCountMoneys() {
        return distCountMoneys;
    }

    public String getCanUsebalance() {
        return canUsebalance;
    }

    public String getAccount_balance() {
        return account_balance;
    }

    /**
     * The fields from here to districtAddress describe the recipient and the location; they are
     * plain strings, and no combined address is built from them here.
     */
    public String country;

    public String province;

    public String district;

    public String city;

    public String address_id;

    public String user_id;

    public String shippingFee;

    public String useCouponsMoney;

    public String consignee;

    public String mobile;

    public String email;

    public String address;

    public String districtAddress;

    /**
     * best_time is separate from receTimeId and receTimeName, and nothing here keeps them
     * consistent.
     */
    public String best_time;

    public String getBest_time() {
        return best_time;
    }

    public String receTimeId;

    public String receTimeName;

    public String zipcode;

    public String distCountMoneys;

    public String canUsebalance;

    /**
     * canUsebalance and account_balance are independent strings; no limit between them is enforced
     * here.
     */
    public String account_balance;

    public String getTotalYouHuiPrice() {
        return totalYouHuiPrice;
    }

    public String totalYouHuiPrice;

}
