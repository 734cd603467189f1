/*
 * Batch insert and per-agreement read of attachment rows, each keyed by agreement and supplier.
 */
package com.gd.commodity.dao;

import com.gd.commodity.po.SupplierAgreementAttach;
import java.util.List;

public interface SupplierAgreementAttachMapper {
    int insertAgrAttachBatch(List<SupplierAgreementAttach> list);

    List<SupplierAgreementAttach> qryAgrAttachById(Long agreementId, Long supplierId);
}
