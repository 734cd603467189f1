/*
 * Attachment row; the main and further attachments of an agreement share this table and its key of
 * agreement and supplier.
 */
package com.gd.commodity.po;

import java.util.Date;
import lombok.Data;

/** 供应商协议附件 supplier_agreement_attach */
@Data
public class SupplierAgreementAttach {
    private Long attachmentId, agreementId, supplierId, createLoginId;
    private String attachmentAddr, attachmentName;
    private Byte attachmentType, isDelete;
    private Date createTime;
}
