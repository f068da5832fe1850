package com.renviren.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import app.ui.dialog.AvatarMoreDialog;
import app.ui.misc.PermissionUtils;
import app.ui.util.glide.GlideImageEngine;

/**
 * The avatar sheet of the older profile page: album or camera, each cropped square and handed to
 * the host's onActivityResult under request code 321. Without the camera and storage permissions
 * the host asks for them under 300 and calls onPermissionGranted once they are given.
 */
public class AvatarPicker extends AvatarMoreDialog {

    public AvatarPicker(Context context, Activity host) {
        super(context, new AvatarMoreCallback() {
            @Override
            public void onAlbumSelected() {
                if (!PermissionUtils.hasPermissions(host, PermissionUtils.PERMISSIONS)) {
                    PermissionUtils.requestPermissions(host, PermissionUtils.PERMISSIONS, 300);
                    return;
                }
                PictureSelector.create(host)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .forResult(321);
            }

            @Override
            public void onTakePhoto() {
                if (!PermissionUtils.hasPermissions(host, PermissionUtils.PERMISSIONS)) {
                    PermissionUtils.requestPermissions(host, PermissionUtils.PERMISSIONS, 300);
                    return;
                }
                PictureSelector.create(host)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .isEnableCrop(true)
                        .withAspectRatio(1, 1)
                        .forResult(321);
            }
        });
    }

    /** The permissions were given: the sheet opens again for the user to choose. */
    public void onPermissionGranted(Activity activity) {
        show();
    }
}
