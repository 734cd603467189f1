/*
 * Persistence calls for agreements: lookup by platform code or by ID and supplier, a selective
 * insert, and the ID sequence.
 */
package com.gd.commodity.dao;

import com.gd.commodity.po.SupplierAgreement;

public interface SupplierAgreementMapper {
    SupplierAgreement selectByPlaAgreementCode(String plaAgreementCode);

    int insertSelective(SupplierAgreement record);

    SupplierAgreement selectById(Long agreementId, Long supplierId);

    Long generateSupplierAgreementSeq();
}
