/*
 * Exposes a POST open-API endpoint that undoes a credit-limit return for a business bill. The
 * request is first checked for id, entityName and bizBillId. If all three are present, it is
 * copied into a ReturnCreditLimitInfo and passed to CreditLimitService.cancelReturnCreditLimit,
 * whose success flag and message decide the API result. Validation failures, service failures and
 * caught exceptions each end in a result with status false, so the caller gets a result object
 * instead of an error.
 */
package kd.tmc.creditm.webapi.controller;

import java.io.Serializable;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.constant.ApiErrorCode;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.util.ExceptionUtils;
import kd.tmc.creditm.business.service.creditlimit.CreditLimitService;
import kd.tmc.creditm.webapi.helper.CreditmApiHelper;
import kd.tmc.creditm.webapi.model.CancelReturnCreditLimitModel;
import kd.tmc.fbp.common.model.CreditLimitInfo;
import kd.tmc.fbp.common.model.interest.ReturnCreditLimitInfo;
import kd.tmc.fbp.common.util.EmptyUtil;

@ApiController(value = "creditm", desc = "授信额度取消返还")
@ApiMapping(value = "/cancelReturnUse")
public class CreditmCancelReturnController implements Serializable {

    private static final Log logger = LogFactory.getLog(CreditmCancelReturnController.class);

    @ApiPostMapping(value = "/", desc = "授信额度取消返还")
    public CustomApiResult<String> cancelReturnUse(@ApiParam(value = "授信额度取消返还", required = true) CancelReturnCreditLimitModel param) {

        // The result starts as a success so the successful path can return it unchanged; failure
        // paths either change it or replace it.
        CustomApiResult<String> result = CreditmApiHelper.getApiSuccessResult();
        try {
            String checkRes = checkParam(param);
            // checkParam returns an empty string when every required field is present, so any text
            // here means rejection, reported with HTTP 400 as the error code.
            if (EmptyUtil.isNoEmpty(checkRes)) {
                result.setStatus(false);
                result.setErrorCode(ApiErrorCode.HTTP_BAD_REQUEST.getStatusCode());
                result.setMessage(checkRes);
                return result;
            }

            logger.info("credit cancelreturn api, billid:{}", param.getBizBillId());

            CreditLimitService creditService = new CreditLimitService();
            // The service reports business failure through isSuccess and getMessage rather than by
            // throwing, so both outcomes are handled below.
            CreditLimitInfo resInfo = creditService.cancelReturnCreditLimit(getLimitInfo(param));
            if (resInfo.isSuccess()) {
                return result;
            }

            logger.info("cancelReturnUse error:{}", resInfo.getMessage());
            return CreditmApiHelper.getApiFailResult(resInfo.getMessage());
        } catch (Exception e) {
            // The full stack trace text becomes the failure message returned to the caller.
            result = CreditmApiHelper.getApiFailResult(ExceptionUtils.getExceptionStackTraceMessage(e));
            logger.error(e);
        }

        return result;
    }

    /**
     * Gathers the name of every missing field, not just the first. Example: with id and bizBillId
     * empty, the builder holds "id,bizBillId," and the trailing comma is cut, so "id,bizBillId"
     * goes into the localized template.
     */
    private String checkParam(CancelReturnCreditLimitModel param) {

        StringBuilder missing = new StringBuilder(128);

        if (EmptyUtil.isEmpty(param.getId())) {
            missing.append("id,");
        }
        if (EmptyUtil.isEmpty(param.getEntityName())) {
            missing.append("entityName,");
        }
        if (EmptyUtil.isEmpty(param.getBizBillId())) {
            missing.append("bizBillId,");
        }

        if (missing.length() > 0) {
            return ResManager.loadKDString("请求参数%s不能为空，请检查。", "CreditmConfirmUseController_0",
                    "tmc-creditm-webapi", missing.substring(0, missing.length() - 1));
        }

        return missing.toString();
    }

    /**
     * returnBillId and preOccupy are copied without any check.
     */
    private ReturnCreditLimitInfo getLimitInfo(CancelReturnCreditLimitModel param) {
        ReturnCreditLimitInfo info = new ReturnCreditLimitInfo();
        info.setId(param.getId());
        info.setEntityName(param.getEntityName());
        info.setPreOccupy(param.isPreOccupy());
        info.setReturnBillId(param.getReturnBillId());
        info.setBizBillId(param.getBizBillId());
        return info;
    }
}
