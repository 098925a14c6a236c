package com.brivivio.mo2o.core_model.utils.secskill;

import static org.junit.Assert.assertEquals;

import app.util3.DateUtils;

import java.util.Date;

import org.junit.Test;

/** A sale's state comes from its times against the clock: -1 not started, 0 running, 1 ended. */
public class SecsKillEntityTest {

    static final long HOUR = 3600_000L;

    /**
     * Offsets are milliseconds from the current clock, written through DateUtils.dateTimeFormat as
     * the entity reads them: issue(HOUR, 2 * HOUR) starts in one hour and ends in two.
     */
    static SecsKillEntity issue(long startsIn, long endsIn) {
        long now = System.currentTimeMillis();
        SecsKillEntity issue = new SecsKillEntity();
        issue.set_stime(DateUtils.dateTimeFormat.format(new Date(now + startsIn)));
        issue.set_etime(DateUtils.dateTimeFormat.format(new Date(now + endsIn)));
        return issue;
    }

    @Test
    public void theStateFollowsTheStartAndEndTimes() {
        assertEquals(-1, issue(HOUR, 2 * HOUR).getNowState());
        assertEquals(0, issue(-HOUR, 2 * HOUR).getNowState());
        assertEquals(1, issue(-2 * HOUR, -HOUR).getNowState());
        // An end time that doesn't read as a time counts as ended, so the sale can't stay open.
        SecsKillEntity noEnd = issue(-HOUR, 0);
        noEnd.set_etime("");
        assertEquals(1, noEnd.getNowState());
    }
}
