/*
 * Appends the app token to the given user agent after a space, or returns the token alone when the
 * user agent is null.
 */
package com.jalrodex.shoppingguide.util.web;

/**
 * 在系统 UA 后加上应用标识
 */
public class UserAgentUtil {

    public static String buildUserAgent(String userAgent) {
        return (userAgent == null ? "" : userAgent + " ") + "ShoppingGuide/1.0";
    }
}
