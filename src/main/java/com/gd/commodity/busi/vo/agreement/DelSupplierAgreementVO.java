/*
 * An agreement ID and supplier ID pair, used to select or delete the SKUs of several agreements in
 * one call.
 */
package com.gd.commodity.busi.vo.agreement;

import lombok.Data;

@Data
public class DelSupplierAgreementVO {
    private Long agreementId;
    private Long supplierId;
}
