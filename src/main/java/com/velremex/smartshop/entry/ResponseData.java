/*
 * Generic envelope pairing a payload of type T with a status holder that gives an int code and a
 * message.
 */
package com.velremex.smartshop.entry;

import java.io.Serializable;

public class ResponseData<T> implements Serializable {

    public T data;
    public MateBean mate;

    public static class MateBean {
        @Override
        public String toString() {
            return "MateBean{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }

        public int code;
        public String msg;
    }
}
