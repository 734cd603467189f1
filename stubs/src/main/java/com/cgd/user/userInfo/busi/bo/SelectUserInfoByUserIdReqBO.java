// Stand-in for the user centre's request BO.
package com.cgd.user.userInfo.busi.bo;

import lombok.Data;

@Data
public class SelectUserInfoByUserIdReqBO {
    private Long userId;
}
