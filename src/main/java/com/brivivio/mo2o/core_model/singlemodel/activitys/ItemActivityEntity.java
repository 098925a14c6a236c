/*
 * Holds one activity entry as public String fields, each with a pass-through getter and setter and
 * no checks. Booking state lives in _is_subscription as "1" or "0": isBooked reads it and
 * setBooked writes it. Changing the booking through setBooked also raises the runAnim flag, which
 * stays set until setRunAnim(false) is called.
 */
package com.brivivio.mo2o.core_model.singlemodel.activitys;

public class ItemActivityEntity
{
    public String __type;
    public String _activity_type;
    public String _detail_url;
    public String _end_date;
    public String _format_end_date;
    public String _format_start_date;
    public String _id;
    /**
     * Booking flag kept as text. isBooked treats only "1" (case-insensitively) as booked, so null,
     * "0" or any other value reads as not booked.
     */
    public String _is_subscription;
    public String _label;
    public String _name;
    public String _program_url;
    public String _start_date;
    public String _status;
    public String _type_id;
    public String _type_style;
    /**
     * Starts false on every new instance, and only setBooked and setRunAnim change it.
     */
    public boolean runAnim = false;

    public String get__type()
    {
        return this.__type;
    }

    public String get_activity_type()
    {
        return this._activity_type;
    }

    public String get_detail_url()
    {
        return this._detail_url;
    }

    public String get_end_date()
    {
        return this._end_date;
    }

    public String get_format_end_date()
    {
        return this._format_end_date;
    }

    public String get_format_start_date()
    {
        return this._format_start_date;
    }

    public String get_id()
    {
        return this._id;
    }

    public String get_is_subscription()
    {
        return this._is_subscription;
    }

    public String get_label()
    {
        return this._label;
    }

    public String get_name()
    {
        return this._name;
    }

    public String get_program_url()
    {
        return this._program_url;
    }

    public String get_start_date()
    {
        return this._start_date;
    }

    public String get_status()
    {
        return this._status;
    }

    public String get_type_id()
    {
        return this._type_id;
    }

    public String get_type_style()
    {
        return this._type_style;
    }

    public boolean isBooked()
    {
        // Calling equalsIgnoreCase on the literal means a null _is_subscription yields false
        // rather than a NullPointerException.
        return "1".equalsIgnoreCase(this._is_subscription);
    }

    public boolean isRunAnim()
    {
        return this.runAnim;
    }

    public void setBooked(boolean booked)
    {
        // Writes "1" for true and "0" for false, the two values isBooked tells apart.
        // set_is_subscription, by contrast, stores any string it is given.
        this._is_subscription = booked ? "1" : "0";
        // Runs on every call, even when the value does not change, so setBooked(false) on an
        // unbooked item still sets runAnim to true.
        setRunAnim(true);
    }

    public void setRunAnim(boolean runAnim)
    {
        this.runAnim = runAnim;
    }

    public void set__type(String type)
    {
        this.__type = type;
    }

    public void set_activity_type(String activityType)
    {
        this._activity_type = activityType;
    }

    public void set_detail_url(String detailUrl)
    {
        this._detail_url = detailUrl;
    }

    public void set_end_date(String endDate)
    {
        this._end_date = endDate;
    }

    public void set_format_end_date(String formatEndDate)
    {
        this._format_end_date = formatEndDate;
    }

    public void set_format_start_date(String formatStartDate)
    {
        this._format_start_date = formatStartDate;
    }

    public void set_id(String id)
    {
        this._id = id;
    }

    /**
     * Raw write with no normalising and no effect on runAnim; only setBooked also sets that flag.
     */
    public void set_is_subscription(String isSubscription)
    {
        this._is_subscription = isSubscription;
    }

    public void set_name(String name)
    {
        this._name = name;
    }

    public void set_program_url(String programUrl)
    {
        this._program_url = programUrl;
    }

    public void set_start_date(String startDate)
    {
        this._start_date = startDate;
    }

    public void set_status(String status)
    {
        this._status = status;
    }

    public void set_type_id(String typeId)
    {
        this._type_id = typeId;
    }

    public void set_type_style(String typeStyle)
    {
        this._type_style = typeStyle;
    }
}
