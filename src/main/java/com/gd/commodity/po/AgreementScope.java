/*
 * Scope row that ties an agreement and supplier to one scope code and name.
 */
package com.gd.commodity.po;

import java.util.Date;
import lombok.Data;

/** 协议应用范围 agreement_scope */
@Data
public class AgreementScope {
    private Long agreementId, supplierId, scopeCode, createLoginId;
    private String scopeName;
    private Byte scopeType, isDelete;
    private Date createTime;
}
