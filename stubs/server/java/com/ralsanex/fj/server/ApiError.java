package com.ralsanex.fj.server;

/** A bad request: answered as {"code":code,"msg":msg,"data":null}. */
class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
