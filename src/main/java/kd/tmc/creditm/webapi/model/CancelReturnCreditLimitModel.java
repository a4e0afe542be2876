/*
 * Holds the request for cancelling an earlier credit return. It names the bill that occupied the
 * credit, the bill whose return is being undone, and whether the occupation was a pre-occupation.
 * It has only fields with getters and setters, and the annotations supply the open API parameter
 * descriptions.
 */
package kd.tmc.creditm.webapi.model;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class CancelReturnCreditLimitModel {
    @ApiParam(value = "占用授信额度的业务单据id",required = true,example = "1111")
    private Long id;
    @ApiParam(value = "占用授信额度的业务单据标识",required = true,example = "cfm_loanbill")
    private String entityName;
    /**
     * This is a primitive boolean, so it reads false when not set, while the Long ids read null.
     */
    @ApiParam(value = "是否预占",required = true,example = "false")
    private boolean isPreOccupy;
    @ApiParam(value = "返还授信的业务单据ID",required = true,example = "2222")
    private Long bizBillId;
    /**
     * This field is optional. Its description says it defaults to bizBillId, but nothing in this
     * class copies that value, so it stays null when it is not sent.
     */
    @ApiParam(value = "返还授信的业务ID，默认等于bizBillId",example = "2222")
    private Long returnBillId;

    public Long getId() {
        return id;
    }

    public String getEntityName() {
        return entityName;
    }

    public boolean isPreOccupy() {
        return isPreOccupy;
    }

    public Long getBizBillId() {
        return bizBillId;
    }

    public Long getReturnBillId() {
        return returnBillId;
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

    public void setBizBillId(Long bizBillId) {
        this.bizBillId = bizBillId;
    }

    public void setReturnBillId(Long returnBillId) {
        this.returnBillId = returnBillId;
    }
}
