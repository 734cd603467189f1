/*
 * One further attachment in a creation request, with the same shape as a main attachment entry.
 */
package com.gd.commodity.busi.vo.agreement;

import lombok.Data;

@Data
public class CreateAgrOtherAttachReqVO {
    private String attachmentAddr;
    private String attachmentName;
    private Byte attachmentType;
}
