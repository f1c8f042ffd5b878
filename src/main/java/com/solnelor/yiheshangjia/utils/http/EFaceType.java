/*
 * Enumerates API endpoints; each constant stores its full request URL, which getUrlAll returns.
 */
package com.solnelor.yiheshangjia.utils.http;

public enum EFaceType {
    URL_LIST("https://shop-api.example/index.php?c=forumapi&a=index");

    private String urlAll;

    EFaceType(String url) {
        this.urlAll = url;
    }
    public String getUrlAll() {
        return urlAll;
    }
}
