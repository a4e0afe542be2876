/*
 * Exercises confirm, cancel, return and cancel-return of a bill's credit use by calling the
 * controllers' methods directly and reading the limit back through the data service. The helpers
 * build request models with one fixed set of dimensions and entity names, so every test works on
 * the same limit record. A return needs a confirmed use first, and a cancelled return needs a
 * recorded return, because the service looks only for audited uses and recorded returns there.
 * Since that limit's amounts carry over from one test to the next, each test compares against a
 * reading it takes itself, and bill ids come from a shared counter.
 */
package kd.tmc.creditm.webapi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.tmc.creditm.webapi.model.CancelReturnCreditLimitModel;
import kd.tmc.creditm.webapi.model.CreditLimitInfoModel;
import kd.tmc.creditm.webapi.model.CreditLimitUseModel;
import kd.tmc.creditm.webapi.model.ReturnCreditLimitModel;
import kd.tmc.creditm.webapi.resources.CreditmApiResourceEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

/**
 * The four endpoints, called as the host calls them, on the seeded limit SXED014057 (total 1000).
 * Each test takes fresh bill ids and checks the limit's occupied amount by difference.
 */
class CreditmApiTest {

    /**
     * Shared by all tests and only ever incremented, so bill ids run from 1001 upward and a test
     * never meets a use left by another; a test that reuses lastBillId without ++ relies on its
     * earlier call on that id having been refused.
     */
    private static long lastBillId = 1000;

    @Test
    void confirmUseOccupiesTheRatioOfTheAmount() {
        BigDecimal before = occupied();
        CreditLimitUseModel param = use(++lastBillId, "10");
        param.setCreditRatio(new BigDecimal(50));
        CustomApiResult<String> result = confirm(param);
        assertTrue(result.getStatus());
        // A successful call is expected to carry error code "0".
        assertEquals("0", result.getErrorCode());
        // bizAmt 10 at ratio 50 occupies 10 × 50 / 100 = 5, so occupied must rise by exactly 5;
        // compareTo is used so that a scale difference such as 5 against 5.00 does not fail the
        // check.
        assertEquals(0, before.add(BigDecimal.valueOf(5)).compareTo(occupied()));
    }

    @Test
    void cancelUseGivesBackAndTheBillCanOccupyAgain() {
        long id = ++lastBillId;
        BigDecimal before = occupied();
        assertTrue(confirm(use(id, "10")).getStatus());
        assertTrue(new CreditmCancelUseController().cancelUse(bill(id)).getStatus());
        assertEquals(0, before.compareTo(occupied()));
        // This second confirm on the same id passes only because the cancel released the use; an
        // unreleased use is refused, as billHoldingAnUnreleasedUseIsRefused expects.
        assertTrue(confirm(use(id, "10")).getStatus());
    }

    @Test
    void returnUseGivesBackTheAmount() {
        long id = ++lastBillId;
        confirm(use(id, "10"));
        // Read after the confirm, so only the return is measured: of the 10 occupied, 4 is
        // returned and occupied falls by 4.
        BigDecimal before = occupied();
        assertTrue(returnUse(id, "4", false).getStatus());
        assertEquals(0, before.subtract(BigDecimal.valueOf(4)).compareTo(occupied()));
    }

    @Test
    void cancelReturnUseTakesTheAmountAgain() {
        long id = ++lastBillId;
        confirm(use(id, "10"));
        returnUse(id, "4", false);
        BigDecimal before = occupied();
        // 2222 is the bizBillId under which returnUse records every return, so this cancel finds
        // the return of 4 and the limit takes it again.
        assertTrue(cancelReturn(id, 2222L).getStatus());
        assertEquals(0, before.add(BigDecimal.valueOf(4)).compareTo(occupied()));
    }

    @Test
    void missingFieldsAreListedWithoutTheTrailingComma() {
        CustomApiResult<String> result = confirm(new CreditLimitUseModel());
        // Missing required fields are expected comma-separated in this order with nothing after
        // the last, and the result carries code 400.
        assertEquals("请求参数id,sourceNo,entityName,orgId,creditFinType,finOrgId,currencyId,creditTypeId,bizAmt,creditLimitNo不能为空，请检查。",
                result.getMessage());
        assertEquals("400", result.getErrorCode());
        result = new CreditmCancelReturnController().cancelReturnUse(new CancelReturnCreditLimitModel());
        assertEquals("请求参数id,entityName,bizBillId不能为空，请检查。", result.getMessage());
        assertEquals("400", result.getErrorCode());
    }

    @Test
    void creditFinTypeOutsideTheThreeIsRefused() {
        CreditLimitUseModel param = use(++lastBillId, "10");
        param.setCreditFinType("bd_customer");
        // use() sets bd_finorginfo, which passes; bd_customer is expected to be refused with
        // message _1.
        assertEquals(CreditmApiResourceEnum.CreditmConfirmUseController_1.loadKDString(), confirm(param).getMessage());
    }

    @Test
    void unknownOrgFinOrgOrCurrencyIsRefused() {
        CreditLimitUseModel param = use(++lastBillId, "10");
        param.setOrgId(9L);
        assertEquals(CreditmApiResourceEnum.CreditmConfirmUseController_2.loadKDString(), confirm(param).getMessage());
        // Reusing the id works because the refused call above is expected to leave no use on it.
        param = use(lastBillId, "10");
        param.setCreditFinType("bos_org");
        assertEquals(CreditmApiResourceEnum.CreditmConfirmUseController_3.loadKDString(), confirm(param).getMessage());
        param = use(lastBillId, "10");
        param.setCurrencyId(9L);
        assertEquals(CreditmApiResourceEnum.CreditmConfirmUseController_4.loadKDString(), confirm(param).getMessage());
    }

    @Test
    void negativeAmountOrRatioIsRefusedAndZeroPasses() {
        assertEquals(CreditmApiResourceEnum.CreditmConfirmUseController_5.loadKDString(),
                confirm(use(++lastBillId, "-1")).getMessage());
        CreditLimitUseModel param = use(lastBillId, "10");
        param.setCreditRatio(new BigDecimal(-1));
        assertEquals(CreditmApiResourceEnum.CreditmConfirmUseController_6.loadKDString(), confirm(param).getMessage());
        // 0 × 0 / 100 = 0, and zero never exceeds the available amount, so zero passes where
        // negatives are refused.
        param.setBizAmt(BigDecimal.ZERO);
        param.setCreditRatio(BigDecimal.ZERO);
        assertTrue(confirm(param).getStatus());
    }

    @Test
    void billHoldingAnUnreleasedUseIsRefused() {
        long id = ++lastBillId;
        confirm(use(id, "10"));
        // The message names the entity type and the bill id of the use that is still unreleased.
        assertEquals("业务单据类型[cfm_loanbill]/业务单据ID[" + id + "]已发生授信占用，请检查。", confirm(use(id, "10")).getMessage());
    }

    @Test
    void automaticUseFailsWithoutTheLimitOrOnOtherDimensions() {
        CreditLimitUseModel param = use(++lastBillId, "10");
        param.setCreditLimitNo("SXED000000");
        assertEquals("授信额度单[SXED000000]不存在，请检查。", confirm(param).getMessage());
        // SXED014057 is not used here: this number is expected to name a limit whose org, finance
        // type, finance org, credit type or currency differs from the bill's, which the automatic
        // use checks before it saves anything.
        param.setCreditLimitNo("SXED014058");
        assertFalse(confirm(param).getStatus());
        // Neither refusal may leave a use saved for the bill.
        assertFalse(billHoldsAUse(lastBillId));
    }

    @Test
    void confirmOverTheAvailableAmountFailsAndLeavesNoUse() {
        long id = ++lastBillId;
        // Equals the service's available amount only while the limit's pre-occupied amount is
        // zero, since occupied() reads occupyamt alone.
        BigDecimal available = new BigDecimal(1000).subtract(occupied());
        CustomApiResult<String> result = confirm(use(id, "100000"));
        assertEquals("授信额度可用金额" + available + "小于占用金额100000，请检查。", result.getMessage());
        assertEquals("500", result.getErrorCode());
        // The automatic use saves a use before the confirm checks the amount, so this expects the
        // refused confirm to take that use back as well.
        assertFalse(billHoldsAUse(id));
    }

    @Test
    void cancelWithNothingToCancelFails() {
        assertFalse(new CreditmCancelUseController().cancelUse(bill(++lastBillId)).getStatus());
    }

    @Test
    void returnOverWhatIsHeldFailsAndTheLastReturnGivesBackTheRest() {
        long id = ++lastBillId;
        BigDecimal before = occupied();
        confirm(use(id, "10"));
        // 11 exceeds the 10 held, so the return is refused and nothing changes.
        assertEquals("返还金额11大于授信占用余额10，请检查。", returnUse(id, "11", false).getMessage());
        // With last set, the whole 10 held is returned and the 1 passed is not used; the use then
        // holds nothing and is released, so the next confirm on this id passes.
        assertTrue(returnUse(id, "1", true).getStatus());
        assertEquals(0, before.compareTo(occupied()));
        assertTrue(confirm(use(id, "10")).getStatus());
    }

    @Test
    void cancelOfAReturnNeverMadeFails() {
        long id = ++lastBillId;
        confirm(use(id, "10"));
        // No return was ever recorded under 3333, so the cancel finds nothing to undo.
        assertFalse(cancelReturn(id, 3333L).getStatus());
    }

    @Test
    void exceptionInsideAControllerIsAFailureWithTheStackTrace() {
        // A null model is expected to throw inside the controller and come back as a failed result
        // whose message is the stack trace, led by the exception's class.
        CustomApiResult<String> result = new CreditmReturnController().returnUse(null);
        assertFalse(result.getStatus());
        assertTrue(result.getMessage().startsWith("java.lang.NullPointerException"));
        assertTrue(result.getMessage().contains("\tat kd.tmc.creditm.webapi.controller.CreditmReturnController"));
    }

    private static CustomApiResult<String> confirm(CreditLimitUseModel param) {
        return new CreditmConfirmUseController().confirmUse(param);
    }

    private static CustomApiResult<String> returnUse(long id, String amount, boolean last) {
        ReturnCreditLimitModel param = new ReturnCreditLimitModel();
        param.setId(id);
        param.setEntityName("cfm_loanbill");
        param.setPreEntityName("cfm_repayment");
        // Every return is recorded under this same bizBillId, the id a cancel must give to find
        // it.
        param.setBizBillId(2222L);
        param.setReturnAmt(new BigDecimal(amount));
        param.setLast(last);
        return new CreditmReturnController().returnUse(param);
    }

    private static CustomApiResult<String> cancelReturn(long id, Long bizBillId) {
        CancelReturnCreditLimitModel param = new CancelReturnCreditLimitModel();
        param.setId(id);
        param.setEntityName("cfm_loanbill");
        param.setBizBillId(bizBillId);
        return new CreditmCancelReturnController().cancelReturnUse(param);
    }

    private static CreditLimitInfoModel bill(long id) {
        CreditLimitInfoModel param = new CreditLimitInfoModel();
        param.setId(id);
        param.setEntityName("cfm_loanbill");
        return param;
    }

    private static CreditLimitUseModel use(long id, String amount) {
        CreditLimitUseModel param = new CreditLimitUseModel();
        param.setId(id);
        param.setSourceNo("LB" + id);
        param.setEntityName("cfm_loanbill");
        // These ids must equal the dimensions stored on limit SXED014057, or the automatic use
        // refuses the bill.
        param.setOrgId(1543568664820034560L);
        param.setCreditFinType("bd_finorginfo");
        param.setFinOrgId(1444166427622899712L);
        param.setCreditTypeId(1508677683927012352L);
        param.setCurrencyId(1L);
        param.setBizAmt(new BigDecimal(amount));
        param.setCreditLimitNo("SXED014057");
        return param;
    }

    private static boolean billHoldsAUse(long id) {
        // Matches any use of this bill id, whether saved, audited or released, and of any entity
        // type.
        return TmcDataServiceHelper.exists("cfm_credituse", new QFilter[]{new QFilter("sourcebillid", "=", id)});
    }

    private static BigDecimal occupied() {
        // Takes the first limit with this number, so the call throws if the seed lacks it; only
        // occupyamt is read, not preoccupyamt.
        return BusinessDataServiceHelper.load("cfm_creditlimit", "occupyamt",
                new QFilter[]{new QFilter("number", "=", "SXED014057")})[0].getBigDecimal("occupyamt");
    }
}
