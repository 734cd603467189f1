/*
 * Number of SKUs for one agreement; the tests expect an agreement with no SKUs to get a count of
 * 0, not a missing entry.
 */
package com.gd.commodity.busi.vo.agreement;

import lombok.Data;

@Data
public class QryCountByAgrIdVO {
    private Long agreementId;
    private Long skuCount;
}
