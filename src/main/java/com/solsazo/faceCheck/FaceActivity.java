/*
 * Runs a one-shot identity check and reports its outcome by broadcast. initView works out the
 * mobile and asks FacePresenter for the identity on record; the presenter calls back onIdentity,
 * finishWith or fail. capture goes through the camera permission to the system camera,
 * onActivityResult keeps the photo as base64 text, and submit sends it with the edited name and id
 * number. The sent flag lets send deliver one broadcast per screen, from whichever of finishWith,
 * fail or onDestroy runs first.
 */
package com.solsazo.faceCheck;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.NewLoginBean;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.bean.CheckRealNameBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.solsazo.R;

import java.io.ByteArrayOutputStream;

/**
 * The face check screen FaceModule opens: fills in the identity on record for the user's mobile
 * (newcommunity/geteidcheckinfoBymobile), takes a face photo where the device has a camera, submits both to
 * newcommunity/eidcheckmethod and ends by broadcasting "com.solsazo.dataSynAction" with the check's "token",
 * or "none" when the check fails or the screen is left without one.
 */
public class FaceActivity extends BaseActivity {
    public static final String ACTION = "com.solsazo.dataSynAction";
    /**
     * The two request codes tell the camera's result apart from the permission answer.
     */
    private static final int RC_CAPTURE = 1, RC_CAMERA = 10000;
    private final FacePresenter presenter = new FacePresenter();
    private EditText etName, etIdcard;
    private ImageView ivFace;
    /**
     * photo starts empty, so submit can detect a missing picture, and a device with no camera
     * submits an empty photo.
     */
    private String mobile, photo = "";
    private boolean hasCamera, sent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face;
    }

    @Override
    public RPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initView() {
        etName = findViewById(R.id.et_face_name);
        etIdcard = findViewById(R.id.et_face_idcard);
        ivFace = findViewById(R.id.iv_face);
        // FEATURE_CAMERA_ANY counts front and external cameras as well as a back camera.
        hasCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        View capture = findViewById(R.id.bt_face_capture);
        capture.setVisibility(hasCamera ? View.VISIBLE : View.GONE);
        capture.setOnClickListener(v -> capture());
        findViewById(R.id.bt_face_submit).setOnClickListener(v -> submit());
        NewLoginBean login = UserInfoHelper.getInstance().getNewUser();
        UserInfoBean user = UserInfoHelper.getInstance().getUser();
        // The mobile comes from the new login record first, then from the stored user, and falls
        // back to an empty string when neither exists.
        mobile = login != null ? login.getMobile() : user != null ? user.getMobile() : "";
        presenter.attachView(this);
        presenter.loadIdentity(mobile);
    }

    /** Fills in the identity on record (empty for a user who has none yet). */
    void onIdentity(CheckRealNameBean.Data data) {
        if (data == null) return;
        etName.setText(data.getName());
        etIdcard.setText(data.getIdcard());
    }

    private void capture() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_CAPTURE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial does nothing, so the user can tap capture again to get the request once more.
        if (requestCode == RC_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capture();
        }
    }

    /** The camera's answer carries a thumbnail in "data"; it is shown and sent as base64 JPEG. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture keeps any photo taken earlier.
        if (requestCode != RC_CAPTURE || resultCode != RESULT_OK || data == null || data.getExtras() == null) return;
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap == null) return;
        ivFace.setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The thumbnail is compressed as a JPEG at quality 90 before encoding.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the base64 text on one line, with no newline characters inside the request
        // field.
        photo = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private void submit() {
        // The photo is required only when a camera exists; without one the check goes ahead on the
        // name and id number alone.
        if (hasCamera && photo.isEmpty()) {
            showToast(getString(R.string.face_take_photo));
            return;
        }
        presenter.check(mobile, etName.getText().toString().trim(), etIdcard.getText().toString().trim(), photo);
    }

    void fail(String tips) {
        showToast(tips);
        finishWith("none");
    }

    void finishWith(String token) {
        send(token);
        // finish leads to onDestroy, whose send("none") is ignored because sent is already true.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen by back or by system teardown before a result still reports "none".
        send("none");
        super.onDestroy();
    }

    private void send(String token) {
        if (sent) return;
        sent = true;
        // setPackage limits delivery to receivers in this app's own package.
        sendBroadcast(new Intent(ACTION).setPackage(getPackageName()).putExtra("token", token));
    }
}
