/*
 * Produces a new agreement ID by asking the supplier agreement mapper for its next sequence value
 * and wrapping it in a response. The mapper arrives through a setter, so the setter must be called
 * before any ID is requested.
 */
package com.gd.commodity.atom.impl;

import com.gd.commodity.atom.GeneratesupplierAgrSeqService;
import com.gd.commodity.atom.bo.GenerateSupplierAgrSeqRspBO;
import com.gd.commodity.dao.SupplierAgreementMapper;

public class GeneratesupplierAgrSeqServiceImpl implements GeneratesupplierAgrSeqService {

    /**
     * Stays null until setSupplierAgreementMapper runs; until then, generatesupplierAgrSeq throws
     * a NullPointerException.
     */
    private SupplierAgreementMapper supplierAgreementMapper;

    public void setSupplierAgreementMapper(SupplierAgreementMapper supplierAgreementMapper) {
        this.supplierAgreementMapper = supplierAgreementMapper;
    }

    @Override
    public GenerateSupplierAgrSeqRspBO generatesupplierAgrSeq() {
        GenerateSupplierAgrSeqRspBO rspBO = new GenerateSupplierAgrSeqRspBO();
        rspBO.setAgreementId(supplierAgreementMapper.generateSupplierAgreementSeq());
        return rspBO;
    }
}
