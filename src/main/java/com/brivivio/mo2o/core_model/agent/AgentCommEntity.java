/*
 * Groups commission records with two summary strings, a total money amount and a total order
 * count, which sit beside the list but are not worked out from it here. Each record is a nested
 * ItemAgentEntity whose fields are all strings except a group flag that starts false. Getters and
 * setters only read and write the public fields, with no parsing, so amounts, dates and counts
 * stay as text for callers to convert.
 */
package com.brivivio.mo2o.core_model.agent;

import java.util.List;

/**
 * 代理提成数据
 */
public class AgentCommEntity {

    /**
     * Stored as text; this class never sums the amounts in list to fill or check it.
     */
    public String totalMoney;
    /**
     * Also text and not derived from list, so nothing compares it with list.size().
     */
    public String totalOrderNum;
    /**
     * May be null when absent; getList returns this same reference, so changes made to the
     * returned list show up here.
     */
    public List<ItemAgentEntity> list;

    /**
     * Static nested, so items can be built without an enclosing AgentCommEntity; each
     * underscore-prefixed field has a getter and setter named after it, such as get_id for _id.
     */
    public static class ItemAgentEntity {
        public String _id;
        public String _agent_id;
        public String _user_id;
        public String _custom_divide;
        public String _comm_date;
        public String _custom_comm_date;
        /**
         * Kept as a string; any numeric handling of the amount happens outside this class.
         */
        public String _comm_amount;
        public String _comm_status;
        public String _real_name;
        public String _change_time;
        public String _related_order_id;
        public String _related_order_sn;
        public String _comm_level;
        public String _custom_result;
        public String _platform_src;
        /**
         * The only field with a default: a new item reads false until setGroup is called, whatever
         * the other fields hold.
         */
        public boolean group = false;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String get_agent_id() {
            return _agent_id;
        }

        public void set_agent_id(String _agent_id) {
            this._agent_id = _agent_id;
        }

        public String get_user_id() {
            return _user_id;
        }

        public void set_user_id(String _user_id) {
            this._user_id = _user_id;
        }

        public String get_custom_divide() {
            return _custom_divide;
        }

        public void set_custom_divide(String _custom_divide) {
            this._custom_divide = _custom_divide;
        }

        public String get_comm_date() {
            return _comm_date;
        }

        public void set_comm_date(String _comm_date) {
            this._comm_date = _comm_date;
        }

        public String get_custom_comm_date() {
            return _custom_comm_date;
        }

        public void set_custom_comm_date(String _custom_comm_date) {
            this._custom_comm_date = _custom_comm_date;
        }

        public String get_comm_amount() {
            return _comm_amount;
        }

        public void set_comm_amount(String _comm_amount) {
            this._comm_amount = _comm_amount;
        }

        public String get_comm_status() {
            return _comm_status;
        }

        public void set_comm_status(String _comm_status) {
            this._comm_status = _comm_status;
        }

        public String get_real_name() {
            return _real_name;
        }

        public void set_real_name(String _real_name) {
            this._real_name = _real_name;
        }

        public String get_change_time() {
            return _change_time;
        }

        public void set_change_time(String _change_time) {
            this._change_time = _change_time;
        }

        public String get_related_order_id() {
            return _related_order_id;
        }

        public void set_related_order_id(String _related_order_id) {
            this._related_order_id = _related_order_id;
        }

        public String get_related_order_sn() {
            return _related_order_sn;
        }

        public void set_related_order_sn(String _related_order_sn) {
            this._related_order_sn = _related_order_sn;
        }

        public String get_comm_level() {
            return _comm_level;
        }

        public void set_comm_level(String _comm_level) {
            this._comm_level = _comm_level;
        }

        public String get_custom_result() {
            return _custom_result;
        }

        public void set_custom_result(String _custom_result) {
            this._custom_result = _custom_result;
        }

        public String get_platform_src() {
            return _platform_src;
        }

        public void set_platform_src(String _platform_src) {
            this._platform_src = _platform_src;
        }

        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(String totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public List<ItemAgentEntity> getList() {
        return list;
    }

    /**
     * Stores the given reference without copying, so passing null clears the list.
     */
    public void setList(List<ItemAgentEntity> list) {
        this.list = list;
    }
}
