/*
 * Add-price item returned with an agreement's details, with its value rows grouped under the
 * definition.
 */
package com.gd.commodity.busi.vo.agreement;

import com.gd.commodity.po.AgreementAddPriceValue;
import java.util.List;
import lombok.Data;

/** 协议加价项及其加价值 */
@Data
public class QryAgrAddPricePropRspVO {
    private Long addPriceDefId;
    private String addPriceDefCode;
    private String addPriceDefName;
    private String addPriceDefShowName;
    /**
     * Holds the persistence objects themselves rather than response views of them.
     */
    private List<AgreementAddPriceValue> agrAddPricePropValues;
}
