package com.velvelor.aihealthapp.app

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velvelor.aihealthapp.app.net.Constants
import com.velvelor.aihealthapp.app.ui.netchange.NetChangeReceiver
import com.velvelor.aihealthapp.modle.db.DaoMaster
import com.velvelor.aihealthapp.modle.db.DaoSession

/**
 * The application: holds the context, the WeChat API and the greenDAO session the screens use.
 * The ad, push and X5 SDKs start in SplashActivity, after the user's consent.
 */
class ApplicationLike : Application() {

    override fun onCreate() {
        super.onCreate()
        mContext = this
        instance = this
        Utils.init(this)
        iWXAPI = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APPID, true)
        daoSession = DaoMaster(object : DaoMaster.OpenHelper(this, "aihealth.db") {}.writableDb).newSession()
        NetChangeReceiver.register(this)
    }

    companion object {
        lateinit var mContext: Context
        lateinit var instance: ApplicationLike
        var iWXAPI: IWXAPI? = null
        lateinit var daoSession: DaoSession
    }
}
