/*
 * Supplies the network settings: a base URL taken from a system property with a fixed fallback,
 * and an OkHttp client whose logging, disk cache and timeouts come from the application context.
 * ApplicationLike.mContext must therefore be set before the client is read.
 */
package com.velvelor.aihealthapp.app.net

import android.content.pm.ApplicationInfo
import com.velvelor.aihealthapp.app.ApplicationLike
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 描  述： retrofit配置
 */

object RetrofitConfig {
	/** The system property aihealth.api.baseUrl, when set (a test or run sets it to the stub server). */
	val baseUrl: String
		get() = System.getProperty("aihealth.api.baseUrl") ?: "https://api.health-app.example/"
	/**
	 * This is a getter, so each read builds a new client and a new Cache over the same directory.
	 */
	val okHttpClient: OkHttpClient
		get() {
			val httpLoggingInterceptor = HttpLoggingInterceptor()
			val debuggable = (ApplicationLike.mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
			// Full request and response bodies are logged only when the app's FLAG_DEBUGGABLE bit
			// is set.
			httpLoggingInterceptor.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

			val cacheFile = File(ApplicationLike.mContext.cacheDir, "cache")
			// 1024 * 1024 * 50 is 52,428,800 bytes.
			val cache = Cache(cacheFile, ((1024 * 1024 * 50).toLong())) //50Mb 缓存的大小

			return OkHttpClient.Builder()
					.addInterceptor(httpLoggingInterceptor)
					.cache(cache)
					.connectTimeout(60, TimeUnit.SECONDS)
					.readTimeout(60, TimeUnit.SECONDS)
					.writeTimeout(60, TimeUnit.SECONDS)
					.build()

		}
}
