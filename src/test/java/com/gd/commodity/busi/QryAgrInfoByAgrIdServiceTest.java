/*
 * Integration tests for the agreement detail lookup. Each test creates an agreement through the
 * creation service using CreateAgrInfoServiceTest.fullRequest(), adds SKU rows directly through
 * the SKU mapper, then queries and checks each part of the response. A supplier ID of their own
 * keeps these agreements apart from those of the creation tests.
 */
package com.gd.commodity.busi;

import static org.junit.Assert.*;

import com.gd.commodity.busi.bo.agreement.CreateAgrInfoReqBO;
import com.gd.commodity.busi.bo.agreement.QryAgrInfoByAgrIdReqBO;
import com.gd.commodity.busi.bo.agreement.QryAgrInfoByAgrIdRspBO;
import com.gd.commodity.busi.vo.agreement.QryAgrAddPricePropRspVO;
import com.gd.commodity.dao.SupplierAgreementSkuMapper;
import com.gd.commodity.po.SupplierAgreementSku;
import java.math.BigDecimal;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class QryAgrInfoByAgrIdServiceTest {

    static final long SUPPLIER_ID = 78L;

    static ClassPathXmlApplicationContext context;
    static CreateAgrInfoService createService;
    static QryAgrInfoByAgrIdService service;
    static SupplierAgreementSkuMapper skuMapper;

    @BeforeClass
    public static void load() {
        context = new ClassPathXmlApplicationContext("applicationContext.xml", "stubs.xml");
        createService = context.getBean(CreateAgrInfoService.class);
        service = context.getBean("qryAgrInfoByAgrIdService", QryAgrInfoByAgrIdService.class);
        skuMapper = context.getBean(SupplierAgreementSkuMapper.class);
    }

    @AfterClass
    public static void close() {
        context.close();
    }

    static Long create() {
        CreateAgrInfoReqBO req = CreateAgrInfoServiceTest.fullRequest();
        req.setSupplierId(SUPPLIER_ID);
        // A tax rate is set so that the query can be checked to return it.
        req.setTaxRate(13L);
        return createService.insertAgrInfo(req).getAgreementId();
    }

    static void addSku(Long agreementId, Long buyPrice, Integer buyNumber) {
        SupplierAgreementSku sku = new SupplierAgreementSku();
        sku.setAgreementSkuId(skuMapper.generateSupplierAgreementSkuSeq());
        sku.setAgreementId(agreementId);
        sku.setSupplierId(SUPPLIER_ID);
        sku.setBuyPrice(buyPrice);
        // A null quantity is stored as null, not as zero.
        sku.setBuyNumber(buyNumber == null ? null : new BigDecimal(buyNumber));
        skuMapper.insertSelective(sku);
    }

    static QryAgrInfoByAgrIdRspBO query(Long agreementId, Long supplierId) {
        QryAgrInfoByAgrIdReqBO req = new QryAgrInfoByAgrIdReqBO();
        req.setAgreementId(agreementId);
        req.setSupplierId(supplierId);
        return service.qryAgrInfoByAgrId(req);
    }

    @Test
    public void returnsTheAgreementWithItsParts() {
        Long id = create();
        addSku(id, 1250L, 4);
        addSku(id, 300L, 2);
        // This SKU has no buy price and must add nothing to the total.
        addSku(id, null, 5);

        QryAgrInfoByAgrIdRspBO rsp = query(id, SUPPLIER_ID);

        assertEquals(id, rsp.getAgreementId());
        assertEquals(Long.valueOf(SUPPLIER_ID), rsp.getSupplierId());
        assertEquals("Steel pipes 2027", rsp.getAgreementName());
        assertEquals(Long.valueOf(13), rsp.getTaxRate());
        assertEquals(Byte.valueOf((byte) 0), rsp.getAgreementStatus());
        assertEquals(1, rsp.getAgrAttachs().size());
        String url = rsp.getAgrAttachs().get(0).getAttachmentAddr();
        // The stored address should come back with an Expires number and a 43-character Signature
        // appended.
        assertTrue(url, url.matches("http://files\\.local/main\\.pdf\\?Expires=\\d+&Signature=[\\w-]{43}"));
        assertEquals(2, rsp.getAgrOtherAttachs().size());
        assertTrue(rsp.getAgrOtherAttachs().get(1).getAttachmentAddr().startsWith("http://files.local/notice.pdf?Expires="));
        // A second query must return the identical signed address.
        assertEquals(url, query(id, SUPPLIER_ID).getAgrAttachs().get(0).getAttachmentAddr());
        assertEquals(2, rsp.getAgrScopes().size());
        assertEquals("East", rsp.getAgrScopes().get(0).getScopeName());
        QryAgrAddPricePropRspVO prop = rsp.getAgrAddPriceProps().get(0);
        assertEquals("freight", prop.getAddPriceDefName());
        assertEquals("low", prop.getAgrAddPricePropValues().get(0).getAddPriceValueName());
        assertEquals("high", prop.getAgrAddPricePropValues().get(1).getAddPriceValueName());
        // 56.00 = (1250×4 + 300×2) / 100; compareTo ignores the difference in scale, which equals
        // would not.
        assertEquals(0, new BigDecimal("56.00").compareTo(rsp.getAgrSkuPriceNum()));
    }

    @Test
    public void noSkusLeaveTheTotalUnsetAndOtherSuppliersSeeNothing() {
        Long id = create();
        // With no SKUs, the total stays null rather than becoming zero.
        assertNull(query(id, SUPPLIER_ID).getAgrSkuPriceNum());
        // A wrong supplier or an unknown agreement ID yields a response with no agreement ID, not
        // an exception.
        assertNull(query(id, SUPPLIER_ID + 1).getAgreementId());
        assertNull(query(-1L, SUPPLIER_ID).getAgreementId());
    }
}
