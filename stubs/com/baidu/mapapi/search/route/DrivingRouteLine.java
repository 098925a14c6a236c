// Stand-in for the Baidu route search SDK's driving route: its start and end.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
    public PlanNode starting;
    public PlanNode terminal;
}
