/*
 * Profile-binding dialog that gathers an avatar file path, a nickname and a sex, and hands them to
 * the BaseDialog listener. Tapping the avatar first checks storage permissions through
 * EasyPermissions, then opens PickerActivity for a single image. onActivityResult stores the
 * picked path in filePath. A crop result, when one arrives under REQUEST_CODE_PHOTO_CUT, is
 * decoded and saved again under Constant.BASE_PATH. The radio-group callback sets sex and tag, and
 * the complete button sends everything only after the path, nickname and sex all pass validation.
 */
package com.evtazo.evtazo.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.CallBackVo;
import com.evtazo.evtazo.config.Constant;
import com.evtazo.evtazo.picker.PickerActivity;
import com.evtazo.evtazo.picker.entity.Media;
import com.evtazo.evtazo.utils.ImageUtil;
import com.evtazo.evtazo.utils.ParseFilePath;
import com.evtazo.evtazo.utils.ToastUtil;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BindingDialog extends BaseDialog implements RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.dialog_binding_head_image)
    ImageView dialog_binding_head_image;//头像

    @BindView(R.id.dialog_binding_nikename)
    EditText dialog_binding_nikename;//昵称

    @BindView(R.id.dialog_binding_radio_group)
    RadioGroup dialog_binding_radio_group;//性别

    @BindView(R.id.dialog_binding_radio_man)
    RadioButton dialog_binding_radio_man;

    @BindView(R.id.dialog_binding_radio_woman)
    RadioButton dialog_binding_radio_woman;

    @BindView(R.id.dialog_binding_btn_complete)
    Button dialog_binding_btn_complete;//完成

    @BindView(R.id.dialog_close)//关闭弹框
    ImageView dialog_close;


    /**
     * Stays empty until a radio button is checked; the complete button rejects an empty value.
     */
    private String sex = "";
    /**
     * Set by the picker or crop result in onActivityResult. It is null until then, which the
     * complete button treats as having no avatar.
     */
    private String filePath;//头像路径
    /**
     * This and REQUEST_CODE_PHOTO_CUT tell onActivityResult which launched activity is returning;
     * the two values must differ.
     */
    private final int REQUEST_CODE_ALBUM = 0X11;//设置头像的第一步，进入相册，处理返回数据的特征码
    private final int REQUEST_CODE_PHOTO_CUT = 0X12;//设置头像，裁剪第二步，处理裁剪结果返回数据的特征码
    private Uri uri;
    /**
     * Written by startPhotoZoom and read back in the crop branch of onActivityResult, so that
     * branch relies on startPhotoZoom having run first.
     */
    private Uri mUritempFile;//裁剪输出的地址
    /**
     * Mirrors sex with the values "boy" or "girl" and is sent under the key tagsex.
     */
    private String tag = "";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_binding;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void init() {
        // The close icon stays visible only when the dialog was shown with the tag
        // register_binding; with any other tag it is hidden.
        if (!getTag().equals("register_binding")) {
            ToolUtil.invisibleView(dialog_close);
        }
        dialog_binding_radio_group.setOnCheckedChangeListener(this);
    }

    @Override
    public int setStyle() {
        return R.style.customDialogStyle;
    }


    @OnClick({R.id.dialog_binding_head_image, R.id.dialog_binding_btn_complete, R.id.dialog_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_binding_head_image:
                bindHead();
                break;
            case R.id.dialog_close:
                dismissDialog();
                break;
            case R.id.dialog_binding_btn_complete:
                // Checks run in order avatar, nickname, sex; the first failure shows a toast and
                // returns, so only one message appears per tap.
                if (ToolUtil.StringIsNull(filePath)) {
                    ToastUtil.showToast(getActivity(), "请绑定头像");
                    return;
                }

                if (ToolUtil.StringIsNull(dialog_binding_nikename.getText().toString())) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.input_nikename_not_null));
                    return;
                }

                if (ToolUtil.StringIsNull(sex)) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.input_sex_not_null));
                    return;
                }

                // With no listener the validated input is silently dropped and the dialog stays
                // open.
                if (listener != null) {

                    Set<String> tags = new HashSet<String>();
                    tags.add(tag);

                    Map<String, String> map = new HashMap<>();
                    map.put("nickname", dialog_binding_nikename.getText().toString());
                    map.put("sex", sex);
                    // The map carries the nickname text, the sex label, its tag and the avatar
                    // file path.
                    map.put("tagsex", tag);
                    map.put("path", filePath);

                    listener.OnDialogBackListener(new CallBackVo("binding", map));

                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, such as -1 after the group is cleared, leaves the previous sex and
        // tag unchanged.
        switch (checkedId) {
            case R.id.dialog_binding_radio_man:
                sex = "男";
                tag = "boy";
                break;

            case R.id.dialog_binding_radio_woman:
                sex = "女";
                tag = "girl";
                break;
        }
    }


    //头像绑定
    @AfterPermissionGranted(136)
    private void bindHead() {
        // The method is marked with request code 136, so EasyPermissions calls it again once both
        // permissions are granted through that request; the two codes must stay equal.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//动态权限申请成功
            installHead();
        } else {//启动动态权限申请
            // Asks for both storage permissions under code 136, and the answer comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "为保证您的使用正常，请开启这些权限", 136, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    //绑定头像
    private void installHead() {
        // Opens the in-app picker limited to one selection; the result returns to onActivityResult
        // under REQUEST_CODE_ALBUM.
        Intent intent = new Intent(getActivity(), PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }


    /**
     * Starts the system crop activity for the given image, writing a 1:1, 300 by 300 JPEG to
     * head.jpg on external storage instead of returning the bitmap in the intent. A null uri
     * returns without launching anything.
     */
    private void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(ParseFilePath.getUri(getContext(), uri), "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 设置要裁剪的尺寸

        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        // The output location is fixed, so each crop overwrites the previous head.jpg; the crop
        // branch of onActivityResult reads the image back from this same Uri.
        mUritempFile = Uri.parse("file://" + "/" + Environment.getExternalStorageDirectory().getPath() + "/" + "head.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_PHOTO_CUT);
    }

    /**
     * The picker branch only needs data to be non-null and ignores resultCode. The crop branch
     * needs both RESULT_OK and data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //相册返回
        if (requestCode == REQUEST_CODE_ALBUM && data != null) {
            // Only the first selected item is used, matching the single-item limit set in
            // installHead.
            ArrayList<Media> medias = data.getParcelableArrayListExtra("select_result");
            filePath = medias.get(0).path;

        } else if (requestCode == REQUEST_CODE_PHOTO_CUT) {//裁剪返回
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bitmap bitmap = null;
                InputStream in = null;
                try {
                    in = getContext().getContentResolver().openInputStream(mUritempFile);
                    // Any IOException other than FileNotFoundException is not caught here; the
                    // stream is closed in finally whether decoding succeeded or not.
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A missing or undecodable file leaves bitmap null, shows a toast and keeps the
                // previous filePath.
                if (bitmap == null) {
                    ToastUtil.showToast(getContext(), "图片加载失败，请选择另外一张图片");
                    // Calls super before returning early, so super.onActivityResult runs exactly
                    // once on every path.
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                //首先需要将Bitmap转成字节数组，
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bout);
                byte[] photoBytes = bout.toByteArray();
                // The file name gets the current time in milliseconds appended; for example a
                // value of 12345 gives user_head_portrait12345. Each save therefore gets a new
                // name, and filePath now points to this saved copy.
                filePath = ImageUtil.savePhoto(bitmap, Constant.BASE_PATH, "user_head_portrait" + System.currentTimeMillis());
            } else {
                ToastUtil.showToast(getContext(), "图片加载失败，请选择另外一张图片");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume after the base class, with the window centred.
        width(0, 0.9, 0, Gravity.CENTER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets EasyPermissions dispatch to onPermissionsGranted or
        // onPermissionsDenied, and re-run bindHead once both permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the re-run of bindHead after the grant already continues the avatar flow.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only when the user has permanently refused does it open the settings prompt; an ordinary
        // refusal leaves the user to tap the avatar again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
