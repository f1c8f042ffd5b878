/*
 * Callback that receives either a result of type T or the type of failure.
 */
package com.solnelor.yiheshangjia.utils.http;

public interface IUpdateUI<T> {
    void updata(T t);

    void sendFail(ExceptionType exceptionType);

}
