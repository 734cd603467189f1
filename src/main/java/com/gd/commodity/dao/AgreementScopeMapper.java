/*
 * Persistence calls for agreement scope rows: a batch insert, and a read filtered by the keys that
 * the map must carry.
 */
package com.gd.commodity.dao;

import com.gd.commodity.busi.vo.agreement.QryAgrScopeRspVO;
import com.gd.commodity.po.AgreementScope;
import java.util.List;
import java.util.Map;

public interface AgreementScopeMapper {
    int insertAgrScopeBatch(List<AgreementScope> list);

    /** paramMap: agreementId, supplierId, scopeType */
    List<QryAgrScopeRspVO> selectByIdAndType(Map<String, Object> paramMap);
}
