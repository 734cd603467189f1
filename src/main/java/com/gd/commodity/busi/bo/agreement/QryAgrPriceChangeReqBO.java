/*
 * Names the agreement and supplier whose SKU prices are read page by page.
 */
package com.gd.commodity.busi.bo.agreement;

import lombok.Data;

@Data
public class QryAgrPriceChangeReqBO {
    private Long agreementId;
    private Long supplierId;
}
