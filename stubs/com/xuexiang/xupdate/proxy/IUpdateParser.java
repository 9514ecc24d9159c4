// Stands in for XUpdate's IUpdateParser (com.github.xuexiangjys:XUpdate, not served by the registries here).
// A small replacement written from the app's calls (util/AppUpdateUtils): turns the update server's
// answer into an UpdateEntity.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {

    /** Used when isAsyncParser() is false; null means no update information. */
    UpdateEntity parseJson(String json) throws Exception;

    /** Used when isAsyncParser() is true; the result goes to callback. */
    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
