// Stand-in for the user centre's response BO.
package com.cgd.user.account.busi.bo;

import lombok.Data;

@Data
public class QryAccountByIdRspBO {
    private String respCode;
    private AccountInfoBO accountInfoBO;
}
