// Stand-in for yzq's zxinglibrary scanner (com.yzq.zxinglibrary.android.CaptureActivity), which no registry
// serves. The camera is a device, so this scanner reads a PICTURE of the code instead:
//  - the starter (e.g. a test) names an image file (PNG/JPEG) in the String extra "qrImagePath";
//  - the picture is shown and decoded with ZXing (QR codes and the other formats ZXing reads; read with a
//    plain stream, so Robolectric needs no extra JVM flags);
//  - found: finishes with RESULT_OK and the text in the extra "codedContent", as the real scanner does;
//  - no picture, unreadable file or no code in it: finishes with RESULT_CANCELED (like pressing back).
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
    public static final String EXTRA_IMAGE_PATH = "qrImagePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        Bitmap picture = path == null ? null : read(path);
        String text = null;
        if (picture != null) {
            ImageView view = new ImageView(this);
            view.setImageBitmap(picture);
            setContentView(view);
            text = decode(picture);
        }
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Bitmap read(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
