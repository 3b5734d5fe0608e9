/*
 * Copies the three known entries of a result map into read-only fields.
 */
package com.valrador.tools.zhifubaoPay;

import java.util.Map;

/**
 * 支付宝支付结果: the map PayTask.payV2 returns. resultStatus "9000" is success, "6001" cancelled.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field and getter null, and the map itself must not
        // be null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
