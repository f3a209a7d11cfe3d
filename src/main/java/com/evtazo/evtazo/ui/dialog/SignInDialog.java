/*
 * Popup showing the dialog_sign_in layout, centered on screen and not cancelable. Its only
 * behaviour is closing through the close image; init sets nothing up.
 */
package com.evtazo.evtazo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseDialog;
import com.solsazo.R;

public class SignInDialog extends BaseDialog {
    @BindView(R.id.dialog_close)
    ImageView dialog_close;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_in;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int setStyle() {
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        width(0, 0.8, 0, Gravity.CENTER);
    }

    @OnClick({R.id.dialog_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                // With isCancelable false, this close image is the user's way out.
                dismissDialog();
                break;
        }
    }
}
