/*
 * One value of an add-price item: its name, its value, and a fluctuation type and amount.
 */
package com.gd.commodity.busi.vo.agreement;

import lombok.Data;

@Data
public class AgrAddPricePropValueReqVO {
    private Byte addPriceFluctuateType;
    private Long addPriceFluctuateValue;
    private String addPriceValueName;
    private Long addPriceValue;
}
