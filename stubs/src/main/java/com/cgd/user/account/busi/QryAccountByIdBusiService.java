// Stand-in for the user centre's account service, over the stand-in table account_info.
package com.cgd.user.account.busi;

import com.cgd.user.account.busi.bo.AccountInfoBO;
import com.cgd.user.account.busi.bo.QryAccountByIdReqBO;
import com.cgd.user.account.busi.bo.QryAccountByIdRspBO;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

public class QryAccountByIdBusiService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /** Code "0000" with the account's delivery centre; an unknown account gives "8888" and no accountInfoBO. */
    public QryAccountByIdRspBO qryAccountById(QryAccountByIdReqBO reqBO) {
        List<AccountInfoBO> rows = jdbcTemplate.query(
                "SELECT delivery_center_id, delivery_center_name FROM account_info WHERE account_id = ?",
                new BeanPropertyRowMapper<>(AccountInfoBO.class), reqBO.getAccountId());
        QryAccountByIdRspBO rspBO = new QryAccountByIdRspBO();
        rspBO.setRespCode(rows.isEmpty() ? "8888" : "0000");
        rspBO.setAccountInfoBO(rows.isEmpty() ? null : rows.get(0));
        return rspBO;
    }
}
