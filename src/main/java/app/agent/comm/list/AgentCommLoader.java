/*
 * Loads pages of the agent commission list and keeps the latest response entity for getCommEntity.
 * requestPage asks the API for the current member's list, and extractItems turns each response
 * into list rows. It inserts a group header row before each entry whose year differs from the
 * entry before it.
 */
package app.agent.comm.list;

import android.content.Context;

import com.brivivio.mo2o.core_model.agent.AgentCommEntity;
import com.brivivio.mo2o.core_model.agent.AgentCommResult;

import bolts.Task;

import app.util.Result;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.util3.DateUtils;

import h.f.a.d0.list.PageDataHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AgentCommLoader extends PageDataHelper<AgentCommResult, AgentCommEntity.ItemAgentEntity> {
    public AgentCommEntity commEntity;

    public AgentCommLoader(Context context) {
        super(context);
    }

    @Override
    public List<AgentCommEntity.ItemAgentEntity> extractItems(AgentCommResult result) {
        // Overwritten on every page, so getCommEntity returns the data of the most recently loaded
        // page.
        commEntity = result.getData();
        List<AgentCommEntity.ItemAgentEntity> list = commEntity.getList();
        // A null or empty list is returned unchanged, without headers.
        if (list == null || list.isEmpty()) {
            return list;
        }

        // 年份变化时插入一条分组项
        List<AgentCommEntity.ItemAgentEntity> data = new ArrayList<>();
        // Starts at the current time, so the first entry gets a header only when its year differs
        // from the current year.
        Calendar preCal = Calendar.getInstance();
        Calendar curCal;
        for (AgentCommEntity.ItemAgentEntity entity : list) {
            curCal = Calendar.getInstance();
            curCal.setTimeInMillis(DateUtils.parseTimestamp(entity.get_custom_comm_date()));
            // Entries in years A, A, B become A, A, header, B; the header copies the date of the
            // entry it precedes.
            if (curCal.get(Calendar.YEAR) != preCal.get(Calendar.YEAR)) {
                AgentCommEntity.ItemAgentEntity entity1 = new AgentCommEntity.ItemAgentEntity();
                entity1.setGroup(true);
                entity1.set_custom_comm_date(entity.get_custom_comm_date());
                data.add(entity1);
            }
            data.add(entity);
            preCal = curCal;
        }
        return data;
    }

    @Override
    public Task<Result<String>> requestPage(Context context, String page, String pageSize) {
        return ApiClient.getInstance(context).getAgentOrderList(UserLoginManager.getInstance(context).getUserInfosGeter().getMemberId(), page, "1");
    }

    public AgentCommEntity getCommEntity() {
        return commEntity;
    }
}
