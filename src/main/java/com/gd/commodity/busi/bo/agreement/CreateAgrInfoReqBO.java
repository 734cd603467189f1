/*
 * Input for agreement creation: identifiers, byte-coded flags, integer payment terms, dates, text
 * fields and four optional child lists that become attachment, scope and add-price rows. Every
 * field uses a wrapper type, so an unset value reaches the service as null rather than 0. The
 * tests rely on this to have missing required values refused.
 */
package com.gd.commodity.busi.bo.agreement;

import com.gd.commodity.busi.vo.agreement.AgrAddPricePropReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrAttachReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrOtherAttachReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrScopesReqVO;
import java.util.Date;
import java.util.List;
import lombok.Data;

/** 新增协议业务服务入参 */
@Data
public class CreateAgrInfoReqBO {
    private Long userId, storeAccount, supplierId, vendorId, taxRate, agrAdjustPriceFormulaId, dealNoticeId,
            unitAccountId, agreementCategoryId;
    private Byte adjustPrice, agreementSrc, isAdjustPriceFormula, isModifyBuyPrice, agreementVariety, agreementType,
            isDispatch, scopeType, isAddPrice, agrLocation, isStorePlan;
    private Integer prePayEnt, matPayEnt, proPayEnt, verPayEnt, pilPayEnt, quaPayEnt,
            prePaySup, matPaySup, proPaySup, verPaySup, pilPaySup, quaPaySup, supplyCycle, warantty;
    private Double serviceRate;
    private Date effDate, expDate, signTime, produceTime;
    private String plaAgreementCode, entAgreementCode, agreementName, supplierName, vendorName, vendorContact,
            vendorPhone, producerName, adjustPriceFormula, remark, matterName, payClause, planCode, unitAccountName,
            agreementCategoryName, agrAdjustPriceFormulaName, agrAdjustPriceFormulaValue;
    /**
     * The tests expect this list and agrOtherAttachs to be written to the same attachment table,
     * giving one row per entry across both lists.
     */
    private List<CreateAgrAttachReqVO> agrAttachs;
    private List<CreateAgrOtherAttachReqVO> agrOtherAttachs;
    private List<CreateAgrScopesReqVO> scopes;
    private List<AgrAddPricePropReqVO> agrAddPriceProps;
}
