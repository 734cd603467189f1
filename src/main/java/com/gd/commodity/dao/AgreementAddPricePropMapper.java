/*
 * Persistence calls for add-price items: a sequence for new item IDs, a selective insert, and a
 * read that returns each item with its values.
 */
package com.gd.commodity.dao;

import com.gd.commodity.busi.vo.agreement.QryAgrAddPricePropRspVO;
import com.gd.commodity.po.AgreementAddPriceProp;
import java.util.List;

public interface AgreementAddPricePropMapper {
    Long generateAgrAddPricePropSeq();

    int insertSelective(AgreementAddPriceProp record);

    /** Each add-price item with its values. */
    List<QryAgrAddPricePropRspVO> selectAddPriceDetailById(Long agreementId, Long supplierId);
}
