// Stand-in for the Baidu route search SDK's driving request.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    public PlanNode from;
    public PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
