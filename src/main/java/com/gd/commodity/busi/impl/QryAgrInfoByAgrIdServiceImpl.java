/*
 * Loads one supplier agreement by agreement id and supplier id and builds a detail response from
 * it and its related rows. qryAgrInfoByAgrId reads the agreement row first. Only when that row
 * exists does it query attachments, coverage scopes filtered by the agreement's own scope type,
 * add-price properties and SKUs, then hand all five to resolveResult. resolveResult totals SKU
 * price times quantity, copies the agreement fields, and splits attachments by type into two lists
 * whose addresses go through accessoryUrlSign. accessoryUrlSign caches signed URLs in cacheClient,
 * keyed by the original address.
 */
package com.gd.commodity.busi.impl;

import com.cgd.base.file.FileProcessing;
import com.cgd.common.util.MoneyUtil;
import com.gd.commodity.busi.QryAgrInfoByAgrIdService;
import com.gd.commodity.busi.bo.agreement.QryAgrInfoByAgrIdReqBO;
import com.gd.commodity.busi.bo.agreement.QryAgrInfoByAgrIdRspBO;
import com.gd.commodity.busi.vo.agreement.QryAgrAddPricePropRspVO;
import com.gd.commodity.busi.vo.agreement.QryAgrAttachRspVO;
import com.gd.commodity.busi.vo.agreement.QryAgrOtherAttachRspVO;
import com.gd.commodity.busi.vo.agreement.QryAgrScopeRspVO;
import com.gd.commodity.dao.AgreementAddPricePropMapper;
import com.gd.commodity.dao.AgreementScopeMapper;
import com.gd.commodity.dao.SupplierAgreementAttachMapper;
import com.gd.commodity.dao.SupplierAgreementMapper;
import com.gd.commodity.dao.SupplierAgreementSkuMapper;
import com.gd.commodity.po.SupplierAgreement;
import com.gd.commodity.po.SupplierAgreementAttach;
import com.gd.commodity.po.SupplierAgreementSku;
import com.ohaotian.plugin.base.exception.BusinessException;
import com.ohaotian.plugin.cache.CacheClient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class QryAgrInfoByAgrIdServiceImpl implements QryAgrInfoByAgrIdService {

	private static final Logger logger = LoggerFactory.getLogger(QryAgrInfoByAgrIdServiceImpl.class);

	/**
	 * Evaluated once, when the instance is built, so the input is logged only if debug was on at
	 * that moment; a later log level change does not affect it.
	 */
	private final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 *
	 * 供应商协议主表处理类
	 */
	private SupplierAgreementMapper supplierAgreementMapper;

	/**
	 *
	 * 供应商协议附件表处理类
	 */
	private SupplierAgreementAttachMapper supplierAgreementAttachMapper;

	/**
	 * 供应商协议覆盖范围 处理类
	 */
	private AgreementScopeMapper agreementScopeMapper;

	/**
	 *
	 * 供应商协议价格调项 处理类
	 */
	private AgreementAddPricePropMapper agreementAddPricePropMapper;
	/**
	 * Holds signed attachment URLs keyed by the original attachment address, with an expiry
	 * matching the signature's lifetime; only accessoryUrlSign reads and writes it.
	 */
	@Autowired
	private CacheClient cacheClient;

	/**
	 * Field-injected, unlike the four mappers above, which arrive through setters. Every one of
	 * them must be set before qryAgrInfoByAgrId runs; a missing one fails inside the try block and
	 * surfaces as the generic BusinessException.
	 */
	@Autowired
	private SupplierAgreementSkuMapper supplierAgreementSkuMapper;

	public void setSupplierAgreementMapper(SupplierAgreementMapper supplierAgreementMapper) {
		this.supplierAgreementMapper = supplierAgreementMapper;
	}

	public void setSupplierAgreementAttachMapper(SupplierAgreementAttachMapper supplierAgreementAttachMapper) {
		this.supplierAgreementAttachMapper = supplierAgreementAttachMapper;
	}

	public void setAgreementScopeMapper(AgreementScopeMapper agreementScopeMapper) {
		this.agreementScopeMapper = agreementScopeMapper;
	}

	public void setAgreementAddPricePropMapper(AgreementAddPricePropMapper agreementAddPricePropMapper) {
		this.agreementAddPricePropMapper = agreementAddPricePropMapper;
	}

	/**
	 * Returns an empty response when no agreement matches, and a fully assembled one otherwise.
	 * Any failure along the way is logged and turned into a single BusinessException.
	 */
	@Override
	public QryAgrInfoByAgrIdRspBO qryAgrInfoByAgrId(QryAgrInfoByAgrIdReqBO qryAgrInfoByAgrIdReqBO) {
		if (isDebugEnabled) {
			logger.debug("根据协议ID查询协议详情服务入参：" + qryAgrInfoByAgrIdReqBO.toString());
		}
		try {
			// Both ids narrow the lookup, so an agreement id paired with a different supplier id
			// finds no row and takes the empty-response branch.
			SupplierAgreement supplierAgreement = supplierAgreementMapper.selectById(qryAgrInfoByAgrIdReqBO.getAgreementId(),qryAgrInfoByAgrIdReqBO.getSupplierId());
			if(null != supplierAgreement){//判断协议输出是否为空
			List<SupplierAgreementAttach> supplierAgreementAttachs = supplierAgreementAttachMapper
					.qryAgrAttachById(qryAgrInfoByAgrIdReqBO.getAgreementId(),qryAgrInfoByAgrIdReqBO.getSupplierId());
			Map<String,Object> paramMap =  new HashMap<String,Object>();
			paramMap.put("agreementId" , qryAgrInfoByAgrIdReqBO.getAgreementId());
			paramMap.put("supplierId" , qryAgrInfoByAgrIdReqBO.getSupplierId());
			// The scope type comes from the loaded agreement rather than the request, which is why
			// the agreement must be read before the scope query.
			paramMap.put("scopeType", supplierAgreement.getScopeType());

			List<QryAgrScopeRspVO> agreementScopes = agreementScopeMapper.selectByIdAndType(paramMap);
			List<QryAgrAddPricePropRspVO> agrAddPriceProps = agreementAddPricePropMapper
					.selectAddPriceDetailById(qryAgrInfoByAgrIdReqBO.getAgreementId(),
							qryAgrInfoByAgrIdReqBO.getSupplierId());
			List<SupplierAgreementSku> supplierAgreementSkus = supplierAgreementSkuMapper.selectByAgreementId(qryAgrInfoByAgrIdReqBO.getAgreementId(),qryAgrInfoByAgrIdReqBO.getSupplierId());
				// The agreement passed on here is never null, because this branch runs only after
				// the null check above.
				return resolveResult(supplierAgreement, supplierAgreementAttachs, agreementScopes, agrAddPriceProps,supplierAgreementSkus);
			}else {
				// Every field of this response is left unset, so callers must treat missing data,
				// not an exception, as "not found".
				return new QryAgrInfoByAgrIdRspBO();
			}
		} catch (Exception e) {
			// This catch also wraps the BusinessException thrown by resolveResult when a price
			// conversion fails. The caller therefore sees only the generic message, and the
			// specific cause appears only in this log entry.
			logger.error("根据协议ID查询协议详情服务失败", e);
			throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "根据协议ID查询协议详情服务失败");
		}
	}

	/**
	 *
	 * 组装协议查询详情返回对象
	 */
	private QryAgrInfoByAgrIdRspBO resolveResult(SupplierAgreement supplierAgreement,
			List<SupplierAgreementAttach> supplierAgreementAttachs, List<QryAgrScopeRspVO> agreementScopes,
			List<QryAgrAddPricePropRspVO> agrAddPriceProps, List<SupplierAgreementSku> supplierAgreementSkus) {

		// Fills the response in three stages: the SKU total, the agreement fields, then the
		// attachment, scope and add-price lists.
		QryAgrInfoByAgrIdRspBO qryAgrInfoByAgrIdRspBO = new QryAgrInfoByAgrIdRspBO();

		BigDecimal agrSkuPriceNum = new BigDecimal(0);
		// When the SKU list is null or empty, setAgrSkuPriceNum is never called, so the response
		// carries no total rather than zero.
		if(supplierAgreementSkus != null && supplierAgreementSkus.size()>0){

			for (SupplierAgreementSku supplierAgreementSku : supplierAgreementSkus) {
				//判断数量、价格是否未空
				if(supplierAgreementSku.getBuyPrice()!=null && supplierAgreementSku.getBuyNumber() != null){
					//商品核算价sku定额总价统计
					Long price = supplierAgreementSku.getBuyPrice();
					BigDecimal num = supplierAgreementSku.getBuyNumber();

					try {
						// A SKU whose price or quantity is null is skipped and adds nothing. For
						// example, with converted prices 2.50 and 1.00, quantities 4 and 3, and a
						// third SKU lacking a price, the total is 2.50*4 + 1.00*3 = 13.00.
						BigDecimal buyPrice = MoneyUtil.Long2BigDecimal(price);
						// BigDecimal multiplication and addition keep the exact scale of their
						// operands, so no rounding happens while summing.
						BigDecimal buyPriceSum = num.multiply(buyPrice);
						agrSkuPriceNum = buyPriceSum.add(agrSkuPriceNum);
					}catch (Exception e){
						logger.error("金额转换失败");
						// Stops the whole assembly on the first SKU whose price cannot be
						// converted; no partial total is returned.
						throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "金额转换失败");
					}
				}
			}
			qryAgrInfoByAgrIdRspBO.setAgrSkuPriceNum(agrSkuPriceNum);
		}


		// Copies the agreement's scalar fields one-to-one into the response. The adjust-price
		// formula id, name and value land in fields prefixed "Agr".
		if (null != supplierAgreement) {
			qryAgrInfoByAgrIdRspBO.setAdjustPrice(supplierAgreement.getAdjustPrice());
			qryAgrInfoByAgrIdRspBO.setAdjustPriceFormula(supplierAgreement.getAdjustPriceFormula());
			qryAgrInfoByAgrIdRspBO.setAgreementName(supplierAgreement.getAgreementName());
			qryAgrInfoByAgrIdRspBO.setAgreementSrc(supplierAgreement.getAgreementSrc());
			qryAgrInfoByAgrIdRspBO.setAgreementType(supplierAgreement.getAgreementType());
			qryAgrInfoByAgrIdRspBO.setEffDate(supplierAgreement.getEffDate());
			qryAgrInfoByAgrIdRspBO.setEntAgreementCode(supplierAgreement.getEntAgreementCode());
			qryAgrInfoByAgrIdRspBO.setExpDate(supplierAgreement.getExpDate());
			qryAgrInfoByAgrIdRspBO.setIsDispatch(supplierAgreement.getIsDispatch());
			qryAgrInfoByAgrIdRspBO.setMatPayEnt(supplierAgreement.getMatPayEnt());
			qryAgrInfoByAgrIdRspBO.setMatPaySup(supplierAgreement.getMatPaySup());
			qryAgrInfoByAgrIdRspBO.setMatterName(supplierAgreement.getMatterName());
			qryAgrInfoByAgrIdRspBO.setPayClause(supplierAgreement.getPayClause());
			qryAgrInfoByAgrIdRspBO.setPilPayEnt(supplierAgreement.getPilPayEnt());
			qryAgrInfoByAgrIdRspBO.setPilPaySup(supplierAgreement.getPilPaySup());
			qryAgrInfoByAgrIdRspBO.setPlaAgreementCode(supplierAgreement.getPlaAgreementCode());
			qryAgrInfoByAgrIdRspBO.setPrePayEnt(supplierAgreement.getPrePayEnt());
			qryAgrInfoByAgrIdRspBO.setPrePaySup(supplierAgreement.getPrePaySup());
			qryAgrInfoByAgrIdRspBO.setProducerName(supplierAgreement.getProducerName());
			qryAgrInfoByAgrIdRspBO.setProduceTime(supplierAgreement.getProduceTime());
			qryAgrInfoByAgrIdRspBO.setProPayEnt(supplierAgreement.getProPayEnt());
			qryAgrInfoByAgrIdRspBO.setProPaySup(supplierAgreement.getProPaySup());
			qryAgrInfoByAgrIdRspBO.setQuaPayEnt(supplierAgreement.getQuaPayEnt());
			qryAgrInfoByAgrIdRspBO.setQuaPaySup(supplierAgreement.getQuaPaySup());
			qryAgrInfoByAgrIdRspBO.setRemark(supplierAgreement.getRemark());
			qryAgrInfoByAgrIdRspBO.setSignTime(supplierAgreement.getSignTime());
			qryAgrInfoByAgrIdRspBO.setSupplierName(supplierAgreement.getSupplierName());
			qryAgrInfoByAgrIdRspBO.setSupplyCycle(supplierAgreement.getSupplyCycle());
			qryAgrInfoByAgrIdRspBO.setTaxRate(supplierAgreement.getTaxRate());
			qryAgrInfoByAgrIdRspBO.setVendorContact(supplierAgreement.getVendorContact());
			qryAgrInfoByAgrIdRspBO.setVendorName(supplierAgreement.getVendorName());
			qryAgrInfoByAgrIdRspBO.setVendorPhone(supplierAgreement.getVendorPhone());
			qryAgrInfoByAgrIdRspBO.setVerPayEnt(supplierAgreement.getVerPayEnt());
			qryAgrInfoByAgrIdRspBO.setVerPaySup(supplierAgreement.getVerPaySup());
			qryAgrInfoByAgrIdRspBO.setWarantty(supplierAgreement.getWarantty());
			qryAgrInfoByAgrIdRspBO.setVendorId(supplierAgreement.getVendorId());
			qryAgrInfoByAgrIdRspBO.setProducerId(supplierAgreement.getProducerId());
			qryAgrInfoByAgrIdRspBO.setAgreementId(supplierAgreement.getAgreementId());
			qryAgrInfoByAgrIdRspBO.setCurrency(supplierAgreement.getCurrency());
			qryAgrInfoByAgrIdRspBO.setSupplierId(supplierAgreement.getSupplierId());
			qryAgrInfoByAgrIdRspBO.setScopeType(supplierAgreement.getScopeType());
			qryAgrInfoByAgrIdRspBO.setServiceRate(supplierAgreement.getServiceRate());
			qryAgrInfoByAgrIdRspBO.setAgreementStatus(supplierAgreement.getAgreementStatus());
			qryAgrInfoByAgrIdRspBO.setMaterialNameSum(supplierAgreement.getMaterialNameSum());
			qryAgrInfoByAgrIdRspBO.setIsAddPrice(supplierAgreement.getIsAddPrice());
			qryAgrInfoByAgrIdRspBO.setIsAdjustPriceFormula(supplierAgreement.getIsAdjustPriceFormula());
			qryAgrInfoByAgrIdRspBO.setIsModifyBuyPrice(supplierAgreement.getIsModifyBuyPrice());
			qryAgrInfoByAgrIdRspBO.setAgrAdjustPriceFormulaId(supplierAgreement.getAdjustPriceFormulaId());
			qryAgrInfoByAgrIdRspBO.setAgrAdjustPriceFormulaName(supplierAgreement.getAdjustPriceFormulaName());
			qryAgrInfoByAgrIdRspBO.setAgrAdjustPriceFormulaValue(supplierAgreement.getAdjustPriceFormulaValue());
			qryAgrInfoByAgrIdRspBO.setAgreementVariety(supplierAgreement.getAgreementVariety());
			qryAgrInfoByAgrIdRspBO.setRemark(supplierAgreement.getRemark());
			qryAgrInfoByAgrIdRspBO.setAgrLocation(supplierAgreement.getAgrLocation());
			qryAgrInfoByAgrIdRspBO.setUnitAccountId(supplierAgreement.getUnitAccountId());
			qryAgrInfoByAgrIdRspBO.setUnitAccountName(supplierAgreement.getUnitAccountName());
			qryAgrInfoByAgrIdRspBO.setVendorDepartmentId(supplierAgreement.getVendorDepartmentId());
			qryAgrInfoByAgrIdRspBO.setVendorDepartmentName(supplierAgreement.getVendorDepartmentName());

			qryAgrInfoByAgrIdRspBO.setPlanCode(supplierAgreement.getPlanCode());
			qryAgrInfoByAgrIdRspBO.setAgreementCategoryId(supplierAgreement.getAgreementCategoryId());
			qryAgrInfoByAgrIdRspBO.setAgreementCategoryName(supplierAgreement.getAgreementCategoryName());
			qryAgrInfoByAgrIdRspBO.setIsStorePlan(supplierAgreement.getIsStorePlan());
		}

		// The two attachment lists are always set, empty when there are no attachments. The scope
		// and add-price lists below are left unset when empty.
		List<QryAgrAttachRspVO> agrAttachs = new ArrayList<QryAgrAttachRspVO>();
		List<QryAgrOtherAttachRspVO> agrOtherAttachs = new ArrayList<QryAgrOtherAttachRspVO>();
		// The attachment list returned by the mapper is assumed to be non-null, since isEmpty is
		// called on it directly.
		if (!supplierAgreementAttachs.isEmpty()) {
			for (SupplierAgreementAttach supplierAgreementAttach : supplierAgreementAttachs) {
				// Type 0 goes to the main attachment list and types 1 and 2 to the
				// other-attachment list. Any other type appears in neither list.
				if (0 == supplierAgreementAttach.getAttachmentType()) {
					QryAgrAttachRspVO qryAgrAttachRspVO =  new QryAgrAttachRspVO();
					// The stored address is replaced by a time-limited signed URL, so the response
					// never exposes the raw storage address.
					qryAgrAttachRspVO.setAttachmentAddr(this.accessoryUrlSign(supplierAgreementAttach.getAttachmentAddr()));
					qryAgrAttachRspVO.setAttachmentId(supplierAgreementAttach.getAttachmentId());
					qryAgrAttachRspVO.setAttachmentName(supplierAgreementAttach.getAttachmentName());
					qryAgrAttachRspVO.setAttachmentType(supplierAgreementAttach.getAttachmentType());
					agrAttachs.add(qryAgrAttachRspVO);
				}
				if (1 == supplierAgreementAttach.getAttachmentType() || 2 == supplierAgreementAttach.getAttachmentType()) {
					QryAgrOtherAttachRspVO qryAgrOtherAttachRspVO =  new QryAgrOtherAttachRspVO();
					qryAgrOtherAttachRspVO.setAttachmentAddr(this.accessoryUrlSign(supplierAgreementAttach.getAttachmentAddr()));
					qryAgrOtherAttachRspVO.setAttachmentId(supplierAgreementAttach.getAttachmentId());
					qryAgrOtherAttachRspVO.setAttachmentName(supplierAgreementAttach.getAttachmentName());
					qryAgrOtherAttachRspVO.setAttachmentType(supplierAgreementAttach.getAttachmentType());
					agrOtherAttachs.add(qryAgrOtherAttachRspVO);
				}
			}
		}
		qryAgrInfoByAgrIdRspBO.setAgrAttachs(agrAttachs);
		qryAgrInfoByAgrIdRspBO.setAgrOtherAttachs(agrOtherAttachs);
		// As with attachments, the scope list is expected to be non-null here. Unlike the
		// attachment lists, it is attached to the response only when it has entries.
		if (!agreementScopes.isEmpty()) {
			qryAgrInfoByAgrIdRspBO.setAgrScopes(agreementScopes);
		}
		// Add-price properties are attached only when the list is non-null and has at least one
		// entry; otherwise that response field stays unset.
		if (null != agrAddPriceProps && agrAddPriceProps.size() > 0) {
			qryAgrInfoByAgrIdRspBO.setAgrAddPriceProps(agrAddPriceProps);
		}
		return qryAgrInfoByAgrIdRspBO;
	}

	/**
	 * 生成带签名带有效期的url链接
	 *
	 * @param origUrl     附件的原始地址
	 * @return 附件访问的URL
	 */
	private String accessoryUrlSign(String origUrl){
		// A cache hit returns the previously signed URL unchanged. This means repeated requests
		// for the same address within the window get the same link.
		String  signedUrl = cacheClient.get(origUrl,String.class);
		if(signedUrl == null){
			//定义附件过期时间
			int attUrlSignExpire = 30*60;
			signedUrl = FileProcessing.generatePresignedUrl(origUrl, attUrlSignExpire);
			// Caching under the original address lets every later lookup of the same file skip
			// generating a new signature until the entry lapses.
			cacheClient.put(origUrl,signedUrl,attUrlSignExpire);
		}
		return signedUrl;
	}
}
