/*
 * Builds the success and failure results that the open API endpoints return, and deletes the
 * credit-use records that a source bill still holds in saved status.
 */
package kd.tmc.creditm.webapi.helper;

import kd.bos.openapi.common.constant.ApiErrorCode;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.tmc.fbp.common.enums.BillStatusEnum;

public class CreditmApiHelper {

	/**
	 * Returns a new result with the caller's message, status false and the plugin error code, so
	 * each failure response has all three fields set.
	 */
	public static CustomApiResult getApiFailResult(String message) {
		// 初始化返回值
		CustomApiResult result = new CustomApiResult();
		// 支持业务的执行结果,如果成功则为true.否则为false
		result.setMessage(message);
		result.setStatus(false);
		result.setErrorCode(ApiErrorCode.PLUGIN_ERROR.getStatusCode());
		return result;
	}

	/**
	 * No message is set on success; status true is paired with the OK status code, mirroring the
	 * failure builder.
	 */
	public static CustomApiResult getApiSuccessResult() {
		// 初始化返回值
		CustomApiResult result = new CustomApiResult();
		// 支持业务的执行结果,如果成功则为true.否则为false
		result.setStatus(true);
		result.setErrorCode(ApiErrorCode.OK.getStatusCode());
		return result;
	}

	/**
	 * 删除暂存状态的占额记录
	 * @param entity
	 * @param billId
	 */
	public static void deleteCreditUse(String entity, Long billId) {
		// All three filters must match, so only rows from this source bill, of this source type
		// and in saved status are removed. Records of the same bill in any later status are left
		// in place.
		DeleteServiceHelper.delete("cfm_credituse", new QFilter[] {
				new QFilter("sourcebillid", "=", billId),
				new QFilter("sourcetype", "=", entity),
				new QFilter("billstatus", "=", BillStatusEnum.SAVE.getValue()) });
	}
	
	

}
