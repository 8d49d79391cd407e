/*
 * Four public string constants in one class; each value is a lower-case identifier.
 */
package com.ralsanex.fj.utils;

public class FromSource {
    public static final String main = "main";
    public static final String from = "from";
    public static final String houseList = "house_list";
    public static final String findAgent = "find_agent";
}
