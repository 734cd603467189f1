/*
 * SKU row of an agreement. The mapper tests address each row by its SKU ID plus supplier ID, and
 * show that most reads skip rows flagged as deleted.
 */
package com.gd.commodity.po;

import java.math.BigDecimal;
import lombok.Data;

/** 协议商品 supplier_agreement_sku */
@Data
public class SupplierAgreementSku {
    private Long agreementSkuId, agreementId, supplierId, buyPrice, salePrice;
    private String materialId, materialName, model, figure, spec;
    private BigDecimal buyNumber;
    private Double markupRate;
    private Byte skuLocation, skuStatus, selectStatus, isDelete;
}
