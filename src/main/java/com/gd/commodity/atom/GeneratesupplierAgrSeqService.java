/*
 * Declares the one call that hands out a new supplier agreement ID, wrapped in a response object.
 */
package com.gd.commodity.atom;

import com.gd.commodity.atom.bo.GenerateSupplierAgrSeqRspBO;

/** 生成供应商协议ID */
public interface GeneratesupplierAgrSeqService {
    GenerateSupplierAgrSeqRspBO generatesupplierAgrSeq();
}
