/*
 * Binds each string to a row's text view. The first occurrence of each of two bracketed titles
 * becomes a link that opens a web page through WebViewActivity, with the matching page title. Text
 * containing neither title is shown unchanged. The Context passed in is used both to launch the
 * page and to read the theme colour for the links.
 */
package com.velvelor.aihealthapp.app.views.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.WebViewActivity;

import java.util.List;

public class PrimissionAgreeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Matched literally, brackets included. Each title is 6 characters long, and that length sets
     * the end of its span.
     */
    private  String mLinkTitleA = "《用户协议》";
    private  String mLinkTitleB = "《隐私政策》";
    private Context context;


    public PrimissionAgreeAdapter(int layoutResId, @Nullable List<String> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(item);

        // A new span is made on every bind. updateDrawState is overridden without calling super,
        // so the span applies no link colour; the ForegroundColorSpan below supplies the colour
        // instead.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                WebViewActivity.runActivity(context, "https://app.example/_app/agreement.html","用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
                ds.clearShadowLayer();
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                WebViewActivity.runActivity(context, "https://app.example/_app/ai_privacy.html","隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
                ds.clearShadowLayer();
            }
        };

        // indexOf finds only the first match. If the title starts at index 40, the link covers 40
        // to 46 and any later repeat stays plain. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the span.
        int startIndexOfLinkA = item.indexOf(mLinkTitleA);
        if (startIndexOfLinkA >= 0) {
            ssb.setSpan(clickableSpan, startIndexOfLinkA, startIndexOfLinkA + mLinkTitleA.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorTheme)), startIndexOfLinkA,
                    startIndexOfLinkA + mLinkTitleA.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Handled the same way as the first title and independently of it, so an item may have one
        // link, both links, or none.
        int startIndexOfLinkB = item.indexOf(mLinkTitleB);
        if (startIndexOfLinkB >= 0) {
            ssb.setSpan(clickableSpan2, startIndexOfLinkB, startIndexOfLinkB + mLinkTitleB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorTheme)), startIndexOfLinkB,
                    startIndexOfLinkB + mLinkTitleB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ((TextView) helper.getView(R.id.text)).setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set just before this is what delivers taps to the ClickableSpans.
        // Without it the titles would be coloured but would not respond.
        helper.setText(R.id.text,ssb);
    }
}
