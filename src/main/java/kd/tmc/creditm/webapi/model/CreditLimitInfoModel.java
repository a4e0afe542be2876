/*
 * Holds a request that identifies one credit-occupying business bill by its id and entity name,
 * plus a flag that says whether the occupation was a pre-occupation.
 */
package kd.tmc.creditm.webapi.model;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class CreditLimitInfoModel {
    @ApiParam(value = "业务单据id",required = true,example = "1111")
    private Long id;
    @ApiParam(value = "业务单据标识",required = true,example = "cfm_loanbill")
    private String entityName;

    /**
     * The field is a primitive boolean, so an omitted value reads false, which matches the default
     * stated in its description.
     */
    @ApiParam(value = "是否预占，默认为false",example = "false")
    private boolean isPreOccupy;

    public Long getId() {
        return id;
    }

    public String getEntityName() {
        return entityName;
    }

    public boolean isPreOccupy() {
        return isPreOccupy;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setPreOccupy(boolean preOccupy) {
        isPreOccupy = preOccupy;
    }
}
