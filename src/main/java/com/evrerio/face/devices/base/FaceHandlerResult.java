/*
 * Holds the per-face outcome of one pass through face handling: a tracking id, an index, liveness
 * and success flags, a token string and the current face width, plus the raw detection and
 * recognition results from the FacePass SDK. It is a plain mutable bean that setters fill in, and
 * no value is validated. It keeps two timestamps. time is the creation instant unless it is
 * overwritten, and saveTime is stamped whenever the save flag is set, so elapsed times can be
 * measured from either.
 */
package com.evrerio.face.devices.base;

import mcv.facepass.types.FacePassDetectionResult;
import mcv.facepass.types.FacePassRecognitionResult;

public class FaceHandlerResult {

    private long trackId;

    private int faceIndex;

    private boolean isLive;

    private boolean faceSuccess;

    private String faceToken;

    /**
     * Epoch milliseconds taken when the object is constructed, so a fresh result carries its
     * creation time without any setter call; setTime replaces it.
     */
    private long time = System.currentTimeMillis();

    /**
     * Stays 0 until setSave or setSaveTime runs, so a zero value means no save state was ever
     * recorded.
     */
    private long saveTime;

    private boolean isSave;

    private int currentFaceWidth;

    private FacePassRecognitionResult facePassRecognitionResult;

    private FacePassDetectionResult facePassDetectionResult;

    public boolean isSave() {
        return isSave;
    }

    /**
     * Stamps saveTime with the current clock on every call, including setSave(false); a value
     * given earlier through setSaveTime is overwritten, so call setSaveTime afterwards when an
     * explicit time is needed.
     */
    public void setSave(boolean save) {
        isSave = save;
        saveTime = System.currentTimeMillis();
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public boolean isFaceSuccess() {
        return faceSuccess;
    }

    public void setFaceSuccess(boolean faceSuccess) {
        this.faceSuccess = faceSuccess;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public FacePassRecognitionResult getFacePassRecognitionResult() {
        return facePassRecognitionResult;
    }

    public void setFacePassRecognitionResult(FacePassRecognitionResult facePassRecognitionResult) {
        this.facePassRecognitionResult = facePassRecognitionResult;
    }

    public FacePassDetectionResult getFacePassDetectionResult() {
        return facePassDetectionResult;
    }

    public void setFacePassDetectionResult(FacePassDetectionResult facePassDetectionResult) {
        this.facePassDetectionResult = facePassDetectionResult;
    }

    public int getCurrentFaceWidth() {
        return currentFaceWidth;
    }

    public void setCurrentFaceWidth(int currentFaceWidth) {
        this.currentFaceWidth = currentFaceWidth;
    }

    @Override
    public String toString() {
        // Both SDK result objects are printed through their own toString, and null fields print as
        // the text null instead of failing.
        return "FaceHandlerResult{" +
                "trackId=" + trackId +
                ", faceIndex=" + faceIndex +
                ", isLive=" + isLive +
                ", faceSuccess=" + faceSuccess +
                ", faceToken='" + faceToken + '\'' +
                ", time=" + time +
                ", saveTime=" + saveTime +
                ", isSave=" + isSave +
                ", currentFaceWidth=" + currentFaceWidth +
                ", facePassRecognitionResult=" + facePassRecognitionResult +
                ", facePassDetectionResult=" + facePassDetectionResult +
                '}';
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
