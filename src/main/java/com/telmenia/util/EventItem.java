/*
 * Holds one ad result as func, code and msg, filled in a single setInfo call; until then the
 * fields read null, 0 and null.
 */
package com.telmenia.util;

/**
 * An ad result for the game: the function it answers, a result code and a message.
 */
public class EventItem {

    private String func;
    private int code;
    private String msg;

    public void setInfo(String func, int code, String msg){
        this.func = func;
        this.code = code;
        this.msg = msg;
    }

    public String getFunc(){
        return func;
    }

    public int getCode(){
        return code;
    }

    public String getMsg(){
        return msg;
    }
}
