/*
 * Receives the creation request together with the generated agreement ID, so a deployment can act
 * on the new agreement. The tests reach it with agreement source 0 and variety 1.
 */
package com.ohaotian.commodity.busi.distribute.extend;

import com.gd.commodity.atom.bo.GenerateSupplierAgrSeqRspBO;
import com.gd.commodity.busi.bo.agreement.CreateAgrInfoReqBO;

/** 新增协议扩展点：询比价协议写入后由部署方实现 */
public interface CreateAgrInfoExtService {
    void createAgrInfoExt(CreateAgrInfoReqBO createAgrInfoReqBO, GenerateSupplierAgrSeqRspBO generateSupplierAgrSeqRspBO);
}
