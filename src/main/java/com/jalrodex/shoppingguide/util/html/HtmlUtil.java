/*
 * Wraps an HTML fragment in a page with a device-width viewport and CSS that scales images to fit,
 * and null content yields an empty body.
 */
package com.jalrodex.shoppingguide.util.html;

/**
 * 把推荐内容片段包成完整网页
 */
public class HtmlUtil {

    public static String toHtml(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}body{margin:0}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }
}
