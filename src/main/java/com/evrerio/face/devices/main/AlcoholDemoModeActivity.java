/*
 * Handles per-frame face results in a demo variant of the alcohol mode screen, where strangers may
 * also pass. recognizeResult first drops tracked faces that left the frame, then runs each
 * remaining unsaved face through a fixed chain of checks: mask, temperature wait time, face size,
 * identity lookup and temperature range. A face that fails a check is skipped with `continue` and
 * tried again on a later frame. A face that gets through is marked saved, so each track yields one
 * record, and is either shown in the fragment or saved at once.
 */
package com.evrerio.face.devices.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evrerio.face.devices.base.FaceHandlerResult;
import com.evrerio.face.devices.bean.MyFacePassDetectionResult;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.evrerio.face.devices.util.GPIOUtil;
import com.evrerio.face.devices.util.LampLightUtil;
import com.evrerio.face.devices.util.TempModuleUtil;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import mcv.facepass.FacePassException;
import mcv.facepass.types.FacePassFace;

public class AlcoholDemoModeActivity extends AlcoholModeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
        //演示- 陌生人能识别
        config.setStrangersPass(1);
        Log.i("AlcoholDemoModeActivity",config.toString());
    }

    /**
     * Expects respirator and currentTemp to be indexed in the same order as faceList, since the
     * loop reads both with the face index i.
     */
    protected void recognizeResult(MyFacePassDetectionResult myFacePassDetectionResult) {
        FacePassFace[] faceList = myFacePassDetectionResult.faceList;
        if (faceList == null || faceList.length == 0)
            return;

        //如果之前有识别的用户不在， 则删除
        if(lsa.size() > 0) {
            // Departed track ids are collected into rl first and removed afterwards, so lsa is not
            // changed while the loop still reads it by position with valueAt.
            List<Long> rl = new ArrayList<>();
            for (int i = 0; i < lsa.size(); i++) {
                FaceHandlerResult hr = lsa.valueAt(i);
                boolean isExist = true;
                for (int j = 0; j < faceList.length; j++) {
                    if (faceList[j].trackId == hr.getTrackId()) {
                        isExist = false;
                        break;
                    }
                }
                // isExist stays true only when no face in this frame carries the stored track id,
                // so only those entries are removed.
                if (isExist)
                    rl.add(hr.getTrackId());
            }
            //移除
            if(rl.size() > 0) {
                for(Long trackId : rl) {
                    lsa.remove(trackId);
                    // Hides the result panel only if it is showing the track that just left.
                    if(fragmentLayout.getVisibility() == View.VISIBLE && (currentResult != null && currentResult.getTrackId() == trackId))
                        fragmentLayout.setVisibility(View.GONE);
                    // Cancels the pending releaseLastTrackRunnable for the departed track.
                    if(trackId == lastTrackId)
                        handler.removeCallbacks(releaseLastTrackRunnable);
                    Log.i("pass", "用户已经离开, trackId "+trackId);
                }
            }
        }

        for (int i = 0; i < faceList.length; i++) {
            FacePassFace f = faceList[i];
            // A face with no entry in lsa yields null here and is skipped.
            FaceHandlerResult handlerResult = lsa.get(f.trackId);
            //人员在线， 而且没有保存记录成功
            if(handlerResult != null && !handlerResult.isSave()) {
                long currentTime = System.currentTimeMillis();

                //--------检查口罩-----------
                if(config.getMaskDetection() == 1) {
                    // A value of 0 skips the face without any prompt, and a value of 1 plays the
                    // mask prompt and restarts the face's timer. Any other value goes on to the
                    // checks below.
                    if(myFacePassDetectionResult.respirator.get(i) == 0)
                        continue;
                    if(myFacePassDetectionResult.respirator.get(i) == 1) {
                        if(currentTime - lastToastTime > playInterval) {
                            lastToastTime = currentTime;
                            lastRecognizeTime = currentTime;
                            soundManager.playWearMasks();
                            handlerResult.setTime(currentTime);
                        }
                        continue;
                    }
                }

                //--------检查是否测量了体温-----------
                long measurementTime = TempModuleUtil.measurementTime(config);
                // Both sides are milliseconds. For example, with measurementTime 1500 and a face
                // timer set at 10000, a frame at 11000 gives 1000 < 1500, so the face waits.
                if(config.getTemperature() == 1 && currentTime - handlerResult.getTime() < measurementTime) {
                    Log.i("face","测温需要 "+ measurementTime);
                    continue;
                }
                //----------- 检查是否靠近设备------------------
                int width = handlerResult.getCurrentFaceWidth();
                //太小了
                if(!config.isMultiPersonRecognition() &&  config.getTemperature() == 1 && width < config.getNearFaceWidth()) {
                    //播放语音
                    if (currentTime - lastToastTime > playInterval) {
                        lastToastTime = currentTime;
                        soundManager.playNear();
                    }
                    lastRecognizeTime = currentTime;
                    handlerResult.setTime(currentTime);
                    Log.i("face","人脸框太小 "+ width);
                    continue;
                }
                //----------- 检查是否靠近设备------------------
                //封装数据
                CurrentRecord currentRecord = new CurrentRecord();
                currentRecord.setPassType(0);//识别通行
                String title = LanguageUtil.i18n("访客");
                String faceToken = null;
                // Set to 1 when devUserDao finds the token and to 2 when visitorDao finds it. It
                // stays 0 for an unmatched face.
                int userType = 0;
                DevUser user = null;
                // Only a successfully matched face is looked up. Otherwise the record keeps the
                // default title and a null face token.
                if(handlerResult.isFaceSuccess()) {
                    faceToken = handlerResult.getFaceToken();

                    //通过token 查人员
                    user = devUserDao.selectUserByFaceToken(handlerResult.getFaceToken());
                    //通过facetoken 查到人员
                    if(user != null) {
                        //人员被禁用， 则提示禁止通行
                        if (user.getStatus() != null && user.getStatus() == 1) {
                            Log.i("face", "用户被禁用了");
                            if(currentTime - lastToastTime > playInterval) {
                                lastToastTime = currentTime;
                                String name = user.getUserName();
                                Toasty.error(context, name+" "+LanguageUtil.i18n("禁止通行"), Toast.LENGTH_SHORT, true).show();
                                //打开红灯
                                LampLightUtil.openRed();
                                //播放语音
                                soundManager.playFail();
                            }
                            // The disabled user is not marked saved, so later frames hit this
                            // branch again and the toast and red light repeat at most once per
                            // playInterval.
                            continue;
                        }
                        userType = 1;
                        title = user.getUserName();
                        currentRecord.setDevUserId(user.getId());
                        currentRecord.setUserCode(user.getUserCode());
                    } else {//找访客
                        VisVisitor visitor = visitorDao.selectUserByFaceToken(handlerResult.getFaceToken());
                        //找到了访客
                        if(visitor != null) {
                            userType = 2;
                            title = visitor.getVisName();
                            currentRecord.setDevUserId(visitor.getId());
                            currentRecord.setUserCode(visitor.getVisPhone());
                        } else {//没找到
                            // A token found by neither table is removed from the recognizer's face
                            // library.
                            try {
                                //删除人脸信息
                                mFacePassHandler.deleteFace(handlerResult.getFaceToken().getBytes());
                            } catch (FacePassException e) {}
                        }
                    }
                }

                // Visitors and unmatched faces get a DevUser with only the title and a fixed user
                // code, so user is non-null from here on.
                if(user == null) {
                    user = new DevUser();
                    user.setUserName(title);
                    user.setUserCode("XXXXXX");
                }
                currentRecord.setUserName(title);
                currentRecord.setFaceToken(faceToken);
                currentRecord.setDevSn(this.devicesSn);
                currentRecord.setUserType(userType);


                // With temperature off, the record keeps "0.0".
                String tempStr = "0.0";
                //--------  检查体温 ---------
                currentRecord.setTemp("0.0");
                boolean isAllowPassage = false;
                boolean isTempNormal = false;
                //体温正常
                if(config.getTemperature() == 1) {
                    // A null currentTemp or a null entry for this face leaves "0.0". With a
                    // tempStart of 35, for example, that falls into the low branch and asks for a
                    // new reading.
                    if(currentTemp != null) {
                        String value = currentTemp.get(i);
                        if(value != null)
                            tempStr = value;
                    }
                    double temp = Double.parseDouble(tempStr);
                    currentRecord.setTemp(tempStr);
                    // 体温过低, 体温修复
                    if(temp < config.getTempStart()) {
                        if(currentTime - lastToastTime > playInterval) {
                            lastToastTime = currentTime;
                            //播放语音
                            soundManager.playReTemp();
                        }
                        handlerResult.setTime(currentTime);
                        // This skips only this face, so the remaining faces in this frame are
                        // still processed.
                        continue;
                    } else if(temp >= config.getTempStart() && temp <= config.getTempEnd()) {
                        //打开绿灯
                        LampLightUtil.openGreen();
                        isAllowPassage = true;
                        isTempNormal = true;
                        currentRecord.setNormal(true);
                        soundManager.playTempNormal(title,tempStr, 17);
                    } else {
                        //打开红灯
                        LampLightUtil.openRed();
                        currentRecord.setNormal(false);
                        soundManager.playTempAbnormal(title,tempStr);
                    }
                } else {
                    // With temperature checking off, every face that reaches this point is
                    // allowed.
                    isAllowPassage = true;
                    currentRecord.setNormal(true);
                    LampLightUtil.openGreen();
                }
                currentRecord.setAllowPassage(isAllowPassage);
                //清除人脸识别cd时间
                lastRecognizeTime = 0;
                lastToastTime = currentTime;
                lastTrackId = handlerResult.getTrackId();
                handlerResult.setSave(true);

                //显示体温信息
                if(user != null && isAllowPassage) {
                    // user is never null here, so the choice rests only on isAllowPassage. Allowed
                    // faces are handed to showFragment together with the record.
                    showFragment(handlerResult, user,currentRecord);
                } else {
                    //播放语音
                    if(isTempNormal) {
                        soundManager.playTempNormal(title,tempStr);
                    } else if(isAllowPassage) {
                        soundManager.playPass(title);
                    }
                    currentRecord.setAllowPassage(isAllowPassage);
                    // For a face that may not pass, the record is saved at once and the last track
                    // id released without showing the panel.
                    saveRecordNew(handlerResult, currentRecord);
                    //释放最后的trackID
                    releaseLastTrackId();
                    //开门
                    if(isAllowPassage)
                    GPIOUtil.openDoor(handler);
                }
            }
        }
    }
}
