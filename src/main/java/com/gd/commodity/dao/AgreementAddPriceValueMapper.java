/*
 * Writes many add-price value rows in one batch call.
 */
package com.gd.commodity.dao;

import com.gd.commodity.po.AgreementAddPriceValue;
import java.util.List;

public interface AgreementAddPriceValueMapper {
    int insertBatch(List<AgreementAddPriceValue> list);
}
