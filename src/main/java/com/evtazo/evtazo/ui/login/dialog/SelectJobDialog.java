/*
 * Dialog anchored to the bottom of the window where the user picks a job from a horizontal list
 * and edits a nickname and signature, both prefilled from the stored user. init builds the
 * adapter, preselects the job whose title matches the user's professional value, and makes a row
 * tap select exactly that one job. Confirm finds the first selected job and checks that a job is
 * chosen and the nickname is non-empty. It then passes the values to the listener and dismisses.
 * setDataList may be called before or after init.
 */
package com.evtazo.evtazo.ui.login.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtazo.evtazo.base.BaseDialog;
import com.evtazo.evtazo.bean.JobBean;
import com.evtazo.evtazo.bean.UserInfoBean;
import com.evtazo.evtazo.user.UserInfoHelper;
import com.evtazo.evtazo.utils.ToastUtil;
import com.solsazo.R;

import java.util.ArrayList;
import java.util.List;

public class SelectJobDialog extends BaseDialog {

    @OnClick({com.eryuyin.lovers.R.id.tv_confirm, R.id.img_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // When no listener is set, confirm does nothing: the inputs are not checked and the
            // dialog stays open.
            case com.eryuyin.lovers.R.id.tv_confirm:
                if (listener != null) {
                    JobBean select = null;
                    if(dataList!=null){
                      // Takes the first flagged bean, so if the supplied beans already carry
                      // several flags, the earliest one wins.
                      for(int i=0;i<dataList.size();i++){
                          if(dataList.get(i).isSelect()){
                              select=dataList.get(i);
                              break;
                          }
                      }
                    }
                    if (select == null) {
                        ToastUtil.showToast(getContext(), "未选择职业");
                        return;
                    }

                    // Both inputs are trimmed. Only the nickname must be non-empty, and an empty
                    // signature is passed on as is.
                    String nickname=et_nickName.getText().toString().trim();
                    String signature=et_signature.getText().toString().trim();

                    if(TextUtils.isEmpty(nickname)){
                        ToastUtil.showToast(getContext(), "昵称不可为空");
                        return;
                    }

                    if (listener != null) {
                        listener.onSelect(select,nickname,signature);
                    }
                    dismissDialog();
                }
                break;
            case R.id.img_cancel:
                dismissDialog();
                break;
        }
    }

    public interface OnSelectJobListener {
        void onSelect(JobBean job,String nickName,String signature);
    }

    OnSelectJobListener listener;

    private JobAdapter adapter;

    @BindView(R.id.rv_job)
    RecyclerView rv_job;

    @BindView(R.id.et_nickName)
    EditText et_nickName;

    @BindView(R.id.et_signature)
    EditText et_signature;

    @Override
    public void init() {
        // The adapter is created before initSelect and setNewData. A setDataList call made before
        // init only stored the list, and this step applies the preselection to it.
        adapter = new JobAdapter();
        initSelect();
        adapter.setNewData(dataList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        // Every flag is cleared first so that only the tapped row stays selected.
                        // position indexes dataList directly because the adapter was given this
                        // same list.
                        dataList.get(i).setSelect(false);
                    }
                    dataList.get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
        rv_job.setLayoutManager(layoutManager);
        rv_job.setAdapter(adapter);
        // The user is used without a null check, so one must be stored before the dialog
        // initialises.
        UserInfoBean userInfoBean= UserInfoHelper.getInstance().getUser();
        et_nickName.setText(userInfoBean.getNickname());
        et_signature.setText(userInfoBean.getSignature());
    }

    @Override
    public void onResume() {
        super.onResume();
        width(0, 1, 0, Gravity.BOTTOM);
    }

    /**
     * Starts empty so that the loops never see null unless setDataList is passed null.
     */
    private List<JobBean> dataList = new ArrayList<>();

    public List<JobBean> getDataList() {
        return dataList;
    }

    /**
     * Before init the adapter is null, so the list is only stored and init preselects it later.
     * After init, the preselection and the adapter refresh happen here.
     */
    public void setDataList(List<JobBean> dataList) {
        this.dataList = dataList;
        if (adapter != null) {
            initSelect();
            adapter.setNewData(dataList);
        }
    }

    /**
     * Flags the first job whose title equals the user's professional value, comparing
     * case-sensitively, and leaves every other flag untouched, so it adds at most one selection.
     * Each title must be non-null, because equals is called on it.
     */
    private void initSelect(){
        UserInfoBean userInfoBean= UserInfoHelper.getInstance().getUser();
        for(int i=0;i<dataList.size();i++){
            JobBean item=dataList.get(i);
            if(item.getTextTitle().equals(userInfoBean.getProfessional())){
                item.setSelect(true);
                break;
            }
        }
    }

    public void setListener(OnSelectJobListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_job;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int setStyle() {
        return 0;
    }
}
