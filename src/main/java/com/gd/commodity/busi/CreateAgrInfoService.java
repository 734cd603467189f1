/*
 * Declares agreement creation: one request with the agreement and its child lists goes in, and a
 * success flag with IDs comes out.
 */
package com.gd.commodity.busi;

import com.gd.commodity.busi.bo.agreement.CreateAgrInfoReqBO;
import com.gd.commodity.busi.bo.agreement.CreateAgrInfoRspBO;

/** 新增协议业务服务 */
public interface CreateAgrInfoService {
    CreateAgrInfoRspBO insertAgrInfo(CreateAgrInfoReqBO createAgrInfoReqBO);
}
