/*
 * One agreement SKU as listed page by page for an agreement and supplier: whole-number prices, a
 * decimal quantity and a double markup rate.
 */
package com.gd.commodity.busi.vo.agreement;

import java.math.BigDecimal;
import lombok.Data;

@Data
public class QryAgrSkusByAgrIdRspVO {
    private Long agreementSkuId, agreementId, buyPrice, salePrice;
    private String materialId, materialName, model, figure, spec;
    private BigDecimal buyNumber;
    private Double markupRate;
    private Byte skuStatus, selectStatus;
}
