/*
 * Plays back recorded video from one device channel. A worker thread searches the record files
 * between startTime and endTime for the node, and the result list goes to the playback layout,
 * which streams it and drives the seek time bar. The day comes from a strip of 30 date tabs (today
 * and backward) or from a popup calendar. Days with recordings are marked on that calendar by a
 * loader that queries one month per thread and caches the results in markDates and markMonth. Each
 * new search first releases current playback; search threads start only in that release callback,
 * and their results return to the UI through handler.
 */
package com.welsaZa.android.view.realview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Player.Source.Date_Time;
import com.Player.Source.TDateTime;
import com.Player.Source.TVideoFile;
import com.PublicLibs.BaseClass.BaseFragment;
import com.PublicLibs.Realview.GoSee09PlayBackLayout;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.GoSee09SeekTimeBar;
import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.PublicLibs.Realview.GoSee09VideoListResult;
import com.PublicLibs.Realview.H264Frame;
import com.PublicLibs.Realview.ResultCallback;
import com.PublicLibs.Realview.StateChangeListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.cloud.GoSee09WebActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import config.AppConfig;

import dialog.LoadingDialog;

import util.Logger;

import player.PlayerConfig;
import player.VideoSearchHelper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import util.DateFormatter;

import top.kdzn.gosee.android.R;

public class GoSee09RemotePlayFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout bottom_view;
    private ImageButton btnRecord;
    private ImageButton btnSound;//音量控制
    GoSee09SeekTimeBar timeBar;//时间轴控制条
    ImageButton btnPlay;
    ImageButton btnSnap;
    Button btn_select_ch;

    private PopupWindow gosee09popupFilteTime;


    private TextView tv_play_status;
    private TextView tvTitle;
    /**
     * Bound to the looper of the thread that constructs the fragment; VideoSearchTask posts its
     * success and failure callbacks through it so dialog and layout calls run there.
     */
    private Handler handler = new Handler();
    private GoSee09PlayBackLayout playLayout;
    Button menu_btn1;
    RelativeLayout title_layout;
    List<GoSee09PlayNode> channelList;
    boolean isRechargeDialogCancel = false;
    AlertDialog.Builder rechargeDialog;
    ImageView tv_date_select;
    private LoadingDialog searchDialog;
    CommonTabLayout tabDate;
    MaterialCalendarView calendarView;
    HorizontalScrollView tab_HorizontalScrollView;

    /**
     * Number of date tabs built by initDateTab, also used as the initial capacity of tabEntities.
     */
    int size = 30;
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>(size);
    /**
     * Written by MarkDateLoader threads and read on the UI thread, hence the concurrent map; keyed
     * by CalendarDay.toString() so a day reported twice is stored once, and entries from every
     * loaded month accumulate.
     */
    private volatile ConcurrentHashMap<String, CalendarDay> markDates = new ConcurrentHashMap<>();
    /**
     * Keyed "year-month" with a 1-based month; the value is 1 when the date search ran and 0 when
     * it failed, but only the presence of the key is checked, so a month is queried from the
     * calendar at most once either way.
     */
    private volatile ConcurrentHashMap<String, Integer> markMonth = new ConcurrentHashMap<>();
    /**
     * 正在获取录像日期标记信息
     */
    boolean isGettingData = false;
    /**
     * 传入播放节点取寻时间
     */
    public TDateTime seekTime;
    private TextView time_pick;
    /**
     * Channel being played; the month loader and every search use the current value, so switching
     * channel redirects later loads too.
     */
    GoSee09PlayNode node;
    /**
     * The calendar handler edits these objects in place, while a tab selection replaces them with
     * new ones.
     */
    public TDateTime startTime;
    public TDateTime endTime;
    private GoSee09Application appMain;


    public GoSee09RemotePlayFragment() {
    }

    public GoSee09RemotePlayFragment(GoSee09PlayNode node, TDateTime startTime, TDateTime endTime) {
        this.node = node;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.gosee09_ac_remote_play2;
    }


    @Override
    public void gosee09initWidget(View view) {
        super.gosee09initWidget(view);

        // The application object supplies the full play node list used to build channelList.
        appMain = (GoSee09Application)requireContext().getApplicationContext();
        timeBar = view.findViewById(R.id.id__seekbar);
        btnPlay = view.findViewById(R.id.id__btn_play);
        btnSound = view.findViewById(R.id.id__btn_voice);
        btnRecord = view.findViewById(R.id.id__id__btn_record);
        btnSnap = view.findViewById(R.id.id__id__btn_snap);

        tv_play_status = view.findViewById(R.id.id__tv_play_status);
        tvTitle = view.findViewById(R.id.id__tv_title);
        menu_btn1 = view.findViewById(R.id.id__menu_btn1);

        menu_btn1.setVisibility(View.GONE);

        title_layout.setVisibility(View.GONE);
        playLayout = view.findViewById(R.id.id__play_layout);
        playLayout.setTitleView(tvTitle);

        // The listener only mirrors layout state into button icons and the status text.
        playLayout.setStateChangeListener(new GoSee09RemotePlayFragment.PlaybackStateListener());


        btnRecord.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnSnap.setOnClickListener(this);
        btnSound.setOnClickListener(this);
        btn_select_ch.setOnClickListener(this);
        tv_date_select.setOnClickListener(this);
        /*回退**/
        view.findViewById(R.id.id__back_btn).setOnClickListener(this);
        // The layout starts with an empty node list; the actual node and its file list arrive
        // later through preparePlayback in toPlayBack.
        ArrayList<GoSee09PlayNode> nodeList = new ArrayList<>(1);
        playLayout.init(getActivity(), nodeList, false);
        // Without a node, only the views and click listeners are set up, and no search, popup or
        // date tabs are created.
        if (node != null) {
            playLayout.setOnePageNum(1);
            // Writes a static player setting, so the 8000 ms timeout applies to players created
            // after this point, not only this fragment.
            PlayerConfig.timeoutMillis = 8000;
            // The search runs asynchronously: the loading dialog shows at once and the file search
            // starts only after the layout reports playback released.
            startSearch(startTime, endTime, node);//查找录像
            initPopupFilteTime();
            initDateTab();


            List<GoSee09PlayNode> tempChList = appMain.getPlayNodes();
            channelList = new ArrayList<>();
            // Only a camera under a DVR gets a channel list: every node sharing its parentId, the
            // current node included; any other node hides the switch button and leaves channelList
            // empty.
            if (node.isCamera() && node.parentIsDvr) {
                for (int i = 0; i < tempChList.size(); i++) {
                    GoSee09PlayNode nd = tempChList.get(i);
                    if (nd.getParentId().equals(node.getParentId())) {
                        channelList.add(nd);
                    }
                }
            } else {
                btn_select_ch.setVisibility(View.GONE);
            }

            // At startup only the current month is marked; getActualMaximum gives its real last
            // day, e.g. 30 for a 30-day month, so the query covers day 1 through day 30 at
            // 23:59:59.
            if (!isGettingData && markDates.size() == 0) {//如果没有获取日期列表则获取（只获取当前月份的）
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                new MarkDateLoader(node, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).start();
            }
        }


    }


    /**
     * Seconds between a file's start and end, built from the day, hour, minute and second
     * differences only; e.g. day 5 23:50:00 to day 6 00:10:00 gives 86400 - 82800 - 2400 = 1200.
     */
    public int getLength(TVideoFile video) {
        return (video.eday-video.sday)*(3600*24)+(video.ehour - video.shour) * 3600 + (video.eminute - video.sminute) * 60 + (video.esecond - video.ssecond);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.id__btn_play://播放/暂停
                // The play icon and status text change through onPauseChanged, not here.
                playLayout.togglePlay();
                break;

            case R.id.id__btn_select_ch://切换通道
                // selectIndex pre-checks the entry whose nodeId matches the current node and stays
                // 0 when none matches.
                if (!channelList.isEmpty()) {
                    String[] chNames = new String[channelList.size()];
                    int selectIndex = 0;
                    for (int i = 0; i < this.channelList.size(); i++) {
                        chNames[i] = this.channelList.get(i).getName();
                        if (this.node.getNodeId().equals(this.channelList.get(i).getNodeId())) {
                            selectIndex = i;
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(R.string.select_channel).setSingleChoiceItems(chNames, selectIndex, (d, w) -> {
                        d.dismiss();
                        // Picking a channel replaces node and searches the same start and end
                        // range on it.
                        this.node = channelList.get(w);
                        startSearch(startTime, endTime, node);//查找录像
                    });
                    builder.show();
                }
                break;
            case R.id.id__btn_voice://打开或关闭当前音频
                // Flips the layout's audio flag; the icon follows through onSoundChanged.
                if (!playLayout.getAudio()) {
                    playLayout.setIsAudio(true);
                } else {
                    playLayout.setIsAudio(false);
                }
                break;
            case R.id.id__id__btn_record://录像
                try {
                    // When toggleRecord returns false the icon is reset here; exceptions from
                    // recording or snapshot are printed and not rethrown.
                    if (!playLayout.toggleRecord()) {
                        btnRecord.setImageResource(R.drawable.gosee09_btn_record);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.id__id__btn_snap://截图
                try {
                    playLayout.snapshot();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_date_select:
                // Opens the calendar popup under the date icon, offset 10 pixels down.
                gosee09popupFilteTime.showAsDropDown(tv_date_select, 0, 10);
                break;
        }
    }

    /**
     * Switches FLAG_FULLSCREEN by editing a copy of the window attributes and writing it back,
     * then adds or clears FLAG_LAYOUT_NO_LIMITS so the content can extend under the system bars.
     */
    public void fullScreenChange(boolean full) {
        FragmentActivity activity = requireActivity();
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (!full) {
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(lp);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Landscape hides the bottom controls, goes fullscreen and puts the layout in land mode;
        // portrait reverses all three; the superclass is called after the changes.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换成横屏
            bottom_view.setVisibility(View.GONE);
            fullScreenChange(true);
            playLayout.setLand(true);
        } else {
            //切换成竖屏
            bottom_view.setVisibility(View.VISIBLE);
            fullScreenChange(false);
            playLayout.setLand(false);
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Built once per setup; focusable plus outside-touchable lets a tap outside the popup dismiss
     * it.
     */
    private void initPopupFilteTime() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.gosee09_layout_filte_time, null);
        gosee09popupFilteTime = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gosee09popupFilteTime.setOutsideTouchable(true);
        gosee09popupFilteTime.setFocusable(true);
        calendarView = contentView.findViewById(R.id.id__calendarView);

        TextView noTimeTip = contentView.findViewById(R.id.id__tv_no_filte_time);

        noTimeTip.setVisibility(View.GONE);
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                System.out.println("onMonthChanged eTime: " + date.toString());
                // The key adds 1 to the calendar's month so it matches the 1-based key that
                // MarkDateLoader stores.
                String key = date.getYear() + "-" + (date.getMonth() + 1);
                // An unseen month shows the progress dialog and loads marks from day 1 to day 31;
                // onMarksLoaded dismisses the dialog and redraws the marks.
                if (!markMonth.containsKey(key)) {//如果以前没有获取该月份数据则获取
                    gosee09showProgressDialog();
                    new MarkDateLoader(node, date.getYear(), date.getMonth() + 1, 31).start();
                    return;
                }
            }
        });

        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            String selectDate = DateFormatter.format(date.getDate(), new SimpleDateFormat("yyyy-MM-dd"));

            // Calendar selection is what shows the record marks, so the tapped day is cleared and
            // every marked day is selected again.
            calendarView.clearSelection();
            if (calendarView != null && markDates.size() > 0) {
                Collection<CalendarDay> calendarDays = markDates.values();
                for (CalendarDay calendarDay : calendarDays) {
                    calendarView.setDateSelected(calendarDay, true);
                }
            }
            Logger.log("selectDate: " + selectDate);

            // Looks for the tab with the same year, month and day; a date outside the 30-day strip
            // leaves the current tab unchanged.
            for (int i = 0; i < tabEntities.size(); i++) {
                TDateTime tempTime = ((GoSee09PlayBackActivity.TabEntity) tabEntities.get(i)).getDate();
                if (tempTime.iDay == date.getDay() && tempTime.iYear == date.getYear() && tempTime.iMonth == date.getMonth() + 1) {
                    tabDate.setCurrentTab(i);
                    try {
                        // The tab layout exposes no child container, so its private mTabsContainer
                        // field is read by reflection; if the field is missing or inaccessible the
                        // exception is ignored and only the current tab changes.
                        Field field = tabDate.getClass().getDeclaredField("mTabsContainer");
                        field.setAccessible(true);
                        LinearLayout tabsContainer = (LinearLayout) field.get(tabDate);
                        if (tabsContainer != null) {
                            if (tabsContainer.getChildCount() > i) {
                                int left = tabsContainer.getChildAt(0).getLeft();
                                // For tab 5 or later the strip scrolls to the left edge of the
                                // previous tab so it stays in view, e.g. i = 7 scrolls to tab 6;
                                // earlier tabs scroll to the first tab.
                                if (i > 4) {
                                    left = tabsContainer.getChildAt(i - 1).getLeft();
                                }
                                tab_HorizontalScrollView.scrollTo(left, 0);
                            }
                        }
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    }
                    break;
                }
            }


            //设置时间
            startTime.iYear = date.getYear();
            // Only the date fields of startTime are set, so its hour, minute and second keep their
            // previous values, while endTime is forced to 23:59:59 of the chosen day.
            startTime.iMonth = date.getMonth() + 1;
            startTime.iDay = date.getDay();

            endTime.iYear = date.getYear();
            endTime.iMonth = date.getMonth() + 1;
            endTime.iDay = date.getDay();
            endTime.iHour = 23;
            endTime.iMinute = 59;
            endTime.iSecond = 59;
            startSearch(startTime, endTime, node);
            gosee09popupFilteTime.dismiss();

        });

    }
    /**
     * Tab 0 holds today and tab 29 the day 29 days earlier; Calendar.add carries across month and
     * year ends. Each tab stores its day at 23:59:59 with a fixed title and no icons.
     */
    private void initDateTab() {
        //初始化当前日期tab

        Calendar instance = Calendar.getInstance();
        for (int i = 0; i < size; i++) {
            //当前时间
            GoSee09PlayBackActivity.TabEntity tab = new GoSee09PlayBackActivity.TabEntity("sss", 0, 0);
            TDateTime date = new TDateTime();
            date.iYear = instance.get(Calendar.YEAR);
            date.iMonth = instance.get(Calendar.MONTH) + 1;
            date.iDay = instance.get(Calendar.DAY_OF_MONTH);
            date.iHour = 23;
            date.iMinute = 59;
            date.iSecond = 59;
            tab.setDate(date);
            tabEntities.add(tab);
            //前一天
            instance.add(Calendar.DAY_OF_MONTH, -1);
        }


        // The whole list is handed over after it is built, since the strip is laid out from it.
        tabDate.setTabData(tabEntities);
        tabDate.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // A tab selection searches from 00:00:00 to 23:59:59 of its day; the new objects
                // become startTime and endTime, so later calendar edits change these.
                TDateTime date = ((GoSee09PlayBackActivity.TabEntity) tabEntities.get(position)).getDate();
                TDateTime eTime = new TDateTime();

                eTime.iYear = date.iYear;
                eTime.iMonth = date.iMonth;
                eTime.iDay = date.iDay;
                eTime.iHour = 23;
                eTime.iMinute = 59;
                eTime.iSecond = 59;


                TDateTime sTime = new TDateTime();
                sTime.iYear = date.iYear;
                sTime.iMonth = date.iMonth;
                sTime.iDay = date.iDay;
                sTime.iHour = 0;
                sTime.iMinute = 0;
                sTime.iSecond = 0;
                startTime = sTime;
                endTime = eTime;
                startSearch(sTime, eTime, node);
            }
        });

    }

    @Override
    public void onPause() {
        if (playLayout != null) {
            // Playback is paused before the superclass pause.
            playLayout.setPaused(true, 0);
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        if (playLayout != null) {
            // Clears the pause and restarts streaming before the superclass resume.
            playLayout.setPaused(false, 0);
            playLayout.resumePlay();
        }
        super.onResume();
    }

    /**
     * The time is applied at the next playback prepare in toPlayBack and then cleared.
     */
    public void setSeekTime(TDateTime seekTime) {
        this.seekTime = seekTime;
    }


    public void showRechargeDialog() {
        // At most one dialog exists at a time, and once the user cancels it is not shown again for
        // this fragment; both buttons reset the builder and finish the host activity.
        if (rechargeDialog == null && !isRechargeDialogCancel) {
            rechargeDialog = new AlertDialog.Builder(getContext());
            rechargeDialog.setCancelable(false);
            rechargeDialog.setTitle(R.string.permission_s_tip).setMessage(R.string.traffic_recharge1).setPositiveButton(R.string.traffic_recharge, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String baseUrl = AppConfig.baseUrl;
                    String time = "1624440888266";
                    // The renewal page address is built from the configured base URL and the
                    // node's umid as the sn parameter.
                    String trafficRechargeUrl = baseUrl + "/boss-wx/?keyTime=" + time + "#/renew?sn=" + node.getUmid();
                    Logger.log("trafficRechargeUrl", "url:" + trafficRechargeUrl);

                    GoSee09WebActivity.open(getContext(), trafficRechargeUrl);
                    dialog.cancel();
                    rechargeDialog = null;
                    requireActivity().finish();
                }
            }).setNegativeButton(R.string.s_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isRechargeDialogCancel = true;
                    dialog.cancel();
                    rechargeDialog = null;
                    requireActivity().finish();
                }
            }).show();
        }
    }


    /**
     * 开始查找录像文件
     */
    //执行查找任务并跳转到播放页面中
    @SuppressLint("HandlerLeak")
    public void startSearch(TDateTime startTime, TDateTime endTime, GoSee09PlayNode... nodes) {
        // The loading dialog is created lazily and reused; each search task dismisses it when it
        // ends.
        if (searchDialog == null) {
            searchDialog = new LoadingDialog(getContext());
            searchDialog.setMessage(R.string.Searching2s_);
        }
        searchDialog.show();


        // Searching waits for the release callback, so the old stream is gone before the time bar
        // is cleared and new file lists arrive. Every call in this fragment passes one node, so
        // one task starts.
        playLayout.releasePlayback(new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                timeBar.setTimeArea(null);

                for (int i = 0; i < nodes.length; i++) {
                    new VideoSearchTask(nodes[i], startTime, endTime).start();
                }
            }
        });


    }


    /**
     * 启动回放界面
     *
     * @param node
     * @param sTime
     * @param eTime
     */
    public void toPlayBack(final GoSee09PlayNode node, TDateTime sTime, TDateTime eTime, GoSee09VideoListResult videoListResult) {
        // The callback runs once the layout is prepared. It sets the title, then starts from the
        // range start or seeks to a pending seekTime, which is cleared so it applies once. Audio
        // is always switched off afterwards.
        playLayout.preparePlayback(node, sTime, eTime, timeBar, videoListResult, new ResultCallback<H264Frame>() {
            @Override
            public void onResult(H264Frame h264Frame) {
                tvTitle.setText(node.getName());
                if (seekTime == null) {
                    playLayout.startPlayback();//回放拉流
                } else {
                    playLayout.seekTo(seekTime);
                    seekTime = null;
                }
                playLayout.setIsAudio(false);
            }
        });
    }

    /**
     * Keeps button icons and the status text in line with layout state; the index argument is
     * ignored because the layout shows one pane.
     */
    public class PlaybackStateListener implements StateChangeListener {

        @Override
        public void onRecordChanged(int index, boolean isRecording) {
            if (isRecording) {
                btnRecord.setImageResource(R.drawable.gosee09_btn_recording);
            } else {
                btnRecord.setImageResource(R.drawable.gosee09_btn_record_new);
            }
        }


        @Override
        public void onAudioChanged(int index, boolean isAudio) {

        }

        @Override
        public void onPositionChanged(int index, int currPosition, String nodeId, String chnIpId, int backupType) {

        }

        @Override
        public void onPauseChanged(int index, boolean isPause) {
            if (isPause) {//暂停
                btnPlay.setImageResource(R.drawable.gosee09_playback_play_nor);
                tv_play_status.setText(R.string.s_pause);
            } else {//播放
                btnPlay.setImageResource(R.drawable.gosee09_playback_pause_sel);
                tv_play_status.setText(R.string.plays_);
            }
        }

        @Override
        public void onSoundChanged(int index, boolean isAudio) {
            if (isAudio) {//打开了音频
                btnSound.setImageResource(R.drawable.gosee09_btn_voice_open_sel);
            } else {
                btnSound.setImageResource(R.drawable.gosee09_btn_voice_close_nor);
            }


        }

        @Override
        public void onStateChanged(int index, int state) {

        }

        @Override
        public void onMuteChanged(int index, boolean isMute) {

        }
    }

    /**
     * Queries one month of record dates on its own thread; day is the last day searched, so the
     * range is day 1 through day at 23:59:59.
     */
    public class MarkDateLoader extends Thread {

        public int month;
        public int year;
        public int day;
        public GoSee09PlayNode node;

        public MarkDateLoader(GoSee09PlayNode node, int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.node = node;
        }

        public GoSee09PlayNode getNode() {
            return node;
        }

        /**
         * Runs on the UI thread after a load; it selects every marked day from all months loaded
         * so far, not only this month.
         */
        public final void onMarksLoaded() {
            gosee09dismissProgressDialog();
            //标记日期
            if (calendarView != null && markDates.size() > 0) {
                Collection<CalendarDay> calendarDays = markDates.values();
                for (CalendarDay calendarDay : calendarDays) {
                    calendarView.setDateSelected(calendarDay, true);
                }
            }
        }

        @Override
        public void run() {
            // The flag is checked only at setup, to skip the initial month load while one is
            // running.
            isGettingData = true;
            VideoSearchHelper videoDateSearchHelper = new VideoSearchHelper(getActivity());
            List<TVideoFile> moreDayFiles = new ArrayList<TVideoFile>();
            //查找回放

            TDateTime sTime = new TDateTime();
            sTime.iYear = year;
            sTime.iMonth = month;
            sTime.iDay = 1;
            TDateTime eTime = new TDateTime();
            eTime.iYear = year;
            eTime.iMonth = month;
            eTime.iDay = day;
            eTime.iHour = 23;
            eTime.iMinute = 59;
            eTime.iSecond = 59;

            Date_Time sDate_time = toDateTime(sTime);//开始时间
            Date_Time eDate_time = toDateTime(eTime);//结束时间
            System.out.println("StartSearchRecoredDate sTime: " + sDate_time.toString());
            System.out.println("StartSearchRecoredDate eTime: " + eDate_time.toString());
            // A positive result means the date search started; dates are then pulled one at a time
            // until nextRecordDate returns null.
            long re = videoDateSearchHelper.searchRecordDates(node.getConnParams(), sDate_time, eDate_time, 0, 0, 0, 0);
            if (re > 0) {
                TVideoFile videoFile = null;
                while ((videoFile = videoDateSearchHelper.nextRecordDate()) != null) {
                    System.out.println("查找到有录像日期：" + videoFile.year + "-" + videoFile.month + "-" + videoFile.day);
                    moreDayFiles.add(videoFile);
                    //标记日期
                    CalendarDay calendarDay = CalendarDay.from(videoFile.year, videoFile.month - 1, videoFile.day);
                    if (!markDates.containsKey(calendarDay.toString())) {
                        markDates.put(calendarDay.toString(), calendarDay);
                    }

                }
                System.out.println("查找结点结束");
                String key = year + "-" + month;
                // The month is recorded only if absent, so a second load for it does not overwrite
                // its value.
                if (!markMonth.containsKey(key)) {
                    markMonth.put(key, 1);
                }
            } else {
                System.out.println(node.getName() + " StartSearchRecoredDate fail");
                String key = year + "-" + month;
                if (!markMonth.containsKey(key)) {
                    markMonth.put(key, 0);
                }
            }

            // The search is stopped on both the success and the failure paths before the UI is
            // updated.
            videoDateSearchHelper.stopSearch();
            isGettingData = false;
            // If the fragment is no longer attached, no UI update is posted.
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::onMarksLoaded);
            }
            super.run();
        }
    }

    /**
     * Narrows each field: year and month to short, the rest to byte; day, hour, minute and second
     * values up to 59 fit in a byte.
     */
    public Date_Time toDateTime(TDateTime time) {
        Date_Time d = new Date_Time();
        d.year = (short) time.iYear;
        d.month = (short) time.iMonth;
        d.day = (byte) time.iDay;
        d.hour = (byte) time.iHour;
        d.minute = (byte) time.iMinute;
        d.second = (byte) time.iSecond;

        return d;
    }

    public class VideoSearchTask extends Thread {
        public GoSee09PlayNode node;
        public TDateTime startTime;
        public TDateTime endTime;

        public VideoSearchTask(GoSee09PlayNode node, TDateTime startTime, TDateTime endTime) {
            this.node = node;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public long getEndMillis(TVideoFile tVideoFile) {
            Calendar instance = Calendar.getInstance();
            // Calendar months are 0-based, so 1 is subtracted from the file's 1-based month.
            instance.set(tVideoFile.eyear, tVideoFile.emonth - 1, tVideoFile.eday, tVideoFile.ehour, tVideoFile.eminute, tVideoFile.esecond);
            return instance.getTime().getTime();
        }

        public long toMillis(TDateTime tDateTime) {
            Calendar instance = Calendar.getInstance();
            instance.set(tDateTime.iYear, tDateTime.iMonth - 1, tDateTime.iDay, tDateTime.iHour, tDateTime.iMinute, tDateTime.iSecond);
            return instance.getTime().getTime();
        }

        @SuppressLint("SimpleDateFormat")
        public long getStartMillis(TVideoFile tVideoFile) {
            Calendar instance = Calendar.getInstance();
            instance.set(tVideoFile.syear, tVideoFile.smonth - 1, tVideoFile.sday, tVideoFile.shour, tVideoFile.sminute, tVideoFile.ssecond);
            return instance.getTime().getTime();
        }

        /**
         * Runs on the handler's thread; playback is prepared with this task's own node and range,
         * not the fragment's fields.
         */
        public final void onSearchSucceeded(GoSee09VideoListResult result) {
            searchDialog.dismiss();
            toPlayBack(node, startTime, endTime, result);
        }

        public final void onSearchFailed() {
            searchDialog.dismiss();
            GoSee09ToastUtil.show(getActivity(), R.string.no_video_s_file);
        }

        @Override
        public void run() {

            VideoSearchHelper videoSearchHelper = new VideoSearchHelper(getActivity());
            List<TVideoFile> list = new ArrayList<TVideoFile>();
            //查找回放

            Date_Time sTime = toDateTime(startTime);//开始时间
            Date_Time eTime = toDateTime(endTime);//结束时间

            // A positive return means the search started; files are read until nextRecordFile
            // returns null.
            int re = videoSearchHelper.searchRecordFiles(node.getConnParams(), sTime, eTime, 0xFF);
            System.out.println("查找设备号：" + node.getConnParams() + "(" + sTime.month + "-" + sTime.day + " " + sTime.hour + ":" + sTime.minute + "--" + eTime.hour + ":" + eTime.minute + "),ret=" + re);
            if (re > 0) {
                TVideoFile videoFile = null;
                while ((videoFile = videoSearchHelper.nextRecordFile()) != null) {
                    list.add(videoFile);

                    String sTimeStr = videoFile.shour + ":" + videoFile.sminute + ":" + videoFile.ssecond;
                    String eTimeStr = videoFile.ehour + ":" + videoFile.eminute + ":" + videoFile.esecond;
                    System.out.println(sTimeStr + "--" + eTimeStr + "  时长：" + getLength(videoFile) + ";文件类型:" + videoFile.iCreateMode + ";报警类型:" + videoFile.iAlarmEvent);
                }
                System.out.println("查找结点结束:" + list.size());
                videoSearchHelper.stopSearch();
                // A started search that finds no files is reported as not found.
                if (list.size() == 0) {
                    handler.post(this::onSearchFailed);
                } else {
                    GoSee09VideoListResult searchResult = new GoSee09VideoListResult();
                    searchResult.multiData = list;
                    handler.post(() -> onSearchSucceeded(searchResult));
                }
            } else {
                // A non-positive return dismisses the dialog; the code -6151 opens the recharge
                // dialog, and any other code shows the not-found message.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchDialog.dismiss();
                        if (re == -6151)
                            showRechargeDialog();
                        else
                            GoSee09ToastUtil.show(getActivity(), R.string.no_video_s_file);
                    }
                });
            }
        }
    }


}
