/*
 * Plain holder for one activity type: five public String fields with pass-through getters and
 * setters and no validation or defaults, so an unset field reads as null.
 */
package com.brivivio.mo2o.core_model.singlemodel.activitys;

public class ItemActivityTypeEntity
{
    public String __type;
    public String _activity_type;
    public String _id;
    /**
     * Order value stored as text like the other fields. Nothing here parses it, and comparing it
     * as a string puts "10" before "9".
     */
    public String _sort_order;
    public String _type_style;

    public String get__type()
    {
        return this.__type;
    }

    public String get_activity_type()
    {
        return this._activity_type;
    }

    public String get_id()
    {
        return this._id;
    }

    public String get_sort_order()
    {
        return this._sort_order;
    }

    public String get_type_style()
    {
        return this._type_style;
    }

    public void set__type(String type)
    {
        this.__type = type;
    }

    public void set_activity_type(String activityType)
    {
        this._activity_type = activityType;
    }

    public void set_id(String id)
    {
        this._id = id;
    }

    public void set_sort_order(String sortOrder)
    {
        this._sort_order = sortOrder;
    }

    public void set_type_style(String typeStyle)
    {
        this._type_style = typeStyle;
    }
}
