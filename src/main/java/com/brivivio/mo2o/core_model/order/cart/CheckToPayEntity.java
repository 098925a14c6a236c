/*
 * Holds one alert record as eight plain strings: id, enable flag, alert type, text, from and to
 * values, and a time window. Nothing here parses the strings. is_enable stays raw text, and
 * from_time and to_time are not converted to times, so callers must interpret and validate them.
 * The setters only assign, with no checks or trimming. A value the caller never sets stays null,
 * and the getters pass it through unchanged.
 */
package com.brivivio.mo2o.core_model.order.cart;

public class CheckToPayEntity {
    public String alert_from;
    public String alert_text;
    public String alert_to;
    public String alert_type;
    public String from_time;
    public String id;
    public String is_enable;
    public String to_time;

    public String getAlert_from() {
        return alert_from;
    }

    public String getAlert_text() {
        return alert_text;
    }

    public String getAlert_to() {
        return alert_to;
    }

    public String getAlert_type() {
        return alert_type;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_enable() {
        return is_enable;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setAlert_from(String alert_from) {
        this.alert_from = alert_from;
    }

    public void setAlert_text(String alert_text) {
        this.alert_text = alert_text;
    }

    public void setAlert_to(String alert_to) {
        this.alert_to = alert_to;
    }

    public void setAlert_type(String alert_type) {
        this.alert_type = alert_type;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_enable(String is_enable) {
        this.is_enable = is_enable;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }
}
