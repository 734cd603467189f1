// Stand-in for the platform's business exception: a message code beside the message.
package com.ohaotian.plugin.base.exception;

public class BusinessException extends RuntimeException {

    private final String msgCode;

    public BusinessException(String msgCode, String message) {
        super(message);
        this.msgCode = msgCode;
    }

    public String getMsgCode() {
        return msgCode;
    }
}
