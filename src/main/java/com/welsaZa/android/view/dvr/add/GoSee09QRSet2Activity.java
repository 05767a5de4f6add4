/*
 * Shows a QR code that carries the Wi-Fi SSID, password and a random four-digit code as a small
 * JSON object, drawn square at the image view's width. The three values arrive as extras read in
 * parseIntent. initData picks the code and builds the text, and renderQrCode encodes it, trims the
 * blank border with cropBitMatrix and draws it. The button click turns the same three values into
 * a token, opens GoSee09APSet3Activity with it and closes this screen.
 */
package com.welsaZa.android.view.dvr.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import top.kdzn.gosee.android.R;

import token.TokenProvider;

import java.util.Hashtable;
import java.util.Random;

/**
 * 展示二维码
 */
public class GoSee09QRSet2Activity extends GoSee09WithBackActivity {
    public String wifiSsid;
    public String wifiPwd;
    public String deviceUmid;


    /**
     * Chosen once in initData and used both in the QR text and in the token, so both carry the
     * same value.
     */
    public int randomCode;

    public static void startQrSet2(Context context, String umid, String wifiName, String wifiPwd) {
        Intent intent = new Intent(context, GoSee09QRSet2Activity.class);

        intent.putExtra("wifiSSid", wifiName);
        intent.putExtra("wifiPwd", wifiPwd);
        intent.putExtra("umid", umid);

        context.startActivity(intent);
    }

    public ImageView qrImageView;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_qrset2;

    }
    @Override
    public boolean parseIntent(Intent intent) {
        wifiSsid = getIntent().getStringExtra("wifiSSid");
        wifiPwd = getIntent().getStringExtra("wifiPwd");
        deviceUmid = getIntent().getStringExtra("umid");

        return super.parseIntent(intent);
    }
    @Override
    public void initData() {
        super.initData();
        // nextInt(8999) gives 0 to 8998, so the code lies between 1000 and 9998 and always has
        // four digits.
        randomCode = new Random().nextInt(8999) + 1000;
        // Example: SSID Home, password abc123 and code 4821 give {"v": 1,"s": "Home","p":
        // "abc123","r": 4821}. The SSID and password are JSON-quoted, so a quote or backslash in
        // them is escaped.
        final String  content = "{"
                + "\"v\": 1,"
                + "\"s\": " + JSON.toJSONString(wifiSsid) + ","
                + "\"p\": " + JSON.toJSONString(wifiPwd) + ","
                + "\"r\": " + randomCode
                + "}";
        // Posting defers rendering until the view has been laid out, so getWidth returns its real
        // size rather than 0; the width is used for both sides.
        qrImageView.post(new Runnable() {
            @Override
            public void run() {
                int w = qrImageView.getWidth(); // 获取宽
                renderQrCode(content, qrImageView, w, w);
            }
        });

    }



    // 生成二维码
    public void renderQrCode(String content, ImageView imageView, int width, int height) {
        // Any encoding or bitmap failure is printed and leaves the image view unchanged.
        try{
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // UTF-8 lets non-ASCII SSIDs and passwords be encoded, and margin 0 asks for no quiet
            // zone around the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);

            // 生成二维码矩阵
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            encode = cropBitMatrix(encode);

            int w = encode.getWidth();
            int h = encode.getHeight();
            // Pixels are stored row by row at index y*w+x, matching the stride w given to
            // setPixels.
            int[] pixels = new int[w * h];

            for(int y = 0; y < h; y++){
                for(int x = 0; x < w; x++){
                    if(encode.get(x, y)){
                        pixels[y * w + x] = 0xFF000000; // 黑色
                    } else {
                        pixels[y * w + x] = 0xFFFFFFFF; // 白色
                    }
                }
            }

            final Bitmap finalBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            finalBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            imageView.setImageBitmap(finalBitmap);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns a copy holding only the enclosing rectangle of set bits. Example: if rec is {5, 5,
     * 290, 290}, the result is 290 by 290 and its bit (0, 0) comes from (5, 5) of the input.
     */
    public static BitMatrix cropBitMatrix(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        // rec holds left, top, width and height of the non-blank area
        int width = rec[2];
        int height = rec[3];

        // 新建裁剪后的 BitMatrix
        BitMatrix cropped = new BitMatrix(width, height);
        cropped.clear();

        for(int x = 0; x < width; x++) {
            for(int y = 0; y < height; y++) {
                if(matrix.get(rec[0]+x, rec[1]+y)) {
                    cropped.set(x, y);
                }
            }
        }

        return cropped;
    }

    public void onViewClicked(View view) {
        if(view.getId()==R.id.id__heard_bi_btn){
           // The token is built from the same SSID, password and code as the QR text, with the
           // code passed as decimal text such as "4821".
           String  token = TokenProvider.generateToken(wifiSsid, wifiPwd,  String.valueOf(randomCode));
            GoSee09APSet3Activity.start(getActivityContext(),token);
            // Finishing removes this screen from the back stack, so going back from the next step
            // does not show the QR code again.
            finish();
        }
    }
}
