// Stand-in for the user centre's response BO.
package com.cgd.user.userInfo.busi.bo;

import lombok.Data;

@Data
public class SelectUserInfoByUserIdRspBO {
    private Long orgId;
    private String title;
}
