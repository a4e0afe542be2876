/*
 * Exposes a POST open-API endpoint that occupies credit limit for a business bill in two service
 * calls. checkParam first checks required fields and the allowed finance-subject types. It then
 * checks that the org, finance subject and currency exist, that the amount and ratio are not
 * negative, and that no unreleased credit-use record already exists for the same bill. The request
 * then becomes a CreditLimitUseBean for CreditLimitService.autoUseCreditLimit and, if that
 * succeeds, a CreditLimitInfo for confirmCreditLimit. When confirmation fails, the bill's
 * credit-use records are deleted before the failure is returned, so the calls must keep this
 * order.
 */
package kd.tmc.creditm.webapi.controller;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.constant.ApiErrorCode;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.bos.util.ExceptionUtils;
import kd.tmc.creditm.business.service.creditlimit.CreditLimitService;
import kd.tmc.creditm.webapi.helper.CreditmApiHelper;
import kd.tmc.creditm.webapi.model.CreditLimitUseModel;
import kd.tmc.creditm.webapi.resources.CreditmApiResourceEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.model.CreditLimitF7ResBean;
import kd.tmc.fbp.common.model.CreditLimitInfo;
import kd.tmc.fbp.common.model.CreditLimitUseBean;
import kd.tmc.fbp.common.util.EmptyUtil;

@ApiController(value = "creditm", desc = "授信额度占用")
@ApiMapping(value = "/confirmUse")
public class CreditmConfirmUseController implements Serializable {

    private static final Log logger = LogFactory.getLog(CreditmConfirmUseController.class);

    @ApiPostMapping(value = "/", desc = "授信额度占用")
    public CustomApiResult<String> confirmUse(@ApiParam(value = "授信额度占用参数", required = true) CreditLimitUseModel param) {

        CustomApiResult<String> result = CreditmApiHelper.getApiSuccessResult();
        try {
            // checkParam returns an empty string only when every check passes; any text is the
            // reason for rejection, reported with HTTP 400.
            String checkRes = checkParam(param);
            if (EmptyUtil.isNoEmpty(checkRes)) {
                result.setStatus(false);
                result.setErrorCode(ApiErrorCode.HTTP_BAD_REQUEST.getStatusCode());
                result.setMessage(checkRes);
                return result;
            }

            logger.info("credit confirmuse api, billid:{}", param.getId());

            CreditLimitUseBean bean = getCreditLimitUseBean(param);
            CreditLimitService creditService = new CreditLimitService();
            // 自动引用授信额度
            CreditLimitF7ResBean res = creditService.autoUseCreditLimit(bean);
            // If automatic use fails, the method returns straight away; nothing is confirmed or
            // deleted in this case.
            if (!res.getSuccess()) {
                logger.info("autouse error:{}", res.getMsg());
                return CreditmApiHelper.getApiFailResult(res.getMsg());
            }

            // Confirmation takes a separate info object built from the same request. It is keyed
            // by id and entityName, with sourceNo as the bill number and bizDate as the creation
            // time.
            CreditLimitInfo resInfo = creditService.confirmCreditLimit(getLimitInfo(param));
            if (resInfo.isSuccess()) {
                return result;
            }

            logger.info("confirm error:{}", resInfo.getMessage());

            // Confirmation failed after automatic use succeeded, so the bill's credit-use records
            // are removed; the caller still sees the confirmation message.
            CreditmApiHelper.deleteCreditUse(param.getEntityName(), param.getId());

            return CreditmApiHelper.getApiFailResult(resInfo.getMessage());

        } catch (Exception e) {
            // Exceptions from any step, including the database lookups inside checkParam, end here
            // with the stack trace as the message.
            result = CreditmApiHelper.getApiFailResult(ExceptionUtils.getExceptionStackTraceMessage(e));
            logger.error(e);
        }

        return result;
    }

    /**
     * Presence checks are all gathered and reported together. The later checks stop at the first
     * failure, and cheap checks come before database lookups, with the duplicate-use lookup last.
     */
    private String checkParam(CreditLimitUseModel param) {

        StringBuilder missing = new StringBuilder(128);

        if (EmptyUtil.isEmpty(param.getId())) {
            missing.append("id,");
        }
        if (EmptyUtil.isEmpty(param.getSourceNo())) {
            missing.append("sourceNo,");
        }
        if (EmptyUtil.isEmpty(param.getEntityName())) {
            missing.append("entityName,");
        }
        if (EmptyUtil.isEmpty(param.getOrgId())) {
            missing.append("orgId,");
        }
        if (EmptyUtil.isEmpty(param.getCreditFinType())) {
            missing.append("creditFinType,");
        }
        if (EmptyUtil.isEmpty(param.getFinOrgId())) {
            missing.append("finOrgId,");
        }
        if (EmptyUtil.isEmpty(param.getCurrencyId())) {
            missing.append("currencyId,");
        }
        if (EmptyUtil.isEmpty(param.getCreditTypeId())) {
            missing.append("creditTypeId,");
        }
        if (EmptyUtil.isEmpty(param.getBizAmt())) {
            missing.append("bizAmt,");
        }
        if (EmptyUtil.isEmpty(param.getCreditLimitNo())) {
            missing.append("creditLimitNo,");
        }

        if (missing.length() > 0) {
            // Example: missing orgId and bizAmt produce "orgId,bizAmt,", which is trimmed to
            // "orgId,bizAmt" and passed as the template argument.
            return CreditmApiResourceEnum.CreditmConfirmUseController_0.loadKDString(missing.substring(0, missing.length() - 1));
        }

        // 授信财务主体类型只能是金融机构、组织或者客商
        if (EmptyUtil.isNoEmpty(param.getCreditFinType())
                && !Arrays.asList("bd_finorginfo", "bos_org", "bd_bizpartner").contains(param.getCreditFinType())) {
            return CreditmApiResourceEnum.CreditmConfirmUseController_1.loadKDString();
        }
        // 校验组织是否存在
        boolean isExistOrg = TmcDataServiceHelper.exists(param.getOrgId(), "bos_org");
        if (!isExistOrg) {
            return CreditmApiResourceEnum.CreditmConfirmUseController_2.loadKDString();
        }
        // 校验授信财务主体是否存在
        boolean isExistFinOrg = TmcDataServiceHelper.exists(param.getFinOrgId(), param.getCreditFinType());
        // The finance subject is looked up in the entity named by creditFinType itself, which is
        // why that type is first limited to the three known entities.
        if (!isExistFinOrg) {
            return CreditmApiResourceEnum.CreditmConfirmUseController_3.loadKDString();
        }
        // 校验币种是否存在
        boolean isExistCurr = TmcDataServiceHelper.exists(param.getCurrencyId(), "bd_currency");
        if (!isExistCurr) {
            return CreditmApiResourceEnum.CreditmConfirmUseController_4.loadKDString();
        }
        // compareTo greater than zero means zero exceeds the amount, so only negative amounts are
        // rejected: a bizAmt of -1 fails, while 0 passes.
        if (BigDecimal.ZERO.compareTo(param.getBizAmt()) > 0) {
            return CreditmApiResourceEnum.CreditmConfirmUseController_5.loadKDString();
        }
        // creditRatio is optional. It is checked only when supplied and, like the amount, may be
        // zero but not negative.
        if (EmptyUtil.isNoEmpty(param.getCreditRatio()) && BigDecimal.ZERO.compareTo(param.getCreditRatio()) > 0) {
            return CreditmApiResourceEnum.CreditmConfirmUseController_6.loadKDString();
        }
        // Looks for an existing credit-use record with isrelease "0" and the same source bill id
        // and source type. Finding one rejects the request, so a bill cannot hold two unreleased
        // occupations.
        boolean isCreditUse = TmcDataServiceHelper.exists("cfm_credituse",
                new QFilter[]{new QFilter("sourcebillid" , "=", param.getId()), new QFilter("sourcetype" , "=", param.getEntityName()),
                        new QFilter("isrelease" , "=", "0")});
        if (isCreditUse) {
            return CreditmApiResourceEnum.CreditmConfirmUseController_7.loadKDString(param.getEntityName(), param.getId());
        }

        // Reaching this point means every check passed and the builder is still empty, so an empty
        // string is returned.
        return missing.toString();
    }

    private CreditLimitInfo getLimitInfo(CreditLimitUseModel param) {
        CreditLimitInfo info = new CreditLimitInfo();
        info.setId(param.getId());
        info.setEntityName(param.getEntityName());
        info.setBillno(param.getSourceNo());
        info.setPreOccupy(param.isPreOccupy());
        info.setCreatetime(param.getBizDate());
        return info;
    }

    /**
     * Copies everything automatic use needs; creditVariety, creditRatio, startDate and endDate are
     * passed through as given, without presence checks.
     */
    private CreditLimitUseBean getCreditLimitUseBean(CreditLimitUseModel param) {
        CreditLimitUseBean bean = new CreditLimitUseBean();
        bean.setPkId(param.getId());
        bean.setEntityName(param.getEntityName());
        bean.setOrgId(param.getOrgId());
        bean.setCreditFinType(param.getCreditFinType());
        bean.setFinOrgId(param.getFinOrgId());
        bean.setCurrencyId(param.getCurrencyId());
        bean.setCreditTypeId(param.getCreditTypeId());
        bean.setCreditVariety(param.getCreditVariety());
        bean.setBizAmt(param.getBizAmt());
        bean.setCreditRatio(param.getCreditRatio());
        bean.setStartDate(param.getStartDate());
        bean.setEndDate(param.getEndDate());
        bean.setPreOccupy(param.isPreOccupy());
        bean.setCreditLimitNo(param.getCreditLimitNo());
        return  bean;
    }
}
