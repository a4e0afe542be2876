/*
 * Holds the request for returning occupied credit. It names the occupying bill, the bill doing the
 * return, the amount and time returned, and whether this return is the final one. It is a plain
 * data holder with getters and setters and applies none of the defaults its descriptions mention.
 */
package kd.tmc.creditm.webapi.model;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class ReturnCreditLimitModel {
    @ApiParam(value = "占用授信额度的业务单据id",required = true,example = "1111")
    private Long id;
    @ApiParam(value = "占用授信额度的业务单据标识",required = true,example = "cfm_loanbill")
    private String entityName;
    @ApiParam(value = "是否预占，默认为false",example = "false")
    private boolean isPreOccupy;
    /**
     * This entity name belongs to the returning bill and pairs with bizBillId, while entityName
     * belongs to the occupying bill and pairs with id. Both are required strings, so swapping them
     * would not be caught by type.
     */
    @ApiParam(value = "返还授信的业务单据标识",required = true,example = "cfm_repayment")
    private String preEntityName;
    @ApiParam(value = "返还授信的业务单据ID",required = true,example = "2222")
    private Long bizBillId;
    /**
     * This field is optional. Its description says it defaults to bizBillId, but nothing here
     * copies that value, so it stays null when it is not sent.
     */
    @ApiParam(value = "返还授信的业务ID，默认等于bizBillId",example = "2222")
    private Long returnBillId;
    /**
     * The return time is optional and is described as defaulting to the current time. This class
     * does not fill it in, so it stays null when absent.
     */
    @ApiParam(value = "返还时间，默认当前时间",example = "2023-08-23")
    private Date returnTime;
    /**
     * The returned amount is required and held as a BigDecimal, so it keeps exact decimal values.
     */
    @ApiParam(value = "返还金额",required = true,example = "100")
    private BigDecimal returnAmt;
    /**
     * The flag is a primitive boolean, so it reads false when omitted. Its description says that
     * true means this return gives back the credit in full.
     */
    @ApiParam(value = "是否最后一次返还（默认为否，是-全部返还）",example = "false")
    private boolean isLast;

    public Long getId() {
        return id;
    }

    public String getEntityName() {
        return entityName;
    }

    public boolean isPreOccupy() {
        return isPreOccupy;
    }

    public String getPreEntityName() {
        return preEntityName;
    }

    public Long getBizBillId() {
        return bizBillId;
    }

    public Long getReturnBillId() {
        return returnBillId;
    }

    public Date getReturnTime() {
        return returnTime;
    }

    public BigDecimal getReturnAmt() {
        return returnAmt;
    }

    public boolean isLast() {
        return isLast;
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

    public void setPreEntityName(String preEntityName) {
        this.preEntityName = preEntityName;
    }

    public void setBizBillId(Long bizBillId) {
        this.bizBillId = bizBillId;
    }

    public void setReturnBillId(Long returnBillId) {
        this.returnBillId = returnBillId;
    }

    public void setReturnTime(Date returnTime) {
        this.returnTime = returnTime;
    }

    public void setReturnAmt(BigDecimal returnAmt) {
        this.returnAmt = returnAmt;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
