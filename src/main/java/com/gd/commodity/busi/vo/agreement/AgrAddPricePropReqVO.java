/*
 * One add-price item in a creation request: its definition code and names, plus the values it
 * offers. The tests expect one item row per entry and one value row per listed value.
 */
package com.gd.commodity.busi.vo.agreement;

import java.util.List;
import lombok.Data;

@Data
public class AgrAddPricePropReqVO {
    private String addPriceDefCode;
    private String addPriceDefName;
    private String addPriceDefShowName;
    private List<AgrAddPricePropValueReqVO> agrAddPricePropValues;
}
