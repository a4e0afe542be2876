/*
 * Holds the caller-facing message texts for a credit confirmation API, each paired with a resource
 * ID under the tmc-creditm-webapi project through LangBridge. Callers pick a constant and read its
 * text with loadKDString, passing format arguments for constants whose text has placeholders.
 */
package kd.tmc.creditm.webapi.resources;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 授信接口资源提示类
 */
public enum CreditmApiResourceEnum {

    /**
     * Takes one format argument: the name of the missing request parameter.
     */
    CreditmConfirmUseController_0(new LangBridge("请求参数%s不能为空，请检查。", "CreditmConfirmUseController_0")),
    CreditmConfirmUseController_1(new LangBridge("请求参数creditFinType的值不存在，请参考参数说明修改。", "CreditmConfirmUseController_1")),
    CreditmConfirmUseController_2(new LangBridge("请求参数orgId的值对应的资金组织不存在，请修改。", "CreditmConfirmUseController_2")),
    CreditmConfirmUseController_3(new LangBridge("请求参数finOrgId的值对应的授信机构不存在，请修改。", "CreditmConfirmUseController_3")),
    CreditmConfirmUseController_4(new LangBridge("请求参数currencyId的值对应的币种不存在，请修改。", "CreditmConfirmUseController_4")),
    CreditmConfirmUseController_5(new LangBridge("请求参数bizAmt的值不能小于0，请修改。", "CreditmConfirmUseController_5")),
    CreditmConfirmUseController_6(new LangBridge("请求参数creditRatio的值不能小于0，请修改。", "CreditmConfirmUseController_6")),
	/**
	 * Positional placeholders mean the first argument is the business bill type and the second the
	 * bill ID.
	 */
	CreditmConfirmUseController_7(new LangBridge("业务单据类型[%1$s]/业务单据ID[%2$s]已发生授信占用，请检查。", "CreditmConfirmUseController_7")),
	;

    private LangBridge bridge;

    CreditmApiResourceEnum(LangBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Returns the bridge text unformatted, so any %s placeholders stay literal.
     */
    public String loadKDString() {
        return bridge.loadKDString();
    }

    /**
     * String.format throws MissingFormatArgumentException when fewer arguments are given than
     * placeholders. Extra arguments are ignored.
     */
    public String loadKDString(Object... args) {
        return String.format(bridge.loadKDString(), args);
    }

    private static class LangBridge extends MultiLangEnumBridge {
        private static final String TMC_CREDITM_WEBAPI = "tmc-creditm-webapi";

        public LangBridge(String description, String resourceID) {
            super(description, resourceID, TMC_CREDITM_WEBAPI);
        }
    }
}
