// Stand-in for the dictionary centre's service, over the stand-in table dic_dictionary.
package com.cgd.manage.dic.dict.service;

import com.cgd.manage.dic.dict.po.DicDictionary;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

public class DicDictionaryService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /** The entries of type pCode, narrowed to code when it is not null. */
    public List<DicDictionary> selectDictValByCode(String pCode, String code) {
        return jdbcTemplate.query("SELECT code, descrip FROM dic_dictionary WHERE p_code = ? AND (? IS NULL OR code = ?)",
                new BeanPropertyRowMapper<>(DicDictionary.class), pCode, code, code);
    }
}
