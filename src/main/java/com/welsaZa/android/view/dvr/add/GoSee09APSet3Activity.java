/*
 * Shows a looping configuration animation, reveals four step labels one after another, and polls
 * the cloud until the token from the intent can be bound to a device. initData schedules step one
 * after 2 s, and step one schedules step two after another 2 s. Step two starts a single worker
 * thread that sends bind requests on the UI thread, one at a time. Each reply that carries a
 * QueryToken is followed by a clearUserByDeviceId call. The volatile flags bindPending,
 * bindSucceeded and exiting coordinate the worker, the UI-thread callbacks and teardown. When
 * polling stops, the screen either opens GoSee09AddAPDevActivity with that QueryToken or shows a
 * failure dialog.
 */
package com.welsaZa.android.view.dvr.add;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.Realview.QueryToken;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.stream.SLinkLibProtocol;

import util.Logger;


import api.ApiClient;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import top.kdzn.gosee.android.R;

public class GoSee09APSet3Activity extends GoSee09WithBackActivity {

    /**
     * Caps the number of bind requests the worker sends; once the 50th has been answered, polling
     * stops.
     */
    private static final int MAX_POLL_COUNT = 50;
    /**
     * Gap between the step reveals; the worker's wait between checks is a separate literal of the
     * same length.
     */
    private static final int STEP_DELAY_MS = 2000;

    public ImageView configImage;

    public TextView tokenView;
    /**
     * Holds the labels tv_step1 to tv_step4 in that order, filled by the view binding; indices 0
     * to 3 are shown as the flow advances.
     */
    public List<TextView> stepViews;

    public GoSee09Application appContext;
    public Handler handler;
    public QueryToken queryToken;
    public String token;
    /**
     * Counts the bind requests sent; only the worker thread changes it.
     */
    public int attemptCount;
    /**
     * True from the moment a bind request is sent until its whole reply chain ends, so the worker
     * never has two requests in flight.
     */
    public volatile boolean bindPending = false;
    /**
     * Set only when the clearUserByDeviceId reply reports 200; the worker loop ends on its next
     * check.
     */
    public volatile boolean bindSucceeded = false;
    public ExecutorService executor;
    /**
     * Once set, callbacks, delayed steps and the worker loop all stop early; it is set by
     * onDestroy and startAddDevice.
     */
    public volatile boolean exiting = false;

    /**
     * The token is read back in parseIntent under the same "token" key.
     */
    public static void start(Context context, String token) {
        Intent starter = new Intent(context, GoSee09APSet3Activity.class);
        starter.putExtra("token", token);
        context.startActivity(starter);
    }

    @SuppressLint("HandlerLeak")
    public final void bindToken(final String token) {
        // toJSONString quotes and escapes the value, so a token abc gives the body
        // {"token":"abc"}; String.valueOf turns a null token into the text "null".
        String postCmd = "{ \"token\":" + JSON.toJSONString(String.valueOf(token)) + "}";
        Logger.log("checkToken sendCloudJsonStr: " + postCmd);
        // Handler() binds to the looper of the creating thread, which is the UI thread because
        // requestBind is posted there, so this reply may touch views.
        ApiClient.getInstance().postCloudJson("1.0.1","/iot/uid/token/bind", postCmd, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // bindPending is left set here; the worker still stops because it also checks
                // exiting.
                if (exiting) {
                    Logger.info( "checkToken", "isExit 已退出界面 " );
                    return;
                }
                ResponseNewBaseDictionary bindResponse = (ResponseNewBaseDictionary) msg.obj;
                if (bindResponse != null && bindResponse.code == 200) {
                    if (!TextUtils.isEmpty(bindResponse.data.toString())) {
                        try {
                            String jsonStr = bindResponse.data.toString();
                            // The data is parsed as a JSON array of QueryToken, and only the first
                            // element is used.
                            List<QueryToken> queryTokenList = JSON.parseArray(jsonStr, QueryToken.class);
                            if (queryTokenList != null && queryTokenList.size()>0) {
                                queryToken = queryTokenList.get(0);
                                Logger.info("检查checkToken", " " + queryToken.toString());
                                stepViews.get(2).setVisibility(View.VISIBLE);
                                // bindPending stays true while this second call runs, so the
                                // worker keeps waiting instead of sending another bind.
                                ApiClient.getInstance().clearUserByDeviceId("15", queryToken.uid, queryToken.pk, "", SLinkLibProtocol.GetRsaPublicKey(), new Handler() {
                                    @Override
                                    public void handleMessage(@NonNull Message msg) {
                                        if (exiting) {
                                            Logger.info( "clearUserByDeviceId", "isExit 已退出界面 " );
                                            return;
                                        }
                                        // Any reply to the clear call, good or bad, releases the
                                        // worker: it either exits on bindSucceeded or sends the
                                        // next attempt.
                                        bindPending = false;
                                        ResponseCommon response = (ResponseCommon) msg.obj;
                                        if(response!=null&&response.h!=null){
                                            if (response.h.e != 200) {
                                                Logger.error( "clearUserByDeviceId", "解除绑定失败!code=" + response.h.e);
                                            }
                                            else{
                                                bindSucceeded = true;
                                                stepViews.get(3).setVisibility(View.VISIBLE);
                                            }
                                        }
                                        else {
                                            Logger.error( "clearUserByDeviceId", "解除绑定失败! error=" + msg.what);
                                        }
                                        super.handleMessage(msg);
                                    }
                                });
                            }
                            else{
                                bindPending = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            bindPending = false;
                        }
                    }
                    else{
                        bindPending = false;
                    }
                }
                else{
                    // This branch and the other non-success branches above reset bindPending so
                    // the worker can retry.
                    bindPending = false;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_apset3;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Reads the extra from getIntent() rather than from the intent parameter.
        token = getIntent().getStringExtra("token");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The handler is created on the UI thread. Timeline: step one shows at 2 s, step two and
        // polling start at 4 s.
        handler = new Handler();
        handler.postDelayed(this::showTokenAndStepOne, STEP_DELAY_MS);
    }

    @Override
    public void onDestroy() {
        // Delayed runnables are not removed; each one checks this flag instead.
        exiting = true;
        super.onDestroy();
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        appContext = (GoSee09Application) getApplicationContext();
        // Plays the configuring animation in configImage; a GIF result is limited to 10 loops.
        Glide.with(getActivity())
                .load(R.drawable.gosee09_configuring_device)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            // 设置gif循环播放次数
                            ((GifDrawable) resource).setLoopCount(10);
                        }
                        // Returning false lets Glide place the drawable into the target itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into( configImage );

    }

    public final void showTokenAndStepOne() {
        if (!exiting) {
            tokenView.setText("Token:" + token);
            stepViews.get(0).setVisibility(View.VISIBLE);
            // Chains the next step on the same handler, so the steps always appear in order.
            this.handler.postDelayed(this::showStepTwo, STEP_DELAY_MS);
        }
    }

    public final void showStepTwo() {
        if (!exiting) {
            stepViews.get(1).setVisibility(View.VISIBLE);
            // Reached at most once per screen, so only one poll worker is ever created.
            this.startPolling();
        }
    }

    /**
     * Gives the worker a method reference to post onto the UI thread.
     */
    public final void requestBind() {
        bindToken(token);
    }

    public final void startAddDevice() {
        if (!exiting) {
            // Setting the flag first stops a second call from launching the next screen twice and
            // makes in-flight replies return early.
            exiting = true;
            // queryToken is non-null here because onBindFinished checks it before scheduling this
            // call.
            Logger.info("start AddAPDevActivity", " " + queryToken.toString());
            GoSee09AddAPDevActivity.start(GoSee09APSet3Activity.this, queryToken);
            finish();
        }
    }

    /**
     * Matches DialogInterface.OnClickListener, so it can be passed as a method reference to the
     * dialog button.
     */
    public final void onDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
        finish();
    }

    public final void onBindFinished() {
        if (!exiting) {
            // A bind reply can set queryToken even when the later clear call fails, so both
            // conditions must hold; after 50 failed attempts the dialog is shown instead.
            if (bindSucceeded && queryToken != null) {
                this.handler.postDelayed(this::startAddDevice, 1000);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.set_net_failed).setPositiveButton(R.string.confirms_, this::onDialogCancel).show();
            }
        }
    }

    public final void pollBindStatus() {
        try {
            // Ends on exit, on success, or once the 50th request is answered. While a request is
            // outstanding it sleeps 2 s between checks instead of sending another.
            while (!exiting && !bindSucceeded && (attemptCount != MAX_POLL_COUNT || bindPending)) {
                if (!bindPending) {
                    bindPending = true;
                    // Sent on the UI thread because the reply Handlers are created there and
                    // update views.
                    runOnUiThread(this::requestBind);
                    attemptCount++;
                } else {
                    Thread.sleep(2000);
                }
            }
            // Runs on the UI thread because it may show a dialog or start an activity. An
            // interrupt skips this call.
            runOnUiThread(this::onBindFinished);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    public final void startPolling() {
        // Each call creates a new single-thread executor with exactly one poll task.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(this::pollBindStatus);
        executor.shutdown(); // the worker thread ends once the poll is done
    }

}
