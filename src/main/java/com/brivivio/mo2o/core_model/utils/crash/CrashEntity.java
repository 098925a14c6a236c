package com.brivivio.mo2o.core_model.utils.crash;

/**
 * A crash log sent to the server: the log text in Base64 (data) with its file name and extension.
 */
public class CrashEntity {
    public String file_name;
    public String file_extension;
    /**
     * The log must already be Base64-encoded; setData stores the string as given and encodes
     * nothing.
     */
    public String data;
    public String brand_id;
    public String company_id;

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_extension(String file_extension) {
        this.file_extension = file_extension;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
