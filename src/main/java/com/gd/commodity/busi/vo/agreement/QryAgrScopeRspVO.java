/*
 * Scope row returned with an agreement's details, with the scope type carried on each row.
 */
package com.gd.commodity.busi.vo.agreement;

import lombok.Data;

@Data
public class QryAgrScopeRspVO {
    private Long scopeCode;
    private String scopeName;
    private Byte scopeType;
}
