/*
 * Collects a nickname, birthday and gender, checks them, and sends them through ImprovePresenter
 * to the server. If the result is a non-null MemberInfo, it sets the login flag and opens
 * MainActivity. initData builds the ApiService and the date picker before any click handler can
 * use them, and editInfo depends on that order. The selected gender is held in mGallery, which the
 * two gender buttons overwrite while swapping their backgrounds to mark the choice. Server errors
 * come back through showErrorMessage as short toasts.
 */
package com.velvelor.aihealthapp.app.ui.login.login

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.velvelor.aihealthapp.R
import com.velvelor.aihealthapp.app.ApplicationLike
import com.velvelor.aihealthapp.app.base.BaseActivity
import com.velvelor.aihealthapp.app.net.ApiService
import com.velvelor.aihealthapp.app.net.Constants
import com.velvelor.aihealthapp.app.net.RetrofitHelper
import com.velvelor.aihealthapp.app.ui.main.MainActivity
import com.velvelor.aihealthapp.modle.entity.MemberInfo
import com.velvelor.aihealthapp.utils.PreferencesUtils
import com.velvelor.aihealthapp.utils.T
import com.wudi.me.utils.code.KeyboardUtils
import com.wudi.me.utils.code.TimeUtils

import kotlinx.android.synthetic.main.activity_improve_info.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ImproveInfoActivity : BaseActivity<ImprovePresenter>(), ImproveContract.View {
    /**
     * Stays null until initTimePicker builds it, so the safe calls below do nothing if a tap
     * arrives earlier.
     */
    var timePicker: TimePickerView? = null;
    /**
     * Created here and bound in attachView/detachView, which makes this activity the presenter's
     * mView for the callbacks.
     */
    private val presenter = ImprovePresenter()
    /**
     * Set in initData; editInfo asserts it is non-null, so a submit before initData would throw.
     */
    private var apiService: ApiService? = null
    /**
     * The gender code sent to the server. It starts at "1", so if neither gender button is tapped,
     * "1" is sent.
     */
    private var mGallery = "1"

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_improve_info
    }

    /**
     * Makes the toolbar the action bar, with a back icon that closes the screen, and asks
     * mImmersionBar for dark status-bar text with the toolbar fitted below the status bar.
     */
    override fun bindView(view: View?, savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.mipmap.back)
        toolbar.setNavigationOnClickListener { finish() }
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .fitsSystemWindows(true)
                .init()
    }

    /**
     * The service and picker are created before the listeners are attached, so every handler below
     * finds them ready.
     */
    override fun initData() {
        apiService = RetrofitHelper.getInstance().retrofit.create(ApiService::class.java)
        initTimePicker()
        tv_title.text = "完善信息"
        improveButton.setOnClickListener {
            editInfo()
        }
        // Opening the picker is the only way mBirthday gets text, and editInfo reads that text as
        // the birthday.
        mBirthday?.setOnClickListener {
            timePicker?.show()
        }
        //性别点击事件 1:男2:女
        gallery_women?.setOnClickListener {
            mGallery = "2"
            gallery_man.setBackgroundResource(R.drawable.login_edit_bg_shape);
            gallery_women.setBackgroundResource(R.drawable.login_verify_shape);
        }
        gallery_man?.setOnClickListener {
            mGallery = "1"
            gallery_women.setBackgroundResource(R.drawable.login_edit_bg_shape);
            gallery_man.setBackgroundResource(R.drawable.login_verify_shape);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        // Left at the current moment, so no birthday later than today can be picked.
        val endDate = Calendar.getInstance()
        startDate.set(1900, 1, 1)
        //时间选择器
        timePicker = TimePickerBuilder(this, OnTimeSelectListener { date, v ->//选中事件回调
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Formats the picked date as text: choosing 5 March 1990 gives "1990-03-05", which is
            // sent as the birthday.
            mBirthday.text = TimeUtils.date2String(date, format)
        })
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setLineSpacingMultiplier(2.0f)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom, CustomListener { v ->
                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    // returnData fires the OnTimeSelectListener above and writes the date into
                    // mBirthday; cancel only dismisses, leaving the previous text unchanged.
                    tvSubmit.setOnClickListener {
                        timePicker?.returnData()
                        timePicker?.dismiss()
                    }
                    ivCancel.setOnClickListener { timePicker?.dismiss() }
                })
                .setSubCalSize(14)
                .setType(booleanArrayOf(true,true,true,false,false,false))
                .isCenterLabel(false)//是否只显示中间的label
                .setDividerColor(Color.parseColor("#EEEEEE"))//分割线颜色
                .setOutSideCancelable(true)
                .build()
    }


    /**
     * A null result is ignored and the screen stays open. On success, isLogin is stored before
     * MainActivity starts, and finish removes this screen so back does not return to it.
     */
    override fun resetResult(result: MemberInfo?) {
        if (result != null) {
            PreferencesUtils.putBoolean(ApplicationLike.mContext, "isLogin", true)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Empty messages are dropped, so only non-empty server text is shown.
     */
    override fun showErrorMessage(error: String) {
        if (error.isNotEmpty()) {
            T.showShort(this, error)
        }
    }

    /**
     * Checks the nickname, then the birthday, then the token, and stops at the first failure with
     * a toast. For example, a nickname with no picked birthday shows the birthday prompt and sends
     * nothing.
     */
    private fun editInfo() {
        val nickName = nickName.text.toString()
        val birthday = mBirthday.text.toString()
        if (nickName.isEmpty()) {
            T.showShort(this, "请输入昵称")
            return
        }
        if (birthday.isEmpty()) {
            T.showShort(this, "请选择生日")
            return
        }
        // A null or empty token stops here; after the check, the smart cast lets token pass as a
        // non-null String.
        val token: String? = Constants.getToken()
        if (token.isNullOrEmpty()){
            T.showShort(this, "请选Token")
            return
        }
        // The request runs asynchronously; its outcome arrives later in resetResult or
        // showErrorMessage.
        presenter.resetInfo(apiService!!,token,nickName, birthday, mGallery)
    }

    /**
     * Hides the soft keyboard on every touch event, including moves, and then dispatches the event
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtils.hideSoftInput(this)
        return super.dispatchTouchEvent(ev)
    }
}
