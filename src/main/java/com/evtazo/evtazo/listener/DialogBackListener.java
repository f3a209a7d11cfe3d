package com.evtazo.evtazo.listener;

import com.evtazo.evtazo.bean.CallBackVo;

/**
 * Result callback of every base.BaseDialog.
 */
public interface DialogBackListener {

    void OnDialogBackListener(CallBackVo vo);
}
