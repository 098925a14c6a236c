/*
 * Holds the task wall carried by TaskWallResult: two lists of ItemTaskWallEntity, daily_task and
 * more_task, plus a help_url string. Either list may be null until set, so callers should check
 * before iterating.
 */
package com.brivivio.mo2o.core_model.mine.taskwall;

import java.util.List;

public class TaskWallEntity {

    public List<ItemTaskWallEntity> daily_task;
    public String help_url;
    public List<ItemTaskWallEntity> more_task;

    public List<ItemTaskWallEntity> getDaily_task() {
        return this.daily_task;
    }

    public String getHelp_url() {
        return this.help_url;
    }

    public List<ItemTaskWallEntity> getMore_task() {
        return this.more_task;
    }

    public void setDaily_task(List<ItemTaskWallEntity> daily_task) {
        this.daily_task = daily_task;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public void setMore_task(List<ItemTaskWallEntity> more_task) {
        this.more_task = more_task;
    }

}
