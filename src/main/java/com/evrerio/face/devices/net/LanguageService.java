/*
 * Retrofit endpoints that sync language entries with the server. One call downloads a page chosen
 * by the pageNum header, with the page size fixed at 500 per request; the other uploads a list of
 * entries.
 */
package com.evrerio.face.devices.net;

import com.evrerio.face.devices.bean.PaginationResult;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.room.entity.SysLanguage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LanguageService {

    @GET("/api/devices/sys/language/listData")
    @Headers("pageSize: 500")
    Observable<ResponseInfo<PaginationResult<List<SysLanguage>>>> downloadLanguage(@Header("pageNum") int pageNum);

    @POST("/api/devices/sys/language/uploadList")
    Observable<ResponseInfo<String>> uploadLanguage(@Body List<SysLanguage> languages);


}
