package com.evtazo.evtazo.listener;

import com.evtazo.evtazo.bean.CallBackVo;

/**
 * Result callback of the popup windows in ui.popupwindow.
 */
public interface PopupBackListener {

    void OnPopupBackListener(CallBackVo vo);
}
