/*
 * Full detail of one agreement as the lookup returns it: the agreement's own columns, its
 * attachments, other attachments, scopes and add-price items, and a price total over its SKUs.
 */
package com.gd.commodity.busi.bo.agreement;

import com.gd.commodity.busi.vo.agreement.QryAgrAddPricePropRspVO;
import com.gd.commodity.busi.vo.agreement.QryAgrAttachRspVO;
import com.gd.commodity.busi.vo.agreement.QryAgrOtherAttachRspVO;
import com.gd.commodity.busi.vo.agreement.QryAgrScopeRspVO;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import lombok.Data;

/** 根据协议ID查询协议详情服务出参 */
@Data
public class QryAgrInfoByAgrIdRspBO {
    /**
     * The tests expect null when the agreement has no SKUs. Otherwise it holds buy price times
     * quantity summed and divided by 100, for example (1250×4 + 300×2) / 100 = 56.00; a SKU
     * without a buy price adds nothing.
     */
    private BigDecimal agrSkuPriceNum;
    private Long agreementId, supplierId, vendorId, producerId, taxRate, agrAdjustPriceFormulaId, vendorDepartmentId,
            unitAccountId, agreementCategoryId;
    private Byte adjustPrice, agreementSrc, agreementType, isDispatch, scopeType, agreementStatus, isAddPrice,
            isAdjustPriceFormula, isModifyBuyPrice, agreementVariety, agrLocation, isStorePlan;
    private Integer prePayEnt, matPayEnt, proPayEnt, verPayEnt, pilPayEnt, quaPayEnt,
            prePaySup, matPaySup, proPaySup, verPaySup, pilPaySup, quaPaySup, supplyCycle, warantty;
    private Double serviceRate;
    private Date effDate, expDate, signTime, produceTime;
    private String plaAgreementCode, entAgreementCode, agreementName, supplierName, vendorName, vendorContact,
            vendorPhone, producerName, adjustPriceFormula, remark, matterName, payClause, planCode, unitAccountName,
            agreementCategoryName, agrAdjustPriceFormulaName, agrAdjustPriceFormulaValue, vendorDepartmentName,
            currency, materialNameSum;
    private List<QryAgrAttachRspVO> agrAttachs;
    private List<QryAgrOtherAttachRspVO> agrOtherAttachs;
    /**
     * Named agrScopes here, but scopes in the creation request.
     */
    private List<QryAgrScopeRspVO> agrScopes;
    private List<QryAgrAddPricePropRspVO> agrAddPriceProps;
}
