/*
 * Shows the alarm records of the current camera, or of every sibling camera under the same DVR, as
 * a filterable list, and plays a tapped alarm's clip in the shared VideoLayout or opens device
 * playback at the alarm time. gosee09initWidget builds the list adapter and the three filter
 * popups, and gosee09onFirstInitData starts queryAlarmList. Its reply goes through
 * queryAlarmSucceed, which builds gosee09alarmInfos and calls filterAndReplaceData; queryImgByIds
 * then fills in thumbnails. A tap runs getCloudFileDetail, which plays a cached or fetched cloud
 * URL through playFileUrl or falls back to toPlayActivity. The three selection strings, the full
 * alarm list and fileUrlMap are shared by all these steps, and playNode must be set before
 * gosee09initWidget builds the popups.
 */
package com.welsaZa.android.view.realview.video;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Source.TDateTime;
import com.Player.web.response.AlarmInfo;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.Player.web.response.ResponseQueryAlarm;
import com.PublicLibs.BaseClass.BaseFragment;
import com.PublicLibs.Realview.GoSee09MultiMediaBean;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.QueryFileUrlRequest;
import com.PublicLibs.Realview.QueryFileUrlResponse;
import com.PublicLibs.Realview.QueryVideoUrlRequest;
import com.PublicLibs.Realview.QueryVideoUrlResponse;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.bean.GoSee09AlarmBean;
import com.welsaZa.android.custom.VideoLayout;
import com.welsaZa.android.listadapter.GoSee09AlarmAdapter;
import com.welsaZa.android.listadapter.GoSee09SelectDevAdapter;
import com.welsaZa.android.view.GoSee09MediaDetailsActivity;
import com.welsaZa.android.view.realview.GoSee09PlayBackActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import androidx.annotation.NonNull;

import alarm.AlarmTypeHelper;

import util.Logger;

import config.AppConfig;

import api.ApiClient;

import player.PlayerCore;

import core.Callback;

import util.DateFormatter;

import filter.DeviceFilterItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.kdzn.gosee.android.R;

public class VideoMessageFragment extends BaseFragment {
    /**
     * Created in gosee09onFirstInitData; until then playFileUrl returns before playing anything.
     */
    PlayerCore playerCore;
    SmartRefreshLayout gosee09srl;
    RecyclerView gosee09recyclerView;
    LinearLayout gosee09select_tab;
    TextView gosee09tv_filte_device;
    LinearLayout ll_filte_device;
    TextView gosee09tv_filte_time;
    TextView gosee09tv_filte_alarm;

    /**
     * These three hold the current device, date and alarm-type filter; each is empty or one of the
     * "all" or "no filter" strings when its filter is off.
     */
    private String gosee09selectName;
    private String gosee09selectDate;
    private String gosee09selectAlarm;
    private PopupWindow gosee09popupFilteDev;
    private PopupWindow gosee09popupFilteTime;
    private PopupWindow gosee09popupFilteAlarm;
    private GoSee09AlarmAdapter gosee09mAdapter;
    private Handler gosee09mHandler = new Handler();
    /**
     * Cache of cloud video replies keyed by link_video_id, so a second tap on the same alarm plays
     * at once without a request; nothing in this class ever clears it.
     */
    Map<String, QueryVideoUrlResponse> fileUrlMap = new HashMap<>();
    private GoSee09Application gosee09appMain;
    /**
     * The alarm last tapped, or the first one left after filtering.
     */
    private GoSee09AlarmBean gosee09curAlarmBean;
    /**
     * Full unfiltered result of the last alarm query; filterAndReplaceData always starts from this
     * list and never edits it.
     */
    private List<GoSee09AlarmBean> gosee09alarmInfos;
    VideoLayout videoLayout;
    GoSee09PlayNode playNode;
    private GoSee09PlayNode gosee09currentPlayNode;
    // 回调OnClickItem出去
    Callback.ResultCallback<Integer, Integer> onClickItemListener;

    /**
     * With this constructor (the system's, when it makes the page again) videoLayout and playNode
     * are taken from the host screen when the view is built.
     */
    public VideoMessageFragment() {
    }

    /**
     * Binds the node to the layout at once, so videoLayout must not be null here;
     * gosee09initWidget then skips the host lookup because playNode is already set.
     */
    public VideoMessageFragment(VideoLayout videoLayout, GoSee09PlayNode playNode) {
        this.videoLayout = videoLayout;
        this.playNode = playNode;
        videoLayout.setPlayNode(playNode);

    }

    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.fragment_video_message;
    }

    /**
     * 筛选数据并更新列表
     */
    private void filterAndReplaceData() {
        // With no alarms loaded the adapter keeps its current rows; queryAlarmSucceed handles the
        // empty case itself.
        if (gosee09alarmInfos == null || gosee09alarmInfos.size() == 0) {
            return;
        }
        //保存过滤的报警数据
        List<GoSee09AlarmBean> gosee09filterData = new ArrayList<>(gosee09alarmInfos);
        if (!TextUtils.isEmpty(gosee09selectName)) {
            if (!gosee09selectName.equals(getString(R.string.all_s_devices))) {
                for (GoSee09AlarmBean gosee09filteAlarm : gosee09alarmInfos) {
                    if (!gosee09selectName.equals(gosee09filteAlarm.getName())) {
                        gosee09filterData.remove(gosee09filteAlarm);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(gosee09selectDate)) {
            // A date in yyyy-MM-dd form is matched as a substring of alarm_time, so it keeps every
            // alarm of that day whatever its time.
            if (!gosee09selectDate.equals(getString(R.string.filter_time_s_no))) {
                for (GoSee09AlarmBean gosee09alarmInfo : gosee09alarmInfos) {
                    if (!gosee09alarmInfo.getAlarmInfo().alarm_time.contains(gosee09selectDate)) {
                        gosee09filterData.remove(gosee09alarmInfo);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(gosee09selectAlarm)) {
            if (!gosee09selectAlarm.equals(getString(R.string.all_s_types))) {
                for (GoSee09AlarmBean gosee09filterAlarm : gosee09alarmInfos) {
                    if (!gosee09selectAlarm.equals(gosee09filterAlarm.getAlarmType())) {
                        gosee09filterData.remove(gosee09filterAlarm);
                    }
                }
            }
        }

        // Example: with 5 alarms, 3 from the chosen device and 1 of those on the chosen date, one
        // item remains, becomes gosee09curAlarmBean and is marked selected. If nothing remains,
        // the adapter gets an empty list and gosee09curAlarmBean keeps its old value.
        if (gosee09filterData.size() > 0) {
            //选中第一个数据
            gosee09curAlarmBean = gosee09filterData.get(0);
            for (int i = 0; i < gosee09filterData.size(); i++) {
                if (i == 0) {
                    gosee09filterData.get(i).setSelect(true);
                } else {
                    gosee09filterData.get(i).setSelect(false);
                }
            }
            gosee09mAdapter.notifyDataSetChanged();
        }
        gosee09mAdapter.replaceData(gosee09filterData);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void gosee09initWidget(View gosee09rootView) {
        super.gosee09initWidget(gosee09rootView);
        // With the no-argument constructor both values come from the host, which must be a
        // VideoActivity or the cast fails.
        if (playNode == null) {
            VideoActivity gosee09host = (VideoActivity) requireActivity();
            videoLayout = gosee09host.videoLayout;
            playNode = gosee09host.currentNode;
            videoLayout.setPlayNode(playNode);
        }
        gosee09appMain = (GoSee09Application) getActivity().getApplication();
        // Both click listeners below index into gosee09mAdapter.getData(), which holds the
        // filtered list, not gosee09alarmInfos.
        gosee09mAdapter = new GoSee09AlarmAdapter(R.layout.gosee09_item_alarm);
        gosee09recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        gosee09mAdapter.bindToRecyclerView(gosee09recyclerView);
        gosee09mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the thumbnail view reacts; it opens the image viewer with that one image at
                // index 0, and does nothing while the alarm has no image URL yet.
                if (view.getId() == R.id.id__iv_video) {
                    String imgUrl = gosee09mAdapter.getData().get(position).getImgUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        List<GoSee09MultiMediaBean> medias = new ArrayList<>();
                        medias.add(new GoSee09MultiMediaBean(imgUrl));
                        GoSee09MediaDetailsActivity.start(getActivity(), medias, 0);
                    }
                }
            }
        });
        gosee09mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gosee09curAlarmBean = gosee09mAdapter.getData().get(position);
                // Single choice: only the tapped alarm is marked. fallBackToDevice true lets this
                // tap fall back to device playback when no cloud video is available.
                for (int i = 0; i < gosee09mAdapter.getData().size(); i++) {
                    if (i == position) {
                        gosee09mAdapter.getData().get(i).setSelect(true);
                    } else {
                        gosee09mAdapter.getData().get(i).setSelect(false);
                    }
                }
                gosee09mAdapter.notifyDataSetChanged();
                getCloudFileDetail(position, true);
            }
        });
        gosee09srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull rebuilds the whole list; the filter selections stay and are applied again
                // when the reply arrives.
                queryAlarmList();
            }
        });

        // Load-more is off, so the list always comes from one full query.
        gosee09srl.setEnableLoadmore(false);

        // initPopupFilteDev reads playNode, so it must run after the host fallback above.
        initPopupFilteDev();
        initPopupFilteTime();
        initPopupFilteAlarm();
    }

    private void initPopupFilteAlarm() {
        // Reuses the device-picker layout and adapter; only the item names differ.
        View gosee09view = LayoutInflater.from(getActivity()).inflate(R.layout.gosee09_layout_filte_dev, null);
        gosee09popupFilteAlarm = new PopupWindow(gosee09view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        gosee09popupFilteAlarm.setOutsideTouchable(true);
        gosee09popupFilteAlarm.setFocusable(true);
        RecyclerView gosee09recyclerView = gosee09view.findViewById(R.id.id__recycler);
        gosee09recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        GoSee09SelectDevAdapter gosee09devAdapter = new GoSee09SelectDevAdapter(R.layout.gosee09_item_select_dev);
        gosee09devAdapter.bindToRecyclerView(gosee09recyclerView);
        gosee09devAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the tapped row is marked, every other row is cleared, and its
                // name becomes the alarm-type filter and the tab label.
                for (int i = 0; i < gosee09devAdapter.getData().size(); i++) {
                    if (i == position) {
                        gosee09devAdapter.getData().get(i).setSelected(true);
                        gosee09selectAlarm = gosee09devAdapter.getData().get(i).getName();
                        gosee09tv_filte_alarm.setText(gosee09selectAlarm);
                    } else {
                        gosee09devAdapter.getData().get(i).setSelected(false);
                    }
                }
                gosee09devAdapter.notifyDataSetChanged();
                filterAndReplaceData();
                gosee09popupFilteAlarm.dismiss();
            }
        });

        // The first entry is the "all types" sentinel, selected at the start. The other entries
        // come from the alarms1 array, and an alarm passes only when its AlarmTypeHelper name is
        // exactly equal to the chosen text.
        List<DeviceFilterItem> gosee09list = new ArrayList<>();
        DeviceFilterItem gosee09item = new DeviceFilterItem();
        gosee09item.setName(getString(R.string.all_s_types));
        gosee09item.setSelected(true);
        gosee09list.add(gosee09item);
        String[] gosee09arrays = getResources().getStringArray(R.array.alarms1);
        for (String gosee09array : gosee09arrays) {
            DeviceFilterItem gosee09typeItem = new DeviceFilterItem();
            gosee09typeItem.setName(gosee09array);
            gosee09list.add(gosee09typeItem);
        }
        gosee09devAdapter.replaceData(gosee09list);
    }

    private void initPopupFilteDev() {
        // A device filter only makes sense for DVR channels. For other nodes the tab is hidden and
        // gosee09popupFilteDev stays null.
        if (playNode.parentIsDvr) {
            View gosee09view = LayoutInflater.from(getActivity()).inflate(R.layout.gosee09_layout_filte_dev, null);
            gosee09popupFilteDev = new PopupWindow(gosee09view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            gosee09popupFilteDev.setOutsideTouchable(true);
            gosee09popupFilteDev.setFocusable(true);
            RecyclerView gosee09recyclerView = gosee09view.findViewById(R.id.id__recycler);
            gosee09recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            GoSee09SelectDevAdapter gosee09devAdapter = new GoSee09SelectDevAdapter(R.layout.gosee09_item_select_dev);
            gosee09devAdapter.bindToRecyclerView(gosee09recyclerView);
            gosee09devAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same single-choice logic as the alarm-type popup; the chosen name is
                    // compared with each alarm's device name set in queryAlarmSucceed.
                    for (int i = 0; i < gosee09devAdapter.getData().size(); i++) {
                        if (i == position) {
                            gosee09devAdapter.getData().get(i).setSelected(true);
                            gosee09selectName = gosee09devAdapter.getData().get(i).getName();
                            gosee09tv_filte_device.setText(gosee09selectName);
                        } else {
                            gosee09devAdapter.getData().get(i).setSelected(false);
                        }
                    }
                    gosee09devAdapter.notifyDataSetChanged();
                    filterAndReplaceData();
                    gosee09popupFilteDev.dismiss();
                }
            });

            List<DeviceFilterItem> gosee09list = new ArrayList<>();
            DeviceFilterItem gosee09item = new DeviceFilterItem();
            gosee09item.setName(getString(R.string.all_s_devices));
            gosee09item.setSelected(true);
            gosee09list.add(gosee09item);
            // Lists the channels as they are when the widget is built; setPlayNode does not
            // rebuild this popup.
            List<GoSee09PlayNode> gosee09channel = getSameLevelChannel(playNode);
            for (GoSee09PlayNode gosee09channelDev : gosee09channel) {
                DeviceFilterItem gosee09channelItem = new DeviceFilterItem();
                gosee09channelItem.setName(gosee09channelDev.getName());
                gosee09list.add(gosee09channelItem);
            }
            gosee09devAdapter.replaceData(gosee09list);
        } else {
            ll_filte_device.setVisibility(View.GONE);
        }

    }

    private void initPopupFilteTime() {
        View gosee09view = LayoutInflater.from(getActivity()).inflate(R.layout.gosee09_layout_filte_time, null);
        gosee09popupFilteTime = new PopupWindow(gosee09view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        gosee09popupFilteTime.setOutsideTouchable(true);
        gosee09popupFilteTime.setFocusable(true);
        MaterialCalendarView gosee09calendarView = gosee09view.findViewById(R.id.id__calendarView);
        TextView gosee09no_filte_time = gosee09view.findViewById(R.id.id__tv_no_filte_time);
        gosee09calendarView.addDecorator(new DayViewDecorator() {
            CalendarDay gosee09todayDay;
            ForegroundColorSpan gosee09redSpan;

            @Override
            public boolean shouldDecorate(CalendarDay calendarDay) {
                // Today and the span are computed on the first call and then reused for every day
                // cell, so only the day equal to today gets bold, 1.6x size and red.
                if (gosee09todayDay == null) {
                    gosee09todayDay = CalendarDay.today();
                    gosee09redSpan = new ForegroundColorSpan(Color.parseColor("#ff2222"));
                }
                return gosee09todayDay.equals(calendarDay);
            }

            @Override
            public void decorate(DayViewFacade dayViewFacade) {
                dayViewFacade.addSpan(new StyleSpan(Typeface.BOLD));
                dayViewFacade.addSpan(new RelativeSizeSpan(1.6f));
                dayViewFacade.addSpan(gosee09redSpan);
            }
        });
        gosee09calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean
                    selected) {
                Date gosee09pickedDate = date.getDate();
                // This string is matched against alarm_time in filterAndReplaceData, so its
                // pattern must match the date part of alarm_time.
                gosee09selectDate = DateFormatter.format(gosee09pickedDate, new SimpleDateFormat("yyyy-MM-dd"));
                Calendar gosee09c = Calendar.getInstance();
                gosee09c.setTime(new Date());
                Date gosee09now = gosee09c.getTime();
                Logger.debug("selectDate1", gosee09now.getTime() + "--" + gosee09pickedDate.getTime());
                Logger.debug("selectDate", gosee09now.getTime() % gosee09pickedDate.getTime() + "--" + 24 * 60 * 60 * 1000);
                // The label reads "today" when now lies within 86,400,000 ms (24*60*60*1000) after
                // the picked Date; any other day is shown in DateFormatter.DISPLAY_FORMAT.
                if (gosee09pickedDate.getTime() < gosee09now.getTime() && gosee09pickedDate.getTime() + 24 * 60 * 60 * 1000l
                        > gosee09now.getTime()) {
                    gosee09tv_filte_time.setText(R.string.today);
                } else {
                    gosee09tv_filte_time.setText(DateFormatter.format(gosee09pickedDate, DateFormatter.DISPLAY_FORMAT));
                }
                Logger.debug("selectDate", "selectDate: " + gosee09selectDate);
                filterAndReplaceData();
                gosee09popupFilteTime.dismiss();
            }
        });

        gosee09no_filte_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the "no filter" string, not null, turns the date filter off while still
                // giving the tab a label.
                gosee09selectDate = getString(R.string.filter_time_s_no);
                gosee09tv_filte_time.setText(gosee09selectDate);
                filterAndReplaceData();
                gosee09popupFilteTime.dismiss();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void getCloudFileDetail(final int pos, final boolean fallBackToDevice) {
        // pos indexes the adapter's filtered list, so an empty list means there is nothing to look
        // up.
        if (gosee09mAdapter.getData().size() == 0) {
            return;
        }
        ApiClient gosee09mgr = ApiClient.getInstance();
        // In local mode no cloud request is made; a tap goes straight to device playback.
        if (gosee09mgr.isLocalMode() && fallBackToDevice) {
            toPlayActivity(pos);
            return;
        }
        GoSee09AlarmBean gosee09alarmInfo = gosee09mAdapter.getData().get(pos);
        // Alarms with no linked cloud video fall back to device playback, but only for a user tap
        // (fallBackToDevice true).
        if (gosee09alarmInfo == null || gosee09alarmInfo.getAlarmInfo() == null || TextUtils.isEmpty(gosee09alarmInfo
                .getAlarmInfo().link_video_id)) {
            if (fallBackToDevice) {
                toPlayActivity(pos);
            }
            return;
        }
        final String gosee09eventId = gosee09alarmInfo.getAlarmInfo().link_video_id;
        // A cached reply is replayed without the progress dialog or a network call.
        if (fileUrlMap.containsKey(gosee09eventId)) {
            QueryVideoUrlResponse gosee09fileList = fileUrlMap.get(gosee09eventId);
            playFileUrl(gosee09fileList);
            return;
        }
        gosee09showProgressDialog();
        final QueryVideoUrlRequest gosee09request = new QueryVideoUrlRequest();
        gosee09request.event_id = gosee09eventId;
        gosee09request.url_type = 2;
        String gosee09sendCloudJsonStr = JSON.toJSONString(gosee09request);
        Logger.debug("getCloudFileDetail sendCloudJsonStr: " + gosee09sendCloudJsonStr);
        // The reply comes back through this Handler, which is bound to the current thread's
        // looper, so the UI work below runs on that thread.
        gosee09mgr.sendCloudRequest("1.0.2", "/oss/file/getevent",
                gosee09sendCloudJsonStr, new Handler() {
                    @Override
                    public void handleMessage(Message gosee09msg) {
                        gosee09dismissProgressDialog();
                        ResponseNewBaseDictionary gosee09rb = (ResponseNewBaseDictionary) gosee09msg.obj;
                        if (gosee09rb == null) {
                            Logger.debug("ResponseNewBaseDictionary is null!!");
                            return;
                        }
                        if (gosee09rb.data == null) {
                            Logger.debug("ResponseNewBaseDictionary.data is null!!");
                            return;
                        }
                        String gosee09jsonData = gosee09rb.data.toString();
                        Logger.info("ResponseNewBaseDictionary.data:" + gosee09jsonData);
                        QueryVideoUrlResponse gosee09fileDetail = JSON.parseObject(gosee09jsonData, QueryVideoUrlResponse.class);
                        // Only a 200 reply with a URL and the expected file_type and file_code is
                        // cached and played; a 200 reply that fails that check does nothing. Any
                        // other code falls back to device playback, even when fallBackToDevice is
                        // false.
                        if (gosee09rb.code == 200) {
                            if (!TextUtils.isEmpty(gosee09fileDetail.file_url) && gosee09fileDetail.file_type == 1 &&
                                    gosee09fileDetail.file_code == 6) {
                                gosee09mAdapter.notifyDataSetChanged();
                                fileUrlMap.put(gosee09eventId, gosee09fileDetail);
                                playFileUrl(gosee09fileDetail);
                            }
                        } else {
                            toPlayActivity(pos);
                        }
                    }
                });
    }

    private void playFileUrl(QueryVideoUrlResponse gosee09fileDetail) {
        // The listener gets 1 before the playerCore check, so the host is told even when nothing
        // plays.
        if (onClickItemListener != null) {
            onClickItemListener.onResult(1);
        }
        if (playerCore == null) {
            return;
        }
        // The event id goes on the layout before playUrl, so the layout can link the stream to its
        // alarm.
        videoLayout.eventId = gosee09fileDetail.event_id;
        videoLayout.playUrl(gosee09fileDetail.file_url);
    }

    @Override
    public void gosee09onFirstInitData() {
        super.gosee09onFirstInitData();
        // The query is asynchronous, so playerCore is created before its reply can arrive on this
        // thread.
        gosee09showProgressDialog();
        queryAlarmList();
        playerCore = new PlayerCore(getContext(), 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoLayout != null) {
            // Releases the shared layout's player when this fragment is destroyed; pausing in
            // onPause lets onResume continue it.
            videoLayout.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoLayout != null) {
            videoLayout.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is called only when the layout reports it paused; other states are left as they
        // are.
        if (videoLayout != null && videoLayout.getStatus() == VideoLayout.STATUS_PAUSED) {
            videoLayout.resume();
        }
    }

    @SuppressLint("HandlerLeak")
    private void queryAlarmList() {
        String[] gosee09queryDevIds = null;
        // A top-level camera queries only itself. A DVR channel queries all of its sibling
        // cameras, which matches the device filter. Any other node, or a DVR with no camera
        // channels, stops here with the dialog dismissed and no request sent.
        if (playNode.isTopCamera()) {
            gosee09queryDevIds = new String[1];
            gosee09queryDevIds[0] = playNode.getDevId();
        } else {
            if (playNode.parentIsDvr) {
                List<GoSee09PlayNode> gosee09channel = getSameLevelChannel(playNode);
                if (gosee09channel.size() > 0) {
                    gosee09queryDevIds = new String[gosee09channel.size()];
                    for (int i = 0; i < gosee09channel.size(); i++) {
                        gosee09queryDevIds[i] = gosee09channel.get(i).getDevId();
                    }
                } else {
                    gosee09dismissProgressDialog();
                    return;
                }
            } else {
                gosee09dismissProgressDialog();
                return;
            }
        }
        ApiClient.getInstance().queryAlarms(0, 0, null, gosee09queryDevIds, null, null, null, new Handler() {
            @Override
            public void handleMessage(Message gosee09msg) {
                // The null check on the refresh view skips the reply once the views are gone, and
                // stops the refresh spinner only when they still exist.
                if (gosee09srl != null) {
                    gosee09srl.finishRefresh();
                    gosee09dismissProgressDialog();
                    ResponseQueryAlarm gosee09resp = (ResponseQueryAlarm) gosee09msg.obj;
                    if (gosee09resp == null) {
                        gosee09toast(R.string.get_alarm_s_fail);
                        return;
                    }
                    if (gosee09resp.h == null) {
                        gosee09toast(R.string.get_alarm_s_fail);
                        return;
                    }
                    // The header code must be 200; a missing reply, missing header or other code
                    // shows the same failure toast and leaves the list as it was.
                    if (gosee09resp.h.e != 200) {
                        gosee09toast(R.string.get_alarm_s_fail);
                        return;
                    }
                    // Exceptions while building the list are only printed; the adapter keeps
                    // whatever it showed before.
                    try {
                        queryAlarmSucceed(gosee09resp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public void queryImgByIds(final List<String> gosee09file_ids, final List<GoSee09AlarmBean> gosee09alarmInfos) {
        // With no ids no request is made; thumbnails taken directly from alarm_small_img are
        // already set by then.
        if (gosee09file_ids.size() > 0) {
            ApiClient gosee09mgr = ApiClient.getInstance();
            QueryFileUrlRequest gosee09request = new QueryFileUrlRequest();
            gosee09request.file_ids = gosee09file_ids.toArray(new String[0]);
            String gosee09sendCloudJsonStr = JSON.toJSONString(gosee09request);
            Logger.debug("queryImgByIds sendCloudJsonStr: " + gosee09sendCloudJsonStr);
            gosee09mgr.sendCloudRequest("1.0.2", "/oss/file/get", gosee09sendCloudJsonStr, new Handler() {
                @Override
                public void handleMessage(Message gosee09msg) {
                    ResponseNewBaseDictionary gosee09rb = (ResponseNewBaseDictionary) gosee09msg.obj;
                    if (gosee09rb != null) {
                        if (gosee09rb.code == 200) {
                            List<QueryFileUrlResponse> gosee09list = JSON.parseArray(gosee09rb.data.toString(), QueryFileUrlResponse.class);
                            for (int i = 0; i < gosee09list.size(); i++) {
                                QueryFileUrlResponse gosee09fileUrl = gosee09list.get(i);
                                // Each returned file goes to the first alarm with an equal
                                // link_img_id and stops there, so if two alarms share an image id
                                // only the first gets the URL.
                                for (GoSee09AlarmBean gosee09deviceAlarmBean : gosee09alarmInfos) {
                                    if (gosee09deviceAlarmBean.getAlarmInfo() != null && gosee09deviceAlarmBean.getAlarmInfo().link_img_id != null &&
                                            gosee09deviceAlarmBean.getAlarmInfo().link_img_id.equals(gosee09fileUrl.id)) {
                                        gosee09deviceAlarmBean.setImgUrl(gosee09fileUrl.file_url);
                                        break;
                                    }
                                }
                            }
                            // The beans are the same objects the adapter holds after filtering, so
                            // setting the URL and notifying is enough to show the images without
                            // rebuilding the list.
                            gosee09mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    private void queryAlarmSucceed(ResponseQueryAlarm gosee09resp) {
        // An alarm is kept only when its dev_id matches a camera node; it then takes that node's
        // connection params, id and name, which the device filter and toPlayActivity use later.
        // With no camera nodes every alarm is dropped and the "no record" branch runs.
        List<GoSee09PlayNode> gosee09dvrNodes = gosee09appMain.getCameraNodes();
        gosee09alarmInfos = new ArrayList<>();
        for (AlarmInfo gosee09alarmInfo : gosee09resp.b.alarms) {
            GoSee09AlarmBean gosee09deviceAlarmBean = new GoSee09AlarmBean();
            gosee09deviceAlarmBean.setAlarmInfo(gosee09alarmInfo);
            gosee09deviceAlarmBean.setAlarmType(AlarmTypeHelper.getAlarmTypeName(requireActivity(), gosee09alarmInfo.alarm_event));
            if (gosee09dvrNodes != null && gosee09dvrNodes.size() > 0) {
                for (GoSee09PlayNode gosee09mNode : gosee09dvrNodes) {
                    if (gosee09deviceAlarmBean.getAlarmInfo().dev_id.equals(gosee09mNode.getDevId())) {
                        gosee09deviceAlarmBean.setConnParms(gosee09mNode.getConnParams());
                        gosee09deviceAlarmBean.setDevIds(gosee09mNode.getDevId());
                        gosee09deviceAlarmBean.setName(gosee09mNode.getName());
                        gosee09alarmInfos.add(gosee09deviceAlarmBean);
                        break;
                    }
                }
            }
        }
        if (gosee09alarmInfos.size() >= 1) {
            // The filtered list is shown first; thumbnail URLs arrive later and appear through
            // notifyDataSetChanged in queryImgByIds.
            filterAndReplaceData();
            if (AppConfig.supportCloud && gosee09alarmInfos.size() > 0) {
                List<String> gosee09ids = new ArrayList<>();
                for (GoSee09AlarmBean gosee09deviceAlarmBean : gosee09alarmInfos) {
                    // Alarms with file_source_type 1 and an image id are collected for one batched
                    // cloud lookup; the others use alarm_small_img directly when present.
                    if (gosee09deviceAlarmBean.getAlarmInfo() != null && gosee09deviceAlarmBean.getAlarmInfo().file_source_type ==
                            1 && !TextUtils.isEmpty(gosee09deviceAlarmBean.getAlarmInfo().link_img_id)) {
                        gosee09ids.add(gosee09deviceAlarmBean.getAlarmInfo().link_img_id);
                    } else if (gosee09deviceAlarmBean.getAlarmInfo() != null && !TextUtils.isEmpty
                            (gosee09deviceAlarmBean.getAlarmInfo().alarm_small_img)) {
                        gosee09deviceAlarmBean.setImgUrl(gosee09deviceAlarmBean.getAlarmInfo().alarm_small_img);
                    }
                }
                queryImgByIds(gosee09ids, gosee09alarmInfos);
            }
        } else {
            // An empty result clears any old rows before the toast.
            gosee09mAdapter.replaceData(gosee09alarmInfos);
            gosee09toast(R.string.no_s_alarm_record);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void toPlayActivity(int pos) {
        GoSee09PlayNode gosee09vnode;
        GoSee09AlarmBean gosee09deviceAlarmBean = gosee09mAdapter.getData().get(pos);
        String gosee09devIds = gosee09deviceAlarmBean.getDevIds();
        if (gosee09deviceAlarmBean.getAlarmInfo() != null) {
            String gosee09alarm_time = gosee09deviceAlarmBean.getAlarmInfo().alarm_time;
            Calendar gosee09c = Calendar.getInstance();
            try {
                Date gosee09date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse
                        (gosee09deviceAlarmBean.getAlarmInfo().alarm_time);
                if (gosee09date != null) {
                    // Playback seeks 5 s before the alarm inside a whole-day window. Example: an
                    // alarm at 10:00:03 gives seek 09:59:58, start 00:00:00 and end 23:59:59 of
                    // that day. Year, month and day come from the shifted time, so an alarm at
                    // 00:00:02 seeks to 23:59:57 of the previous day, and the window is that
                    // previous day.
                    gosee09c.setTime(new Date(gosee09date.getTime() - 5 * 1000));
                    int gosee09year = gosee09c.get(Calendar.YEAR);
                    int gosee09month = gosee09c.get(Calendar.MONTH) + 1;
                    int gosee09day = gosee09c.get(Calendar.DAY_OF_MONTH);
                    int gosee09hour = gosee09c.get(Calendar.HOUR_OF_DAY);
                    int gosee09minute = gosee09c.get(Calendar.MINUTE);
                    int gosee09second = gosee09c.get(Calendar.SECOND);
                    // The node is matched by the device id stored in queryAlarmSucceed; with no
                    // match, or when alarm_time does not parse, nothing is started.
                    List<GoSee09PlayNode> gosee09vnodes = gosee09appMain.getPlayNodes();
                    for (GoSee09PlayNode gosee09vnode1 : gosee09vnodes) {
                        gosee09vnode = gosee09vnode1;
                        if (gosee09vnode.getDevId().equals(gosee09devIds)) {
                            TDateTime gosee09start_time = new TDateTime();
                            TDateTime gosee09end_time = new TDateTime();
                            TDateTime gosee09seek_time = new TDateTime();
                            gosee09seek_time.iYear = gosee09year;
                            gosee09seek_time.iMonth = gosee09month;
                            gosee09seek_time.iDay = gosee09day;
                            gosee09seek_time.iHour = gosee09hour;
                            gosee09seek_time.iMinute = gosee09minute;
                            gosee09seek_time.iSecond = gosee09second;
                            gosee09end_time.iYear = gosee09year;
                            gosee09end_time.iMonth = gosee09month;
                            gosee09end_time.iDay = gosee09day;
                            gosee09end_time.iHour = 23;
                            gosee09end_time.iMinute = 59;
                            gosee09end_time.iSecond = 59;
                            gosee09start_time.iYear = gosee09year;
                            gosee09start_time.iMonth = gosee09month;
                            gosee09start_time.iDay = gosee09day;
                            gosee09start_time.iHour = 0;
                            gosee09start_time.iMinute = 0;
                            gosee09start_time.iSecond = 0;
                            GoSee09PlayBackActivity.startWithSeek(getContext(), gosee09vnode, gosee09start_time, gosee09end_time,
                                    gosee09seek_time);
                            break;
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void onViewClicked(View view) {
        // The view ids are those of the three filter tabs; each popup drops down under the tab
        // row. The device tab is hidden for non-DVR nodes, the only case where its popup is null.
        switch (view.getId()) {
            case R.id.id__tv_filte_alarm:
                gosee09popupFilteAlarm.showAsDropDown(gosee09select_tab);
                break;
            case R.id.id__tv_filte_device:
                gosee09popupFilteDev.showAsDropDown(gosee09select_tab);
                break;
            case R.id.id__tv_filte_time:
                gosee09popupFilteTime.showAsDropDown(gosee09select_tab);
                break;
            default:
                break;
        }
    }

    public void setOnClickItemListener(Callback.ResultCallback<Integer, Integer> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Returns every camera among the app's play nodes that has the same parent id as node, in list
     * order; this includes node itself when it is a camera.
     */
    public List<GoSee09PlayNode> getSameLevelChannel(GoSee09PlayNode node) {
        List<GoSee09PlayNode> channels = new ArrayList<>();
        List<GoSee09PlayNode> nodes = ((GoSee09Application) requireActivity().getApplicationContext()).getPlayNodes();
        for (int i = 0; i < nodes.size(); i++) {
            GoSee09PlayNode playNode = nodes.get(i);
            if (playNode.getParentId().equals(node.getParentId())) {
                if (playNode.isCamera()) {
                    channels.add(playNode);
                }
            }
        }
        return channels;
    }

    /**
     * Rebinds the shared layout to the new node. The alarm list is queried again only while the
     * fragment is visible, and the filter popups and their selections are kept as they were.
     */
    public void setPlayNode(GoSee09PlayNode playNode) {
        this.playNode = playNode;
        videoLayout.setPlayNode(playNode);
        if (isVisible()) {
            queryAlarmList();
        }
    }
}
