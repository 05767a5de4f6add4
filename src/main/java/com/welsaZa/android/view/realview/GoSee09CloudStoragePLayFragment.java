/*
 * Shows one camera's cloud-stored recordings for a chosen day and plays the one the user taps.
 * Setup in gosee09initWidget builds the file list, a thirty-day tab strip and a calendar popup,
 * then loads the range passed at construction. Each tab or calendar pick calls getData again for a
 * whole day, which posts a query and replaces the list when the reply arrives. Tapping a row goes
 * through getCloudFileDetail, which asks the server for a playable URL for that file id and keeps
 * good answers in fileUrl so later taps play at once. Setup needs the bound views, such as player,
 * to be in place, and the player's pause, resume and release follow the fragment's lifecycle.
 */
package com.welsaZa.android.view.realview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Source.TDateTime;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.BaseClass.BaseFragment;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.QueryVideoUrlRequest;
import com.PublicLibs.Realview.QueryVideoUrlResponse;
import com.PublicLibs.Realview.SnapCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.flyco.tablayout.CommonTabLayout;
import com.welsaZa.android.custom.VideoLayout;
import com.welsaZa.android.listadapter.CloudFileAdapter;
import com.welsaZa.android.webbean.GoSee09QueryFileRequest;
import com.welsaZa.android.webbean.GoSee09QueryFileResult;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import util.Logger;

import alarm.AlarmTypeHelper;

import app.camera.RecordVideoListener;

import api.ApiClient;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.DateFormatter;

import top.kdzn.gosee.android.R;

public class GoSee09CloudStoragePLayFragment extends BaseFragment {

    /**
     * Popup holding the calendar. It is built once in initPopupFilteTime and shown under the date
     * icon from onClick.
     */
    private PopupWindow gosee09popupFilteTime;
    VideoLayout player;
    CommonTabLayout tabDate;
    HorizontalScrollView tab_HorizontalScrollView;
    ImageView tv_date_select;
    ImageButton btnAudio;
    ImageButton btnRecord;

    /**
     * Cache of play-URL replies keyed by file id. Only replies that passed the checks in
     * getCloudFileDetail are stored, and nothing here removes entries, so they last as long as the
     * fragment.
     */
    Map<String, QueryVideoUrlResponse> fileUrl = new HashMap<>();


    RecyclerView recyclerView;
    CloudFileAdapter mAdapter;
    /**
     * Number of day tabs built by initDateTab: today and the 29 days before it.
     */
    int size = 30;
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>(size);
    LinearLayout ll_no_file;


    public GoSee09CloudStoragePLayFragment() {
    }


    GoSee09PlayNode playNode;
    TDateTime startTime, endTime;
    String umid;
    int channel;

    /**
     * Stores the node and time range both in fields and in the arguments bundle, so the fragment
     * can rebuild them after being recreated through the empty constructor. The channel sent to
     * the server is the node's channel number plus one, so device channel 0 is queried as channel
     * 1.
     */
    public GoSee09CloudStoragePLayFragment(GoSee09PlayNode playNode, TDateTime startTime, TDateTime endTime) {
        this.playNode = playNode;
        this.startTime = startTime;
        this.endTime = endTime;
        umid = playNode.getUmid();
        channel = playNode.getDev_ch_no() + 1;
        Bundle args = new Bundle();
        args.putSerializable("playNode", playNode);
        args.putSerializable("startTime", startTime);
        args.putSerializable("endTime", endTime);
        setArguments(args);
    }

    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.gosee09_fg_storage;
    }

    @Override
    public void gosee09initWidget(View parentView) {
        super.gosee09initWidget(parentView);
        // A fragment the system recreates with the empty constructor takes these back from the
        // arguments the node constructor left.
        if (playNode == null) {
            playNode = (GoSee09PlayNode) requireArguments().getSerializable("playNode");
            startTime = (TDateTime) requireArguments().getSerializable("startTime");
            endTime = (TDateTime) requireArguments().getSerializable("endTime");
            umid = playNode.getUmid();
            channel = playNode.getDev_ch_no() + 1;
        }

        parentView.findViewById(R.id.rlrpid98title).setVisibility(View.GONE);
        // The player view comes from the binding. It is set up and given the node here, before any
        // URL can be played.
        player.initPlayer();
        player.setPlayNode(playNode);
        recyclerView = parentView.findViewById(R.id.rpid98rv);
        mAdapter = new CloudFileAdapter(R.layout.item_video_file);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(recyclerView);
        // A row tap resolves that row's file to a URL and plays it, with a toast if none is found.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            getCloudFileDetail(true, position);
        });
        initPopupFilteTime();
        initDateTab();
        // The first load uses the range handed to the constructor, not a tab's day.
        getData(startTime, endTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The binding's unbind sets player to null, so lifecycle calls after that do nothing.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }

    }


    /**
     * Asks the player to save a snapshot. The callback toasts either the error code or the saved
     * path, and an exception thrown while starting the snapshot is only printed.
     */
    private void doSnap() {
        try {
            player.setSnap(new SnapCallback() {
                @Override
                public void onError(Integer error) {
                    gosee09toast(error);
                }

                @Override
                public void onSaved(String filePath) {
                    gosee09toast(getString(R.string.image_s_save_in) + filePath);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Plays the file at the given list position. It uses the cached reply when there is one,
     * otherwise it asks /oss/file/getevent for that event id and plays the answer if it passes the
     * checks below.
     */
    @SuppressLint("HandlerLeak")
    private void getCloudFileDetail(boolean showToast, int position) {
        // An empty list returns at once, so a tap arriving after the list was cleared does
        // nothing.
        if (mAdapter.getData().size() == 0) return;
        ApiClient apiClient = ApiClient.getInstance();
        String fileid = mAdapter.getData().get(position).id;
        if (fileUrl.containsKey(fileid)) {
            playFileUrl(fileUrl.get(fileid));
        } else {
            QueryVideoUrlRequest queryVideoRequest = new QueryVideoUrlRequest();
            queryVideoRequest.event_id = fileid;
            queryVideoRequest.url_type = 2;
            String sendCloudJsonStr = JSON.toJSONString(queryVideoRequest);
            Logger.info("getCloudFileDetail sendCloudJsonStr: " + sendCloudJsonStr);
            apiClient.postRequest("1.0.2", "/oss/file/getevent",
                    sendCloudJsonStr, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A reply that comes after the user left the screen is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            ResponseNewBaseDictionary baseDictionary = (ResponseNewBaseDictionary) msg.obj;
                            if (baseDictionary == null) {
                                Logger.info("ResponseNewBaseDictionary is null!!");
                                return;
                            }
                            if (baseDictionary.data == null) {
                                Logger.info("ResponseNewBaseDictionary.data is null!!");
                                return;
                            }

                            String data = baseDictionary.data.toString();
                            Logger.debug("QueryVideoUrlResponse.data:" + data);
                            QueryVideoUrlResponse queryVideoResponse = JSON.parseObject(data, QueryVideoUrlResponse.class);

                            // Only a code 200 reply whose URL is non-empty, with file type 1 and
                            // file code 6, is cached and played. Every other case shows the
                            // no-file toast when showToast is set and otherwise stays silent.
                            if (baseDictionary.code == 200) {
                                if (!TextUtils.isEmpty(queryVideoResponse.file_url) &&
                                        queryVideoResponse.file_type == 1 && queryVideoResponse.file_code == 6) {
                                    mAdapter.notifyDataSetChanged();
                                    // The reply is cached before playing, so a repeat tap on this
                                    // row skips the request.
                                    fileUrl.put(fileid, queryVideoResponse);
                                    playFileUrl(queryVideoResponse);
                                } else if (showToast) {
                                    Toast.makeText(getContext(), R.string.no_video_s_file, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (showToast) {
                                    Toast.makeText(getContext(), R.string.no_video_s_file, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

        }

    }

    private void playFileUrl(QueryVideoUrlResponse queryVideoResponse) {
        if (player == null) return;
        player.playUrl(queryVideoResponse.file_url);
    }

    /**
     * Loads the file list for startTime to endTime. It shows the progress dialog, formats both
     * ends as text and posts one query to /oss/event/get, and the reply replaces the adapter's
     * contents.
     */
    @SuppressLint({"SimpleDateFormat", "DefaultLocale", "HandlerLeak"})
    private void getData(TDateTime startTime, TDateTime endTime) {
        gosee09showProgressDialog();
        // Each field is zero-padded to at least two digits, so month 3, day 5 and hour 0 become
        // 03, 05 and 00, while a four-digit year keeps all four digits.
        String format = "%02d-%02d-%02d %02d:%02d:%02d";
        String stime = String.format(format
                , startTime.iYear, startTime.iMonth, startTime.iDay,
                startTime.iHour, startTime.iMinute, startTime.iSecond);

        String etime = String.format(format
                , endTime.iYear, endTime.iMonth, endTime.iDay,
                endTime.iHour, endTime.iMinute, endTime.iSecond);

        GoSee09QueryFileRequest queryFileRequest = new GoSee09QueryFileRequest();
        queryFileRequest.is_url = 1;
        // One page of up to 1000 results starting at page 0; nothing past that page is requested.
        queryFileRequest.page_no = 0;
        queryFileRequest.page_size = 1000;
        queryFileRequest.uid = umid;
        queryFileRequest.channel = channel;
        queryFileRequest.start_time = stime;
        queryFileRequest.end_time = etime;
        queryFileRequest.is_user = 1;

        String sendCloudJsonStr = JSON.toJSONString(queryFileRequest);
        Logger.info("getCloudFileDetail sendCloudJsonStr: " + sendCloudJsonStr);

        ApiClient.getInstance().postRequest("1.0.2", "/oss/event/get",
                sendCloudJsonStr, new Handler() {
            // Clears the list and shows the empty view with a toast. It runs when the reply parses
            // to a null or empty array.
            public void showNoFile() {
                Toast.makeText(getContext(), R.string.no_video_s_file, Toast.LENGTH_SHORT).show();
                mAdapter.replaceData(new ArrayList<>());
                ll_no_file.setVisibility(View.VISIBLE);
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                // The dialog is dismissed before the activity check, so it never stays up, even
                // for a reply that is then dropped.
                gosee09dismissProgressDialog();
                // A reply that comes after the user left the screen is dropped.
                if (getActivity() == null) {
                    return;
                }

                ResponseNewBaseDictionary baseDictionary = (ResponseNewBaseDictionary) msg.obj;
                // A missing body returns quietly and leaves the previous list and empty view as
                // they were.
                if (baseDictionary == null || baseDictionary.data == null) {
                    Logger.info("ResponseNewBaseDictionary is null!!");
                    return;
                }

                String data = baseDictionary.data.toString();
                Logger.debug("ResponseNewBaseDictionary.data:" + data);

                try {
                    List<GoSee09QueryFileResult> queryFileResults = JSON.parseArray(data, GoSee09QueryFileResult.class);

                    if (queryFileResults == null || queryFileResults.size() == 0) {
                        Logger.info("queryFileResults is null");
                        showNoFile();
                        return;
                    }
                    for (GoSee09QueryFileResult queryFileResult : queryFileResults) {
                        // Each result gets a readable alarm type name from its type code before
                        // the adapter sees it.
                        queryFileResult.setAlarmType(AlarmTypeHelper.getAlarmTypeName(requireActivity(), queryFileResult.type));
                    }
                    ll_no_file.setVisibility(View.GONE);
                    mAdapter.replaceData(queryFileResults);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), R.string.data_s_error, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Called from the binding's click listeners. The audio and record icons follow the state the
     * toggle returns: true shows the open-voice or recording icon, false the off icon.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_date_select:
                gosee09popupFilteTime.showAsDropDown(tv_date_select, 0, 10);
                break;
            case R.id.id__btn_audio:
                if (player.toggleAudio()) {
                    btnAudio.setImageResource(R.drawable.gosee09_btn_voice_open_sel);
                } else {
                    btnAudio.setImageResource(R.drawable.gosee09_btn_voice_close_nor);
                }
                break;
            case R.id.id__id__btn_snap:
                doSnap();
                break;
            case R.id.id__id__btn_record:
                if (player.toggleRecord(recordVideoListener)) {
                    btnRecord.setImageResource(R.drawable.gosee09_btn_recording);
                } else {
                    btnRecord.setImageResource(R.drawable.gosee09_btn_record_new);
                }
                break;
            default:
                break;
        }
    }

    /**
     * When the player reports a recording state change with result true, the record button goes
     * back to its idle icon.
     */
    RecordVideoListener recordVideoListener = new RecordVideoListener() {
        @Override
        public void onRecordStateChanged(boolean result, String fileName) {
            if (result) {
                btnRecord.setImageResource(R.drawable.gosee09_btn_record_new);
            }
        }

        @Override
        public void onSnapshot(boolean result, Bitmap bm) {

        }
    };

    /**
     * Fills tabEntities with one tab per day, from today back 29 days, each dated at 23:59:59.
     * Selecting tab i then loads that day from 00:00:00 to 23:59:59.
     */
    private void initDateTab() {

        Calendar instance = Calendar.getInstance();

        for (int i = 0; i < size; i++) {
            GoSee09PlayBackActivity.TabEntity tabEntity = new GoSee09PlayBackActivity.TabEntity("sss", 0, 0);
            int iYear = instance.get(Calendar.YEAR);
            // Calendar months count from 0, so one is added to give months counted from 1, which
            // is how the tab dates are stored.
            int iMonth = instance.get(Calendar.MONTH) + 1;
            int iDay = instance.get(Calendar.DAY_OF_MONTH);
            TDateTime tDateTime = new TDateTime();
            tDateTime.iYear = iYear;
            tDateTime.iMonth = iMonth;
            tDateTime.iDay = iDay;
            tDateTime.iHour = 23;
            tDateTime.iMinute = 59;
            tDateTime.iSecond = 59;
            tabEntity.setDate(tDateTime);
            tabEntities.add(tabEntity);
            // Steps back one day, so index 0 is today and index 29 is the oldest; Calendar handles
            // month and year boundaries.
            instance.add(Calendar.DAY_OF_MONTH, -1);
        }
        tabDate.setTabData(tabEntities);
        tabDate.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                getData(sTime, eTime);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Builds the calendar popup once. Picking a date selects the matching tab when that date is
     * one of the 30 tabs and scrolls the strip to it. It then loads that day and closes the popup,
     * whether or not a tab matched.
     */
    private void initPopupFilteTime() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.gosee09_layout_filte_time, null);

        gosee09popupFilteTime = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gosee09popupFilteTime.setOutsideTouchable(true);
        // Focusable and touchable outside, so a tap outside the popup closes it.
        gosee09popupFilteTime.setFocusable(true);

        MaterialCalendarView calendarView = popView.findViewById(R.id.id__calendarView);
        calendarView.setSelectedDate(new Date());
        popView.findViewById(R.id.id__tv_no_filte_time).setVisibility(View.GONE);

        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            Logger.debug("selectDate: " + DateFormatter.format(date.getDate(), new SimpleDateFormat("yyyy-MM-dd")));
            for (int i = 0; i < tabEntities.size(); i++) {
                TDateTime tabDateTime = ((GoSee09PlayBackActivity.TabEntity) tabEntities.get(i)).getDate();
                // The picked date's month counts from zero like Calendar's, so one is added before
                // comparing it with the tab's month.
                if (tabDateTime.iDay == date.getDay() && tabDateTime.iYear == date.getYear()
                        && tabDateTime.iMonth == date.getMonth() + 1) {
                    tabDate.setCurrentTab(i);
                    // CommonTabLayout keeps its tab views in a private container; scroll so the selected tab is shown
                    try {
                        Field containerField = tabDate.getClass().getDeclaredField("mTabsContainer");
                        containerField.setAccessible(true);
                        ViewGroup tabsContainer = (LinearLayout) containerField.get(tabDate);
                        if (tabsContainer != null && tabsContainer.getChildCount() > i) {
                            // Scrolls to the tab before the selected one so one neighbour stays
                            // visible on the left. For example, i = 7 scrolls to tab 6's left
                            // edge, and i up to 4 scrolls back to the start. If the field cannot
                            // be read, the tab is still selected but the strip does not scroll.
                            int scrollIndex = i > 4 ? i - 1 : 0;
                            tab_HorizontalScrollView.scrollTo(tabsContainer.getChildAt(scrollIndex).getLeft(), 0);
                        }
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    }
                    break;
                }
            }

            TDateTime sTime = new TDateTime();
            sTime.iYear = date.getYear();
            sTime.iMonth = date.getMonth() + 1;
            sTime.iDay = date.getDay();

            TDateTime eTime = new TDateTime();
            eTime.iYear = date.getYear();
            eTime.iMonth = date.getMonth() + 1;
            eTime.iDay = date.getDay();
            eTime.iHour = 23;
            eTime.iMinute = 59;
            eTime.iSecond = 59;
            getData(sTime, eTime);
            gosee09popupFilteTime.dismiss();
        });
    }
}
