/*
 * Lets the user edit a live room's name and notice text. initView fills two EditTexts from the
 * launching Intent's extras and attaches a LiveNoticePresenter. The confirm click sends the room
 * id and both texts to that presenter. When the presenter reports success through submitSuccess(),
 * the activity returns the edited texts to its caller and closes.
 */
package com.evtazo.evtazo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtazo.evtazo.base.BaseActivity;
import com.evtazo.evtazo.base.RPresenter;
import com.evtazo.evtazo.contract.LiveNoticeContract;
import com.evtazo.evtazo.presenter.LiveNoticePresenter;
import com.evtazo.evtazo.utils.ToolUtil;
import com.solsazo.R;

//修改房间通知
public class LiveNoticeActivity extends BaseActivity implements LiveNoticeContract.View {

    @BindView(R.id.live_notice_re)
    RelativeLayout live_notice_re;
    @BindView(R.id.live_notice_cancel)
    TextView live_notice_cancel;
    @BindView(R.id.live_notice_confirm)
    TextView live_notice_confirm;
    @BindView(R.id.live_notice_ed_housename)
    EditText live_notice_ed_housename;
    @BindView(R.id.live_notice_ed_house_notice)
    EditText live_notice_ed_house_notice;
    /**
     * Created and attached in initView(); getPresenter() returns null until then.
     */
    private LiveNoticePresenter liveNoticePresenter;
    private String houseId;
    private String houseName;
    private String houseNotice;

    @Override
    public void initView() {
        setStatusBar(live_notice_re);
        // A missing extra comes back as null; houseId is passed unchanged to submitNotice.
        houseId = getIntent().getStringExtra("houseId");
        houseName = getIntent().getStringExtra("houseName");
        houseNotice = getIntent().getStringExtra("houseNotice");
        live_notice_ed_housename.setText(houseName);
        // Places the cursor after any prefilled text; the same is done for the notice field below.
        live_notice_ed_housename.setSelection(live_notice_ed_housename.length());
        live_notice_ed_house_notice.setText(houseNotice);
        live_notice_ed_house_notice.setSelection(live_notice_ed_house_notice.length());
        liveNoticePresenter = new LiveNoticePresenter();
        liveNoticePresenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_notice;
    }

    @Override
    public RPresenter getPresenter() {
        return liveNoticePresenter;
    }

    @OnClick({R.id.live_notice_cancel, R.id.live_notice_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_notice_cancel:
                finish();
                break;
            case R.id.live_notice_confirm:
                // The toast shows only when both fields fail the StringIsNull check; if just one
                // does, the request still goes out with that field's text as typed.
                if (ToolUtil.StringIsNull(live_notice_ed_housename.getText().toString()) && ToolUtil.StringIsNull(live_notice_ed_house_notice.getText().toString())) {
                    showToast("请填写需要修改的房间信息");
                    return;
                }
                liveNoticePresenter.submitNotice(
                        houseId,
                        live_notice_ed_housename.getText().toString(),
                        live_notice_ed_house_notice.getText().toString());
                break;
        }
    }

    @Override
    public void submitSuccess() {
        Intent intent = new Intent();
        // Values are read from the fields when success arrives, not captured at submit time, so
        // edits made while the request is pending end up in the result.
        intent.putExtra("houseName",live_notice_ed_housename.getText().toString());
        intent.putExtra("houseNotice",live_notice_ed_house_notice.getText().toString());
        // -1 equals Activity.RESULT_OK.
        setResult(-1,intent);
        finish();
    }
}
