/*
 * Holds the request for occupying credit from a limit. It repeats the limit-selection fields of
 * the credit limit model and adds the source bill, currency, amount, ratio, occupation date and
 * pre-occupy flag. The class does no checks or defaulting, so every value reaches its getter
 * exactly as it was set.
 */
package kd.tmc.creditm.webapi.model;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class CreditLimitUseModel {

	/**
	 * This id and entityName together name the occupying bill. The return and cancel models name
	 * that same bill with fields of the same names and descriptions.
	 */
	@ApiParam(value = "业务单据id", required = true, example = "1111")
	private Long id;
	@ApiParam(value = "业务单据编号", required = true, example = "001")
	private String sourceNo;
	@ApiParam(value = "业务单据类型", required = true, example = "cfm_loanbill")
	private String entityName;

	@ApiParam(value = "资金组织ID", required = true, example = "1543568664820034560")
	private Long orgId;
	/**
	 * As in the credit limit model, this string chooses which base data finOrgId refers to:
	 * institution, internal organization or business partner.
	 */
	@ApiParam(value = "授信机构类别，枚举：机构授信(bd_finorginfo)，内部授信(bos_org),客商授信(bd_bizpartner)", required = true, example = "bd_finorginfo")
	private String creditFinType;
	@ApiParam(value = "授信机构ID", required = true, example = "1444166427622899712")
	private Long finOrgId;
	@ApiParam(value = "授信类别ID", required = true, example = "1508677683927012352")
	private Long creditTypeId;
	@ApiParam(value = "业务开始日期", example = "2023-08-20")
	private Date startDate;
	@ApiParam(value = "业务到期日期", example = "2023-08-20")
	private Date endDate;
	@ApiParam(value = "授信额度单编号", required = true, example = "SXED014057")
	private String creditLimitNo;
	@ApiParam(value = "币种ID", required = true, example = "1")
	private Long currencyId;
	/**
	 * This is the only field here explicitly marked required = false. It is free text rather than
	 * an id, as its example value shows.
	 */
	@ApiParam(value = "授信业务品种", required = false, example = "融资贷款")
	private String creditVariety;
	/**
	 * The amount is held as a BigDecimal, so a value such as 100.05 stays exact, with no binary
	 * floating-point rounding.
	 */
	@ApiParam(value = "业务金额", required = true, example = "100")
	private BigDecimal bizAmt;
	/**
	 * The ratio is optional and is not checked here. When it is not sent the getter returns null,
	 * so any code that reads it must handle a missing ratio.
	 */
	@ApiParam(value = "授信占用比例", example = "100")
	private BigDecimal creditRatio;
	/**
	 * This date is separate from the start and end dates. It is the date the occupation is
	 * recorded on, and it may be null.
	 */
	@ApiParam(value = "业务占用额度日期", example = "2023-08-20")
	private Date bizDate;
	/**
	 * The flag is a primitive boolean, so it is false when omitted, which matches the default
	 * stated in its description.
	 */
	@ApiParam(value = "是否预占,默认false", example = "false")
	private boolean isPreOccupy;


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSourceNo() {
		return sourceNo;
	}

	public void setSourceNo(String sourceNo) {
		this.sourceNo = sourceNo;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public String getCreditFinType() {
		return creditFinType;
	}

	public void setCreditFinType(String creditFinType) {
		this.creditFinType = creditFinType;
	}

	public Long getFinOrgId() {
		return finOrgId;
	}

	public void setFinOrgId(Long finOrgId) {
		this.finOrgId = finOrgId;
	}

	public Long getCreditTypeId() {
		return creditTypeId;
	}

	public void setCreditTypeId(Long creditTypeId) {
		this.creditTypeId = creditTypeId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getCreditLimitNo() {
		return creditLimitNo;
	}

	public void setCreditLimitNo(String creditLimitNo) {
		this.creditLimitNo = creditLimitNo;
	}

	public Long getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Long currencyId) {
		this.currencyId = currencyId;
	}

	public String getCreditVariety() {
		return creditVariety;
	}

	public void setCreditVariety(String creditVariety) {
		this.creditVariety = creditVariety;
	}

	public BigDecimal getBizAmt() {
		return bizAmt;
	}

	public void setBizAmt(BigDecimal bizAmt) {
		this.bizAmt = bizAmt;
	}

	public BigDecimal getCreditRatio() {
		return creditRatio;
	}

	public void setCreditRatio(BigDecimal creditRatio) {
		this.creditRatio = creditRatio;
	}

	public Date getBizDate() {
		return bizDate;
	}

	public void setBizDate(Date bizDate) {
		this.bizDate = bizDate;
	}

	public boolean isPreOccupy() {
		return isPreOccupy;
	}

	public void setPreOccupy(boolean preOccupy) {
		isPreOccupy = preOccupy;
	}
}
