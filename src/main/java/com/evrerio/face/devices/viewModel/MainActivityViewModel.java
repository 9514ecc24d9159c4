package com.evrerio.face.devices.viewModel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.DevNoticeDao;
import com.evrerio.face.devices.room.dao.InfoMaterialDao;
import com.evrerio.face.devices.room.dao.ProgramMaterialDao;
import com.evrerio.face.devices.room.entity.DevNotice;
import com.evrerio.face.devices.room.entity.InfoMaterial;
import com.evrerio.face.devices.room.entity.ProgramMaterial;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.pridelix.banner.uitls.MaterialCache;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivityViewModel extends ViewModel {

    private MutableLiveData<DevNotice> noticeMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ProgramMaterial> programMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<DevNotice> getNotice() {
        return noticeMutableLiveData;
    }
    public void setNotice(DevNotice devNotice) {
        if (devNotice==null){
            if (noticeMutableLiveData.getValue()==null)
                return;
            noticeMutableLiveData.postValue(devNotice);
            return;
        }
        if (devNotice.equals(noticeMutableLiveData.getValue()))
            return;
        noticeMutableLiveData.postValue(devNotice);
    }

    public MutableLiveData<ProgramMaterial> getProgramMutableLiveData() {
        return programMutableLiveData;
    }

    public void setProgramMutableLiveData(ProgramMaterial programMaterial) {
        if (programMaterial==null){
            if (programMutableLiveData.getValue()==null)
                return;
            programMutableLiveData.postValue(programMaterial);
            return;
        }
        if (programMutableLiveData.getValue()==null || !programMaterial.toString().equals(programMutableLiveData.getValue().toString())) {
            programMutableLiveData.postValue(programMaterial);
        }
    }

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handlerNotice();
            handlerProgram();
        }
    };
    private DevNoticeDao noticeDao;
    private ProgramMaterialDao programMaterialDao;
    private InfoMaterialDao infoMaterialDao;
    private DataSaveUtil dataSaveUtil;
    private Timer timer;

    public void init() {
        noticeDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).devNoticeDao();
        programMaterialDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).programMaterialDao();
        infoMaterialDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).infoMaterialDao();
        dataSaveUtil = DataSaveUtil.getInstance();
        timer = new Timer();
        timer.schedule(timerTask, 5000, 1000);
    }

    /*根据时间处理 是否显示通知*/
    private void handlerNotice() {
        long now = System.currentTimeMillis();
        DevNotice devNotice = noticeDao.selectDevNotice(now);
        if (devNotice==null) {
            setNotice(null);
            return;
        }
        if (devNotice.getEndTime().getTime() <= now) {

            noticeDao.deleteObj(devNotice);
            setNotice(null);
            Log.i("ViewModel", "通知已过期 " + devNotice.toString());
            return;
        }
        setNotice(devNotice);

    }

    /*根据时间处理节目素材*/
    private void handlerProgram() {
        long now = System.currentTimeMillis();
        ProgramMaterial programMaterial = programMaterialDao.selectProgrammaterial(now);
        if (programMaterial==null){
            setProgramMutableLiveData(null);
            return;
        }

        if (programMaterial.getEndTime().getTime()<=now){
            List<InfoMaterial> list = infoMaterialDao.selectByProgramId(programMaterial.getId());
            programMaterialDao.deleteById(programMaterial.getId());
            infoMaterialDao.deleteByProgramId(programMaterial.getId());

            setProgramMutableLiveData(null);
            for (InfoMaterial infoMaterial : list) {
                String cachePath = MaterialCache.urlToCachPath(infoMaterial.getFilePath());
                File cacheFile = new File(cachePath);
                if (cacheFile.exists()) {
                    cacheFile.delete();
                }
            }

            Log.i("ViewModel", "节目已过期 "+programMaterial.toString());
            return;
        }

        List<InfoMaterial> list = infoMaterialDao.selectByProgramId(programMaterial.getId());
        for (InfoMaterial infoMaterial : list) {
            String cachePath = MaterialCache.urlToCachPath(infoMaterial.getFilePath());
            File cacheFile = new File(cachePath);
            if (!cacheFile.exists()) {
                MaterialCache.cacheFile(infoMaterial.getFilePath());
                return;
            }
            if (MaterialCache.isCacheInt(infoMaterial.getFilePath())){
                return;
            }
        }
        programMaterial.setMaterialList(list);
        setProgramMutableLiveData(programMaterial);
    }

    public void onDestroy() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
