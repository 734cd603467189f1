/*
 * Builds one agreement-creation request, sends it to the CreateAgrInfoService bean, then reads the
 * new agreement back through QryAgrInfoByAgrIdService and prints both results. Both beans come
 * from one Spring context built from applicationContext.xml and stubs.xml. The request carries one
 * contract attachment, one other attachment, two scopes and one add-price property with one value.
 * The query can only run after the insert, because it takes the agreement id and supplier id from
 * the insert's response.
 */
package com.gd.commodity.example;

import com.gd.commodity.busi.CreateAgrInfoService;
import com.gd.commodity.busi.QryAgrInfoByAgrIdService;
import com.gd.commodity.busi.bo.agreement.CreateAgrInfoReqBO;
import com.gd.commodity.busi.bo.agreement.CreateAgrInfoRspBO;
import com.gd.commodity.busi.bo.agreement.QryAgrInfoByAgrIdReqBO;
import com.gd.commodity.busi.vo.agreement.AgrAddPricePropReqVO;
import com.gd.commodity.busi.vo.agreement.AgrAddPricePropValueReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrAttachReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrOtherAttachReqVO;
import com.gd.commodity.busi.vo.agreement.CreateAgrScopesReqVO;
import java.util.Arrays;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/** Creates an agreement through the library's services, queries it back and prints it. */
public class AgreementExample {

    public static void main(String[] args) {
        // Try-with-resources closes the context, and with it its singleton beans, whether main
        // finishes normally or throws.
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml", "stubs.xml")) {
            CreateAgrInfoReqBO req = new CreateAgrInfoReqBO();
            req.setUserId(1L);
            req.setSupplierId(100L);
            // Appending the current time in milliseconds gives each run its own platform agreement
            // code, unless two runs start in the same millisecond.
            req.setPlaAgreementCode("PLA-" + System.currentTimeMillis());
            req.setAgreementName("Office paper 2027");
            req.setAdjustPrice((byte) 1);
            req.setAgreementSrc((byte) 1);
            CreateAgrAttachReqVO contract = new CreateAgrAttachReqVO();
            contract.setAttachmentName("contract.pdf");
            contract.setAttachmentAddr("http://files.local/contract.pdf");
            contract.setAttachmentType((byte) 0);
            CreateAgrOtherAttachReqVO annex = new CreateAgrOtherAttachReqVO();
            annex.setAttachmentName("annex.pdf");
            annex.setAttachmentAddr("http://files.local/annex.pdf");
            annex.setAttachmentType((byte) 1);
            // Arrays.asList returns fixed-size lists, so a service that adds to or removes from
            // these lists would throw UnsupportedOperationException.
            req.setAgrAttachs(Arrays.asList(contract));
            req.setAgrOtherAttachs(Arrays.asList(annex));
            req.setScopeType((byte) 1);
            CreateAgrScopesReqVO north = new CreateAgrScopesReqVO(), south = new CreateAgrScopesReqVO();
            north.setScopeCode(11L);
            north.setScopeName("North");
            south.setScopeCode(44L);
            south.setScopeName("South");
            req.setScopes(Arrays.asList(north, south));
            req.setIsAddPrice((byte) 1);
            AgrAddPricePropValueReqVO value = new AgrAddPricePropValueReqVO();
            value.setAddPriceValueName("per pallet");
            value.setAddPriceValue(500L);
            AgrAddPricePropReqVO freight = new AgrAddPricePropReqVO();
            freight.setAddPriceDefName("freight");
            freight.setAgrAddPricePropValues(Arrays.asList(value));
            req.setAgrAddPriceProps(Arrays.asList(freight));

            // A lookup by type needs exactly one matching bean, so getBean throws if the context
            // holds none or several.
            CreateAgrInfoRspBO created = context.getBean(CreateAgrInfoService.class).insertAgrInfo(req);
            System.out.println("Created: " + created);

            QryAgrInfoByAgrIdReqBO qry = new QryAgrInfoByAgrIdReqBO();
            // Both keys come from the insert's response, so a response without an agreement id
            // sends the query a null id.
            qry.setAgreementId(created.getAgreementId());
            qry.setSupplierId(created.getSupplierId());
            System.out.println("Queried: " + context.getBean(QryAgrInfoByAgrIdService.class).qryAgrInfoByAgrId(qry));
        }
    }
}
