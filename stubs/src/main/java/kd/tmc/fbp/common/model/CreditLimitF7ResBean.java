package kd.tmc.fbp.common.model;

/** Stand-in for the shared library's result of the automatic use of a credit limit. */
public class CreditLimitF7ResBean {
    private boolean success;
    private String msg;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
