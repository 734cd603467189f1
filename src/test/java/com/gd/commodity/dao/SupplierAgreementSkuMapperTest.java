/*
 * Integration tests for the SKU mapper against the database. Each test inserts rows under its own
 * agreement and supplier IDs, then checks reads, updates, flag-based and outright deletes, counts,
 * paging and material filters. sku() builds a not-deleted row whose ID comes from the mapper's
 * sequence. ids() turns either returned row type into an ordered list of SKU IDs.
 */
package com.gd.commodity.dao;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.*;

import com.gd.commodity.busi.bo.agreement.QryAgrPriceChangeReqBO;
import com.gd.commodity.busi.bo.agreement.QryAgrSkusByAgrIdReqBO;
import com.gd.commodity.busi.bo.agreement.QryAgrsByCurrUserReqBO;
import com.gd.commodity.busi.vo.agreement.DelSupplierAgreementVO;
import com.gd.commodity.busi.vo.agreement.QryAgrSkusByAgrIdRspVO;
import com.gd.commodity.busi.vo.agreement.QryCountByAgrIdVO;
import com.gd.commodity.po.SupplierAgreementSku;
import com.ohaotian.plugin.db.Page;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/** Each test works on agreements and suppliers of its own, numbered from a fresh base. */
public class SupplierAgreementSkuMapperTest {

    static ClassPathXmlApplicationContext context;
    static SupplierAgreementSkuMapper mapper;

    /**
     * These are instance fields, and each test method runs on a new instance, so each test takes
     * its own nanoTime base; the three agreement IDs and two supplier IDs are consecutive offsets
     * from it.
     */
    long a1 = System.nanoTime(), a2 = a1 + 1, a3 = a1 + 2, s1 = a1 + 3, s2 = a1 + 4;

    @BeforeClass
    public static void load() {
        context = new ClassPathXmlApplicationContext("applicationContext.xml", "stubs.xml");
        mapper = context.getBean(SupplierAgreementSkuMapper.class);
    }

    @AfterClass
    public static void close() {
        context.close();
    }

    static SupplierAgreementSku sku(long agreementId, long supplierId, String materialId, int skuStatus, int selectStatus) {
        SupplierAgreementSku sku = new SupplierAgreementSku();
        // Drawing the ID at build time lets a test know each row's ID before the insert.
        sku.setAgreementSkuId(mapper.generateSupplierAgreementSkuSeq());
        sku.setAgreementId(agreementId);
        sku.setSupplierId(supplierId);
        sku.setMaterialId(materialId);
        sku.setSkuStatus((byte) skuStatus);
        sku.setSelectStatus((byte) selectStatus);
        sku.setIsDelete((byte) 0);
        return sku;
    }

    static List<Long> ids(List<?> rows) {
        List<Long> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(row instanceof SupplierAgreementSku ? ((SupplierAgreementSku) row).getAgreementSkuId()
                    : ((QryAgrSkusByAgrIdRspVO) row).getAgreementSkuId());
        }
        return ids;
    }

    @Test
    public void saveAndRead() {
        SupplierAgreementSku r1 = sku(a1, s1, "A", 0, 0), r2 = sku(a1, s1, "A", 0, 0);
        SupplierAgreementSku r3 = sku(a1, s2, "A", 0, 0), r4 = sku(a2, s1, "B", 0, 0);
        long id1 = r1.getAgreementSkuId(), id2 = r2.getAgreementSkuId(), id3 = r3.getAgreementSkuId(), id4 = r4.getAgreementSkuId();
        // The sequence is expected to hand out increasing IDs.
        assertTrue(id1 < id2 && id2 < id3);
        r1.setBuyPrice(500L);
        r1.setSalePrice(0L);
        r2.setSalePrice(700L);
        // r2 is saved through insertSelective with a null delete flag and is expected to read back
        // as 0.
        r2.setIsDelete(null);
        mapper.insert(r1);
        mapper.insertSelective(r2);
        // r3 shares agreement a1 but has supplier s2, and r4 sits in a2, so the reads below can
        // tell the keys apart.
        mapper.batchInsert(asList(r3, r4));

        assertEquals(Long.valueOf(500), mapper.selectByPrimaryKey(id1, s1).getBuyPrice());
        // A lookup needs the matching supplier ID; the right SKU ID alone finds nothing.
        assertNull(mapper.selectByPrimaryKey(id1, s2));
        assertEquals(Byte.valueOf((byte) 0), mapper.selectById(id2, s1).getIsDelete());
        assertNull(mapper.selectById(id3, s1));
        assertEquals(asList(id1, id2), ids(mapper.selectByAgreementId(a1, s1)));
        assertEquals(asList(id3), ids(mapper.selectByAgreementId(a1, s2)));
        assertEquals(asList(id1, id2), mapper.selectByAgreementIdAndSup(a1, s1));
        // selectByAgrId returns r1 but not r2, though both are live rows of a1 and s1, so it
        // filters more narrowly than selectByAgreementId.
        assertEquals(asList(id1), ids(mapper.selectByAgrId(a1, s1)));
        assertEquals(asList(id3), ids(mapper.selectByAgrId(a1, s2)));
        // Expects 2, the number of s1 rows with material A (r1 and r2).
        assertEquals(Integer.valueOf(2), mapper.selectBySupIdAndMatId(s1, "A"));
        assertEquals(Integer.valueOf(1), mapper.getBySupIdAndMatId(s1, "A", id1));

        // Once the delete flag is set, selectById no longer finds the row, while
        // selectByPrimaryKey still returns it with flag 1.
        assertEquals(1, mapper.updateAgrIsDeleteById(id2, s1));
        assertNull(mapper.selectById(id2, s1));
        assertEquals(Byte.valueOf((byte) 1), mapper.selectByPrimaryKey(id2, s1).getIsDelete());
        // The ID list spans agreements, and the flagged id2 is left out.
        assertEquals(asList(id1, id4), ids(mapper.selectAgrSkuId(asList(id1, id2, id4))));
    }

    @Test
    public void changeAndRemove() {
        SupplierAgreementSku r1 = sku(a1, s1, "A", 0, 0), r2 = sku(a1, s1, "B", 0, 0), r3 = sku(a1, s2, "C", 0, 0);
        SupplierAgreementSku r4 = sku(a2, s1, "D", 0, 0), r5 = sku(a2, s2, "E", 0, 0);
        long id1 = r1.getAgreementSkuId(), id2 = r2.getAgreementSkuId(), id3 = r3.getAgreementSkuId();
        r1.setBuyPrice(1000L);
        r1.setMarkupRate(10.0);
        mapper.batchInsert(asList(r1, r2, r3, r4, r5));

        // The price update is limited to the given supplier; with buy price 1000 and markup 10,
        // the sale price becomes 1000 + 1000×10/100 = 1100.
        assertEquals(0, mapper.updatePriceById(id1, s2));
        assertEquals(1, mapper.updatePriceById(id1, s1));
        assertEquals(Long.valueOf(1100), mapper.selectById(id1, s1).getSalePrice());

        SupplierAgreementSku change = new SupplierAgreementSku();
        change.setAgreementSkuId(id2);
        change.setMaterialName("bolt");
        // The selective update changes only non-null fields, so material ID B survives.
        assertEquals(1, mapper.updateByPrimaryKeySelective(change));
        assertEquals("B", mapper.selectById(id2, s1).getMaterialId());
        r2.setModel("M8");
        r2.setMaterialId(null);
        // The full update writes every field, so the null material ID and the unset name overwrite
        // B and bolt.
        assertEquals(1, mapper.updateByPrimaryKey(r2));
        SupplierAgreementSku row2 = mapper.selectById(id2, s1);
        assertEquals(asList(null, null, "M8"), asList(row2.getMaterialId(), row2.getMaterialName(), row2.getModel()));

        change.setAgreementSkuId(id3);
        change.setSupplierId(s1);
        // updateAgrDetailsById also matches on supplier: it updates no row for s1 and one row for
        // s2, which owns id3.
        assertEquals(0, mapper.updateAgrDetailsById(change));
        change.setSupplierId(s2);
        assertEquals(1, mapper.updateAgrDetailsById(change));
        assertEquals("bolt", mapper.selectById(id3, s2).getMaterialName());

        // Both rows get the new markup, yet the sale price read afterwards is still 1100, so
        // neither this nor the spec update recomputes prices.
        assertEquals(2, mapper.setBatchMarkupRateByIds(asList(id1, id2), 5.0));
        assertEquals(Double.valueOf(5.0), mapper.selectById(id2, s1).getMarkupRate());
        SupplierAgreementSku spec1 = new SupplierAgreementSku(), spec2 = new SupplierAgreementSku();
        spec1.setAgreementSkuId(id1);
        spec1.setSpec("x");
        spec2.setAgreementSkuId(id2);
        spec2.setSpec("y");
        mapper.updateBySupplierAgreementSkuList(asList(spec1, spec2));
        assertEquals("x", mapper.selectById(id1, s1).getSpec());
        assertEquals("y", mapper.selectById(id2, s1).getSpec());
        assertEquals(Long.valueOf(1100), mapper.selectById(id1, s1).getSalePrice());

        // The a1 rows are flagged only when their supplier s1 is given; afterwards
        // selectByAgreementId finds none, since r3 belongs to s2.
        assertEquals(0, mapper.updateAgrIsDeleteByIdAndSup(asList(id1, id2), s2));
        assertEquals(2, mapper.updateAgrIsDeleteByIdAndSup(asList(id1, id2), s1));
        assertEquals(emptyList(), mapper.selectByAgreementId(a1, s1));
        // updateByIds and then updateByAgrId likewise hide the remaining rows of a2 from
        // selectByAgreementId, one supplier at a time.
        assertEquals(1, mapper.updateByIds(asList(r4.getAgreementSkuId()), s1));
        assertEquals(emptyList(), mapper.selectByAgreementId(a2, s1));
        assertEquals(1, mapper.updateByAgrId(a2, s2));
        assertEquals(emptyList(), mapper.selectByAgreementId(a2, s2));

        // These calls remove rows outright: id3 belongs to s2, so only id1 goes, and
        // selectByPrimaryKey then finds nothing.
        assertEquals(1, mapper.deleteByIds(asList(id1, id3), s1));
        assertNull(mapper.selectByPrimaryKey(id1, s1));
        assertEquals(1, mapper.deleteByPrimaryKey(id2));
        assertEquals(1, mapper.deleteByAgrid(a1, s2));
        assertNull(mapper.selectByPrimaryKey(id3, s2));

        // The a1/s1 rows were removed above, so the two pairs now match F and G of a3 plus the new
        // I, three rows in all, while H of a3 under s2 stays.
        mapper.batchInsert(asList(sku(a3, s1, "F", 0, 0), sku(a3, s1, "G", 0, 0), sku(a3, s2, "H", 0, 0), sku(a1, s1, "I", 0, 0)));
        DelSupplierAgreementVO pair1 = new DelSupplierAgreementVO(), pair2 = new DelSupplierAgreementVO();
        pair1.setAgreementId(a3);
        pair1.setSupplierId(s1);
        pair2.setAgreementId(a1);
        pair2.setSupplierId(s1);
        assertEquals(3, mapper.selectAgreementSkuByAgrIdAndsupplierId(asList(pair1, pair2)));
        assertEquals(3, mapper.deleteAgreementSkuByAgrIdAndsupplierId(asList(pair1, pair2)));
        assertEquals(0, mapper.selectAgreementSkuByAgrIdAndsupplierId(asList(pair1, pair2)));
        assertEquals(1, mapper.selectByAgreementId(a3, s2).size());
    }

    @Test
    public void countsPagesAndFilters() {
        // Five rows of a1 and s1 with mixed materials, SKU statuses and select statuses; r3 and r4
        // get location 2, and the rest get location 1.
        SupplierAgreementSku r1 = sku(a1, s1, "A", 1, 1), r2 = sku(a1, s1, "A", 0, 0), r3 = sku(a1, s1, "B", 2, 0);
        SupplierAgreementSku r4 = sku(a1, s1, "C", 1, 0), r5 = sku(a1, s1, "C", 0, 2);
        r1.setModel("M1");
        r3.setFigure("F1");
        r3.setSkuLocation((byte) 2);
        r4.setSkuLocation((byte) 2);
        for (SupplierAgreementSku r : asList(r1, r2, r5)) {
            r.setSkuLocation((byte) 1);
        }
        // One extra row of a1 under s2 and one of a3 under s1 check that filters by agreement and
        // supplier leave them out.
        mapper.batchInsert(asList(r1, r2, r3, r4, r5, sku(a1, s2, "A", 1, 0), sku(a3, s1, "D", 1, 0)));

        List<QryCountByAgrIdVO> counts = mapper.qryCountByAgrIdList(asList(a1, a2));
        assertEquals(2, counts.size());
        for (QryCountByAgrIdVO count : counts) {
            // A count covers every supplier of an agreement, 5 + 1 = 6 for a1, and a2 with no rows
            // still gets an entry of 0.
            assertEquals(count.getAgreementId() == a1 ? 6L : 0L, count.getSkuCount().longValue());
        }
        Byte one = 1, two = 2;
        // Each pair holds the count with the last argument null and then with it set; the expected
        // numbers follow from the statuses and locations of the five a1/s1 rows.
        assertEquals(asList(3, 1), asList(mapper.selectCountByAgreementId(a1, s1, null), mapper.selectCountByAgreementId(a1, s1, one)));
        assertEquals(asList(3, 2), asList(mapper.selectCountByAgreementIdAndSku(a1, s1, null), mapper.selectCountByAgreementIdAndSku(a1, s1, two)));
        assertEquals(asList(3, 2), asList(mapper.selectSkuNumByAgreementId(a1, s1, null), mapper.selectSkuNumByAgreementId(a1, s1, two)));
        assertEquals(asList(3, 2), asList(mapper.selectONAndOffSkuNumByAgreementId(a1, s1, null), mapper.selectONAndOffSkuNumByAgreementId(a1, s1, one)));
        Map<String, Long> nums = mapper.qryNumsByAgrId(a1, s1);
        assertEquals(Long.valueOf(2), nums.get("onSaleNum"));
        assertEquals(Long.valueOf(3), nums.get("waitNum"));

        QryAgrSkusByAgrIdReqBO skuReq = new QryAgrSkusByAgrIdReqBO();
        skuReq.setAgreementId(a1);
        skuReq.setSupplierId(s1);
        List<Long> thirdAndFourth = asList(r3.getAgreementSkuId(), r4.getAgreementSkuId());
        // Page(2, 2) should yield the third and fourth a1/s1 rows in ID order, r3 and r4.
        assertEquals(thirdAndFourth, ids(mapper.selectByAgrAndSupId(new Page<QryAgrSkusByAgrIdReqBO>(2, 2), skuReq)));
        assertEquals(thirdAndFourth, ids(mapper.selectAgrSkuByAgrAndSupId(new Page<QryAgrSkusByAgrIdReqBO>(2, 2), skuReq)));
        QryAgrPriceChangeReqBO priceReq = new QryAgrPriceChangeReqBO();
        priceReq.setAgreementId(a1);
        priceReq.setSupplierId(s1);
        // The second entry of the price change page is expected to be r4.
        assertEquals(r4.getAgreementSkuId(), mapper.selectByAgrIdAndSupId(new Page<QryAgrPriceChangeReqBO>(2, 2), priceReq).get(1).getAgreementSkuId());
        assertEquals(asList(r4.getAgreementSkuId()), ids(mapper.selectWaitAgrSkuByIds(new Page<Map<String, Object>>(2, 2), a1, s1)));

        // The argument A matches the rows' material ID, and only a1 has such rows under s1.
        assertEquals(asList(a1), mapper.qryAgrIdsByIdAndMaterialName(s1, "A"));
        assertEquals(asList(a1, a3), mapper.qryAgrIdsByIdAndMaterialName(s1, ""));
        QryAgrsByCurrUserReqBO filter = new QryAgrsByCurrUserReqBO();
        // With no filter set, each listed agreement that has rows is returned; a2 has none.
        assertEquals(asList(a1, a3), mapper.qryAgrIdsByIdsAndMaterialName(asList(a1, a2, a3), filter));
        filter.setMaterialId("B");
        // Material B and figure F1 both match r3, so a1 qualifies; with figure F2 nothing does, so
        // the set filters must all match.
        filter.setFigure("F1");
        assertEquals(asList(a1), mapper.qryAgrIdsByIdsAndMaterialName(asList(a1, a3), filter));
        filter.setFigure("F2");
        assertEquals(emptyList(), mapper.qryAgrIdsByIdsAndMaterialName(asList(a1, a3), filter));
        // C in the third argument picks both C rows, r4 and r5; M1 in the fourth picks r1, the
        // only row with that model.
        assertEquals(asList(r4.getAgreementSkuId(), r5.getAgreementSkuId()), mapper.qryAgrSkuIdsByAgrIdAndMaterialName(a1, s1, "C", null, null, ""));
        assertEquals(asList(r1.getAgreementSkuId()), mapper.qryAgrSkuIdsByAgrIdAndMaterialName(a1, s1, null, "M1", null, null));
    }
}
