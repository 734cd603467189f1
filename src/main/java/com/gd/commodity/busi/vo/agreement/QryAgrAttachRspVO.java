/*
 * Main attachment returned with an agreement's details; the tests expect its address to come back
 * with a signature appended.
 */
package com.gd.commodity.busi.vo.agreement;

import lombok.Data;

@Data
public class QryAgrAttachRspVO {
    private Long attachmentId;
    private String attachmentAddr;
    private String attachmentName;
    private Byte attachmentType;
}
