/*
 * One SKU's prices and markup rate, as read page by page for price change listings.
 */
package com.gd.commodity.po;

import lombok.Data;

@Data
public class QryAgrPriceChangePO {
    private Long agreementSkuId;
    private String materialId;
    private String materialName;
    private Long buyPrice;
    private Long salePrice;
    private Double markupRate;
}
