/*
 * Integer codes used for agreements: 0 for draft status and 0 for the not-deleted flag, both of
 * which the tests find on each new agreement row.
 */
package com.gd.commodity.constant;

public class Constant {
    /** 协议状态：草稿 */
    public static final Integer AGR_STATUS_DRAFT = 0;
    /** 删除标志：0 未删除 */
    public static final Integer IS_DELETE = 0;
}
