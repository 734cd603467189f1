// Stand-in for the user centre's user-info service, over the stand-in table user_info.
package com.cgd.user.userInfo.busi;

import com.cgd.user.userInfo.busi.bo.SelectUserInfoByUserIdReqBO;
import com.cgd.user.userInfo.busi.bo.SelectUserInfoByUserIdRspBO;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

public class SelectUserInfoByUserIdBusiService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /** An unknown user gives an empty response. */
    public SelectUserInfoByUserIdRspBO selectUserInfoByUserId(SelectUserInfoByUserIdReqBO reqBO) {
        List<SelectUserInfoByUserIdRspBO> rows = jdbcTemplate.query("SELECT org_id, title FROM user_info WHERE user_id = ?",
                new BeanPropertyRowMapper<>(SelectUserInfoByUserIdRspBO.class), reqBO.getUserId());
        return rows.isEmpty() ? new SelectUserInfoByUserIdRspBO() : rows.get(0);
    }
}
