/*
 * Contract between the voice-recording screen and its presenter: the presenter uploads a recording
 * and loads two JobBean lists, and the view gets a callback for each success.
 */
package com.evtazo.evtazo.ui.login.user_sound

import com.evtazo.evtazo.base.BaseContract
import com.evtazo.evtazo.bean.JobBean

interface UserSoundRecordContract {

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun uploadSound(filePath: String, bean: JobBean, audioRecordTime: Int)
        fun getIntroductionText()
        fun getSoundStyle(sex: Int)
    }

    interface View : BaseContract.BaseView {
        fun submitSundSuccess()
        fun onLoadIntroductionTextSuccess(list: List<JobBean>)
        fun onLoadSoundStyleSuccess(list: List<JobBean>)
    }
}
