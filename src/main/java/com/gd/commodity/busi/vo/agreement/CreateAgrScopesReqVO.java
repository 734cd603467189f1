/*
 * One scope entry in a creation request, given by code and name.
 */
package com.gd.commodity.busi.vo.agreement;

import lombok.Data;

@Data
public class CreateAgrScopesReqVO {
    private Long scopeCode;
    private String scopeName;
}
