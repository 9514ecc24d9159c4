// Stands in for XUpdate's IUpdateParseCallback (com.github.xuexiangjys:XUpdate, not served by the registries here).
// A small replacement written from the app's calls (util/AppUpdateUtils): an asynchronous parser hands
// its result to XUpdate through it.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParseCallback {

    void onParseResult(UpdateEntity updateEntity);
}
