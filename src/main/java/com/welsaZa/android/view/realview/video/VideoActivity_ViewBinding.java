/*
 * Connects the live-video activity's views to its fields and handler methods when constructed, and
 * takes it all apart again in unbind. Each interactive view is found by id and, for many of them,
 * cast into a typed field on the activity. It then gets a listener that forwards the view that
 * fired to one of the activity's handlers. The binding keeps its own reference to every view that
 * carries a listener, because unbind must detach those listeners after it has cleared the
 * activity's fields. Views stored only on the activity get no listener.
 */
package com.welsaZa.android.view.realview.video;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.PublicLibs.Realview.GoSee09PlayLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.welsaZa.android.custom.VideoLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

/**
 * Binds VideoActivity's views and routes clicks and touches to four handlers: onViewClicked,
 * onClick, onLandViewClick and onPtzTouch. Every lookup is required, so a layout missing any of
 * these ids fails at bind time.
 */
public class VideoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value as the already-cleared
     * marker.
     */
    public VideoActivity target;

    /**
     * These are views that received a click or touch listener, kept so unbind can remove each
     * listener. Several are the same objects that the activity holds as TextView or ImageButton
     * fields.
     */
    public View btnStream, btnAudio, btnTalk, btnAudio1, btnRecord1, btnWindows, btnAlarm, btnRecord, btnSnap, btnSetting;

    public View exitFullScreenButton, btnRecordLand, btnAudioLand, btnTalkLand, mainStreamRadio, subStreamRadio;

    /**
     * fullScreenButton through btnSnapLand and the two cloud buttons have no field on the
     * activity. For them, these references are the only way unbind reaches the view.
     */
    public View fullScreenButton, btnSnap1, btnDownload, btnSnapLand, ptzCloudPtzButton, ptzCloudStreamButton, ptzUpLandButton, ptzLeftLandButton, ptzRightLandButton, ptzDownLandButton;


    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        // With no explicit root, the window's decor view is searched, so ids anywhere in the
        // activity's content resolve.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The lint suppression covers the PTZ touch listeners further down, which handle raw touches
     * without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;
        // The quoted field name only appears in the exception message when the id is missing. It
        // need not match the activity field being assigned.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'title'", TextView.class);
        target.messagePanel = Utils.findRequiredViewAsType(source, R.id.id_layout_message_player, "field 'messagePlayerLayout'", LinearLayout.class);
        target.menuPanel = Utils.findRequiredViewAsType(source, R.id.id_layout_live_preview, "field 'livePreviewLayout'", LinearLayout.class);
        target.playLayout = Utils.findRequiredViewAsType(source, R.id.id__playLayout, "field 'playLayout'", GoSee09PlayLayout.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.id__player, "field 'videoLayout'", VideoLayout.class);


        // Each clickable view is looked up once, cast into the activity's typed field, then given
        // a listener. So the same object is reachable both as target.qualityText and as btnStream.
        View _id__btn_stream = Utils.findRequiredView(source, R.id.id__btn_stream, "field 'id__btn_stream' and method 'onViewClicked'");
        btnStream = _id__btn_stream;
        target.qualityText = Utils.castView(btnStream, R.id.id__btn_stream, "field 'id__btn_stream'", TextView.class);
        // DebouncingOnClickListener runs doClick and then ignores further clicks until a re-enable
        // step it posts to the main thread has run. Duplicate clicks delivered in one burst
        // therefore reach onViewClicked only once.
        btnStream.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The audio and talk buttons follow the stream button's pattern. All three TextView
        // controls forward their own view to onViewClicked.
        View _id__btn_audio = Utils.findRequiredView(source, R.id.id__btn_audio, "field 'btnAudio' and method 'onViewClicked'");
        btnAudio = _id__btn_audio;
        target.voiceText = Utils.castView(btnAudio, R.id.id__btn_audio, "field 'btnAudio'", TextView.class);
        btnAudio.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View _id__btn_talk = Utils.findRequiredView(source, R.id.id__btn_talk, "field 'btnTalk' and method 'onViewClicked'");
        btnTalk = _id__btn_talk;
        target.talkText = Utils.castView(btnTalk, R.id.id__btn_talk, "field 'btnTalk'", TextView.class);
        btnTalk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });


        // These two ImageButtons go to onClick, not onViewClicked.
        View _id__btn_audio1 = Utils.findRequiredView(source, R.id.id__btn_audio1, "field 'btnAudio1' and method 'onClick'");
        btnAudio1 = _id__btn_audio1;
        // Unlike the TextView casts above, this one requires an ImageButton, so castView throws at
        // bind time if the layout uses another widget for this id.
        target.audioButton = Utils.castView(btnAudio1, R.id.id__btn_audio1, "field 'btnAudio1'", ImageButton.class);
        btnAudio1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View _btnid__record1 = Utils.findRequiredView(source, R.id.id__id__btn_record1, "field 'btnRecord1' and method 'onClick'");
        btnRecord1 = _btnid__record1;
        target.recordButton = Utils.castView(btnRecord1, R.id.id__id__btn_record1, "field 'btnRecord1'", ImageButton.class);
        btnRecord1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The remaining portrait menu entries repeat the lookup, cast and listen sequence, each
        // routing to onViewClicked.
        View _id__btn_windows = Utils.findRequiredView(source, R.id.id__btn_windows, "field 'id__btn_windows' and method 'onViewClicked'");
        btnWindows = _id__btn_windows;
        target.windowsText = Utils.castView(btnWindows, R.id.id__btn_windows, "field 'id__btn_windows'", TextView.class);
        btnWindows.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View _id__btn_alarm = Utils.findRequiredView(source, R.id.id__btn_alarm, "field 'id__btn_alarm' and method 'onViewClicked'");
        btnAlarm = _id__btn_alarm;
        target.alertText = Utils.castView(btnAlarm, R.id.id__btn_alarm, "field 'id__btn_alarm'", TextView.class);
        btnAlarm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View _id__btn_record = Utils.findRequiredView(source, R.id.id__id__btn_record, "field 'btnRecord' and method 'onViewClicked'");
        btnRecord = _id__btn_record;
        target.recordText = Utils.castView(btnRecord, R.id.id__id__btn_record, "field 'btnRecord'", TextView.class);
        btnRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View _id__btn_snap = Utils.findRequiredView(source, R.id.id__id__btn_snap, "field 'btnSnap' and method 'onViewClicked'");
        btnSnap = _id__btn_snap;
        target.snapText = Utils.castView(btnSnap, R.id.id__id__btn_snap, "field 'btnSnap'", TextView.class);
        btnSnap.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View _id__btn_setting = Utils.findRequiredView(source, R.id.id__btn_setting, "field 'btnSetting' and method 'onViewClicked'");
        btnSetting = _id__btn_setting;
        target.settingText = Utils.castView(btnSetting, R.id.id__btn_setting, "field 'btnSetting'", TextView.class);
        btnSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // These are stored only on the activity, with no listener and no type cast, so any View
        // satisfies these ids.
        target.portraitToolbar = Utils.findRequiredView(source, R.id.id__title_layout, "field 'title_layout'");
        target.portraitBottomBar = Utils.findRequiredView(source, R.id.id__ll_menu, "field 'll_menu'");

        // The exit-full-screen button also serves as the landscape toolbar: target.landToolbar is
        // set to this same view. Whatever the activity does to landToolbar therefore acts on this
        // button.
        View _id_ib_exit_full_screen = Utils.findRequiredView(source, R.id.id__ib_exit_full_screen, "field 'ib_exit_full_screen' and method 'onViewClicked'");
        exitFullScreenButton = _id_ib_exit_full_screen;
        target.landToolbar = exitFullScreenButton;
        exitFullScreenButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // From here, landscape controls route to onLandViewClick, so that method, not
        // onViewClicked, must handle these ids.
        View _btnid_record = Utils.findRequiredView(source, R.id.btnid_record, "field 'btnRecordLand' and method 'onLandViewClick'");
        btnRecordLand = _btnid_record;
        target.landRecordButton = Utils.castView(btnRecordLand, R.id.btnid_record, "field 'btnRecordLand'", ImageButton.class);
        btnRecordLand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLandViewClick(view);
            }
        });
        View _playviewid_cloud_sound = Utils.findRequiredView(source, R.id.playviewid_cloud_sound, "field 'btnAudioLand' and method 'onLandViewClick'");
        btnAudioLand = _playviewid_cloud_sound;
        target.soundButton = Utils.castView(btnAudioLand, R.id.playviewid_cloud_sound, "field 'btnAudioLand'", ImageButton.class);
        btnAudioLand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLandViewClick(view);
            }
        });

        View _playviewid_cloud_talk = Utils.findRequiredView(source, R.id.playviewid_cloud_talk, "field 'btnTalkLand' and method 'onLandViewClick'");
        btnTalkLand = _playviewid_cloud_talk;
        target.talkButton = Utils.castView(btnTalkLand, R.id.playviewid_cloud_talk, "field 'btnTalkLand'", ImageButton.class);
        btnTalkLand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLandViewClick(view);
            }
        });
        // The local variable, not mainStreamRadio, is passed to castView. Both hold the same view,
        // so hdRadio and mainStreamRadio are one object.
        View _id_quality_high = Utils.findRequiredView(source, R.id.id_quality_high, "field 'gosee09rbMainStream' and method 'onLandViewClick'");

        mainStreamRadio = _id_quality_high;
        target.hdRadio = Utils.castView(_id_quality_high, R.id.id_quality_high, "field 'gosee09rbMainStream'", RadioButton.class);
        mainStreamRadio.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLandViewClick(view);
            }
        });

        // Each quality radio reports its own click to onLandViewClick, which receives the clicked
        // radio as its argument.
        View _id_quality_clear = Utils.findRequiredView(source, R.id.id_quality_clear, "field 'gosee09rbSubStream' and method 'onLandViewClick'");
        subStreamRadio = _id_quality_clear;
        target.sdRadio = Utils.castView(_id_quality_clear, R.id.id_quality_clear, "field 'gosee09rbSubStream'", RadioButton.class);
        subStreamRadio.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLandViewClick(view);
            }
        });

        // The side bars and tab bar get no listeners. tabLayout must be a CommonTabLayout, or the
        // cast fails at bind time.
        target.landSideBarLeft = Utils.findRequiredView(source, R.id.ll_land_control_layout1, "field 'll_land_control_layout1'");
        target.landSideBarRight = Utils.findRequiredView(source, R.id.ll_land_control_layout2, "field 'll_land_control_layout2'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id__tabLayout, "field 'tabLayout'", CommonTabLayout.class);


        // From here on, views get only a listener and no field on the activity. The binding's own
        // field is the sole reference unbind uses to detach them.
        View _id__iv_full_screen = Utils.findRequiredView(source, R.id.id__iv_full_screen, "method 'onViewClicked'");
        fullScreenButton = _id__iv_full_screen;
        fullScreenButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The snapshot and download buttons report to onClick, alongside the two ImageButtons
        // bound earlier.
        View _id__id__btn_snap1 = Utils.findRequiredView(source, R.id.id__id__btn_snap1, "method 'onClick'");
        btnSnap1 = _id__id__btn_snap1;
        btnSnap1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        View _id__id__btn_download = Utils.findRequiredView(source, R.id.id__id__btn_download, "method 'onClick'");
        btnDownload = _id__id__btn_download;
        btnDownload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // The landscape snapshot button and the cloud PTZ and stream buttons route to
        // onLandViewClick.
        View _btnid_snap = Utils.findRequiredView(source, R.id.btnid_snap, "method 'onLandViewClick'");
        btnSnapLand = _btnid_snap;
        btnSnapLand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLandViewClick(view);
            }
        });

        View _playviewid_cloud_ptz = Utils.findRequiredView(source, R.id.playviewid_cloud_ptz, "method 'onLandViewClick'");
        ptzCloudPtzButton = _playviewid_cloud_ptz;
        ptzCloudPtzButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLandViewClick(view);
            }
        });
        View _playviewid_cloud_stream = Utils.findRequiredView(source, R.id.playviewid_cloud_stream, "method 'onLandViewClick'");
        ptzCloudStreamButton = _playviewid_cloud_stream;
        ptzCloudStreamButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLandViewClick(view);
            }
        });

        // The PTZ direction buttons use a raw touch listener instead of a debounced click, so
        // onPtzTouch receives the MotionEvents of a press rather than a single click. Its boolean
        // result goes straight back to the framework: true consumes the event and skips the view's
        // own touch handling. Whether later events of the gesture arrive depends on the down event
        // being consumed.
        View _ptz_up_land = Utils.findRequiredView(source, R.id.tsid0723ptz_up_land, "method 'onPtzTouch'");
        ptzUpLandButton = _ptz_up_land;
        ptzUpLandButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onPtzTouch(view, motionEvent);
            }
        });


        // The left, right and down buttons are wired the same way. onPtzTouch tells the four apart
        // only by the view argument.
        View _ptz_left_land = Utils.findRequiredView(source, R.id.tsid0723ptz_left_land, "method 'onPtzTouch'");
        ptzLeftLandButton = _ptz_left_land;
        ptzLeftLandButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onPtzTouch(view, motionEvent);
            }
        });
        View _ptz_right_land = Utils.findRequiredView(source, R.id.tsid0723ptz_right_land, "method 'onPtzTouch'");
        ptzRightLandButton = _ptz_right_land;
        ptzRightLandButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onPtzTouch(view, motionEvent);
            }
        });
        View _ptz_down_land = Utils.findRequiredView(source, R.id.tsid0723ptz_down_land, "method 'onPtzTouch'");
        ptzDownLandButton = _ptz_down_land;
        ptzDownLandButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.onPtzTouch(view, motionEvent);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity's fields are cleared first, then listeners are detached through the
        // binding's own fields. Those fields stay valid after this.target is nulled.
        VideoActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling these drops the activity's references to views that belong to the inflated
        // layout.
        target.titleView = null;
        target.messagePanel = null;
        target.menuPanel = null;
        target.playLayout = null;
        target.videoLayout = null;

        target.qualityText = null;
        target.voiceText = null;
        target.talkText = null;
        target.audioButton = null;
        target.recordButton = null;
        target.windowsText = null;
        target.alertText = null;
        target.recordText = null;
        target.snapText = null;
        target.settingText = null;
        target.portraitToolbar = null;
        target.portraitBottomBar = null;
        target.landToolbar = null;
        target.landRecordButton = null;
        target.soundButton = null;
        target.talkButton = null;
        target.hdRadio = null;
        target.sdRadio = null;
        target.landSideBarLeft = null;
        target.landSideBarRight = null;
        target.tabLayout = null;


        // Each listener is removed before its reference is dropped, so the view no longer calls
        // into the activity through that listener.
        btnStream.setOnClickListener(null);
        btnStream = null;

        btnAudio.setOnClickListener(null);
        btnAudio = null;

        btnTalk.setOnClickListener(null);
        btnTalk = null;

        btnAudio1.setOnClickListener(null);
        btnAudio1 = null;

        btnRecord1.setOnClickListener(null);
        btnRecord1 = null;

        btnWindows.setOnClickListener(null);
        btnWindows = null;

        btnAlarm.setOnClickListener(null);
        btnAlarm = null;

        btnRecord.setOnClickListener(null);
        btnRecord = null;

        btnSnap.setOnClickListener(null);
        btnSnap = null;

        btnSetting.setOnClickListener(null);
        btnSetting = null;

        exitFullScreenButton.setOnClickListener(null);
        exitFullScreenButton = null;

        btnRecordLand.setOnClickListener(null);
        btnRecordLand = null;

        btnAudioLand.setOnClickListener(null);
        btnAudioLand = null;

        btnTalkLand.setOnClickListener(null);
        btnTalkLand = null;

        mainStreamRadio.setOnClickListener(null);
        mainStreamRadio = null;

        subStreamRadio.setOnClickListener(null);
        subStreamRadio = null;

        fullScreenButton.setOnClickListener(null);
        fullScreenButton = null;

        btnSnap1.setOnClickListener(null);
        btnSnap1 = null;

        btnDownload.setOnClickListener(null);
        btnDownload = null;

        btnSnapLand.setOnClickListener(null);
        btnSnapLand = null;

        // The two cloud buttons were given click listeners, so clearing the click listener
        // detaches them.
        ptzCloudPtzButton.setOnClickListener(null);
        ptzCloudPtzButton = null;

        ptzCloudStreamButton.setOnClickListener(null);
        ptzCloudStreamButton = null;

        // The direction buttons were wired with touch listeners, so they are detached with
        // setOnTouchListener. Clearing a click listener would leave the touch listener, and its
        // reference to the activity, in place.
        ptzUpLandButton.setOnTouchListener(null);
        ptzUpLandButton = null;

        ptzLeftLandButton.setOnTouchListener(null);
        ptzLeftLandButton = null;

        ptzRightLandButton.setOnTouchListener(null);
        ptzRightLandButton = null;

        ptzDownLandButton.setOnTouchListener(null);
        ptzDownLandButton = null;

    }
}
