// Stand-in for the dictionary centre's entry.
package com.cgd.manage.dic.dict.po;

import lombok.Data;

@Data
public class DicDictionary {
    private String code;
    private String descrip;
}
