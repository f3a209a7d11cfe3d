/*
 * Shows a rating dialog for one drift bottle and sends the chosen grade to the server. Tapping one
 * of five images picks a grade, and that image and every image before it are shown as on. The
 * confirm text sends the bottle id, the grade from 1 to 5 and the trimmed typed text through
 * DriftBottlePresenter. When the presenter reports success, the dialog shows a toast, notifies the
 * optional listener and closes itself. The other DriftBottleContract.View callbacks are empty
 * because this dialog only grades.
 */
package com.evtazo.evtazo.ui.chat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.evtazo.evtazo.base.BaseDialog
import com.evtazo.evtazo.bean.DriftBottleEntity
import com.evtazo.evtazo.bean.JobBean
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.DriftBottleContract
import com.evtazo.evtazo.ui.balloon_page.drift_bottle.DriftBottlePresenter
import com.solsazo.R

class GradeBottleDialog:BaseDialog(),View.OnClickListener,DriftBottleContract.View{
    /**
     * Created lazily on first use and attached to this dialog in onViewCreated, before any click
     * can reach gradeBottle.
     */
    val presenter by lazy { DriftBottlePresenter() }
    /**
     * A value of -1 means no grade is picked yet. Otherwise it is an index from 0 to 4 into
     * imgList, sent as curSelect+1, so the server gets 1 to 5.
     */
    private var curSelect = -1
    /**
     * Stays 0 until showDialog stores the real id.
     */
    var bottleId = 0
    /**
     * The order must match the index that onClick passes to selectGrade, because selectGrade
     * colours images by their position in this list.
     */
    var imgList = ArrayList<ImageView>()
    /**
     * Called only from gradeBottleSuccess, after the server accepts the grade.
     */
    var mListener:OnGradeListener? = null

    interface OnGradeListener{
        fun onGradeSuccess()
    }
    override fun setStyle(): Int = 0
    override fun getLayoutId(): Int= R.layout.dialog_grade_bottle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        getView()!!.findViewById<ImageView>(R.id.img_001).setOnClickListener(this)
        getView()!!.findViewById<ImageView>(R.id.img_002).setOnClickListener(this)
        getView()!!.findViewById<ImageView>(R.id.img_003).setOnClickListener(this)
        getView()!!.findViewById<ImageView>(R.id.img_004).setOnClickListener(this)
        getView()!!.findViewById<ImageView>(R.id.img_005).setOnClickListener(this)
        getView()!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        // The images are added in the order img_001 to img_005, so list index n is grade index n.
        imgList.add(getView()!!.findViewById<ImageView>(R.id.img_001))
        imgList.add(getView()!!.findViewById<ImageView>(R.id.img_002))
        imgList.add(getView()!!.findViewById<ImageView>(R.id.img_003))
        imgList.add(getView()!!.findViewById<ImageView>(R.id.img_004))
        imgList.add(getView()!!.findViewById<ImageView>(R.id.img_005))
    }

    override fun onResume() {
        super.onResume()
        width(0.0, 0.9, 0, Gravity.CENTER)
    }

    override fun isCancelable(): Boolean = true

    override fun init() {
    }

    /**
     * Shows the dialog under the tag "gradeBottle" and keeps the bottle id for the later confirm
     * click.
     */
    fun showDialog(manager: FragmentManager,bottleId:Int){
        super.showDialog(manager, "gradeBottle")
        this.bottleId = bottleId
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.img_001 ->{
                selectGrade(0)
            }
            R.id.img_002 ->{
                selectGrade(1)
            }
            R.id.img_003 ->{
                selectGrade(2)
            }
            R.id.img_004 ->{
                selectGrade(3)
            }
            R.id.img_005 ->{
                selectGrade(4)
            }
            R.id.tv_confirm ->{
                // If no image was tapped, a toast is shown and nothing is sent.
                if (curSelect == -1){
                    showToast("请对本次服务打分")
                    return
                }
                // Empty text is allowed, and surrounding whitespace is removed before sending.
                val edtContent = view!!.findViewById<EditText>(R.id.et_inputContent).text.toString().trim()
                // For example, tapping img_003 sets curSelect to 2, so the grade sent is 3.
                presenter.gradeBottle(bottleId,curSelect+1,edtContent)
            }
        }
    }

    /**
     * Tapping again with a lower grade turns later images off. For example, gradeRank 2 turns on
     * indices 0 to 2 and turns off 3 and 4.
     */
    private fun selectGrade(gradeRank:Int){
        curSelect = gradeRank
        imgList.forEachIndexed { index, imageView ->
            imageView.setImageResource(if (index<=gradeRank) R.drawable.ic_bottle_grade_on else R.drawable.ic_bottle_grade_off)
        }
    }

    /**
     * The presenter calls this after a successful gradeBottle request. The listener runs before
     * dismissDialog closes the dialog.
     */
    override fun gradeBottleSuccess() {
        showToast("评价成功!")
        if (mListener!=null){
            mListener!!.onGradeSuccess()
        }
        dismissDialog()
    }

    /**
     * These callbacks belong to the shared drift-bottle contract. They have no work to do in this
     * dialog, so they stay empty.
     */
    override fun onloadSendUniverseCountSuccess(count: String) {
    }

    override fun onloadBottleListSuccess(list: ArrayList<DriftBottleEntity>) {
    }

    override fun acceptBottleSuccess(bean: DriftBottleEntity) {
    }

    override fun onSendDriftBottleSuccess(inputVip: Boolean) {
    }

    override fun onloadBottleTypeListSuccess(type: Int, list: ArrayList<JobBean>) {
    }
}
