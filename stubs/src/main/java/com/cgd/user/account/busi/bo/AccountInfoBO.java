// Stand-in for the user centre's account BO.
package com.cgd.user.account.busi.bo;

import lombok.Data;

@Data
public class AccountInfoBO {
    private Long deliveryCenterId;
    private String deliveryCenterName;
}
