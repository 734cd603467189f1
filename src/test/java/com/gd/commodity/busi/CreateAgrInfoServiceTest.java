/*
 * Integration tests that create agreements through the service in a Spring context, then check the
 * written rows with JdbcTemplate. Class setup seeds a user, a store account and a dictionary entry
 * that creation reads. request() builds a minimal valid request, and fullRequest() adds every
 * child list. Each request gets a random platform code, so agreements never collide across tests
 * or runs. The tests cover the written rows, refusal of a duplicate code, the scope, store-plan
 * and price-formula rules, the extension hook, and parameter checks.
 */
package com.gd.commodity.busi;

import static org.junit.Assert.*;

import com.gd.commodity.busi.bo.agreement.CreateAgrInfoReqBO;
import com.gd.commodity.busi.bo.agreement.CreateAgrInfoRspBO;
import com.gd.commodity.busi.vo.agreement.AgrAddPricePropReqVO;
import com.gd.commodity.busi.vo.agreement.AgrAddPricePropValueReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrAttachReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrOtherAttachReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrScopesReqVO;
import com.ohaotian.plugin.base.exception.BusinessException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

public class CreateAgrInfoServiceTest {

    /**
     * Fixed IDs for the seeded user, store account and delivery centre, and the supplier that
     * every created agreement belongs to.
     */
    static final long USER_ID = 9001L, STORE_ACCOUNT = 9101L, DELIVERY_CENTER = 9201L, SUPPLIER_ID = 77L;

    static ClassPathXmlApplicationContext context;
    static CreateAgrInfoService service;
    static JdbcTemplate jdbc;

    @BeforeClass
    public static void load() {
        // Both XML files load into one context; the service is fetched by bean name and the
        // JdbcTemplate by type.
        context = new ClassPathXmlApplicationContext("applicationContext.xml", "stubs.xml");
        service = context.getBean("createAgrInfoService", CreateAgrInfoService.class);
        jdbc = context.getBean(JdbcTemplate.class);
        // REPLACE overwrites any earlier row with the same key, so the seed can run again. The
        // department 501 and its name are what a new agreement should copy into its vendor
        // department fields.
        jdbc.update("REPLACE INTO user_info VALUES (?, 501, 'Purchasing')", USER_ID);
        // Links the store account to the delivery centre whose ID and name a store-plan agreement
        // should take.
        jdbc.update("REPLACE INTO account_info VALUES (?, ?, 'North centre')", STORE_ACCOUNT, DELIVERY_CENTER);
        // Clearing the dictionary group first leaves exactly one entry, which maps code 5 to the
        // delivery centre ID.
        jdbc.update("DELETE FROM dic_dictionary WHERE p_code = 'COMM_PREFECTURE_UNIT'");
        jdbc.update("INSERT INTO dic_dictionary VALUES ('COMM_PREFECTURE_UNIT', '5', ?)", String.valueOf(DELIVERY_CENTER));
    }

    @AfterClass
    public static void close() {
        context.close();
    }

    /** A valid request: source 1, adjustPrice 1, scopeType 1 with no scopes. */
    static CreateAgrInfoReqBO request() {
        CreateAgrInfoReqBO req = new CreateAgrInfoReqBO();
        req.setUserId(USER_ID);
        req.setSupplierId(SUPPLIER_ID);
        // A random code keeps the duplicate check from matching agreements written by other tests
        // or earlier runs.
        req.setPlaAgreementCode("PLA-" + UUID.randomUUID());
        req.setAgreementName("Steel pipes 2027");
        req.setAdjustPrice((byte) 1);
        req.setAgreementSrc((byte) 1);
        req.setScopeType((byte) 1);
        req.setPrePayEnt(30);
        return req;
    }

    static Map<String, Object> agreement(Long agreementId) {
        return jdbc.queryForMap("SELECT * FROM supplier_agreement WHERE agreement_id = ?", agreementId);
    }

    static int count(String table, String where, Object... args) {
        // Table and condition are pasted into the SQL text, and only the values in args are bound
        // as parameters.
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE " + where, Integer.class, args);
    }

    /** The base request with attachments of types 0, 1 and 2, two scopes and an add-price item of two values. */
    static CreateAgrInfoReqBO fullRequest() {
        CreateAgrInfoReqBO req = request();
        CreateAgrAttachReqVO main = new CreateAgrAttachReqVO();
        main.setAttachmentAddr("http://files.local/main.pdf");
        main.setAttachmentType((byte) 0);
        CreateAgrOtherAttachReqVO annex = new CreateAgrOtherAttachReqVO(), notice = new CreateAgrOtherAttachReqVO();
        annex.setAttachmentAddr("http://files.local/annex.pdf");
        annex.setAttachmentType((byte) 1);
        notice.setAttachmentAddr("http://files.local/notice.pdf");
        notice.setAttachmentType((byte) 2);
        req.setAgrAttachs(Arrays.asList(main));
        req.setAgrOtherAttachs(Arrays.asList(annex, notice));
        CreateAgrScopesReqVO east = new CreateAgrScopesReqVO(), west = new CreateAgrScopesReqVO();
        east.setScopeCode(11L);
        east.setScopeName("East");
        west.setScopeCode(12L);
        req.setScopes(Arrays.asList(east, west));
        req.setIsAddPrice((byte) 1);
        AgrAddPricePropValueReqVO low = new AgrAddPricePropValueReqVO(), high = new AgrAddPricePropValueReqVO();
        low.setAddPriceValueName("low");
        high.setAddPriceValueName("high");
        AgrAddPricePropReqVO prop = new AgrAddPricePropReqVO();
        prop.setAddPriceDefName("freight");
        prop.setAgrAddPricePropValues(Arrays.asList(low, high));
        req.setAgrAddPriceProps(Arrays.asList(prop));
        return req;
    }

    @Test
    public void createsAgreementWithItsRowsAndRefusesADuplicateCode() {
        CreateAgrInfoReqBO req = fullRequest();
        CreateAgrInfoRspBO rsp = service.insertAgrInfo(req);

        // A fresh agreement should be stored as a draft (status 0), not deleted, with its fields
        // copied from the request.
        assertTrue(rsp.getIsSuccess());
        Long id = rsp.getAgreementId();
        assertNotNull(id);
        Map<String, Object> row = agreement(id);
        assertEquals(0, ((Number) row.get("agreement_status")).intValue());
        assertEquals(0, ((Number) row.get("is_delete")).intValue());
        assertEquals(req.getPlaAgreementCode(), row.get("pla_agreement_code"));
        assertEquals(30, ((Number) row.get("pre_pay_ent")).intValue());
        // The request carries no vendor department; these values come from the user_info row
        // seeded for USER_ID.
        assertEquals(501L, ((Number) row.get("vendor_department_id")).longValue());
        assertEquals("Purchasing", row.get("vendor_department_name"));
        // One main attachment and two further attachments make three rows in a single table.
        assertEquals(3, count("supplier_agreement_attach", "agreement_id = ? AND supplier_id = ?", id, SUPPLIER_ID));
        assertEquals(2, count("agreement_scope", "agreement_id = ? AND supplier_id = ? AND scope_code IN (11, 12)", id, SUPPLIER_ID));
        assertEquals(1, count("agreement_add_price_prop", "agreement_id = ? AND supplier_id = ?", id, SUPPLIER_ID));
        // Value rows carry no agreement ID, so they are counted through their item's
        // add_price_def_id.
        assertEquals(2, count("agreement_add_price_value v JOIN agreement_add_price_prop p USING (add_price_def_id)",
                "p.agreement_id = ? AND v.supplier_id = ?", id, SUPPLIER_ID));

        // The same request with the same platform code must be refused, and nothing more may be
        // written.
        CreateAgrInfoRspBO again = service.insertAgrInfo(req);

        assertFalse(again.getIsSuccess());
        // The refusal still reports the existing agreement's ID and supplier, and no second
        // agreement row or extra attachment row appears.
        assertEquals(id, again.getAgreementId());
        assertEquals(Long.valueOf(SUPPLIER_ID), again.getSupplierId());
        assertEquals(1, count("supplier_agreement", "pla_agreement_code = ?", req.getPlaAgreementCode()));
        assertEquals(3, count("supplier_agreement_attach", "agreement_id = ?", id));
    }

    @Test
    public void nationwideScopeStorePlanAndPriceFormulaRules() {
        CreateAgrInfoReqBO req = request();
        // Scope type 0 with one blank scope entry should store a single nationwide scope row with
        // code 0, in place of the entry that was sent.
        req.setScopeType((byte) 0);
        req.setScopes(Arrays.asList(new CreateAgrScopesReqVO()));
        // A store plan with a known store account should switch the unit account to the seeded
        // delivery centre.
        req.setIsStorePlan((byte) 1);
        req.setStoreAccount(STORE_ACCOUNT);
        req.setAgrLocation((byte) 2);
        // Adjustment type 2 with the formula flag set keeps the formula ID, name and value.
        req.setAdjustPrice((byte) 2);
        req.setIsAdjustPriceFormula((byte) 1);
        req.setIsModifyBuyPrice((byte) 0);
        req.setAgrAdjustPriceFormulaId(61L);
        req.setAgrAdjustPriceFormulaName("copper");
        req.setAgrAdjustPriceFormulaValue("base*1.1");
        Long id = service.insertAgrInfo(req).getAgreementId();

        assertEquals(1, count("agreement_scope", "agreement_id = ? AND scope_code = 0 AND scope_name = '全国'", id));
        assertEquals(1, count("agreement_scope", "agreement_id = ?", id));
        Map<String, Object> row = agreement(id);
        assertEquals(DELIVERY_CENTER, ((Number) row.get("unit_account_id")).longValue());
        assertEquals("North centre", row.get("unit_account_name"));
        // The request asked for location 2; the stored 5 is the code of the dictionary entry whose
        // value is the delivery centre ID.
        assertEquals(5, ((Number) row.get("agr_location")).intValue());
        assertEquals(61L, ((Number) row.get("adjust_price_formula_id")).longValue());
        assertEquals("copper", row.get("adjust_price_formula_name"));
        assertEquals("base*1.1", row.get("adjust_price_formula_value"));

        req = request();
        req.setPlaAgreementCode("PLA-" + UUID.randomUUID());
        req.setAdjustPrice((byte) 2);
        // Formula flag 0 drops all three formula fields, even though an ID and a name were sent.
        req.setIsAdjustPriceFormula((byte) 0);
        req.setAgrAdjustPriceFormulaId(61L);
        req.setAgrAdjustPriceFormulaName("copper");
        row = agreement(service.insertAgrInfo(req).getAgreementId());
        assertNull(row.get("adjust_price_formula_id"));
        assertNull(row.get("adjust_price_formula_name"));
        assertNull(row.get("adjust_price_formula_value"));

        req = request();
        req.setIsStorePlan((byte) 1);
        // An account ID with no seeded account row leaves the unit account unset and keeps the
        // requested location 2.
        req.setStoreAccount(-1L);
        req.setAgrLocation((byte) 2);
        row = agreement(service.insertAgrInfo(req).getAgreementId());
        assertNull(row.get("unit_account_id"));
        assertEquals(2, ((Number) row.get("agr_location")).intValue());
    }

    @Test
    public void inquiryAgreementReachesTheExtension() {
        CreateAgrInfoReqBO req = request();
        // Source 0 with variety 1 makes the deal notice ID required and routes the new agreement
        // to the extension.
        req.setAgreementSrc((byte) 0);
        req.setAgreementVariety((byte) 1);
        req.setDealNoticeId(4242L);
        // System.err is swapped for a buffer so the extension's output can be read; finally
        // restores it even if the call throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        CreateAgrInfoRspBO rsp;
        try {
            rsp = service.insertAgrInfo(req);
        } finally {
            System.setErr(err);
        }
        assertTrue(rsp.getIsSuccess());
        assertEquals(1, count("supplier_agreement", "agreement_id = ? AND deal_notice_id = 4242", rsp.getAgreementId()));
        // The expected text ties the extension's output to both the generated ID and the request's
        // deal notice ID.
        assertTrue(log.toString().contains("agreementId=" + rsp.getAgreementId() + " dealNoticeId=4242"));
    }

    @Test
    public void missingParametersAreRefusedBeforeAnyWrite() {
        CreateAgrInfoReqBO noUser = request();
        noUser.setUserId(null);
        CreateAgrInfoReqBO noDealNotice = request();
        noDealNotice.setAgreementSrc((byte) 0);
        noDealNotice.setAgreementVariety((byte) 1);
        CreateAgrInfoReqBO noFormulaFlag = request();
        noFormulaFlag.setAdjustPrice((byte) 2);
        CreateAgrInfoReqBO noAdjustPrice = request(), noSource = request();
        noAdjustPrice.setAdjustPrice(null);
        noSource.setAgreementSrc(null);
        // Each request lacks one required value: the user, the deal notice for source 0 with
        // variety 1, the formula flag for adjustment type 2, the adjustment type, or the source.
        for (CreateAgrInfoReqBO req : Arrays.asList(noUser, noDealNotice, noFormulaFlag, noAdjustPrice, noSource)) {
            try {
                service.insertAgrInfo(req);
                // fail throws AssertionError, which the catch below does not take, so an accepted
                // request ends the test.
                fail("accepted " + req);
            } catch (BusinessException e) {
                assertEquals("RSP_CODE_PARA_NOT_NULL", e.getMsgCode());
            }
            // The refusal must come before any write, so no agreement row may carry the refused
            // request's platform code.
            assertEquals(0, count("supplier_agreement", "pla_agreement_code = ?", req.getPlaAgreementCode()));
        }
    }
}
