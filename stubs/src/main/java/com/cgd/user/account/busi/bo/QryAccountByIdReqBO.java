// Stand-in for the user centre's request BO.
package com.cgd.user.account.busi.bo;

import lombok.Data;

@Data
public class QryAccountByIdReqBO {
    private Long accountId;
}
