/*
 * Add-price item row of an agreement, identified by its definition ID and tied to an agreement and
 * a supplier.
 */
package com.gd.commodity.po;

import java.util.Date;
import lombok.Data;

/** 协议加价项 agreement_add_price_prop */
@Data
public class AgreementAddPriceProp {
    private Long addPriceDefId, agreementId, supplierId, createLoginId;
    private String addPriceDefCode, addPriceDefName, addPriceDefShowName;
    private Byte isDelete;
    private Date createTime;
}
