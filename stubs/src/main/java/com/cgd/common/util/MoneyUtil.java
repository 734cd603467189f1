// Stand-in for the common money utility: amounts are stored in cents.
package com.cgd.common.util;

import java.math.BigDecimal;

public class MoneyUtil {

    /** Cents to yuan: 1250 gives 12.50. */
    public static BigDecimal Long2BigDecimal(Long cents) {
        return BigDecimal.valueOf(cents, 2);
    }
}
