package com.bralerix.plugin.kika.model.app;

/**
 * The server's envelope: every answer carries its payload in "data".
 */
public class ResultData<T> {
    /**
     * Null when the answer has no "data" field.
     */
    public T data;
}
