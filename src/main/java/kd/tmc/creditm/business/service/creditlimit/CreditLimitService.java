package kd.tmc.creditm.business.service.creditlimit;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.model.CreditLimitF7ResBean;
import kd.tmc.fbp.common.model.CreditLimitInfo;
import kd.tmc.fbp.common.model.CreditLimitUseBean;
import kd.tmc.fbp.common.model.interest.ReturnCreditLimitInfo;

/**
 * 授信额度服务. A bill occupies a credit limit (cfm_creditlimit) through a use (cfm_credituse): the
 * automatic use saves it, the confirm audits it and adds its amount to the limit's occupied, or
 * pre-occupied, amount. A cancel or a return (cfm_creditreturn) gives amounts back to the limit,
 * and a cancelled return takes its amount again.
 */
public class CreditLimitService {

    private static final String MODULE = "tmc-creditm-business";
    private static final String LIMIT = "cfm_creditlimit";
    private static final String USE = "cfm_credituse";
    private static final String RETURN = "cfm_creditreturn";
    private static final String UNRELEASED = "0";
    private static final String RELEASED = "1";

    /**
     * 自动引用授信额度: saves the bill's use of the limit numbered creditLimitNo, holding
     * bizAmt × creditRatio / 100, or the whole bizAmt without a ratio. The limit's amounts stay.
     */
    public CreditLimitF7ResBean autoUseCreditLimit(CreditLimitUseBean bean) {
        CreditLimitF7ResBean res = new CreditLimitF7ResBean();
        DynamicObject[] limits = BusinessDataServiceHelper.load(LIMIT, "id,org,creditfintype,finorg,credittype,currency",
                new QFilter[]{new QFilter("number", "=", bean.getCreditLimitNo())});
        if (limits.length == 0) {
            res.setMsg(ResManager.loadKDString("授信额度单[%s]不存在，请检查。", "CreditLimitService_0", MODULE,
                    bean.getCreditLimitNo()));
            return res;
        }
        DynamicObject limit = limits[0];
        if (!Objects.equals(limit.get("org"), bean.getOrgId())
                || !Objects.equals(limit.get("creditfintype"), bean.getCreditFinType())
                || !Objects.equals(limit.get("finorg"), bean.getFinOrgId())
                || !Objects.equals(limit.get("credittype"), bean.getCreditTypeId())
                || !Objects.equals(limit.get("currency"), bean.getCurrencyId())) {
            res.setMsg(ResManager.loadKDString("授信额度单[%s]的资金组织、授信机构、授信类别或币种与业务单据不一致，请检查。",
                    "CreditLimitService_1", MODULE, bean.getCreditLimitNo()));
            return res;
        }
        BigDecimal amount = bean.getCreditRatio() == null ? bean.getBizAmt()
                : bean.getBizAmt().multiply(bean.getCreditRatio()).divide(BigDecimal.valueOf(100));
        DynamicObject use = BusinessDataServiceHelper.newDynamicObject(USE);
        use.set("creditlimit", limit.get("id"));
        use.set("sourcebillid", bean.getPkId());
        use.set("sourcetype", bean.getEntityName());
        use.set("billstatus", BillStatusEnum.SAVE.getValue());
        use.set("isrelease", UNRELEASED);
        use.set("ispreoccupy", bean.isPreOccupy());
        use.set("amount", amount);
        use.set("returnamt", BigDecimal.ZERO);
        use.set("bizamt", bean.getBizAmt());
        use.set("creditratio", bean.getCreditRatio());
        use.set("creditvariety", bean.getCreditVariety());
        use.set("startdate", bean.getStartDate());
        use.set("enddate", bean.getEndDate());
        SaveServiceHelper.save(new DynamicObject[]{use});
        res.setSuccess(true);
        return res;
    }

    /**
     * 确认占用: audits the bill's saved use and adds its amount to the limit, when the limit has that
     * much available (total less occupied and pre-occupied).
     */
    public CreditLimitInfo confirmCreditLimit(CreditLimitInfo info) {
        DynamicObject[] uses = loadUses(info, new QFilter("isrelease", "=", UNRELEASED),
                new QFilter("billstatus", "=", BillStatusEnum.SAVE.getValue()));
        if (uses.length == 0) {
            return fail(info, ResManager.loadKDString("业务单据类型[%1$s]/业务单据ID[%2$s]没有待确认的授信占用。",
                    "CreditLimitService_2", MODULE, info.getEntityName(), info.getId()));
        }
        DynamicObject use = uses[0];
        DynamicObject limit = loadLimit(use);
        BigDecimal amount = use.getBigDecimal("amount");
        BigDecimal available = limit.getBigDecimal("total").subtract(limit.getBigDecimal("occupyamt"))
                .subtract(limit.getBigDecimal("preoccupyamt"));
        if (available.compareTo(amount) < 0) {
            return fail(info, ResManager.loadKDString("授信额度可用金额%1$s小于占用金额%2$s，请检查。", "CreditLimitService_3",
                    MODULE, available.toPlainString(), amount.toPlainString()));
        }
        occupy(limit, info.isPreOccupy(), amount);
        use.set("billstatus", BillStatusEnum.AUDIT.getValue());
        use.set("sourcebillno", info.getBillno());
        use.set("createtime", info.getCreatetime() == null ? new Date() : info.getCreatetime());
        SaveServiceHelper.save(new DynamicObject[]{limit, use});
        return succeed(info);
    }

    /**
     * 取消占用: an audited use gives what it still holds back to the limit and is released; a saved
     * one holds nothing, and the caller deletes it.
     */
    public CreditLimitInfo cancelCreditLimit(CreditLimitInfo info) {
        DynamicObject[] uses = loadUses(info, new QFilter("isrelease", "=", UNRELEASED));
        if (uses.length == 0) {
            return fail(info, ResManager.loadKDString("业务单据类型[%1$s]/业务单据ID[%2$s]没有可取消的授信占用。",
                    "CreditLimitService_4", MODULE, info.getEntityName(), info.getId()));
        }
        DynamicObject use = uses[0];
        if (BillStatusEnum.AUDIT.getValue().equals(use.get("billstatus"))) {
            DynamicObject limit = loadLimit(use);
            occupy(limit, info.isPreOccupy(), held(use).negate());
            use.set("isrelease", RELEASED);
            SaveServiceHelper.save(new DynamicObject[]{limit, use});
        }
        return succeed(info);
    }

    /**
     * 返还: records the return of returnAmt, or of all that the use holds when it is the last, and
     * gives it back to the limit. A use that then holds nothing is released.
     */
    public CreditLimitInfo returnCreditLimit(ReturnCreditLimitInfo info) {
        DynamicObject[] uses = loadUses(info, new QFilter("isrelease", "=", UNRELEASED),
                new QFilter("billstatus", "=", BillStatusEnum.AUDIT.getValue()));
        if (uses.length == 0) {
            return fail(info, ResManager.loadKDString("业务单据类型[%1$s]/业务单据ID[%2$s]没有已确认的授信占用。",
                    "CreditLimitService_5", MODULE, info.getEntityName(), info.getId()));
        }
        DynamicObject use = uses[0];
        BigDecimal held = held(use);
        BigDecimal amount = info.isLast() ? held : info.getReturnAmt();
        if (amount.compareTo(held) > 0) {
            return fail(info, ResManager.loadKDString("返还金额%1$s大于授信占用余额%2$s，请检查。", "CreditLimitService_6",
                    MODULE, amount.toPlainString(), held.toPlainString()));
        }
        DynamicObject ret = BusinessDataServiceHelper.newDynamicObject(RETURN);
        ret.set("credituse", use.get("id"));
        ret.set("bizbillid", info.getBizBillId());
        ret.set("returnbillid", returnBillId(info));
        ret.set("preentityname", info.getPreEntityName());
        ret.set("returntime", info.getReturnTime() == null ? new Date() : info.getReturnTime());
        ret.set("amount", amount);
        use.set("returnamt", use.getBigDecimal("returnamt").add(amount));
        if (held.compareTo(amount) == 0) {
            use.set("isrelease", RELEASED);
        }
        DynamicObject limit = loadLimit(use);
        occupy(limit, info.isPreOccupy(), amount.negate());
        SaveServiceHelper.save(new DynamicObject[]{ret, use, limit});
        return succeed(info);
    }

    /**
     * 取消返还: deletes the return recorded under bizBillId and returnBillId on the bill's use, and
     * the use holds its amount again.
     */
    public CreditLimitInfo cancelReturnCreditLimit(ReturnCreditLimitInfo info) {
        for (DynamicObject use : loadUses(info, new QFilter("billstatus", "=", BillStatusEnum.AUDIT.getValue()))) {
            DynamicObject[] returns = BusinessDataServiceHelper.load(RETURN, "id,amount", new QFilter[]{
                    new QFilter("credituse", "=", use.get("id")), new QFilter("bizbillid", "=", info.getBizBillId()),
                    new QFilter("returnbillid", "=", returnBillId(info))});
            if (returns.length > 0) {
                BigDecimal amount = returns[0].getBigDecimal("amount");
                DeleteServiceHelper.delete(RETURN, new QFilter[]{new QFilter("id", "=", returns[0].get("id"))});
                use.set("returnamt", use.getBigDecimal("returnamt").subtract(amount));
                use.set("isrelease", UNRELEASED);
                DynamicObject limit = loadLimit(use);
                occupy(limit, info.isPreOccupy(), amount);
                SaveServiceHelper.save(new DynamicObject[]{use, limit});
                return succeed(info);
            }
        }
        return fail(info, ResManager.loadKDString("业务单据类型[%1$s]/业务单据ID[%2$s]没有返还单据[%3$s]的授信返还记录。",
                "CreditLimitService_7", MODULE, info.getEntityName(), info.getId(), info.getBizBillId()));
    }

    /**
     * The uses of the bill (id, entityName, preOccupy) that also match the given filters.
     */
    private DynamicObject[] loadUses(CreditLimitInfo info, QFilter... filters) {
        QFilter[] billFilters = {new QFilter("sourcebillid", "=", info.getId()),
                new QFilter("sourcetype", "=", info.getEntityName()), new QFilter("ispreoccupy", "=", info.isPreOccupy())};
        return BusinessDataServiceHelper.load(USE, "id,creditlimit,billstatus,isrelease,amount,returnamt,sourcebillno,createtime",
                Stream.concat(Arrays.stream(billFilters), Arrays.stream(filters)).toArray(QFilter[]::new));
    }

    private DynamicObject loadLimit(DynamicObject use) {
        return BusinessDataServiceHelper.load(LIMIT, "total,occupyamt,preoccupyamt",
                new QFilter[]{new QFilter("id", "=", use.get("creditlimit"))})[0];
    }

    /**
     * Adds the amount to the limit's occupied amount, or to its pre-occupied one; a negative
     * amount gives it back.
     */
    private void occupy(DynamicObject limit, boolean preOccupy, BigDecimal amount) {
        String field = preOccupy ? "preoccupyamt" : "occupyamt";
        limit.set(field, limit.getBigDecimal(field).add(amount));
    }

    /**
     * What the use still holds: its amount less what has been returned of it.
     */
    private BigDecimal held(DynamicObject use) {
        return use.getBigDecimal("amount").subtract(use.getBigDecimal("returnamt"));
    }

    /**
     * returnBillId defaults to bizBillId.
     */
    private Long returnBillId(ReturnCreditLimitInfo info) {
        return info.getReturnBillId() == null ? info.getBizBillId() : info.getReturnBillId();
    }

    private CreditLimitInfo fail(CreditLimitInfo info, String message) {
        info.setSuccess(false);
        info.setMessage(message);
        return info;
    }

    private CreditLimitInfo succeed(CreditLimitInfo info) {
        info.setSuccess(true);
        return info;
    }
}
