/*
 * Builds the eight parameters for a paged room query. The account code and user id are captured
 * from the application at construction. Then come the project, house type, page and page size, and
 * an optional building or unit filter. Every value is a string passed through as given.
 */
package com.taldarex.wuye.HouseInspect.Parameter;

import com.taldarex.wuye.V2.App;
import com.taldarex.wuye.net.ApiParamMap;
import com.taldarex.wuye.net.ApiParameter;

/**
 * Query string for one page of rooms of a project and house type, optionally limited to a
 * building or unit (BuildOrUnitCode 1 building, 2 unit; both empty for all).
 */
public class RoomInfoByAerialParameter extends ApiParameter {
    private String accountCode;
    private String userId;
    private String pkProject;
    private String pkHouseType;
    private String page;
    private String pageSize;
    private String buildPKOrUnitPK;
    private String buildOrUnitCode;

    /**
     * The last two arguments belong together: a building key with code "1", a unit key with "2",
     * or both empty to cover every building.
     */
    public RoomInfoByAerialParameter(String pkProject, String pkHouseType, String page, String pageSize,
                                     String buildPKOrUnitPK, String buildOrUnitCode) {
        accountCode = App.getMyApplication().getAccountCode();
        userId = App.getMyApplication().getUserId_2();
        this.pkProject = pkProject;
        this.pkHouseType = pkHouseType;
        this.page = page;
        this.pageSize = pageSize;
        this.buildPKOrUnitPK = buildPKOrUnitPK;
        this.buildOrUnitCode = buildOrUnitCode;
    }

    @Override
    public ApiParamMap buildExterParameter() {
        ApiParamMap apiParamMap = new ApiParamMap();
        apiParamMap.put("AccountCode", new ApiParamMap.ParamData(accountCode));
        apiParamMap.put("UserID", new ApiParamMap.ParamData(userId));
        apiParamMap.put("PkProject", new ApiParamMap.ParamData(pkProject));
        apiParamMap.put("PkHouseType", new ApiParamMap.ParamData(pkHouseType));
        apiParamMap.put("Page", new ApiParamMap.ParamData(page));
        apiParamMap.put("PageSize", new ApiParamMap.ParamData(pageSize));
        // One key field serves both kinds of filter, and BuildOrUnitCode tells the server which
        // kind of key it holds.
        apiParamMap.put("BuildPKOrUnitPK", new ApiParamMap.ParamData(buildPKOrUnitPK));
        apiParamMap.put("BuildOrUnitCode", new ApiParamMap.ParamData(buildOrUnitCode));
        return apiParamMap;
    }
}
