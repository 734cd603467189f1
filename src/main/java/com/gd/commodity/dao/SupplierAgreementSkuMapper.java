/*
 * Declares the MyBatis mapper for supplier agreement SKU records; its SQL sits in the mapping
 * bound to this interface by matching statement ids. It covers single-row insert, select, update
 * and delete keyed by agreementSkuId, batch updates and deletes over id lists, per-agreement
 * counts, and paged queries that return view objects. Many methods take supplierId along with the
 * agreement or SKU id, so callers must supply both. Arguments marked @Param are addressed in the
 * SQL by those names, and the int results of insert, update and delete methods are affected-row
 * counts.
 */
package com.gd.commodity.dao;

import com.gd.commodity.busi.bo.agreement.QryAgrPriceChangeReqBO;
import com.gd.commodity.busi.bo.agreement.QryAgrSkusByAgrIdReqBO;
import com.gd.commodity.busi.bo.agreement.QryAgrsByCurrUserReqBO;
import com.gd.commodity.busi.vo.agreement.DelSupplierAgreementVO;
import com.gd.commodity.busi.vo.agreement.QryAgrSkusByAgrIdRspVO;
import com.gd.commodity.busi.vo.agreement.QryCountByAgrIdVO;
import com.gd.commodity.po.QryAgrPriceChangePO;
import com.gd.commodity.po.SupplierAgreementSku;
import com.ohaotian.plugin.db.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SupplierAgreementSkuMapper {
    /**
     * Binds the id list as agreementIdList for the SQL to iterate, and returns the results as
     * QryCountByAgrIdVO rows.
     */
    List<QryCountByAgrIdVO> qryCountByAgrIdList(@Param("agreementIdList") List<Long> agreementIdList);

    int deleteByPrimaryKey(Long agreementSkuId);
    
   /**
    * Removes the SKU rows of one agreement for one supplier; both arguments are named, so the SQL
    * can filter on agreementId and supplierId together.
    */
   int deleteByAgrid(@Param("agreementId")Long agreementId ,@Param("supplierId")Long supplierId);

    int insert(SupplierAgreementSku record);

    int insertSelective(SupplierAgreementSku record);

    /**
     * Looks up one row by agreementSkuId and supplierId; when no row matches, MyBatis returns null
     * for a single-result select.
     */
    SupplierAgreementSku selectByPrimaryKey(@Param("agreementSkuId")Long agreementSkuId,@Param("supplierId")Long supplierId);

    int updateByPrimaryKeySelective(SupplierAgreementSku record);

    int updateByPrimaryKey(SupplierAgreementSku record);
    int updatePriceById(Long agreementSkuId,Long supplierId);

    SupplierAgreementSku selectById(Long agreementSkuId,Long supplierId);

    Long generateSupplierAgreementSkuSeq();

    List<SupplierAgreementSku> selectByAgreementId(Long agreementId,Long supplierId);

    /**
     * Returns only the ids of the agreement's SKU rows for the supplier, not whole records.
     */
    List<Long> selectByAgreementIdAndSup(Long agreementId,Long supplierId);
    int updateAgrDetailsById(SupplierAgreementSku record);

    int updateAgrIsDeleteById(Long agreementSkuId,Long supplierId);
    /** 批量逻辑删除 **/
    int updateAgrIsDeleteByIdAndSup(@Param("agreementSkuIdList") List<Long> agreementSkuIdList, @Param("supplierId") Long supplierId);
    /** 批量物理删除 **/
    int deleteByIds(@Param("agreementSkuIdList") List<Long> agreementSkuIdList, @Param("supplierId") Long supplierId);
    /** 批量设置加价率 **/
    int setBatchMarkupRateByIds(@Param("agreementSkuIdList") List<Long> agreementSkuIdList, @Param("markupRate") Double markupRate);
    /** 批量修改 **/
    int updateBySupplierAgreementSkuList(@Param("supplierAgreementSkuList") List<SupplierAgreementSku> supplierAgreementSkuList);
    /** 批量修改删除状态 **/
    int updateByIds(@Param("agreementSkuIdList") List<Long> agreementSkuIdList, @Param("supplierId") Long supplierId);
    /** 批量查询协议ids By供应商Id和物料编码 **/
    List<Long> qryAgrIdsByIdAndMaterialName(@Param("supplierId") Long supplierId, @Param("materialId") String materialId);
    /**
     * Binds the whole request object as record, so the SQL reads its fields as record.field
     * alongside the agreementIds list.
     */
    List<Long> qryAgrIdsByIdsAndMaterialName(@Param("agreementIds") List<Long> agreementIds, @Param("record") QryAgrsByCurrUserReqBO record);
    /**
     * Takes the Page object as page and the filters as record; the result rows are view objects
     * rather than SupplierAgreementSku records.
     */
    List<QryAgrSkusByAgrIdRspVO> selectByAgrAndSupId( @Param("page")Page<QryAgrSkusByAgrIdReqBO> page, @Param("record")QryAgrSkusByAgrIdReqBO qryAgrSkusByAgrIdReqBO);

    /**
     *根据条件查询商品ids
     * @param agreementId   协议id
     * @param supplierId    供应商id
     * @param materialId    商品编码
     * @param model         型号
     * @param figure        图号
     * @param spec          规格
     * @return              商品id
     */
    List<Long> qryAgrSkuIdsByAgrIdAndMaterialName(@Param("agreementId") Long agreementId, @Param("supplierId") Long supplierId, @Param("materialId") String materialId,
                                                  @Param("model") String model, @Param("figure") String figure,@Param("spec") String spec);

    /**
     * Takes a list of DelSupplierAgreementVO bound as delSupplierAgreement, so one call can cover
     * several agreement and supplier pairs.
     */
    int deleteAgreementSkuByAgrIdAndsupplierId(@Param("delSupplierAgreement") List<DelSupplierAgreementVO> delSupplierAgreement);

    /**
     * Takes the same list shape as the delete above but runs a select whose result is an int.
     */
    int selectAgreementSkuByAgrIdAndsupplierId(@Param("delSupplierAgreement") List<DelSupplierAgreementVO> delSupplierAgreement);


    /**
     * Paged in the same way as selectByAgrAndSupId, with a QryAgrPriceChangeReqBO as record and
     * QryAgrPriceChangePO rows as the result.
     */
    List<QryAgrPriceChangePO> selectByAgrIdAndSupId(@Param("page") Page<QryAgrPriceChangeReqBO> page, @Param("record")QryAgrPriceChangeReqBO qryAgrPriceChangeReqBO);

    /**
     * Updates the rows of one agreement for one supplier; which columns change is set by the
     * mapped SQL.
     */
    int updateByAgrId(@Param("agreementId") Long agreementId, @Param("supplierId") Long supplierId);

    /** 查询该协议有多少不是中选和落选的不同的商品 **/
    int selectCountByAgreementId(@Param("agreementId") Long agreementId, @Param("supplierId") Long supplierId, @Param("skuLocation") Byte skuLocation);
    /**查询商品尚未中选的商品数量**/
    int selectCountByAgreementIdAndSku(@Param("agreementId") Long agreementId, @Param("supplierId") Long supplierId, @Param("skuLocation") Byte skuLocation);
    /** 查询该协议相同的商品数量，不同的商品按一个计算 **/
    int selectSkuNumByAgreementId(@Param("agreementId") Long agreementId, @Param("supplierId") Long supplierId, @Param("skuLocation") Byte skuLocation);
    /** 查询该协议商品状态为editing(编辑中、未提交)的商品数量和offShelf(已下架)的商品数量 **/
    int selectONAndOffSkuNumByAgreementId(@Param("agreementId") Long agreementId, @Param("supplierId") Long supplierId, @Param("skuLocation") Byte skuLocation);

    /**
     * 尚未中选的商品列表
     * @param page
     * @param agreementId
     * @param supplierId
     * @return
     */
    List<SupplierAgreementSku> selectWaitAgrSkuByIds(@Param("page") Page<Map<String, Object>> page, @Param("agreementId") Long agreementId, @Param("supplierId") Long supplierId);


    /**
     * 查询与指定协议关联的在售和待参与商品数
     * @param agreementId
     * @param supplierId
     * @return
     */
    Map<String,Long> qryNumsByAgrId(Long agreementId,Long supplierId);

    /**
     * 校验该供应商是否已经存在该商品
     * @param supplierId
     * @param materialId
     * @return
     */
    Integer selectBySupIdAndMatId(@Param("supplierId")Long supplierId,@Param("materialId") String materialId);
    /**
     * 校验该供应商是否已经存在该商品，不为本身
     * @param supplierId
     * @param materialId
     * @param agreementSkuId
     * @return
     */
    Integer getBySupIdAndMatId(@Param("supplierId")Long supplierId,@Param("materialId") String materialId,
                                                       @Param("agreementSkuId")Long agreementSkuId);

    /**
     * Has the same argument shape as selectByAgrAndSupId but maps to its own statement id, so the
     * two can run different SQL.
     */
    List<QryAgrSkusByAgrIdRspVO> selectAgrSkuByAgrAndSupId(@Param("page") Page<QryAgrSkusByAgrIdReqBO> qryAgrSkusByAgrIdReqBPage,@Param("record") QryAgrSkusByAgrIdReqBO qryAgrSkusByAgrIdReqBO);

    void batchInsert(List<SupplierAgreementSku> agreementSkuList);
    //查询协议下含税终端价为空或者为0的商品
    List<SupplierAgreementSku> selectByAgrId(Long agreementId, Long supplierId);

    //查询商品是否都在
    List<QryAgrSkusByAgrIdRspVO> selectAgrSkuId(@Param("skuIds") List<Long> skuIds);
}
