/*
 * Agreement row as stored: identifiers, flags, payment terms, dates and text, plus audit fields
 * such as creator, creation time and the delete flag. The tests expect a new agreement to get
 * status 0 and delete flag 0. They also expect the request's agrAdjustPriceFormula fields to land
 * in the adjustPriceFormula fields here.
 */
package com.gd.commodity.po;

import java.util.Date;
import lombok.Data;

/** 供应商协议 supplier_agreement */
@Data
public class SupplierAgreement {
    private Long agreementId, supplierId, vendorId, taxRate, producerId, createLoginId, adjustPriceFormulaId,
            dealNoticeId, vendorDepartmentId, unitAccountId, agreementCategoryId;
    private Byte agreementType, agreementSrc, agreementStatus, isDispatch, scopeType, adjustPrice, isDelete, isAddPrice,
            assignStatus, agreementVariety, isAdjustPriceFormula, isModifyBuyPrice, agrLocation, isStorePlan;
    private Integer prePayEnt, matPayEnt, proPayEnt, verPayEnt, pilPayEnt, quaPayEnt,
            prePaySup, matPaySup, proPaySup, verPaySup, pilPaySup, quaPaySup, supplyCycle, warantty;
    private Double serviceRate;
    private Date effDate, expDate, signTime, produceTime, createTime;
    private String plaAgreementCode, entAgreementCode, agreementName, supplierName, vendorName, vendorContact,
            vendorPhone, producerName, adjustPriceFormula, remark, matterName, payClause, adjustPriceFormulaName,
            adjustPriceFormulaValue, vendorDepartmentName, planCode, unitAccountName, agreementCategoryName,
            currency, materialNameSum;
}
