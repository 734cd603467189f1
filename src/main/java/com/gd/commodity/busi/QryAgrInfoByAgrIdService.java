/*
 * Declares the lookup of one agreement's full details, keyed by the agreement ID and the supplier
 * ID together.
 */
package com.gd.commodity.busi;

import com.gd.commodity.busi.bo.agreement.QryAgrInfoByAgrIdReqBO;
import com.gd.commodity.busi.bo.agreement.QryAgrInfoByAgrIdRspBO;

/** 根据协议ID查询协议详情服务 */
public interface QryAgrInfoByAgrIdService {
    QryAgrInfoByAgrIdRspBO qryAgrInfoByAgrId(QryAgrInfoByAgrIdReqBO qryAgrInfoByAgrIdReqBO);
}
