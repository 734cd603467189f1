// Stand-in for the deployment's CreateAgrInfoExtService: logs what it receives.
package com.ohaotian.commodity.busi.distribute.extend;

import com.gd.commodity.atom.bo.GenerateSupplierAgrSeqRspBO;
import com.gd.commodity.busi.bo.agreement.CreateAgrInfoReqBO;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggingCreateAgrInfoExtService implements CreateAgrInfoExtService {

    private static final Logger logger = LoggerFactory.getLogger(LoggingCreateAgrInfoExtService.class);

    @Override
    public void createAgrInfoExt(CreateAgrInfoReqBO createAgrInfoReqBO, GenerateSupplierAgrSeqRspBO generateSupplierAgrSeqRspBO) {
        logger.info("createAgrInfoExt agreementId=" + generateSupplierAgrSeqRspBO.getAgreementId()
                + " dealNoticeId=" + createAgrInfoReqBO.getDealNoticeId());
    }
}
