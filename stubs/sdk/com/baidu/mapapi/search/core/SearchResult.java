package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's SearchResult: the base of every search result, with its
 * error code.
 */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    /**
     * The Baidu SDK's enum also has other codes, such as NETWORK_ERROR.
     */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
    }
}
