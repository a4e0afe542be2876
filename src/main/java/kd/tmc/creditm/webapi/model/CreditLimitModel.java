/*
 * Holds the fields that select one credit limit: the funds organization, the type and id of the
 * credit institution, the credit type, the limit number and an optional business date range. It
 * only carries values through getters and setters. The required flags and example values are
 * declared in the annotations, not checked here.
 */
package kd.tmc.creditm.webapi.model;

import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class CreditLimitModel {

	@ApiParam(value = "资金组织ID", required = true, example = "1543568664820034560")
	private Long orgId;
	/**
	 * Takes one of three entity names, and that name decides which base data finOrgId points into.
	 * bd_finorginfo means institution credit, bos_org means internal credit and bd_bizpartner
	 * means customer or supplier credit. finOrgId therefore has to be read together with this
	 * value.
	 */
	@ApiParam(value = "授信机构类别，枚举：机构授信(bd_finorginfo)，内部授信(bos_org),客商授信(bd_bizpartner)",required = true, example = "bd_finorginfo")
	private String creditFinType;
	@ApiParam(value = "授信机构ID", required = true, example = "1444166427622899712")
	private Long finOrgId;
	@ApiParam(value = "授信类别ID", required = true, example = "1508677683927012352")
	private Long creditTypeId;
	/**
	 * Neither this field nor endDate is marked required, so either one may be null when it reaches
	 * the getters.
	 */
	@ApiParam(value = "业务开始日期", example = "2023-08-20")
	private Date startDate;
	@ApiParam(value = "业务到期日期", example = "2023-08-20")
	private Date endDate;
	@ApiParam(value = "授信额度单编号", required = true, example = "SXED014057")
	private String creditLimitNo;

	public Long getOrgId() {
		return orgId;
	}

	public String getCreditFinType() {
		return creditFinType;
	}

	public Long getFinOrgId() {
		return finOrgId;
	}

	public Long getCreditTypeId() {
		return creditTypeId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public String getCreditLimitNo() {
		return creditLimitNo;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public void setCreditFinType(String creditFinType) {
		this.creditFinType = creditFinType;
	}

	public void setFinOrgId(Long finOrgId) {
		this.finOrgId = finOrgId;
	}

	public void setCreditTypeId(Long creditTypeId) {
		this.creditTypeId = creditTypeId;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setCreditLimitNo(String creditLimitNo) {
		this.creditLimitNo = creditLimitNo;
	}
	
	
}
