/*
 * Waiting screen shown before the second step of device setup. It plays an animation and then
 * passes the Wi-Fi name and password to the AP, QR or BLE second step, chosen by the action string
 * it was launched with. launch packs the action, SSID and password into the intent, onParseIntent
 * reads them back into fields, and onViewClicked uses them when Next is tapped. A second button
 * shows a reset hint dialog.
 */
package com.welsaZa.android.view.dvr.add;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.view.dvr.ble.GoSee09BLESet2Activity;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import top.kdzn.gosee.android.R;

import com.bumptech.glide.request.target.Target;

public class GoSee09DevPrepareActivity extends GoSee09WithBackActivity {

    /**
     * The three action values compared in onViewClicked; with any other action, Next does nothing.
     */
    public final static String ACTION_AP_SET_KEY = "ACTION_AP_SET";
    public final static String ACTION_QR_SET_KEY = "ACTION_QR_SET";
    public final static String ACTION_BLE_SET_KEY = "ACTION_BLE_SET";

    public ImageView imgPrepare;

    public String action;
    public String wifiSsid;
    public String wifiPwd;

    /**
     * The extra key is spelled wifiSSid here and in onParseIntent, and the two spellings must stay
     * identical.
     */
    public static void launch(Context context, String action, String wifiSsid, String wifiPwd) {
        Intent intent = new Intent(context, GoSee09DevPrepareActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("wifiSSid", wifiSsid);
        intent.putExtra("wifiPwd", wifiPwd);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.gosee09_activity_dev_prepare;
    }

    @Override
    public boolean onParseIntent(Intent intent) {
        // A missing extra leaves the field null, and a null action matches none of the keys.
        action = getIntent().getStringExtra("action");
        wifiSsid = getIntent().getStringExtra("wifiSSid");
        wifiPwd = getIntent().getStringExtra("wifiPwd");
        return super.onParseIntent(intent);
    }

    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.id__tv_next) {
            if (ACTION_AP_SET_KEY.equals(action)){
                GoSee09APSet2Activity.launch(getActivity(), wifiSsid, wifiPwd);
            } else if(ACTION_QR_SET_KEY.equals(action)){
                GoSee09QRSet2Activity.startQrSet2(getActivity(), "",wifiSsid, wifiPwd);
            } else if(ACTION_BLE_SET_KEY.equals(action)){
                GoSee09BLESet2Activity.start(getActivity(), "",wifiSsid, wifiPwd);
            }
        } else if (viewId == R.id.id__tv_listen_fail) {
            new AlertDialog.Builder(this)
                    .setTitle(this.getString(R.string.no_sound_or_wait_net))
                    .setMessage(R.string.reset_tips)
                    .setPositiveButton(R.string.confirms_, null)
                    .show();
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // Glide loads the ap_wait drawable into imgPrepare; if it decodes as a GIF, its loop count
        // is set to 20.
        Glide.with(getActivity())
                .load(R.drawable.ap_wait)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable){
                            GifDrawable loopDrawable = (GifDrawable) resource;
                            loopDrawable.setLoopCount(20);
                        }
                        // Returning false lets Glide go on and set the drawable on imgPrepare;
                        // returning true would leave the view without the image.
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imgPrepare);
    }
}
