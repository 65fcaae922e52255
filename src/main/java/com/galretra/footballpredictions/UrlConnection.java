/*
 * Holds the fixed endpoint addresses of a remote v2 API as public string constants: user, credits,
 * add-credit, timeline and register (BASE_URL).
 */
package com.galretra.footballpredictions;

public class UrlConnection {
    public static final String USERURL="https://service.example/v2/api/user";
    public static final String CREDITS="https://service.example/v2/api/credits";
    public static final String ADDCREDIT="https://service.example/v2/api/addcredit";
    public static final String TIMELINE="https://service.example/v2/api/timeline";
    public static final String BASE_URL="https://service.example/v2/api/register";
}
