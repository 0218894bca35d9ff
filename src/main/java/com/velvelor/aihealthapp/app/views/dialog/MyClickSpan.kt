/*
 * A text span that runs code when its text is clicked and draws that text in a fixed blue colour
 * with no underline. It keeps the keyword it was built with and switches on it when clicked.
 */
package com.velvelor.aihealthapp.app.views.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class MyClickSpan(context: Context,keyWords: String) : ClickableSpan() {

    private var mKeyWords: String = keyWords

    private var mContext: Context? = context

    override fun onClick(widget: View) {
        when(mKeyWords){
            "《服务条款和隐私政策》"->{
            }
        }
    }

    /**
     * Overriding this replaces the span's default link colour and underline while the text is
     * drawn.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#5D79F9")
        ds.isUnderlineText = false
    }

}
