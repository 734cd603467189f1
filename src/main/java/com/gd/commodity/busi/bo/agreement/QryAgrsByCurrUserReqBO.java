/*
 * Optional SKU filters; the mapper tests show that set fields must all match and unset fields are
 * ignored.
 */
package com.gd.commodity.busi.bo.agreement;

import lombok.Data;

@Data
public class QryAgrsByCurrUserReqBO {
    private String materialId;
    private String model;
    private String figure;
    private String spec;
}
