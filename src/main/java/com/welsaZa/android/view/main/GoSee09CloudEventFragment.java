/*
 * Fetches alarm records for the node's devices from the cloud service and keeps only those whose
 * device is among the application's camera nodes. It shows them in a pull-to-refresh list. Three
 * popup filters (device name, date, alarm type) each store a selection string and rerun
 * filterAndReplaceData. That method always rebuilds the visible rows from the full
 * gosee09alarmInfos list, so filters combine and can be undone. Thumbnail URLs are requested after
 * the list is shown and written into the same bean objects. Tapping a row selects it and either
 * plays a cached cloud video URL or opens the play screen for that device.
 */
package com.welsaZa.android.view.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.AlarmInfo;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.Player.web.response.ResponseQueryAlarm;
import com.PublicLibs.BaseClass.BaseFragment;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.QueryFileUrlRequest;
import com.PublicLibs.Realview.QueryFileUrlResponse;
import com.PublicLibs.Realview.QueryVideoUrlResponse;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.bean.GoSee09AlarmBean;
import com.welsaZa.android.custom.VideoLayout;
import com.welsaZa.android.listadapter.GoSee09AlarmAdapter;
import com.welsaZa.android.listadapter.GoSee09SelectDevAdapter;
import com.welsaZa.android.view.realview.GoSee09PlayActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.kdzn.gosee.android.R;

import filter.DeviceFilterItem;

import player.PlayerCore;
import alarm.AlarmTypeHelper;
import config.AppConfig;
import api.ApiClient;
import util.DateFormatter;
import util.Logger;

/**
 * Lists cloud alarm events for one play node and narrows them with device, date and alarm-type
 * popups. The node constructor keeps playNode in the arguments too, so a fragment the system
 * recreates with the empty constructor reads it back in gosee09initWidget.
 */
public class GoSee09CloudEventFragment extends BaseFragment {
    private Handler gosee09mHandler = new Handler();

    TextView gosee09tv_filte_device;
    TextView gosee09tv_filte_time;
    TextView gosee09tv_filte_alarm;
    GoSee09PlayNode playNode;

    LinearLayout gosee09select_tab;
    RecyclerView gosee09recyclerView;
    SmartRefreshLayout gosee09srl;


    /**
     * Full result of the last successful query. Filters always start from this list, never from
     * the adapter's current contents.
     */
    private List<GoSee09AlarmBean> gosee09alarmInfos;

    /**
     * Set to the row last tapped, or to the first row after filtering. It keeps its old value when
     * a filter leaves no rows.
     */
    private GoSee09AlarmBean gosee09curAlarmBean;

    private GoSee09Application gosee09appMain;

    /**
     * The adapter's data is the filtered view, so click positions index into it and not into
     * gosee09alarmInfos.
     */
    private GoSee09AlarmAdapter gosee09mAdapter;

    private PopupWindow gosee09popupFilteDev; //设备
    /**
     * Each selection stays null until its popup is used. Null, empty or the matching 'all' or 'no
     * filter' resource string all mean that filter is off.
     */
    private String gosee09selectName;
    private PopupWindow gosee09popupFilteTime;    // 筛选时间
    private String gosee09selectDate;
    private PopupWindow gosee09popupFilteAlarm;    // 筛选报警
    private String gosee09selectAlarm;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void gosee09initWidget(View root) {
        super.gosee09initWidget(root);
        // requireArguments throws IllegalStateException when no arguments were set, so a fragment
        // built without the node constructor fails here.
        playNode = (GoSee09PlayNode) requireArguments().getSerializable("node");
        // 初始化Application
        gosee09appMain = (GoSee09Application) getActivity().getApplication();

        // 初始化adapter
        gosee09mAdapter = new GoSee09AlarmAdapter(R.layout.gosee09_item_alarm);
        gosee09recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        gosee09mAdapter.bindToRecyclerView(gosee09recyclerView); // 绑定
        gosee09mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped row is flagged and every other row is cleared. The
                // whole list then redraws so the previous highlight disappears.
                gosee09curAlarmBean = gosee09mAdapter.getData().get(position);
                for (int i = 0; i < gosee09mAdapter.getData().size(); i++) {
                    if (i == position) {
                        gosee09mAdapter.getData().get(i).setSelect(true);
                    } else {
                        gosee09mAdapter.getData().get(i).setSelect(false);
                    }
                }
                gosee09mAdapter.notifyDataSetChanged();
                // With isPlay true, a row that has no video id still opens the play screen.
                getCloudFileDetail(position,true);
            }
        });

        // Pull-to-refresh reruns the full query. The current filter selections are kept and
        // reapplied when the results arrive.
        gosee09srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryAlarmList();
            }
        });
        gosee09srl.setEnableLoadmore(false); // 设置加载更多为false

        // The popups are built here, so the device popup lists the camera nodes known at this
        // moment; later changes to that set do not appear until this method runs again.
        initPopupFilteDev();    // 初始化筛选设备的弹窗
        initPopupFilteTime();   // 初始化筛选时间的弹窗
        initPopupFilteAlarm();   // 初始化筛选报警的弹窗
    }


    @SuppressLint("HandlerLeak")
    private void getCloudFileDetail(int position, boolean isPlay) {
        // Returns early when a filter has emptied the adapter, so the position lookup below cannot
        // run on an empty list.
        if(gosee09mAdapter.getData().size() == 0){
            return;
        }
        GoSee09AlarmBean alarmBean = gosee09mAdapter.getData().get(position);
        if (alarmBean != null && alarmBean.getAlarmInfo() != null && !TextUtils.isEmpty(alarmBean.getAlarmInfo().link_video_id)) {
            // For a row with a video id: when the cloud is unavailable, or isPlay is false, a
            // cached URL for that id is played inline, and without a cached entry it falls back to
            // the play screen. When the cloud is available and isPlay is true, it goes straight to
            // the play screen.
            if (!ApiClient.getInstance().isCloudAvailable()||!isPlay) {
                String fileId = gosee09mAdapter.getData().get(position).getAlarmInfo().link_video_id;
                if (fileUrl.containsKey(fileId)) {
                    playFileUrl(fileUrl.get(fileId));
                }else {
                    toPlayActivity(position);
                }
            }else {
                toPlayActivity(position);
            }

        }else {
            // Without a video id nothing happens unless isPlay is true.
            if (isPlay){
                toPlayActivity(position);
            }
        }
    }

    /**
     * Video-URL responses keyed by link_video_id. getCloudFileDetail plays from here instead of
     * opening the play screen when an entry exists.
     */
    Map<String, QueryVideoUrlResponse> fileUrl = new HashMap<>();

    @Override
    public void gosee09onFirstInitData() {
        super.gosee09onFirstInitData();
        // The dialog is dismissed by the query callback, or directly in queryAlarmList when the
        // node fits no query branch.
        gosee09showProgressDialog();
        queryAlarmList();
        playerCore = new PlayerCore(getContext(),2);
    }

    // 播放云录像
    private void playFileUrl(QueryVideoUrlResponse infos) {
        // Returns without playing until gosee09onFirstInitData has created playerCore.
        if (playerCore == null) {
            return;
        }
        player.play(infos.file_url);
    }
    PlayerCore playerCore;

    @SuppressLint("HandlerLeak")
    private void queryAlarmList() {
        // The device ids for the query are every child id for a DVR that has children, or the
        // node's own id for a camera. A node matching neither branch ends the query early, and the
        // list keeps what it showed before.
        String[] deviceId = null;
        if (playNode.isDvr() && playNode.getChildren() != null && playNode.getChildren().size() > 0)
        {
            int i = 0;
            deviceId = new String[playNode.getChildren().size()];
            for (GoSee09PlayNode n : playNode.getChildren()) {
                deviceId[i++] = n.getDevId();
            }
        } else if (playNode.isCamera()) //查找设备报警
        {
            deviceId = new String[1];
            deviceId[0] = playNode.getDevId();
        } else {
            gosee09dismissProgressDialog();
            return;//非设备节点不查询
        }
        // The result arrives as a Message on a Handler created on the calling thread. msg.obj is
        // cast to ResponseQueryAlarm.
        ApiClient.getInstance().queryAlarm(0, 0, null, deviceId, null, null, null, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A null refresh layout means the view is gone, so the result is dropped.
                if (null == gosee09srl) {
                    return;
                }
                gosee09srl.finishRefresh();
                gosee09dismissProgressDialog();
                ResponseQueryAlarm response = (ResponseQueryAlarm) msg.obj;
                if (response != null && response.header != null) {
                    // Only header code 200 counts as success. Any other code, or a missing
                    // response or header, shows the same failure toast.
                    if (response.header.code == 200) {
                        // Exceptions while building the list are printed and swallowed, so no
                        // toast appears for them.
                        try {
                            queryAlarmSucceed(response);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        gosee09toast(R.string.get_alarm_s_fail);
                    }
                } else {
                    gosee09toast(R.string.get_alarm_s_fail);
                }
            }
        });
    }

    private void queryAlarmSucceed(ResponseQueryAlarm response) {
        // The camera nodes known to the application decide which alarms are kept.
        List<GoSee09PlayNode> list = gosee09appMain.getCameraNodes();

        gosee09alarmInfos = new ArrayList<>();
        for (AlarmInfo alarmInfo : response.data.alarms) {
            GoSee09AlarmBean goSee09AlarmBean = new GoSee09AlarmBean();
            goSee09AlarmBean.setAlarmInfo(alarmInfo);
            // This type string is later compared with the names in the alarm-type popup.
            goSee09AlarmBean.setAlarmType(AlarmTypeHelper.getAlarmType(this.requireActivity(),alarmInfo.alarm_event));
            if (list != null && list.size() > 0) {
                for (GoSee09PlayNode node : list) {
                    // An alarm is kept only when its dev_id matches a camera node. The first match
                    // supplies the connection parameters, id and display name, and unmatched
                    // alarms are dropped. With no camera nodes, every alarm is dropped.
                    if (goSee09AlarmBean.getAlarmInfo().dev_id.equals(node.getDevId())) {
                        goSee09AlarmBean.setConnParms(node.getConnParams());
                        goSee09AlarmBean.setDevIds(node.getDevId());
                        goSee09AlarmBean.setName(node.getName());
                        gosee09alarmInfos.add(goSee09AlarmBean);
                        break;
                    }
                }
            }
        }
        if (gosee09alarmInfos.size() >= 1) {
            // The list is shown before images are requested. The image callback later fills imgUrl
            // on these same bean objects and redraws.
            filterAndReplaceData();
            if (AppConfig.imgQueryEnabled && gosee09alarmInfos.size() > 0) {  // 获取图片
                List<String> imgIds = new ArrayList<>();
                for (GoSee09AlarmBean bean : gosee09alarmInfos) {
                    // Only alarms with file_source_type 1 and a non-empty link_img_id contribute
                    // image ids. If none do, queryImgByIds sends nothing.
                    if (bean.getAlarmInfo() != null && bean.getAlarmInfo().file_source_type == 1 && !TextUtils.isEmpty(bean.getAlarmInfo().link_img_id)) {
                        imgIds.add(bean.getAlarmInfo().link_img_id);
                    }
                }

                queryImgByIds(imgIds, gosee09alarmInfos);
            }
        } else {
            // Also reached when alarms came back but none belonged to a known camera. The adapter
            // is not replaced here, so rows from an earlier query stay visible.
            gosee09toast(R.string.no_s_alarm_record);
        }
    }

    @SuppressLint("HandlerLeak")
    public void queryImgByIds(List<String> imgIds, List<GoSee09AlarmBean> list) {
        // An empty id list sends no request.
        if (imgIds.size() > 0) {
            ApiClient api = ApiClient.getInstance();
            QueryFileUrlRequest request = new QueryFileUrlRequest();
            // All ids go out in one request, serialized to JSON with fastjson.
            request.file_ids = imgIds.toArray(new String[0]);
            final String sendCloudJsonStr = JSON.toJSONString(request);
            Logger.debug("queryImgByIds sendCloudJsonStr: " + sendCloudJsonStr);
            api.postCloudRequest("1.0.2", "/oss/file/get", sendCloudJsonStr, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    ResponseNewBaseDictionary response = (ResponseNewBaseDictionary) msg.obj;
                    // A failed response is ignored without a message, and the beans keep whatever
                    // imgUrl they had.
                    if (response != null && response.code == 200) {
                        // response.data is turned back into text and parsed as a JSON array of
                        // file entries.
                        List<QueryFileUrlResponse> files = JSON.parseArray(response.data.toString(), QueryFileUrlResponse.class);
                        for (int i = 0; i < files.size(); i++) {
                            QueryFileUrlResponse infos = files.get(i);
                            // Each returned file goes to the first bean whose link_img_id equals
                            // its id. Because of the break, a second alarm sharing that image id
                            // is not updated by the same entry.
                            for (GoSee09AlarmBean bean : list) {
                                if (bean.getAlarmInfo() != null && bean.getAlarmInfo().link_img_id != null && bean.getAlarmInfo().link_img_id.equals(infos.id)) {
                                    bean.setImgUrl(infos.file_url);
                                    break;
                                }
                            }
                        }
                        // The list passed in holds the same bean objects the adapter shows,
                        // because filterAndReplaceData copies references. Redrawing therefore
                        // shows the new URLs.
                        gosee09mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // 筛选数据, 且填充至recyclerView
    private void filterAndReplaceData() {
        // With no loaded alarms it returns before touching the adapter, so earlier rows stay.
        if (gosee09alarmInfos==null || gosee09alarmInfos.size() == 0){
            return;
        }
        //过滤数据
        List<GoSee09AlarmBean> filteredList = new ArrayList<>(gosee09alarmInfos);
        // Each filter removes items from the copy while looping over the untouched full list, so
        // removal never disturbs the loop. The filters run in sequence, so a row must pass all
        // active ones.
        if (!TextUtils.isEmpty(gosee09selectName) && !gosee09selectName.equals(getString(R.string.all_s_devices))) {
            for (GoSee09AlarmBean bean : gosee09alarmInfos) {
                if (!gosee09selectName.equals(bean.getName())) {
                    filteredList.remove(bean);
                }
            }
        }
        // The date match is a substring test: a row passes when its alarm_time contains the same
        // yyyy-MM-dd text picked on the calendar.
        if (!TextUtils.isEmpty(gosee09selectDate) && !gosee09selectDate.equals(getString(R.string.filter_time_s_no))) {
            for (GoSee09AlarmBean bean : gosee09alarmInfos) {
                if (!bean.getAlarmInfo().alarm_time.contains(gosee09selectDate)) {
                    filteredList.remove(bean);
                }
            }
        }
        // The type name from the popup must equal, character for character, the string
        // AlarmTypeHelper produced for the bean.
        if (!TextUtils.isEmpty(gosee09selectAlarm) && !gosee09selectAlarm.equals(getString(R.string.all_s_types))) {
            for (GoSee09AlarmBean bean : gosee09alarmInfos) {
                if (!gosee09selectAlarm.equals(bean.getAlarmType())) {
                    filteredList.remove(bean);
                }
            }
        }
        // The first remaining row becomes current and is the only one flagged as selected. For
        // example, three rows left get the flags true, false, false.
        if (filteredList.size() > 0) {
            // 过滤后的第一条设为当前报警
            gosee09curAlarmBean = filteredList.get(0);
            // recyclerView调整选中项为第一条
            for (int i = 0; i < filteredList.size(); i++) {
                if (i == 0) {
                    filteredList.get(i).setSelect(true);
                } else {
                    filteredList.get(i).setSelect(false);
                }
            }
            gosee09mAdapter.notifyDataSetChanged();
        }

        // This runs even when the filtered list is empty, which clears the visible list.
        gosee09mAdapter.replaceData(filteredList);  // 放入筛选后的有数据的
    }

    public void onViewClicked(View view) {
        // Each filter tab opens its popup anchored below the tab strip.
        switch (view.getId()) {
            case R.id.id__tv_filte_device:
                gosee09popupFilteDev.showAsDropDown(gosee09select_tab);
                break;
            case R.id.id__tv_filte_time:
                gosee09popupFilteTime.showAsDropDown(gosee09select_tab);
                break;
            case R.id.id__tv_filte_alarm:
                gosee09popupFilteAlarm.showAsDropDown(gosee09select_tab);
                break;
        }
    }

    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.gosee09_fragment_cloud;
    }

    // 初始化选择设备的弹窗
    private void initPopupFilteDev() {
        // The popup is focusable and closes on an outside touch, so tapping elsewhere dismisses it
        // without changing the selection.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.gosee09_layout_filte_dev, null);
        // 1.设置弹窗
        gosee09popupFilteDev = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gosee09popupFilteDev.setOutsideTouchable(true);
        gosee09popupFilteDev.setFocusable(true);

        // 2.设置弹窗 的数据
        RecyclerView recyclerView = popupView.findViewById(R.id.id__recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        GoSee09SelectDevAdapter adapter = new GoSee09SelectDevAdapter(R.layout.gosee09_item_select_dev);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flags only the tapped entry, stores its name as the device filter and shows it
                // on the tab. Picking the 'all devices' entry stores the resource string that the
                // filter treats as off.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        ((DeviceFilterItem) adapter.getData().get(i)).setSelected(true);
                        gosee09selectName = ((DeviceFilterItem) adapter.getData().get(i)).getName();
                        gosee09tv_filte_device.setText(gosee09selectName);
                    } else {
                        ((DeviceFilterItem) adapter.getData().get(i)).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                filterAndReplaceData(); // 筛选添加数据

                gosee09popupFilteDev.dismiss();
            }
        });

        // The first entry is the 'all devices' choice, selected by default. The rest are camera
        // node names. Filtering matches by name, so devices that share a name are filtered
        // together.
        List<DeviceFilterItem> list = new ArrayList<>();
        DeviceFilterItem itemAll = new DeviceFilterItem();
        itemAll.setName(getString(R.string.all_s_devices));
        itemAll.setSelected(true);
        list.add(itemAll);
        List<GoSee09PlayNode> onlineDevices = gosee09appMain.getCameraNodes();
        for (GoSee09PlayNode item : onlineDevices) {
            DeviceFilterItem device = new DeviceFilterItem();
            device.setName(item.getName());
            list.add(device);
        }
        adapter.replaceData(list);
    }

    // 初始化选择时间的弹窗
    private void initPopupFilteTime() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.gosee09_layout_filte_time, null);
        // 1.设置弹窗
        gosee09popupFilteTime = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gosee09popupFilteTime.setOutsideTouchable(true);
        gosee09popupFilteTime.setFocusable(true);

        // 2.设置弹窗 的数据
        MaterialCalendarView calendarView = popupView.findViewById(R.id.id__calendarView);
        TextView tvNoFileteTime = popupView.findViewById(R.id.id__tv_no_filte_time);
        // A picked day is stored as yyyy-MM-dd for matching, while the tab shows it in
        // DateFormatter.DATE_FORMAT.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Date d = date.getDate();
                gosee09selectDate = DateFormatter.format(d, new SimpleDateFormat("yyyy-MM-dd"));
                gosee09tv_filte_time.setText(DateFormatter.format(d, DateFormatter.DATE_FORMAT));
                Logger.debug("selectDate: " + gosee09selectDate);
                filterAndReplaceData(); // 过滤添加数据
                gosee09popupFilteTime.dismiss();
            }
        });

        tvNoFileteTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the 'no filter' text itself as the selected date. filterAndReplaceData
                // compares against the same resource string and skips the date filter.
                gosee09selectDate = getString(R.string.filter_time_s_no);
                gosee09tv_filte_time.setText(gosee09selectDate);
                filterAndReplaceData();
                gosee09popupFilteTime.dismiss();
            }
        });
    }

    // 初始化选择报警的弹窗
    private void initPopupFilteAlarm() {
        // Reuses the device popup layout and adapter, with alarm type names as the entries instead
        // of device names.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.gosee09_layout_filte_dev, null);
        // 1.设置弹窗
        gosee09popupFilteAlarm = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gosee09popupFilteAlarm.setOutsideTouchable(true);
        gosee09popupFilteAlarm.setFocusable(true);

        // 2.设置弹窗 的数据
        RecyclerView recyclerView = popupView.findViewById(R.id.id__recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        GoSee09SelectDevAdapter adapter = new GoSee09SelectDevAdapter(R.layout.gosee09_item_select_dev);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        ((DeviceFilterItem) adapter.getData().get(i)).setSelected(true);
                        gosee09selectAlarm = ((DeviceFilterItem) adapter.getData().get(i)).getName();
                        gosee09tv_filte_alarm.setText(gosee09selectAlarm);
                    } else {
                        ((DeviceFilterItem) adapter.getData().get(i)).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                filterAndReplaceData();  // 过滤并加载数据
                gosee09popupFilteAlarm.dismiss();
            }
        });

        List<DeviceFilterItem> list = new ArrayList<>();
        DeviceFilterItem itemAll = new DeviceFilterItem();
        itemAll.setName(getString(R.string.all_s_types));
        itemAll.setSelected(true);
        list.add(itemAll);

        // Names from R.array.alarms must match what AlarmTypeHelper returns. Otherwise, choosing
        // one filters out every row.
        String[] stringArray = getResources().getStringArray(R.array.alarms);
        for (String item : stringArray) {
            DeviceFilterItem device = new DeviceFilterItem();
            device.setName(item);
            list.add(device);
        }
        adapter.replaceData(list);
    }

    private void toPlayActivity(int position) {
        // Launches the play screen with a one-element list holding the first camera node whose id
        // equals the row's device id. With no match, nothing opens.
        List<GoSee09PlayNode> onlineDevices = gosee09appMain.getCameraNodes();
        ArrayList<GoSee09PlayNode> list = new ArrayList();

        String devId = gosee09mAdapter.getData().get(position).getDevIds();
        for (GoSee09PlayNode node : onlineDevices) {
            if (node.getDevId().equals(devId)) {
                list.add(node);
                break;
            }
        }
        if (list.size() > 0) {
            GoSee09PlayActivity.launch(getActivity(), list);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(player != null){
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when the player reports it paused. onPause and onDestroy act only
        // when a player is present.
        if(player != null && player.getStatus() == VideoLayout.STATUS_PAUSED){
            player.resume();
        }
    }
    VideoLayout player;
    public GoSee09CloudEventFragment() {
    }
    public GoSee09CloudEventFragment(GoSee09PlayNode node) {
        playNode = node;
        Bundle args = new Bundle();
        args.putSerializable("node", node);
        setArguments(args);
    }
}
