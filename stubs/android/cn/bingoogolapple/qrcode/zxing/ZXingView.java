/*
 * Stand-in for BGAQRCode-Android, zxing flavour (cn.bingoogolapple.qrcode.zxing.ZXingView): the
 * scanner view the layouts inflate. Everything it does is in the plain QRCodeView stand-in.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
