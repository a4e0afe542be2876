/*
 * Exposes a POST open-API endpoint that cancels the credit-limit occupation held by a bill. After
 * id and entityName are confirmed present, the request is mapped to a CreditLimitInfo and sent to
 * CreditLimitService.cancelCreditLimit. Only when that succeeds are the bill's credit-use records
 * removed through CreditmApiHelper.deleteCreditUse. A business failure or a caught exception
 * yields a failed result carrying the service message or the stack trace.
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
import kd.tmc.creditm.webapi.model.CreditLimitInfoModel;
import kd.tmc.fbp.common.model.CreditLimitInfo;
import kd.tmc.fbp.common.util.EmptyUtil;

@ApiController(value = "creditm", desc = "授信额度取消占用")
@ApiMapping(value = "/cancelUse")
public class CreditmCancelUseController implements Serializable {

    private static final Log logger = LogFactory.getLog(CreditmCancelUseController.class);

    @ApiPostMapping(value = "/", desc = "授信额度取消占用")
    public CustomApiResult<String> cancelUse(@ApiParam(value = "授信额度取消占用参数", required = true) CreditLimitInfoModel param) {

        CustomApiResult<String> result = CreditmApiHelper.getApiSuccessResult();
        try {
            // An empty string from checkParam means the request is complete; otherwise the result
            // is set to failed, with the missing fields as its message.
            String checkRes = checkParam(param);
            if (EmptyUtil.isNoEmpty(checkRes)) {
                result.setStatus(false);
                result.setMessage(checkRes);
                return result;
            }

            logger.info("credit canceluse api, billid:{}", param.getId());

            CreditLimitService creditService = new CreditLimitService();
            CreditLimitInfo resInfo = creditService.cancelCreditLimit(getLimitInfo(param));
            // Returning here skips the deletion below, so the credit-use records stay whenever the
            // service did not cancel the occupation.
            if (!resInfo.isSuccess()) {
                logger.info("canceluse error:{}", resInfo.getMessage());
                return CreditmApiHelper.getApiFailResult(resInfo.getMessage());
            }
            // Runs only after a successful cancel. If it throws, the catch replaces the success
            // result with a failure, even though the cancel has already been done.
            CreditmApiHelper.deleteCreditUse(param.getEntityName(), param.getId());
        } catch (Exception e) {
            result = CreditmApiHelper.getApiFailResult(ExceptionUtils.getExceptionStackTraceMessage(e));
            logger.error(e);
        }

        return result;
    }

    /**
     * Uses the same trailing-comma trim as the other checks: missing id and entityName give
     * "id,entityName" in the message.
     */
    private String checkParam(CreditLimitInfoModel param) {

        StringBuilder missing = new StringBuilder(128);

        if (EmptyUtil.isEmpty(param.getId())) {
            missing.append("id,");
        }
        if (EmptyUtil.isEmpty(param.getEntityName())) {
            missing.append("entityName,");
        }

        if (missing.length() > 0) {
            return ResManager.loadKDString("请求参数%s不能为空，请检查。", "CreditmConfirmUseController_0",
                    "tmc-creditm-webapi", missing.substring(0, missing.length() - 1));
        }

        return missing.toString();
    }

    /**
     * Only id, entityName and preOccupy are passed to the service.
     */
    private CreditLimitInfo getLimitInfo(CreditLimitInfoModel param) {
        CreditLimitInfo info = new CreditLimitInfo();
        info.setId(param.getId());
        info.setEntityName(param.getEntityName());
        info.setPreOccupy(param.isPreOccupy());
        return info;
    }
}
