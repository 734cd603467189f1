/*
 * Value row of an add-price item; it reaches its item only through addPriceDefId, which the tests
 * join on, and it also carries the supplier ID.
 */
package com.gd.commodity.po;

import java.util.Date;
import lombok.Data;

/** 协议加价值 agreement_add_price_value */
@Data
public class AgreementAddPriceValue {
    private Long addPriceDefId, supplierId, addPriceFluctuateValue, addPriceValue, createLoginId;
    private String addPriceValueName;
    private Byte addPriceFluctuateType, isDelete;
    private Date createTime;
}
