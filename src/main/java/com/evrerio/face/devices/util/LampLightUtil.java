/*
 * Drives the camera fill light by writing values to LED brightness files under /sys/class/leds
 * through Constants.writeGpio, and keeps the current colour in openType. Each colour method
 * switches off the other two colour lines, raises its own, waits 100 ms, and then writes the
 * brightness to the camera_white file. closeLight runs the reverse order. The int-taking methods
 * are synchronized on the class, so light changes and state queries are serialised. The
 * no-argument variants run them on an RxJava io thread with the default brightness and ignore the
 * result.
 */
package com.evrerio.face.devices.util;

import android.os.SystemClock;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 针对补光灯, 开关, 及颜色配置
 */
public class LampLightUtil {

    /** -1 关闭, 0 白光, 1 红色, 2 绿灯*/
    private static volatile int openType = -1;

    /**  亮度值*/
    private static final int DEF_BRIGHTNESS = 50;

    /**
     * Because this is synchronized, it waits for any open or close that is in progress, including
     * its 100 ms sleep.
     */
    public static synchronized boolean isOpen(){
        return openType > -1;
    }

    public static synchronized boolean isOpenWhite(){
        return openType == 0;
    }

    /** 开白光*/
    public static void openWhite() {
        // This is a lock-free early exit; openWhite(int) checks again under the lock.
        if (openType == 0){
            return;
        }
        // The work runs on an io thread, so this returns before the light changes, and isOpen may
        // report the old state straight after.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                openWhite(DEF_BRIGHTNESS);
                emitter.onNext(true);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    // Exceptions from the writes arrive here and are dropped; openType keeps its
                    // previous value because it is assigned last.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** 开红光*/
    public static void openRed() {
        // Unlike openWhite there is no pre-check, so a task is always scheduled; openRed(int)
        // still returns early if red is already on.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                openRed(DEF_BRIGHTNESS);
                emitter.onNext(true);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** 开绿光*/
    public static void openGreen() {
        // As with openRed, the duplicate check happens only inside openGreen(int).
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                openGreen(DEF_BRIGHTNESS);
                emitter.onNext(true);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 开白灯
     */
    public static synchronized void openWhite(int brightness) {
        // Checked under the lock, so two concurrent callers cannot both run the write sequence.
        if (openType == 0){
            return;
        }
        Constants.writeGpio("/sys/class/leds/led4/brightness", 0);//关闭红灯
        Constants.writeGpio("/sys/class/leds/led5/brightness", 0);//关闭绿灯
        Constants.writeGpio("/sys/class/leds/led7/brightness", 1);
        // The sleep holds the class lock, so every other light call and state query blocks for
        // about 100 ms.
        SystemClock.sleep(100);
        Constants.writeGpio("/sys/class/leds/camera_white/brightness", brightness); //白色补光灯
        // This is set only after all the writes succeed, so a failed write leaves the state
        // unchanged and a retry is not skipped.
        openType = 0;
    }

    /**
     * 开红灯
     */
    public static synchronized void openRed(int brightness) {
        if (openType == 1){
            return;
        }
        Constants.writeGpio("/sys/class/leds/led5/brightness", 0);//关闭绿灯
        Constants.writeGpio("/sys/class/leds/led7/brightness", 0);
        Constants.writeGpio("/sys/class/leds/led4/brightness", 1);//开红灯
        SystemClock.sleep(100);
        Constants.writeGpio("/sys/class/leds/camera_white/brightness", brightness); //白色补光灯
        openType = 1;
    }


    /**
     * 开绿灯
     */
    public static synchronized void openGreen(int brightness) {
        if (openType == 2){
            return;
        }
        Constants.writeGpio("/sys/class/leds/led7/brightness", 0);
        Constants.writeGpio("/sys/class/leds/led4/brightness", 0);//关闭红灯
        Constants.writeGpio("/sys/class/leds/led5/brightness", 1);//开绿灯
        SystemClock.sleep(100);
        Constants.writeGpio("/sys/class/leds/camera_white/brightness", brightness); //白色补光灯
        openType = 2;
    }

    /**
     * 关闭全部补光灯
     */
    public static synchronized void closeLight() {
        // Closing while already off writes nothing.
        if (openType == -1){
            return;
        }
        // Brightness goes to 0 first, then after 100 ms the colour lines are cleared, which
        // reverses the order used when opening.
        Constants.writeGpio("/sys/class/leds/camera_white/brightness", 0);//步骤1 关闭白灯
        SystemClock.sleep(100);
        Constants.writeGpio("/sys/class/leds/led5/brightness", 0);//关绿灯
        Constants.writeGpio("/sys/class/leds/led4/brightness", 0);//关红灯
        Constants.writeGpio("/sys/class/leds/led7/brightness", 0);
        openType = -1;
    }
}
