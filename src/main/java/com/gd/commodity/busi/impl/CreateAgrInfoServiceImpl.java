/*
 * Creates a supplier framework agreement from one request. insertAgrInfo validates the request,
 * returns early when the platform agreement code already exists, draws a new agreement ID from the
 * sequence service, and then writes the agreement row, its attachments, its scopes and, when
 * asked, its add-price items with their values. Each private init method receives the same
 * sequence response, so every row written for one request shares one agreementId. Each init method
 * turns an exception raised inside its try block into a BusinessException with code
 * RSP_CODE_DAO_ERROR. The agreement row is filled in from the user-info service, and for
 * store-plan agreements also from the account service and the COMM_PREFECTURE_UNIT dictionary;
 * source-0 agreements are finally handed to the extension service.
 */
package com.gd.commodity.busi.impl;

import com.cgd.manage.dic.dict.po.DicDictionary;
import com.cgd.manage.dic.dict.service.DicDictionaryService;
import com.cgd.user.account.busi.QryAccountByIdBusiService;
import com.cgd.user.account.busi.bo.QryAccountByIdReqBO;
import com.cgd.user.account.busi.bo.QryAccountByIdRspBO;
import com.cgd.user.userInfo.busi.SelectUserInfoByUserIdBusiService;
import com.cgd.user.userInfo.busi.bo.SelectUserInfoByUserIdReqBO;
import com.cgd.user.userInfo.busi.bo.SelectUserInfoByUserIdRspBO;
import com.gd.commodity.atom.GeneratesupplierAgrSeqService;
import com.gd.commodity.atom.bo.GenerateSupplierAgrSeqRspBO;
import com.gd.commodity.busi.CreateAgrInfoService;
import com.gd.commodity.busi.bo.agreement.CreateAgrInfoReqBO;
import com.gd.commodity.busi.bo.agreement.CreateAgrInfoRspBO;
import com.gd.commodity.busi.vo.agreement.AgrAddPricePropReqVO;
import com.gd.commodity.busi.vo.agreement.AgrAddPricePropValueReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrAttachReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrOtherAttachReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrScopesReqVO;
import com.gd.commodity.constant.Constant;
import com.gd.commodity.dao.AgreementAddPricePropMapper;
import com.gd.commodity.dao.AgreementAddPriceValueMapper;
import com.gd.commodity.dao.AgreementScopeMapper;
import com.gd.commodity.dao.SupplierAgreementAttachMapper;
import com.gd.commodity.dao.SupplierAgreementMapper;
import com.gd.commodity.po.AgreementAddPriceProp;
import com.gd.commodity.po.AgreementAddPriceValue;
import com.gd.commodity.po.AgreementScope;
import com.gd.commodity.po.SupplierAgreement;
import com.gd.commodity.po.SupplierAgreementAttach;
import com.ohaotian.commodity.busi.distribute.extend.CreateAgrInfoExtService;
import com.ohaotian.plugin.base.exception.BusinessException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

public class CreateAgrInfoServiceImpl implements CreateAgrInfoService {

    private static final Logger logger = LoggerFactory.getLogger(CreateAgrInfoServiceImpl.class);
    /**
     * Read once when the instance is constructed, so a later change to the logger's level does not
     * change whether insertAgrInfo builds its debug message; the guard avoids concatenating the
     * request's toString when debug output is off.
     */
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final int PAGE_SIZE = 500;

    /**
     * Used twice per call: first to look up an existing agreement by platform code, then to insert
     * the new agreement row.
     */
    private SupplierAgreementMapper supplierAgreementMapper;

    /**
     * Called once per created agreement, after the duplicate check; its response object is passed
     * to every init method and to the extension service as the single source of agreementId.
     */
    private GeneratesupplierAgrSeqService generatesupplierAgrSeqService;

    private SupplierAgreementAttachMapper supplierAgreementAttachMapper;

    private AgreementScopeMapper agreementScopeMapper;

    /**
     * Besides inserting add-price items, it generates the per-item ID that later links each item
     * to its value rows.
     */
    private AgreementAddPricePropMapper agreementAddPricePropMapper;

    private AgreementAddPriceValueMapper agreementAddPriceValueMapper;
    /**
     * 扩展点接口
     */
    @Autowired
    private CreateAgrInfoExtService createAgrInfoExtService;

    /**
     * Queried with the request's userId to fill the agreement's vendor department ID and name.
     */
    @Autowired
    private SelectUserInfoByUserIdBusiService selectUserInfoByUserIdBusiService;

    /**
     * Queried only for store-plan agreements, to take the unit account from the account's delivery
     * center.
     */
    @Autowired
    private QryAccountByIdBusiService qryAccountByIdBusiService;

    /**
     * Queried only for store-plan agreements, for COMM_PREFECTURE_UNIT entries that can override
     * agrLocation.
     */
    @Autowired
    private DicDictionaryService dicDictionaryService;

    /**
     * This and the five setters below are the only way these collaborators get assigned, so each
     * must be called before insertAgrInfo runs; an unset one leaves its field null.
     */
    public void setAgreementAddPriceValueMapper(AgreementAddPriceValueMapper agreementAddPriceValueMapper) {
        this.agreementAddPriceValueMapper = agreementAddPriceValueMapper;
    }

    public void setAgreementAddPricePropMapper(AgreementAddPricePropMapper agreementAddPricePropMapper) {
        this.agreementAddPricePropMapper = agreementAddPricePropMapper;
    }

    public void setSupplierAgreementMapper(SupplierAgreementMapper supplierAgreementMapper) {
        this.supplierAgreementMapper = supplierAgreementMapper;
    }

    public void setGeneratesupplierAgrSeqService(GeneratesupplierAgrSeqService generatesupplierAgrSeqService) {
        this.generatesupplierAgrSeqService = generatesupplierAgrSeqService;
    }

    public void setSupplierAgreementAttachMapper(SupplierAgreementAttachMapper supplierAgreementAttachMapper) {
        this.supplierAgreementAttachMapper = supplierAgreementAttachMapper;
    }

    public void setAgreementScopeMapper(AgreementScopeMapper agreementScopeMapper) {
        this.agreementScopeMapper = agreementScopeMapper;
    }

    /**
     * Returns isSuccess true with the new agreementId on creation, isSuccess false with the stored
     * agreement's IDs when the platform code is already taken, and throws BusinessException
     * otherwise. Checks that fail before the try block are thrown directly with
     * RSP_CODE_PARA_NOT_NULL and are not rewrapped.
     */
    @Override
    public CreateAgrInfoRspBO insertAgrInfo(CreateAgrInfoReqBO createAgrInfoReqBO) {
        if (isDebugEnabled) {
            logger.debug("新增协议业务服务入参：" + createAgrInfoReqBO.toString());
        }

        // 判断用户[userId]是否为空
        if (null == createAgrInfoReqBO.getUserId()) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "用户ID[userId]不能为空");
        }
        // Both are checked before anything else reads them, because adjustPrice and agreementSrc
        // are unboxed with byteValue() below; a null would otherwise surface as a
        // NullPointerException instead of a parameter error.
        if (null == createAgrInfoReqBO.getAdjustPrice()) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "是否调价[adjustPrice]不能为空");
        }
        if (null == createAgrInfoReqBO.getAgreementSrc()) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "协议来源[agreementSrc]不能为空");
        }
        // Formula checks apply only when adjustPrice is 2. Source 1 must then state
        // isAdjustPriceFormula; any source that sets it to 1 must also supply the four formula
        // fields. Example: adjustPrice 2, source 0 and isAdjustPriceFormula null pass this block,
        // while source 1 with it null fails.
        if (createAgrInfoReqBO.getAdjustPrice().byteValue() == 2) {
            if (createAgrInfoReqBO.getAgreementSrc().byteValue() == 1 && null == createAgrInfoReqBO.getIsAdjustPriceFormula()) {
                throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "是否调价公式[isAdjustPriceFormula]不能为空");
            }
            if (null != createAgrInfoReqBO.getIsAdjustPriceFormula() && createAgrInfoReqBO.getIsAdjustPriceFormula().byteValue() == 1) {
                if (null == createAgrInfoReqBO.getIsModifyBuyPrice()) {
                    throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "是否手动修改采购单价[isModifyBuyPrice]不能为空");
                }
                if (null == createAgrInfoReqBO.getAgrAdjustPriceFormulaId()) {
                    throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "协议公式ID[agrAdjustPriceFormulaId]不能为空");
                }
                // The formula name and value reject both null and the empty string, whereas the
                // formula ID and isModifyBuyPrice are checked only for null.
                if (null == createAgrInfoReqBO.getAgrAdjustPriceFormulaName() || "".equals(createAgrInfoReqBO.getAgrAdjustPriceFormulaName())) {
                    throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "协议公式名称[agrAdjustPriceFormulaName]不能为空");
                }
                if (null == createAgrInfoReqBO.getAgrAdjustPriceFormulaValue() || "".equals(createAgrInfoReqBO.getAgrAdjustPriceFormulaValue())) {
                    throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "协议公式值[agrAdjustPriceFormulaValue]不能为空");
                }
            }
        }
        // Source 0 agreements need agreementVariety and dealNoticeId; these are also the only
        // agreements later passed to the extension service.
        if (createAgrInfoReqBO.getAgreementSrc().byteValue() == 0) {
            if (null == createAgrInfoReqBO.getAgreementVariety()) {
                throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "询比价协议采购类别[agreementVariety]不能为空");
            }
            if (null == createAgrInfoReqBO.getDealNoticeId()) {
                throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "询比价协议成交通知书ID[dealNoticeId]不能为空");
            }
        }

        try {

            // A matching plaAgreementCode ends the call before any write or sequence draw; the
            // caller gets the stored agreement's agreementId and supplierId with isSuccess false
            // rather than an exception.
            SupplierAgreement supplierAgreement = supplierAgreementMapper.selectByPlaAgreementCode(createAgrInfoReqBO.getPlaAgreementCode());
            if (null != supplierAgreement) {
                CreateAgrInfoRspBO createAgrInfoRspBO = new CreateAgrInfoRspBO();
                createAgrInfoRspBO.setAgreementId(supplierAgreement.getAgreementId());
                createAgrInfoRspBO.setSupplierId(supplierAgreement.getSupplierId());
                createAgrInfoRspBO.setIsSuccess(false);
                createAgrInfoRspBO.setResultMsg("平台协议编号[" + createAgrInfoReqBO.getPlaAgreementCode() + "]在数据库中已存在");
                return createAgrInfoRspBO;
            }

            // Drawn only after the duplicate check, so a rejected request never calls the sequence
            // service.
            GenerateSupplierAgrSeqRspBO generateSupplierAgrSeqRspBO = generatesupplierAgrSeqService.generatesupplierAgrSeq();

            // 初始化框架协议
            this.initSupplierAgreement(createAgrInfoReqBO, generateSupplierAgrSeqRspBO);

            // 初始化框架协议附件
            this.initSupplierAgreementAttach(createAgrInfoReqBO, generateSupplierAgrSeqRspBO);

            // 初始化框架协议应用范围
            this.initAgreementScope(createAgrInfoReqBO, generateSupplierAgrSeqRspBO);

            // The agreement row is written first; attachments, scopes and add-price rows all reuse
            // its agreementId. Add-price items are written only when isAddPrice is exactly 1, so
            // null or any other value skips them even if the request lists items.
            if (createAgrInfoReqBO.getIsAddPrice() != null && createAgrInfoReqBO.getIsAddPrice() == 1) {
                // 初始化框架协议加价项以及加价值
                this.initAddPriceProp(createAgrInfoReqBO, generateSupplierAgrSeqRspBO);
            }

            // 询比价协议（来源为0）调用扩展服务
            if (createAgrInfoReqBO.getAgreementSrc().byteValue() == 0) {
                // Runs after all local inserts and receives the same request and sequence
                // response, so it sees the agreementId already written.
                createAgrInfoExtService.createAgrInfoExt(createAgrInfoReqBO, generateSupplierAgrSeqRspBO);
            }

            // supplierId in the response echoes the request, while agreementId comes from the
            // generated sequence.
            CreateAgrInfoRspBO rspBO = new CreateAgrInfoRspBO();
            rspBO.setAgreementId(generateSupplierAgrSeqRspBO.getAgreementId());
            rspBO.setSupplierId(createAgrInfoReqBO.getSupplierId());
            rspBO.setIsSuccess(true);
            rspBO.setResultMsg("初始化成功");
            return rspBO;
        } catch (Exception e) {
            logger.error("新增协议业务服务失败" + e);
            String resultCode = "";
            // Business exceptions, including the RSP_CODE_DAO_ERROR ones from the init methods,
            // are rethrown with their code and message, and an empty code becomes
            // RSP_CODE_BUSI_SERVICE_ERROR. Any other exception type is replaced by
            // RSP_CODE_BUSI_SERVICE_ERROR with a generic message, dropping its own text.
            if (e instanceof BusinessException) {
                if (StringUtils.isEmpty(((BusinessException) e).getMsgCode()))
                    resultCode = "RSP_CODE_BUSI_SERVICE_ERROR";
                else
                    resultCode = ((BusinessException) e).getMsgCode();

                throw new BusinessException(resultCode, e.getMessage());
            } else {
                throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "新增协议业务服务失败");
            }
        }
    }

    /**
     * @param createAgrInfoReqBO
     * @param generateSupplierAgrSeqRspBO
     * @Title: initSupplierAgreement
     * @Description: 初始化框架协议
     * @return: void
     */
    private void initSupplierAgreement(CreateAgrInfoReqBO createAgrInfoReqBO, GenerateSupplierAgrSeqRspBO generateSupplierAgrSeqRspBO) {

        // The user lookup runs outside the try block, so a failure there reaches insertAgrInfo
        // unchanged instead of becoming RSP_CODE_DAO_ERROR; its response supplies the vendor
        // department fields set further down.
        SelectUserInfoByUserIdReqBO selectUserInfoByUserIdReqBO = new SelectUserInfoByUserIdReqBO();
        selectUserInfoByUserIdReqBO.setUserId(createAgrInfoReqBO.getUserId());

        SelectUserInfoByUserIdRspBO selectUserInfoByUserIdRspBO = selectUserInfoByUserIdBusiService.selectUserInfoByUserId(selectUserInfoByUserIdReqBO);

        try {
            SupplierAgreement supplierAgreement = new SupplierAgreement();
            // Uses the ID drawn in insertAgrInfo, the same one given to the attachment, scope and
            // add-price rows.
            supplierAgreement.setAgreementId(generateSupplierAgrSeqRspBO.getAgreementId());
            supplierAgreement.setPlaAgreementCode(createAgrInfoReqBO.getPlaAgreementCode());
            supplierAgreement.setEntAgreementCode(createAgrInfoReqBO.getEntAgreementCode());
            supplierAgreement.setAgreementName(createAgrInfoReqBO.getAgreementName());
            supplierAgreement.setSupplierId(createAgrInfoReqBO.getSupplierId());
            supplierAgreement.setSupplierName(createAgrInfoReqBO.getSupplierName());
            supplierAgreement.setVendorId(createAgrInfoReqBO.getVendorId());
            supplierAgreement.setVendorName(createAgrInfoReqBO.getVendorName());
            supplierAgreement.setVendorContact(createAgrInfoReqBO.getVendorContact());
            supplierAgreement.setVendorPhone(createAgrInfoReqBO.getVendorPhone());
            supplierAgreement.setAgreementType(createAgrInfoReqBO.getAgreementType());
            supplierAgreement.setAgreementSrc(createAgrInfoReqBO.getAgreementSrc());
            // New agreements start in draft status whatever the request holds.
            supplierAgreement.setAgreementStatus(Constant.AGR_STATUS_DRAFT.byteValue());
            supplierAgreement.setEffDate(createAgrInfoReqBO.getEffDate());
            supplierAgreement.setExpDate(createAgrInfoReqBO.getExpDate());
            supplierAgreement.setTaxRate(createAgrInfoReqBO.getTaxRate());
            supplierAgreement.setPrePayEnt(createAgrInfoReqBO.getPrePayEnt());
            supplierAgreement.setMatPayEnt(createAgrInfoReqBO.getMatPayEnt());
            supplierAgreement.setProPayEnt(createAgrInfoReqBO.getProPayEnt());
            supplierAgreement.setVerPayEnt(createAgrInfoReqBO.getVerPayEnt());
            supplierAgreement.setPilPayEnt(createAgrInfoReqBO.getPilPayEnt());
            supplierAgreement.setQuaPayEnt(createAgrInfoReqBO.getQuaPayEnt());
            supplierAgreement.setMatPaySup(createAgrInfoReqBO.getMatPaySup());
            supplierAgreement.setProPaySup(createAgrInfoReqBO.getProPaySup());
            supplierAgreement.setVerPaySup(createAgrInfoReqBO.getVerPaySup());
            supplierAgreement.setPilPaySup(createAgrInfoReqBO.getPilPaySup());
            supplierAgreement.setQuaPaySup(createAgrInfoReqBO.getQuaPaySup());
            supplierAgreement.setPrePaySup(createAgrInfoReqBO.getPrePaySup());
            supplierAgreement.setSupplyCycle(createAgrInfoReqBO.getSupplyCycle());
            supplierAgreement.setWarantty(createAgrInfoReqBO.getWarantty());
            supplierAgreement.setIsDispatch(createAgrInfoReqBO.getIsDispatch());
            // producerId and createLoginId are both taken from the request's userId, while
            // producerName is copied from the request as given.
            supplierAgreement.setProducerId(createAgrInfoReqBO.getUserId());
            supplierAgreement.setProducerName(createAgrInfoReqBO.getProducerName());
            supplierAgreement.setSignTime(createAgrInfoReqBO.getSignTime());
            supplierAgreement.setProduceTime(createAgrInfoReqBO.getProduceTime());
            supplierAgreement.setScopeType(createAgrInfoReqBO.getScopeType());
            supplierAgreement.setAdjustPrice(createAgrInfoReqBO.getAdjustPrice());
            supplierAgreement.setAdjustPriceFormula(createAgrInfoReqBO.getAdjustPriceFormula());
            supplierAgreement.setServiceRate(createAgrInfoReqBO.getServiceRate());
            supplierAgreement.setCreateLoginId(createAgrInfoReqBO.getUserId());
            supplierAgreement.setCreateTime(new Date());
            // isDelete and assignStatus are both set from the Constant.IS_DELETE value.
            supplierAgreement.setIsDelete(Constant.IS_DELETE.byteValue());
            supplierAgreement.setRemark(createAgrInfoReqBO.getRemark());
            supplierAgreement.setMatterName(createAgrInfoReqBO.getMatterName());
            supplierAgreement.setIsAddPrice(createAgrInfoReqBO.getIsAddPrice());
            supplierAgreement.setAssignStatus(Constant.IS_DELETE.byteValue());
            supplierAgreement.setAgreementVariety(createAgrInfoReqBO.getAgreementVariety());

            supplierAgreement.setPayClause(createAgrInfoReqBO.getPayClause());
            // isAdjustPriceFormula is copied as is, but the four formula fields below are copied
            // only when it equals 1; otherwise they stay unset even if the request carries them,
            // matching the checks in insertAgrInfo.
            supplierAgreement.setIsAdjustPriceFormula(createAgrInfoReqBO.getIsAdjustPriceFormula());

            if (createAgrInfoReqBO.getIsAdjustPriceFormula() != null
                    && createAgrInfoReqBO.getIsAdjustPriceFormula() == 1) {
                supplierAgreement.setIsModifyBuyPrice(createAgrInfoReqBO.getIsModifyBuyPrice());
                supplierAgreement.setAdjustPriceFormulaId(createAgrInfoReqBO.getAgrAdjustPriceFormulaId());
                supplierAgreement.setAdjustPriceFormulaName(createAgrInfoReqBO.getAgrAdjustPriceFormulaName());
                supplierAgreement.setAdjustPriceFormulaValue(createAgrInfoReqBO.getAgrAdjustPriceFormulaValue());
            }

            supplierAgreement.setDealNoticeId(createAgrInfoReqBO.getDealNoticeId());
            supplierAgreement.setAgrLocation(createAgrInfoReqBO.getAgrLocation());
            // Department ID comes from the user's orgId and the department name from its title
            // field.
            supplierAgreement.setVendorDepartmentId(selectUserInfoByUserIdRspBO.getOrgId());
            supplierAgreement.setVendorDepartmentName(selectUserInfoByUserIdRspBO.getTitle());

            supplierAgreement.setPlanCode(createAgrInfoReqBO.getPlanCode());
            supplierAgreement.setIsStorePlan(createAgrInfoReqBO.getIsStorePlan());
            // Store-plan agreements (isStorePlan 1) derive their unit account from the
            // storeAccount's delivery center and may have agrLocation rewritten from a dictionary;
            // all others take unitAccountId and unitAccountName straight from the request.
            if(createAgrInfoReqBO.getIsStorePlan()!=null && createAgrInfoReqBO.getIsStorePlan()== 1 ){
                QryAccountByIdReqBO qryAccountByIdReqBO = new QryAccountByIdReqBO();
                qryAccountByIdReqBO.setAccountId(createAgrInfoReqBO.getStoreAccount());
                QryAccountByIdRspBO qryAccountByIdRspBO = qryAccountByIdBusiService.qryAccountById(qryAccountByIdReqBO);
                // The unit account is set only when the response is non-null and its respCode
                // equals "0000"; otherwise it stays unset, and no dictionary entry can match
                // below.
                if(qryAccountByIdRspBO !=null && "0000".equals(qryAccountByIdRspBO.getRespCode())){
                    supplierAgreement.setUnitAccountId(qryAccountByIdRspBO.getAccountInfoBO().getDeliveryCenterId());
                    supplierAgreement.setUnitAccountName(qryAccountByIdRspBO.getAccountInfoBO().getDeliveryCenterName());
                }
                // Every entry is scanned without breaking, so if several entries match, the last
                // matching one with code 1 or 5 decides. Example: unitAccountId 42 and an entry
                // with descrip "42" and code "5" set agrLocation to 5; a matching entry with code
                // "3" leaves the request's value.
                List<DicDictionary> dicDictionaries = dicDictionaryService.selectDictValByCode("COMM_PREFECTURE_UNIT",null);
                logger.debug("supplierAgreement"+supplierAgreement.toString());
               if(dicDictionaries != null && dicDictionaries.size()>0 ){
                    for (DicDictionary dicDictionary : dicDictionaries){
                        logger.debug("unitAccounid"+supplierAgreement.getUnitAccountId());
                        // If the account lookup did not set a unit account ID, no entry matches
                        // and the request's agrLocation is kept.
                        if(supplierAgreement.getUnitAccountId() != null && supplierAgreement.getUnitAccountId().toString().equals(dicDictionary.getDescrip())){
                            logger.debug("字典表code"+dicDictionary.getCode());
                            if("1".equals(dicDictionary.getCode())){
                                supplierAgreement.setAgrLocation(Byte.valueOf("1"));
                            }else if("5".equals(dicDictionary.getCode())){
                                supplierAgreement.setAgrLocation(Byte.valueOf("5"));
                            }
                        }
                    }
                }
            }else {
                supplierAgreement.setUnitAccountId(createAgrInfoReqBO.getUnitAccountId());
                supplierAgreement.setUnitAccountName(createAgrInfoReqBO.getUnitAccountName());
            }
            supplierAgreement.setAgreementCategoryId(createAgrInfoReqBO.getAgreementCategoryId());
            supplierAgreement.setAgreementCategoryName(createAgrInfoReqBO.getAgreementCategoryName());
            // Single insert of the assembled row. Any exception in this block, including a failed
            // account or dictionary lookup, is logged with its stack trace and rethrown as
            // RSP_CODE_DAO_ERROR.
            supplierAgreementMapper.insertSelective(supplierAgreement);
        } catch (Exception e) {
            logger.error("新增协议业务服务初始化框架协议失败", e);
            throw new BusinessException("RSP_CODE_DAO_ERROR", "初始化框架协议失败");
        }
    }

    /**
     * @param createAgrInfoReqBO
     * @param generateSupplierAgrSeqRspBO
     * @Title: initSupplierAgreementAttach
     * @Description: 初始化框架协议附件
     * @return: void
     */
    private void initSupplierAgreementAttach(CreateAgrInfoReqBO createAgrInfoReqBO, GenerateSupplierAgrSeqRspBO generateSupplierAgrSeqRspBO) {
        try {
            // Main attachments and other attachments are collected into one list and written with
            // a single batch insert; both kinds get the same fields and differ only in the request
            // list they come from and the attachmentType each entry carries.
            List<SupplierAgreementAttach> supplierAgreementAttachs = new ArrayList<SupplierAgreementAttach>();

            // 创建协议主件
            if (null != createAgrInfoReqBO.getAgrAttachs() && (!createAgrInfoReqBO.getAgrAttachs().isEmpty())) {
                // Main attachments are added first, so they precede the others in the batch.
                for (CreateAgrAttachReqVO createAgrAttachReqVO : createAgrInfoReqBO.getAgrAttachs()) {
                    SupplierAgreementAttach supplierAgreementAttach = new SupplierAgreementAttach();
                    supplierAgreementAttach.setAgreementId(generateSupplierAgrSeqRspBO.getAgreementId());
                    supplierAgreementAttach.setSupplierId(createAgrInfoReqBO.getSupplierId());
                    supplierAgreementAttach.setAttachmentAddr(createAgrAttachReqVO.getAttachmentAddr());
                    supplierAgreementAttach.setAttachmentName(createAgrAttachReqVO.getAttachmentName());
                    supplierAgreementAttach.setAttachmentType(createAgrAttachReqVO.getAttachmentType());
                    supplierAgreementAttach.setCreateLoginId(createAgrInfoReqBO.getUserId());
                    supplierAgreementAttach.setCreateTime(new Date());
                    supplierAgreementAttach.setIsDelete(Constant.IS_DELETE.byteValue());
                    supplierAgreementAttachs.add(supplierAgreementAttach);
                }
            }

            // 创建协议附件
            if (null != createAgrInfoReqBO.getAgrOtherAttachs() && (!createAgrInfoReqBO.getAgrOtherAttachs().isEmpty())) {
                for (CreateAgrOtherAttachReqVO createAgrOtherAttachReqVO : createAgrInfoReqBO.getAgrOtherAttachs()) {
                    SupplierAgreementAttach supplierAgreementAttach = new SupplierAgreementAttach();
                    supplierAgreementAttach.setAgreementId(generateSupplierAgrSeqRspBO.getAgreementId());
                    supplierAgreementAttach.setSupplierId(createAgrInfoReqBO.getSupplierId());
                    supplierAgreementAttach.setAttachmentAddr(createAgrOtherAttachReqVO.getAttachmentAddr());
                    supplierAgreementAttach.setAttachmentName(createAgrOtherAttachReqVO.getAttachmentName());
                    supplierAgreementAttach.setAttachmentType(createAgrOtherAttachReqVO.getAttachmentType());
                    supplierAgreementAttach.setCreateLoginId(createAgrInfoReqBO.getUserId());
                    supplierAgreementAttach.setCreateTime(new Date());
                    supplierAgreementAttach.setIsDelete(Constant.IS_DELETE.byteValue());
                    supplierAgreementAttachs.add(supplierAgreementAttach);
                }
            }

            // When both request lists are null or empty the mapper is not called at all, so the
            // agreement simply has no attachment rows.
            if (!supplierAgreementAttachs.isEmpty()) {
                supplierAgreementAttachMapper.insertAgrAttachBatch(supplierAgreementAttachs);
            }
        } catch (Exception e) {
            logger.error("新增协议业务服务初始化框架协议附件失败" + e);
            throw new BusinessException("RSP_CODE_DAO_ERROR", "初始化框架协议附件失败");
        }
    }

    /**
     * @param createAgrInfoReqBO
     * @param generateSupplierAgrSeqRspBO
     * @Title: initAgreementScope
     * @Description: 初始化框架协议应用范围
     * @return: void
     */
    private void initAgreementScope(CreateAgrInfoReqBO createAgrInfoReqBO, GenerateSupplierAgrSeqRspBO generateSupplierAgrSeqRspBO) {
        try {
            List<AgreementScope> agreementScopes = new ArrayList<AgreementScope>();

            // Scope type 0 writes exactly one nationwide row with scopeCode 0 and name 全国 and
            // ignores any scopes in the request.
            if (0== createAgrInfoReqBO.getScopeType()) {
                AgreementScope agreementScope = new AgreementScope();
                agreementScope.setAgreementId(generateSupplierAgrSeqRspBO.getAgreementId());
                agreementScope.setCreateLoginId(createAgrInfoReqBO.getUserId());
                agreementScope.setCreateTime(new Date());
                agreementScope.setIsDelete(Constant.IS_DELETE.byteValue());
                agreementScope.setScopeCode(0L);
                agreementScope.setScopeName("全国");
                agreementScope.setScopeType(createAgrInfoReqBO.getScopeType());
                agreementScope.setSupplierId(createAgrInfoReqBO.getSupplierId());
                agreementScopes.add(agreementScope);
            } else {
                // Any other type writes one row per requested scope, copying its code and name; a
                // null or empty list writes nothing and leaves the agreement without scope rows.
                if (null != createAgrInfoReqBO.getScopes() && (!createAgrInfoReqBO.getScopes().isEmpty())) {
                    for (CreateAgrScopesReqVO createAgrScopesReqVO : createAgrInfoReqBO.getScopes()) {
                        AgreementScope agreementScope = new AgreementScope();
                        agreementScope.setAgreementId(generateSupplierAgrSeqRspBO.getAgreementId());
                        agreementScope.setCreateLoginId(createAgrInfoReqBO.getUserId());
                        agreementScope.setCreateTime(new Date());
                        agreementScope.setIsDelete(Constant.IS_DELETE.byteValue());
                        agreementScope.setScopeCode(createAgrScopesReqVO.getScopeCode());
                        agreementScope.setScopeName(createAgrScopesReqVO.getScopeName());
                        agreementScope.setScopeType(createAgrInfoReqBO.getScopeType());
                        agreementScope.setSupplierId(createAgrInfoReqBO.getSupplierId());
                        agreementScopes.add(agreementScope);
                    }
                }
            }


            // Scopes, like attachments, go in one batch, and an empty list skips the mapper call.
            if (!agreementScopes.isEmpty()) {
                agreementScopeMapper.insertAgrScopeBatch(agreementScopes);
            }
        } catch (Exception e) {
            logger.error("新增协议业务服务初始化框架应用范围失败" + e);
            throw new BusinessException("RSP_CODE_DAO_ERROR", "初始化框架协议应用范围失败");
        }
    }

    /**
     * @param createAgrInfoReqBO
     * @param generateSupplierAgrSeqRspBO
     * @Title: initAddPriceProp
     * @Description: 初始化框架协议加价项以及加价值
     * @return: void
     */
    private void initAddPriceProp(CreateAgrInfoReqBO createAgrInfoReqBO, GenerateSupplierAgrSeqRspBO generateSupplierAgrSeqRspBO) {
        try {
            // Each item is handled on its own: a new ID is drawn, the item row is inserted, and
            // then its values are batch-inserted with that ID as addPriceDefId. Value rows carry
            // no agreementId and reach the agreement only through their item.
            if (createAgrInfoReqBO.getAgrAddPriceProps() != null && createAgrInfoReqBO.getAgrAddPriceProps().size() > 0) {
                for (AgrAddPricePropReqVO agrAddPricePropReqVO : createAgrInfoReqBO.getAgrAddPriceProps()) {
                    // Created inside the loop so each batch holds only the values of the current
                    // item.
                    List<AgreementAddPriceValue> agrAddPricePropValues = new ArrayList<AgreementAddPriceValue>();
                    AgreementAddPriceProp agreementAddPriceProp = new AgreementAddPriceProp();
                    // One sequence call per item. With three items, three IDs are drawn and three
                    // item inserts run, plus at most three value batches.
                    Long agrAddPricePropSeq = agreementAddPricePropMapper.generateAgrAddPricePropSeq();
                    agreementAddPriceProp.setAddPriceDefId(agrAddPricePropSeq);
                    agreementAddPriceProp.setAddPriceDefCode(agrAddPricePropReqVO.getAddPriceDefCode());
                    agreementAddPriceProp.setAgreementId(generateSupplierAgrSeqRspBO.getAgreementId());
                    agreementAddPriceProp.setSupplierId(createAgrInfoReqBO.getSupplierId());
                    agreementAddPriceProp.setAddPriceDefName(agrAddPricePropReqVO.getAddPriceDefName());
                    agreementAddPriceProp.setAddPriceDefShowName(agrAddPricePropReqVO.getAddPriceDefShowName());
                    agreementAddPriceProp.setCreateLoginId(createAgrInfoReqBO.getUserId());
                    agreementAddPriceProp.setCreateTime(new Date());
                    agreementAddPriceProp.setIsDelete(Constant.IS_DELETE.byteValue());
                    agreementAddPricePropMapper.insertSelective(agreementAddPriceProp);
                    // An item whose value list is null or empty is still inserted, only without
                    // value rows.
                    if (agrAddPricePropReqVO.getAgrAddPricePropValues() != null && agrAddPricePropReqVO.getAgrAddPricePropValues().size() > 0) {
                        for (AgrAddPricePropValueReqVO agrAddPricePropValueReqVO : agrAddPricePropReqVO.getAgrAddPricePropValues()) {
                            AgreementAddPriceValue agreementAddPriceValue = new AgreementAddPriceValue();
                            agreementAddPriceValue.setAddPriceDefId(agrAddPricePropSeq);
                            agreementAddPriceValue.setAddPriceFluctuateType(agrAddPricePropValueReqVO.getAddPriceFluctuateType());
                            agreementAddPriceValue.setAddPriceFluctuateValue(agrAddPricePropValueReqVO.getAddPriceFluctuateValue());
                            agreementAddPriceValue.setSupplierId(createAgrInfoReqBO.getSupplierId());
                            agreementAddPriceValue.setAddPriceValueName(agrAddPricePropValueReqVO.getAddPriceValueName());
                            agreementAddPriceValue.setAddPriceValue(agrAddPricePropValueReqVO.getAddPriceValue());
                            agreementAddPriceValue.setCreateLoginId(createAgrInfoReqBO.getUserId());
                            agreementAddPriceValue.setCreateTime(new Date());
                            agreementAddPriceValue.setIsDelete(Constant.IS_DELETE.byteValue());
                            agrAddPricePropValues.add(agreementAddPriceValue);
                        }
                        if (!agrAddPricePropValues.isEmpty()) {
                            agreementAddPriceValueMapper.insertBatch(agrAddPricePropValues);
                        }

                    }
                }
            }
        } catch (Exception e) {
            // A failure at any point, including partway through the items, is reported as
            // RSP_CODE_DAO_ERROR with a generic message.
            logger.error("新增协议业务服务初始化协议加价项失败" + e);
            throw new BusinessException("RSP_CODE_DAO_ERROR", "初始化协议加价项失败");
        }
    }

}
