/*
 * Result of agreement creation. When the platform agreement code already exists, the tests expect
 * isSuccess false, with the existing agreement's IDs filled in.
 */
package com.gd.commodity.busi.bo.agreement;

import lombok.Data;

/** 新增协议业务服务出参 */
@Data
public class CreateAgrInfoRspBO {
    private Long agreementId;
    private Long supplierId;
    private Boolean isSuccess;
    private String resultMsg;
}
