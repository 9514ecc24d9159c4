/*
 * Adds a new device user or edits one passed in as JSON in the "data" intent extra, with the form
 * bound to a DevUser through data binding. A photo taken in TakePictureActivity comes back as a
 * file path in onActivityResult and is kept in newFacePath until a save succeeds. On submit, the
 * form is validated by getFromData and checked for duplicate user codes and card numbers in
 * DevUserDao. The face is then registered with the FacePass handler and bound to "faceGroup". In
 * stand-alone mode the user is saved straight to the local database; otherwise it is sent through
 * baseApiService and the server's returned record is stored locally on success. A card reader
 * fills the card number field from its callbacks, and the intentDevUser field being null is what
 * marks the screen as adding rather than editing.
 */
package com.evrerio.face.devices.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.net.HttpRequestException;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.BitmapFaceUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.FileUtils;
import com.evrerio.face.devices.util.sound.SoundEffects;
import com.evrerio.face.devices.util.sound.SoundManager;
import com.google.gson.Gson;
import com.google.zxing.client.android.databinding.ActivityUserEditBinding;
import com.galrotia.library_card.CardHandler;
import com.galrotia.library_card.IDCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import mcv.facepass.FacePassException;
import mcv.facepass.types.FacePassAddFaceResult;
import mcv.facepass.types.FacePassExtractFeatureResult;

public class UserEditActivity extends BaseActivity {
    private final String LOCAL_FACE_PATH = Environment.getExternalStorageDirectory() + File.separator + "face";
    private ActivityUserEditBinding binding;
    private CardHandler cardHandler;
    private DevUserDao devUserDao;
    private SoundManager soundManager;

    /**
     * Null in add mode and set only when a "data" extra was passed. onSubmit uses it to choose
     * between submitAdd and submitEdit, onTakePerson uses it to decide whether photos may be
     * changed, and removeUser does nothing while it is null.
     */
    private DevUser intentDevUser;
    /**
     * Path of the most recently returned photo, or null until one arrives. In edit mode a non-null
     * value means the face is being replaced. The file is deleted after a successful save or when
     * a newer photo replaces it.
     */
    private String newFacePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_edit);
        // The layout's buttons call the ViewClick methods through this binding variable.
        binding.setViewClick(new ViewClick());
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();
        soundManager = new SoundEffects(context);


        // This local variable shadows the field, so in add mode the field stays null while the
        // binding still gets a fresh empty DevUser to fill.
        DevUser intentDevUser = null;
        String intentData = getIntent().getStringExtra("data");
        if (intentData == null) {
            intentDevUser = new DevUser();
            // New users cannot be deleted, and sex starts at value 2.
            binding.delete.setVisibility(View.GONE);
            binding.sex2.setChecked(true);
        } else {
            intentDevUser = new Gson().fromJson(intentData, DevUser.class);
            this.intentDevUser = intentDevUser;
            // The device serial from saved settings overrides whatever serial came in the JSON.
            this.intentDevUser.setDevSn(DataSaveUtil.getInstance().getDevicesSn());

            Glide.with(context).load(intentDevUser.getFaceUrl())
                    .centerCrop().into(binding.faceView);
            // A faceEnable of exactly 0 shows the tip; while it stays visible, submitEdit refuses
            // to save until a new photo has been taken, and onActivityResult hides it.
            if (intentDevUser.getFaceEnable() != null && intentDevUser.getFaceEnable() == 0) {
                binding.faceStatusTip.setVisibility(View.VISIBLE);
            }
            // Sex values 0, 1 and 2 map to the three radio buttons; any other value leaves none
            // checked, and getFromData then saves it as 2.
            if (this.intentDevUser.getSex() == 0) {
                binding.sex0.setChecked(true);
            } else if (this.intentDevUser.getSex() == 1) {
                binding.sex1.setChecked(true);
            } else if (this.intentDevUser.getSex() == 2) {
                binding.sex2.setChecked(true);
            }
        }
        // In edit mode this is the same object as the intentDevUser field, so form edits write
        // directly into it and getFromData returns it with its stored id.
        binding.setUser(intentDevUser);

        // Focusing or tapping the card field only shows a prompt to swipe a card while the field
        // is empty.
        binding.cardNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCardTip();
                }
            }
        });

        binding.cardNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCardTip();
            }
        });

        // The reader's callbacks touch views only through handler.post, so updates run on the
        // handler's thread rather than the reader's.
        cardHandler = new CardHandler(context, null, new CardHandler.OnReadCardListener() {
            @Override
            public void onRead(final String cardNo) {
                // Reads that are null or the literal text "null" (any case) are ignored without a
                // beep.
                if (cardNo != null && !"null".equalsIgnoreCase(cardNo)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            soundManager.playBeep();

                            binding.cardNum.setText(cardNo.trim());
                            // Moves the cursor to the end of the inserted number.
                            binding.cardNum.setSelection(binding.cardNum.length());
                        }
                    });
                }
            }

            @Override
            public void onType(int type) {
            }

            @Override
            public void onReadIdCard(final IDCard idCard) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        soundManager.playBeep();

                        // An ID card's id number fills the same field as an IC card number.
                        binding.cardNum.setText(idCard.getId());
                        binding.cardNum.setSelection(binding.cardNum.length());
                    }
                });
            }
        });
    }

    private void showCardTip() {
        String cardId = binding.cardNum.getText().toString();
        if (cardId.length() == 0) {
            showWarning(LanguageUtil.i18n("请刷卡"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns the bound user after requiring a user name and a user code, focusing the first
     * missing field; null tells the caller to stop. Sex is taken from the radio buttons, falling
     * back to 2 when neither sex0 nor sex1 is checked.
     */
    private DevUser getFromData() {
        DevUser newUser = binding.getUser();
        if (isEmpty(newUser.getUserName())) {
            showWarning(LanguageUtil.i18n("请输入用户名"));
            binding.userName.requestFocus();
            return null;
        }
        if (isEmpty(newUser.getUserCode())) {
            showWarning(LanguageUtil.i18n("请输入用户编号"));
            binding.userCode.requestFocus();
            return null;
        }
        if (binding.sex0.isChecked()) {
            newUser.setSex(0);
        } else if (binding.sex1.isChecked()) {
            newUser.setSex(1);
        } else {
            newUser.setSex(2);
        }
        return newUser;
    }


    public class ViewClick {
        /**
         * Asks for confirmation in a dialog that cannot be dismissed by back or an outside touch,
         * and calls removeUser only on confirm.
         */
        public void onDelete() {
            new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("是否确定删除?"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeUser();
                        }
                    })
                    .setNegativeButton(LanguageUtil.i18n("取消"), null)
                    .setCancelable(false)
                    .show().setCanceledOnTouchOutside(false);
        }

        public void onTakePerson() {
            // Editing an existing user's photo is refused unless the device is stand-alone; adding
            // a new user always allows a photo. Request code 1 is the one onActivityResult checks.
            if (intentDevUser != null) {
                if (!DataSaveUtil.getInstance().isStandAlone()) {
                    showWarning(LanguageUtil.i18n("联网版请在后台修改照片"));
                    return;
                }
            }

            Intent intent = new Intent(context, TakePictureActivity.class);
            startActivityForResult(intent, 1);
        }

        public void onSubmit() {
            if (intentDevUser == null) {
                submitAdd();
            } else {
                submitEdit();
            }
        }
    }

    /**
     * Checks run in this order: required fields, duplicate user code, duplicate card number (only
     * when a card is entered), then a photo is required. Only after all of them pass is the face
     * registered. The DAO lookups run on the calling thread.
     */
    private void submitAdd() {
        final DevUser newUser = getFromData();
        if (newUser == null) {
            return;
        }
        DevUser samsUserCode = devUserDao.selectUserByUserCode(newUser.getUserCode());
        if (samsUserCode != null) {
            showWarning(LanguageUtil.i18n("用户编号重复"));
            binding.userCode.requestFocus();
            return;
        }
        if (isNotEmpoty(newUser.getIcCard())) {
            samsUserCode = devUserDao.selectUserByCardNum(newUser.getIcCard());
            if (samsUserCode != null) {
                showWarning(LanguageUtil.i18n("卡号重复"));
                binding.cardNum.requestFocus();
                return;
            }
        }

        if (newFacePath == null) {
            showWarning(LanguageUtil.i18n("请拍照"));
            return;
        }
        newUser.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
        newUser.setStatus(0);
        hideSoftKeyboard(this);

        // The face is registered before any save, so a save path that fails afterwards still
        // leaves the face in the library unless it is rolled back.
        final Bitmap faceBitmap = BitmapFactory.decodeFile(newFacePath);
        try {
            final FacePassAddFaceResult result = FaceSDKHandler.getFacePassHandler().addFace(faceBitmap);
            // A non-zero result is turned into a FacePassException so that it reaches the same
            // catch and message as SDK errors.
            if (result.result != 0) {
                throw new FacePassException("");
            }
            // "faceGroup" is the group name also used by the rollback below.
            FaceSDKHandler.getFacePassHandler().bindGroup("faceGroup", result.faceToken);
            // The token bytes are stored as a String; removeFaceToken converts it back with
            // getBytes before deleting.
            newUser.setFaceToken(new String(result.faceToken));

            // Stand-alone: the photo is copied to a lasting path that becomes faceUrl, because
            // tipAddSuccess deletes the temporary file.
            if (DataSaveUtil.getInstance().isStandAlone()) {
                newUser.setFaceEnable(1);
                newUser.setFaceUrl(FileUtils.copyFileToPath(context, newFacePath));
                devUserDao.insertObj(newUser);
                tipAddSuccess();
            } else {
                // Networked: the photo travels as Base64 in faceUrl. The extracted feature is
                // attached only when extraction returns 0, and is otherwise left unset without
                // stopping the request.
                String faceUrl = BitmapFaceUtil.bitmapBase64(faceBitmap);
                newUser.setFaceUrl(faceUrl);
                final FacePassExtractFeatureResult faceFeatureResult = FaceSDKHandler.getFacePassHandler().extractFeature(faceBitmap);
                if (faceFeatureResult.result == 0) {
                    String faceFeature = Base64.encodeToString(faceFeatureResult.featureData, Base64.NO_WRAP);
                    newUser.setFaceFeature(faceFeature);
                }
                baseApiService.addUser(newUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscribe<DevUser>(context) {
                            @Override
                            public void onSuccess(ResponseInfo<DevUser> responseInfo) {
                                DevUser returnUser = responseInfo.getData();
                                // The stored row is the server's returned user, so the local face
                                // token and enabled flag are copied onto it before insert.
                                returnUser.setFaceToken(newUser.getFaceToken());
                                returnUser.setFaceEnable(1);
                                devUserDao.insertObj(returnUser);
                                tipAddSuccess();
                            }

                            @Override
                            public void onFault(HttpRequestException e) {
                                // Undoes the local registration by unbinding the token from
                                // "faceGroup" and deleting the face, so the face library holds no
                                // face without a user row. Errors here are only printed.
                                super.onFault(e);
                                //需要回滚一下本地注册的
                                try {
                                    FaceSDKHandler.getFacePassHandler().unBindGroup("faceGroup", result.faceToken);
                                    FaceSDKHandler.getFacePassHandler().deleteFace(result.faceToken);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        });
            }

        } catch (FacePassException e) {
            // Reached by failures from addFace, bindGroup, extractFeature or the non-zero result
            // check above.
            showWarning(LanguageUtil.i18n("人脸特征提取失败"));
            Log.i("face", "新增用户失败(1)", e);
        } catch (Exception e) {
            // Any other exception ends here with a generic failure message.
            Log.i("face", "新增用户失败(2)", e);
            showWarning(LanguageUtil.i18n("失败"));
        }
    }

    /**
     * Deletes the temporary photo, which is no longer needed after the copy or Base64 encoding.
     * "Continue" resets the photo, image and bound user for another entry, and intentDevUser stays
     * null so the next submit adds again. "Back" closes the screen.
     */
    private void tipAddSuccess() {
        new File(newFacePath).delete();
        new AlertDialog.Builder(context, R.style.BDAlertDialog)
                .setTitle(LanguageUtil.i18n("提示"))
                .setMessage(LanguageUtil.i18n("用户增加成功"))
                .setPositiveButton(LanguageUtil.i18n("继续增加"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        newFacePath = null;
                        binding.faceView.setImageResource(R.drawable.img_avatar_custom);
                        binding.setUser(new DevUser());
                        binding.userName.requestFocus();
                    }
                })
                .setNegativeButton(LanguageUtil.i18n("返回"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show().setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a confirmation that closes the screen when dismissed, and cannot be cancelled
     * otherwise.
     */
    private void tipEditSuccess() {
        //如果当前 newFacePath 不为null ,说明已经修改过照片, 之前的照片也没用, 删除
        if (newFacePath != null) {
            new File(newFacePath).delete();
        }
        new AlertDialog.Builder(context, R.style.BDAlertDialog)
                .setTitle(LanguageUtil.i18n("提示"))
                .setMessage(LanguageUtil.i18n("用户修改成功"))
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show().setCanceledOnTouchOutside(false);
    }

    /**
     * Checks run in this order: required fields, a new photo if the disabled-face tip is showing,
     * then duplicates. A duplicate counts only if it belongs to a different id. For example, when
     * editing id 7 with code "A1", a match on id 7 passes and a match on id 9 is rejected. If the
     * form has no id, the duplicate checks are skipped.
     */
    public void submitEdit() {
        DevUser formData = getFromData();
        if (formData == null) {
            return;
        }
        if (binding.faceStatusTip.getVisibility() == View.VISIBLE && newFacePath == null) {
            showWarning(LanguageUtil.i18n("请拍照"));
            return;
        }

        if (formData.getUserCode() != null) {
            DevUser findDevUser = devUserDao.selectUserByUserCode(formData.getUserCode());
            if (findDevUser != null) {
                if (formData.getId() != null) {
                    if (formData.getId().longValue() != findDevUser.getId().longValue()) {
                        showWarning(LanguageUtil.i18n("用户编号重复"));
                        binding.userCode.requestFocus();
                        return;
                    }
                }
            }
        }

        if (isNotEmpoty(formData.getIcCard())) {
            DevUser findDevUser = devUserDao.selectUserByCardNum(formData.getIcCard());
            if (findDevUser != null) {
                if (formData.getId() != null) {
                    if (findDevUser.getId().longValue() != formData.getId().longValue()) {
                        showWarning(LanguageUtil.i18n("卡号重复"));
                        binding.cardNum.requestFocus();
                        return;
                    }
                }
            }
        }
        intentDevUser.setUserName(formData.getUserName());
        intentDevUser.setUserCode(formData.getUserCode());
        intentDevUser.setUserPhone(formData.getUserPhone());
        intentDevUser.setSex(formData.getSex());
        // Status is reset to 0 on every edit, as it is on add.
        intentDevUser.setStatus(0);
        //修改了照片
        if (newFacePath != null) {
            Bitmap faceBitmap = BitmapFactory.decodeFile(newFacePath);
            // The old face is deleted from the library before the new one is added and bound.
            removeFaceToken();
            try {
                FacePassAddFaceResult result = FaceSDKHandler.getFacePassHandler().addFace(faceBitmap);
                if (result.result != 0) {
                    throw new FacePassException("");
                }
                FaceSDKHandler.getFacePassHandler().bindGroup("faceGroup", result.faceToken);
                intentDevUser.setFaceToken(new String(result.faceToken));
                if (DataSaveUtil.getInstance().isStandAlone()) {
                    String newFaceUrl = FileUtils.copyFileToPath(context, newFacePath);
                    intentDevUser.setFaceUrl(newFaceUrl);
                    localEdit();
                } else {
                    //联网版用base64来传输照片
                    String faceUrl = BitmapFaceUtil.bitmapBase64(faceBitmap);
                    intentDevUser.setFaceUrl(faceUrl);
                    intentDevUser.setRemark("");
                    postEdit();
                }

            } catch (FacePassException e) {
                showWarning(LanguageUtil.i18n("人脸特征提取失败"));
            }
        } else {//未修改照片
            if (DataSaveUtil.getInstance().isStandAlone()) {
                localEdit();
            } else {
                intentDevUser.setRemark("");
                // Without a new photo the networked request carries a null faceUrl rather than the
                // stored URL.
                intentDevUser.setFaceUrl(null);
                postEdit();
            }
        }
    }

    /**
     * Stand-alone save: the face is marked enabled and the existing row is updated in place.
     */
    private void localEdit() {
        intentDevUser.setFaceEnable(1);
        devUserDao.updateObj(intentDevUser);
        tipEditSuccess();
    }

    private void postEdit() {
        // There is no onFault override, so request failures get only BaseSubscribe's default
        // handling. On success, the server's returned user is stored with the local face token and
        // enabled flag.
        baseApiService.editUser(intentDevUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<DevUser>(context) {
                    @Override
                    public void onSuccess(ResponseInfo<DevUser> responseInfo) {
                        DevUser returnUser = responseInfo.getData();
                        returnUser.setFaceEnable(1);
                        returnUser.setFaceToken(intentDevUser.getFaceToken());
                        devUserDao.updateObj(returnUser);
                        tipEditSuccess();
                    }
                });
    }

    //删除原来的face token
    private void removeFaceToken() {
        // The token string is converted back to bytes for deleteFace. Deletion errors are
        // swallowed, so callers continue whether or not it succeeded.
        if (intentDevUser.getFaceToken() != null) {
            try {
                FaceSDKHandler.getFacePassHandler().deleteFace(intentDevUser.getFaceToken().getBytes());
            } catch (FacePassException e) {
            }
        }
    }

    private void removeUser() {
        if (intentDevUser == null) {
            return;
        }
        // Stand-alone removes the face, the row and, only when faceUrl is a path starting with
        // "/", the stored photo file. Networked deletes the face and row locally only after the
        // server reports success.
        if (DataSaveUtil.getInstance().isStandAlone()) {
            removeFaceToken();
            devUserDao.deleteObj(intentDevUser);
            if (intentDevUser.getFaceUrl() != null && intentDevUser.getFaceUrl().startsWith("/")) {
                Log.i("init", "单机版本, 删除用户同时删除图片");
                new File(intentDevUser.getFaceUrl()).delete();
            }
            showWarning(LanguageUtil.i18n("删除成功"));
            finish();
        } else {
            baseApiService.deleteUser(intentDevUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscribe<String>(context) {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    removeFaceToken();
                    devUserDao.deleteObj(intentDevUser);
                    showWarning(LanguageUtil.i18n("删除成功"));
                    finish();
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 1 with RESULT_OK (-1); other results leave the current photo
        // unchanged.
        if (requestCode == 1 && resultCode == -1) {
            String oldFacePath = newFacePath;
            newFacePath = data.getStringExtra("result");
            // A photo taken earlier in this screen is discarded once another is taken, so only the
            // latest temporary file remains.
            if (oldFacePath != null && !oldFacePath.equals(newFacePath)) {
                //如果当前 newFacePath 不为null ,说明已经修改过照片, 之前的照片也没用, 删除
                new File(oldFacePath).delete();
            }
            // Memory and disk caching are skipped so the view decodes the file as it is now, not
            // an earlier image cached for the same path.
            Glide.with(context).load(newFacePath).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(binding.faceView);
            // Hiding the tip satisfies submitEdit's requirement for a new photo.
            binding.faceStatusTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the card reader and frees the sound player created in onCreate.
        cardHandler.stop();
        soundManager.release();
    }

}
