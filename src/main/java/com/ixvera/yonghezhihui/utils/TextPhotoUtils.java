/*
 * Makes the characters from start up to but not including end of a TextView's text theme-coloured,
 * without underline, and calls back when they are tapped.
 */
package com.ixvera.yonghezhihui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvera.yonghezhihui.R;

/**
 * 文字中 [start, end) 一段显示为主题色并可点击（如“【查看图片】”）
 */
public class TextPhotoUtils {

    /**
     * start and end must fall within text, or setSpan throws. For "评论【查看图片】", start 2 and end 8
     * cover "【查看图片】".
     */
    public static void textColor(final Context context, TextView textView, String text, int start, int end, final onTextClick click) {
        SpannableString spannable = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the span.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                click.onClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.theme));
                // Drops the default link underline so the span differs from the text only by
                // colour.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan, so onClick
        // would never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface onTextClick {
        void onClick();
    }
}
