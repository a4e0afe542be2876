/*
 * Exposes a POST open-API endpoint that returns occupied credit limit for a business bill. The
 * request must supply id, entityName, preEntityName, bizBillId and returnAmt. It is then copied
 * into a ReturnCreditLimitInfo and passed to CreditLimitService.returnCreditLimit. The service's
 * success flag decides the result and its message becomes the failure text, while caught
 * exceptions are reported with their stack trace.
 */
package kd.tmc.creditm.webapi.controller;

import java.io.Serializable;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.util.ExceptionUtils;
import kd.tmc.creditm.business.service.creditlimit.CreditLimitService;
import kd.tmc.creditm.webapi.helper.CreditmApiHelper;
import kd.tmc.creditm.webapi.model.ReturnCreditLimitModel;
import kd.tmc.fbp.common.model.CreditLimitInfo;
import kd.tmc.fbp.common.model.interest.ReturnCreditLimitInfo;
import kd.tmc.fbp.common.util.EmptyUtil;

@ApiController(value = "creditm", desc = "授信额度返还")
@ApiMapping(value = "/returnUse")
public class CreditmReturnController implements Serializable {

    private static final Log logger = LogFactory.getLog(CreditmReturnController.class);

    @ApiPostMapping(value = "/", desc = "授信额度取消占用")
    public CustomApiResult<String> returnUse(@ApiParam(value = "授信额度返还参数", required = true) ReturnCreditLimitModel param) {

        CustomApiResult<String> result = CreditmApiHelper.getApiSuccessResult();
        try {
            // Non-empty text from checkParam lists the missing fields; the result is marked
            // failed, with that text as its message.
            String checkRes = checkParam(param);
            if (EmptyUtil.isNoEmpty(checkRes)) {
                result.setStatus(false);
                result.setMessage(checkRes);
                return result;
            }

            logger.info("credit returnuse api, billid:{}", param.getBizBillId());

            CreditLimitService creditService = new CreditLimitService();
            // Business failures come back in the returned info rather than as exceptions, so both
            // branches below are needed.
            CreditLimitInfo resInfo = creditService.returnCreditLimit(getReturnLimitInfo(param));
            if (resInfo.isSuccess()) {
                return result;
            }

            logger.info("returnuse error:{}", resInfo.getMessage());
            return CreditmApiHelper.getApiFailResult(resInfo.getMessage());
        } catch (Exception e) {
            // Exceptions from the mapping or the service end here, replacing the success result
            // with one carrying the stack trace.
            result = CreditmApiHelper.getApiFailResult(ExceptionUtils.getExceptionStackTraceMessage(e));
            logger.error(e);
        }

        return result;
    }

    /**
     * returnAmt is checked only for presence, not for its sign. The trailing comma is trimmed as
     * elsewhere: missing preEntityName and returnAmt give "preEntityName,returnAmt".
     */
    private String checkParam(ReturnCreditLimitModel param) {

        StringBuilder missing = new StringBuilder(128);

        if (EmptyUtil.isEmpty(param.getId())) {
            missing.append("id,");
        }
        if (EmptyUtil.isEmpty(param.getEntityName())) {
            missing.append("entityName,");
        }
        if (EmptyUtil.isEmpty(param.getPreEntityName())) {
            missing.append("preEntityName,");
        }
        if (EmptyUtil.isEmpty(param.getBizBillId())) {
            missing.append("bizBillId,");
        }
        if (EmptyUtil.isEmpty(param.getReturnAmt())) {
            missing.append("returnAmt,");
        }

        if (missing.length() > 0) {
            return ResManager.loadKDString("请求参数%s不能为空，请检查。", "CreditmConfirmUseController_0",
                    "tmc-creditm-webapi", missing.substring(0, missing.length() - 1));
        }

        return missing.toString();
    }

    /**
     * Carries the full return context to the service; returnBillId, returnTime, preOccupy and the
     * last flag are copied without any check.
     */
    private ReturnCreditLimitInfo getReturnLimitInfo(ReturnCreditLimitModel param) {
        ReturnCreditLimitInfo info = new ReturnCreditLimitInfo();
        info.setId(param.getId());
        info.setEntityName(param.getEntityName());
        info.setPreOccupy(param.isPreOccupy());
        info.setPreEntityName(param.getPreEntityName());
        info.setReturnBillId(param.getReturnBillId());
        info.setBizBillId(param.getBizBillId());
        info.setReturnTime(param.getReturnTime());
        info.setReturnAmt(param.getReturnAmt());
        info.setLast(param.isLast());
        return info;
    }
}
