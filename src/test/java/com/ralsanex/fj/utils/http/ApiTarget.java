/*
 * Writes the fj.api.url property, or backendUrl when baseUrl is null, then has the ApiClient
 * singleton rebuild its service so that later calls use the new base.
 */
package com.ralsanex.fj.utils.http;

import android.content.Context;

/** Points the app's ApiClient at another base URL, as for a network that is down; null restores. */
public final class ApiTarget {
    private ApiTarget() {
    }

    public static void set(Context context, String baseUrl, String backendUrl) {
        System.setProperty("fj.api.url", baseUrl == null ? backendUrl : baseUrl);
        ApiClient.getInstance(context).initService();
    }
}
