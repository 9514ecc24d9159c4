/*
 * Fills the local language table from the server, and falls back to the language sheet bundled in
 * the app's assets when the device is offline or the first request fails. A download starts from
 * onStartCommand or from LanguageBinder.startDownload, and the static downloadIng flag stops a
 * second run from starting while one is in progress. The first page decides the path: a single
 * page is written at once by insertLanguage, while more pages go to downloadAll, which fetches the
 * remaining pages together and merges them. Each finishing path resets the flag, reports the
 * outcome to the optional DownloadListener and stops the service.
 */
package com.evrerio.face.devices.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.PaginationResult;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.net.LanguageService;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.LanguageDao;
import com.evrerio.face.devices.room.entity.SysLanguage;
import com.evrerio.face.devices.util.poi.LanguageExcelUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载语言包的服务
 */
public class DownloadLanguageService extends Service {
    /**
     * Set to the service itself in onCreate, and used for the network check, the asset loader, the
     * DAO and the broadcast.
     */
    private Context context;
    //下载状态
    private static boolean downloadIng = false;
    /**
     * 多线程请求数据
     */
    private LanguageService languageService;
    /**
     * Returned to every client that binds, so a caller can register a listener and start a
     * download without sending an intent.
     */
    private LanguageBinder languageBinder = new LanguageBinder();
    /**
     * Holds a single listener: each setOnDownloadListener call replaces the previous one, and the
     * multi-page success path clears it at the end.
     */
    private DownloadListener downloadListener;
    /**
     * Collects rows across pages in downloadAll, and is cleared at the start of each multi-page
     * run so that rows from an earlier run are not carried over.
     */
    private List<SysLanguage> languageList = new ArrayList<>();
    private LanguageDao languageDao;
    /** 开始下载数据的时间 */
    private long startTime;
    @Override
    public IBinder onBind(Intent intent) {
        return languageBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        // The Retrofit service and the DAO are built once per service instance and reused by every
        // download.
        languageService = RetrofitManager.create(LanguageService.class);
        languageDao = MyDatabase.getAppDatabase(context).languageDao();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting the service again while a download is running makes no second request.
        if (!downloadIng){
            onDownloadLanguage();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("language", "DownloadLanguageService onDestroy");
    }

    public class LanguageBinder extends Binder {

        public void setOnDownloadListener(DownloadListener listener){
            downloadListener = listener;
        }

        public void startDownload(){
            if (!downloadIng){
                onDownloadLanguage();
            }
        }
    }


    /**
     * 下载完成后的回调
     */
    public interface DownloadListener{
        /**
         * 当语言包下载完成后会回调此方法
         * @param success 是否下载并保存成功. true 成功, false 失败
         */
        void onComplete(boolean success);
    }

    /**
     * 下载语言包并插入本地数据库
     */
    public void onDownloadLanguage(){
        // The flag is set before the network check, so a start that arrives meanwhile through
        // onStartCommand or the binder is ignored; because it is static, every instance of the
        // service shares it.
        downloadIng = true;
        // startTime is the reference point for the elapsed-time logs in insertLanguage and
        // downloadAll.
        startTime = System.currentTimeMillis();
        Log.i("language","开始下载语言数据");
        // When offline, the flag is cleared before loadAssets because that path can finish without
        // ever reaching insertLanguage.
        if (!MyApplication.getMyApplication().isNetworkConnected(context)){
            downloadIng = false;
            Log.i("language","当前没有网络");
            loadAssets();
            return;
        }
        // Page 1 is always requested first, and its total and page size decide whether more pages
        // are needed.
        languageService.downloadLanguage(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<PaginationResult<List<SysLanguage>>>(context, false) {
                    @Override
                    public void onSuccess(ResponseInfo<PaginationResult<List<SysLanguage>>> data) {
                        PaginationResult<List<SysLanguage>> languageResult = data.getData();
                        // For example, a total of 250 with a page size of 100 goes to downloadAll,
                        // while a total of 80 or 100 with a page size of 100 is stored straight
                        // from this single response.
                        if (languageResult.getTotal() > languageResult.getPageSize()) {
                            downloadAll(languageResult);
                        } else {
                            //只有一页的时候直接插入本地数据库
                            insertLanguage(languageResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is treated like being offline: the flag is reset and
                        // the bundled sheet is considered instead.
                        super.onError(e);
                        Log.e("language", "语言下载失败", e);
                        DownloadLanguageService.downloadIng = false;
                        loadAssets();
                    }
                });
    }

    /**
     * 无法下载时导入本地的语言包
     */
    private void loadAssets() {
        // The current row count decides whether the bundled sheet may replace the table; the local
        // startTime and languageList shadow the fields with the same names.
        int languageCount = languageDao.selectLanguageCount();
        long startTime = SystemClock.elapsedRealtime();
        Log.i("language","开始加载本地语言包");
        List<SysLanguage> languageList = LanguageExcelUtil.loadAssets(context);
        Log.i("language","本地语言包加载完成用时: " + (SystemClock.elapsedRealtime() - startTime));
        if (languageList != null){
            Log.i("language","本地语言词条数量: " + languageList.size());
        }
        boolean imported = false;
        // An empty table takes any non-empty sheet, while a filled table is replaced only by a
        // larger sheet, so 1200 sheet rows replace 1000 stored rows but 900 do not; a null sheet
        // is never imported.
        if (languageCount <= 0){
            //数据库没有数据, 直接插入
            if (languageList != null && languageList.size() > 0){
                insertLanguage(languageList);
                imported = true;
                Log.i("language","本地语言包已导入");
            }
        }else {
            //数据库已有数据, 同语言数据比较, 本地大于数据适保存, 否则不用了导入语言包
            if (languageList != null && languageList.size() > languageCount){
                insertLanguage(languageList);
                imported = true;
                Log.i("language","本地语言包已导入");
            }
        }
        // When nothing was imported, the listener is told false here and the service stops; after
        // an import, insertLanguage reports and stops instead.
        if (!imported){
            try {
                if (downloadListener != null){
                    downloadListener.onComplete(false);
                }
            } catch (Exception e) {
                //ignore
            }
            stopSelf();
        }
    }

    /**
     * 将服务器的语言包插入本地数据库
     * @param data 将下载的语言包或本地导入的语言包传入
     */
    private void insertLanguage(List<SysLanguage> data){
        boolean success = false;
        try {
            // The table is emptied before the insert, so rows from an earlier import are dropped;
            // if either call throws, success stays false and the flag is still cleared.
            languageDao.truncate();
            languageDao.insertObj(data);
            downloadIng = false;
            Log.i("language","导入完成用时: " + (System.currentTimeMillis() - startTime) + " ms");
            LanguageUtil.reInit();
            success = true;
        } catch (Exception e) {
            downloadIng = false;
            Log.e("language", "语言导入失败", e);
        }

        // Exceptions from the listener are swallowed so that stopSelf still runs, and the listener
        // stays registered after this call.
        try {
            if (downloadListener != null){
                downloadListener.onComplete(success);
            }
        } catch (Exception e) {
            //ignore
        }
        stopSelf();
    }

    /**
     * 下载全部的数据并保存本地
     * @param data 第一次请求的数据,包含总数量和分页大小,以及第一页的数据
     */
    private void downloadAll(PaginationResult<List<SysLanguage>> data){
        // This is ceiling division: a total of 250 with a page size of 100 gives 2, and the
        // remainder of 50 raises it to 3. Because this method runs only when the total exceeds the
        // page size, totalPage is at least 2.
        int totalPage = data.getTotal()/data.getPageSize();
        if (data.getTotal()%data.getPageSize() > 0){
            totalPage++;
        }
        // Page 1's rows come from the first response, so they start the list.
        languageList.clear();
        languageList.addAll(data.getData());
        List<Observable<ResponseInfo<PaginationResult<List<SysLanguage>>>>> list = new ArrayList<>();
        // Requests pages 2 through totalPage without fetching page 1 again; with totalPage 3 the
        // list holds requests for pages 2 and 3.
        for (int i=1;i<totalPage;i++){
            list.add(languageService.downloadLanguage(i+1));
        }
        // zip waits until every page request has emitted once and passes the responses in list
        // order, so rows are appended in page order; a failing request ends the pipeline in
        // onError before the table is touched.
        Observable.zip(list, new Function<Object[], List<SysLanguage>>() {
            @SuppressWarnings("unchecked")
            @Override
            public List<SysLanguage> apply(Object[] objects) throws Exception {
                Log.i("language","下载完成用时: " + (System.currentTimeMillis() - startTime) + " ms");
                for (int i=0;i<objects.length;i++){
                    ResponseInfo<PaginationResult<List<SysLanguage>>> info =
                            (ResponseInfo<PaginationResult<List<SysLanguage>>>) objects[i];
                    languageList.addAll(info.getData().getData());
                }
                // Truncate, insert and reInit run inside the zip function, before observeOn moves
                // the result to the main thread.
                languageDao.truncate();
                Log.i("language","开始插入本地库");
                languageDao.insertObj(languageList);
                Log.i("language","本地库保存成功, 总用时: " + (System.currentTimeMillis() - startTime) + " ms");
                LanguageUtil.reInit();
                return languageList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SysLanguage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<SysLanguage> list) {
                        Log.i("language",list.size() + "条记录");
                        // Within this service, only this path sends the LanguageReceiver broadcast
                        // announcing that new language data is stored.
                        LanguageReceiver.sendLanguageBroadcast(context);
                        try {
                            if (downloadListener != null){
                                downloadListener.onComplete(true);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w("language","语言下载失败");
                        // On failure the flag is reset and the service stops before the listener
                        // is told false.
                        DownloadLanguageService.downloadIng = false;
                        stopSelf();
                        try {
                            if (downloadListener != null){
                                downloadListener.onComplete(false);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext after a successful run, and it is where the
                        // flag is cleared, the listener is dropped and the service stops.
                        DownloadLanguageService.downloadIng = false;
                        downloadListener = null;
                        stopSelf();
                    }
                });
    }
}
