/*
 * Search page over the user's devices. Each edit that leaves non-blank text in the search box
 * rebuilds the device tree from the application and lists the nodes whose name or umid contains
 * the trimmed text; a tapped history label runs the same search. Taps on a result card's children
 * open live view, playback, settings, sharing, cloud or web pages, or a reboot dialog.
 * RebootDialogClickListener and RebootResultCallback handle that dialog by calling the
 * package-private helpers at the end of this class. After a handled tap, the last keyword is saved
 * as a history label if the loaded labels lack it, and the view fields are filled by
 * SearchDeviceActivity_ViewBinding.
 */
package com.welsaZa.android.view.main;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import config.AppConfig;
import util.Logger;
import app.db.model.SearchLabelTable;

import com.Player.Source.TDateTime;
import com.PublicLibs.BaseClass.GoSee09CommonActivity;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.database.SearchLabel;
import com.welsaZa.android.listadapter.DeviceListAdapter;
import com.welsaZa.android.view.cloud.GoSee09PayYunServiceActivity;
import com.welsaZa.android.view.cloud.GoSee09WebActivity;
import com.welsaZa.android.view.dvr.GoSee09DvrSetActivity;
import com.welsaZa.android.view.dvr.GoSee09ShareDevActivity;
import com.welsaZa.android.view.realview.GoSee09PlayBackActivity;
import com.welsaZa.android.view.realview.video.VideoActivity;
import com.welsaZa.android.view.router.RouterManagerActivity;

import compat.ActivityHelper;

import common.ClickUtils;

import util.ScreenUtils;

import top.kdzn.gosee.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 设备搜索页面
 */
public class SearchDeviceActivity extends GoSee09CommonActivity {


    public RecyclerView mRecyclerView;
    public EditText et_search;
    public ImageView img_search_delete;


    public DeviceListAdapter deviceAdapter;
    /**
     * Set only by searchDevices, so it holds the last text actually searched, including a tapped
     * history label; onItemChildClick saves it to history.
     */
    public String keyword; // 搜索关键词
    /**
     * Replaced on every search by a freshly built tree rather than reused.
     */
    public List<GoSee09PlayNode> allNodes = new ArrayList<>();
    public GoSee09Application application;
    /**
     * Assigned only in bindViews, and only when at least one history label exists.
     */
    public LabelsView labelsView;
    /**
     * Null until bindViews loads it; holds at most 8 labels and is not updated when
     * onItemChildClick inserts a new one.
     */
    public List<SearchLabel> historyLabels;

    @Override
    public int getLayoutId() {
        return R.layout.ac_search_device;
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        // The cast requires the app's Application to be a GoSee09Application; searchDevices relies
        // on it to build the node tree.
        application = (GoSee09Application) getApplication();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search_delete:
                et_search.setText("");
                break;
            case R.id.btn_clear_history:
                //清空搜索历史
                Delete.table(SearchLabel.class);
                // Empties the in-memory list to match the table cleared above; the list is null
                // only if bindViews has not yet loaded it.
                if (historyLabels != null) {
                    historyLabels.clear();
                }
                labelsView.setLabels(null);
                break;
        }
    }


    @Override
    public void bindViews(Bundle savedInstanceState) {
        super.bindViews(savedInstanceState);
        et_search.requestFocus();
        img_search_delete.setVisibility(View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text of whitespace only trims to empty, so the delete icon appears, no search
                // runs and earlier results stay listed; emptying the box clears the results
                // instead.
                if (s != null && s.length() > 0) {
                    String keyword = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        searchDevices(keyword);
                    }
                    img_search_delete.setVisibility(View.VISIBLE);
                } else {
                    getDeviceAdapter().replaceData(new ArrayList<>());
                    img_search_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();

        // Loads at most 8 saved labels sorted by the label column in descending order, so they are
        // ordered by text, not by when they were saved.
        historyLabels = new Select().from(SearchLabel.class).orderBy(SearchLabelTable.labelColumn, false).limit(8).queryList();
        // With no saved labels the whole history block is hidden and labelsView is left
        // unassigned.
        if (historyLabels.size() == 0) {
            findViewById(R.id.ll_history).setVisibility(View.GONE);
        } else {
            labelsView = findViewById(R.id.labels);
            labelsView.setLabels(historyLabels, new LabelsView.LabelTextProvider<SearchLabel>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, SearchLabel searchLabel) {
                    return searchLabel.getLabel();
                }
            });
            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    SearchLabel labelData = (SearchLabel) data;
                    if (!TextUtils.isEmpty(labelData.getLabel())) {
                        // Searches without putting the label into the search box, so the box and
                        // the listed results can differ; searchDevices still records the label as
                        // keyword.
                        searchDevices(labelData.getLabel());
                    }
                }
            });
        }
    }

    private void onCancelClick(View v) {
        ActivityHelper.finishActivity(this);
    }


    public void initAdapter() {
        // Card width is the screen width minus a margin dimension, and card height is 0.56 of that
        // width; e.g. a 1080 px screen with the dimension at 120 px gives cards of 960 by 537.6.
        float width = ScreenUtils.getScreenWidth(getActivityContext()) - getResources().getDimension(R.dimen.size_dimen_size_40);
        deviceAdapter = new DeviceListAdapter(width, width * 0.56f);
        // 防止item闪烁
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        deviceAdapter.setHasStableIds(true);
        deviceAdapter.bindToRecyclerView(mRecyclerView);
        deviceAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    public final Context getActivityContext() {
        return this;
    }

    /**
     * Handles taps on child views of a result card. Every tap that gets past the debounce ends by
     * saving keyword to history and closing this page, even for ids not matched below; reboot
     * leaves the page open for its dialog.
     */
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The node is read before the debounce check, so position must be a valid index into the
        // adapter data.
        GoSee09PlayNode node = deviceAdapter.getData().get(position);
        // A tap that ClickUtils reports as too fast for this view id within 1000 ms is dropped
        // before any navigation, history save or finish.
        if (ClickUtils.isFastClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_bg:
                //如果是路由器跳转到路由器详情页面
                if (node.dev_type == 10) {
                    RouterManagerActivity.start(getActivityContext(), node);
                } else {
                    List<GoSee09PlayNode> children = node.getChildren();
                    // With no children nothing opens and no use is counted, but the page still
                    // finishes below.
                    if (children.size() > 0) {
                        // The cast requires getChildren to return an ArrayList; any other List
                        // type would throw ClassCastException.
                        VideoActivity.launch(getActivityContext(), (ArrayList<GoSee09PlayNode>) children);
                        node.useCountInCrease(getActivityContext());
                    }
                }
                break;
            case R.id.play_iv: {
                List<GoSee09PlayNode> children = node.getChildren();
                if (children.size() > 0) {
                    VideoActivity.launch(getActivityContext(), (ArrayList<GoSee09PlayNode>) children);
                    node.useCountInCrease(getActivityContext());
                }
            }
            break;
            case R.id.ll_cloud_event: {
                List<GoSee09PlayNode> children = node.getChildren();
                if (children.size() > 0) {
                    // Same as a card tap but opens VideoActivity's message entry, with the flag
                    // set to true.
                    VideoActivity.launchMessage(getActivityContext(), (ArrayList<GoSee09PlayNode>) children, true);
                    node.useCountInCrease(getActivityContext());
                }
            }
            break;
            case R.id.ll_playback: {
                List<GoSee09PlayNode> children = node.getChildren();
                if (children.size() > 0) {
                    // Builds a range covering the whole current day from 00:00:00 to 23:59:59 and
                    // plays back only the first child.
                    Calendar instance = Calendar.getInstance();
                    int year = instance.get(Calendar.YEAR);
                    // Calendar months are zero-based, so March reads as 2 and becomes 3 here.
                    int month = instance.get(Calendar.MONTH) + 1;
                    int day = instance.get(Calendar.DAY_OF_MONTH);
                    TDateTime endTime = new TDateTime();
                    TDateTime startTime = new TDateTime();
                    startTime.iYear = endTime.iYear = (short) year;
                    startTime.iMonth = endTime.iMonth = (short) month;
                    startTime.iDay = endTime.iDay = (byte) day;
                    endTime.iHour = 23;
                    endTime.iMinute = 59;
                    endTime.iSecond = 59;
                    startTime.iHour = 0;
                    startTime.iMinute = 0;
                    startTime.iSecond = 0;
                    GoSee09PlayBackActivity.start(getActivityContext(), children.get(0), startTime, endTime);
                    node.useCountInCrease(getActivityContext());
                }
            }
            break;
            case R.id.ll_settings:
                GoSee09DvrSetActivity.start(getActivityContext(), deviceAdapter.getData().get(position));
                break;
            case R.id.ll_shared:
                GoSee09ShareDevActivity.start(getActivityContext(), deviceAdapter.getItem(position));
                break;
            case R.id.ll_cloud_service: {
                Intent intent = new Intent(getActivityContext(), GoSee09PayYunServiceActivity.class);
                // The payment page receives the device's umid, name and channel number under these
                // three keys.
                intent.putExtra("umid", node.getUmid());
                intent.putExtra("name", node.getName());
                intent.putExtra("channel", node.getDev_ch_no());
                startActivity(intent);
            }
            break;
            case R.id.ll_4g_device: {
                // The renewal page URL is the configured base URL plus a fixed path and query,
                // with the device umid as the sn value; the tv_traffic_btn case below builds the
                // same URL.
                String url = AppConfig.baseUrl +  "/boss-wx/?keyTime=1624440888266#/renew?sn=" + deviceAdapter.getData().get(position).getUmid();
                Logger.log("trafficRechargeUrl", "url:" + url);
                GoSee09WebActivity.start(getActivityContext(), url);
            }
            break;
            case R.id.tv_traffic_btn: {
                String url = AppConfig.baseUrl +  "/boss-wx/?keyTime=1624440888266#/renew?sn=" + deviceAdapter.getData().get(position).getUmid();
                Logger.log("trafficRechargeUrl", "url:" + url);
                GoSee09WebActivity.start(getActivityContext(), url);
            }
            break;
            case R.id.btn_reboot:
                // The confirm button hands this activity and the node to
                // RebootDialogClickListener; cancel only closes the dialog.
                new AlertDialog.Builder(getActivityContext()).setMessage(R.string.restart_device).setPositiveButton(R.string.confirms_, new RebootDialogClickListener(this, node)).setNegativeButton(R.string.strings__cancel, null).show();
                break;
        }
        //搜索历史记录
        if (!TextUtils.isEmpty(keyword) && historyLabels != null) {
            // Linear search for an exact, case-sensitive match among the loaded labels, ending
            // with i equal to the size when none matches; e.g. keyword "cam" with labels [door,
            // cam] stops at i = 1 and inserts nothing.
            int i = 0;
            while (i < historyLabels.size() && !keyword.equals(historyLabels.get(i).getLabel())) {
                i++;
            }
            // Only the loaded labels, at most 8, are compared, and the inserted row is not added
            // to historyLabels.
            if (i >= historyLabels.size()) {
                SearchLabel history = new SearchLabel();
                history.setLabel(keyword);
                history.insert();
            }
        }
        // Closes the search page after every handled tap but reboot, whose dialog needs the page.
        if (view.getId() != R.id.btn_reboot) {
            finish();
        }
    }

    public void searchDevices(String keyword) {
        this.keyword = keyword;
        // Rebuilds the whole tree on each call, so the results reflect the application's current
        // devices.
        allNodes = application.buildPlayNodeTree(getActivityContext());
        List<GoSee09PlayNode> result = new ArrayList<>();
        for (int i = 0; i < allNodes.size(); i++) {
            GoSee09PlayNode node = allNodes.get(i);
            // Case-sensitive substring match on name or umid that skips null or empty values; e.g.
            // "ab" matches the name "Lab cam" or the umid "X1ab9", but not "AB cam".
            if ((!TextUtils.isEmpty(node.getName()) && node.getName().contains(keyword)) || (!TextUtils.isEmpty(node.getUmid()) && node.getUmid().contains(keyword))) {
                result.add(node);
            }
        }
        deviceAdapter.replaceData(result);
    }

    private DeviceListAdapter getDeviceAdapter() {
        return deviceAdapter;
    }

    /**
     * Called by RebootDialogClickListener before the reboot request is sent.
     */
    void showProgress() {
        showLoading2();
    }

    /**
     * Called by RebootResultCallback on success; it and dismissProgressOnFail both end in
     * dismissProgressDialog.
     */
    void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * Returns this activity so RebootResultCallback can build its success dialog on it.
     */
    Context getDialogContext() {
        return this;
    }

    void dismissProgressOnFail() {
        dismissProgressDialog();
    }

    /**
     * Used for failure code 4001; showTimeoutToast below does the same for code 500, and both go
     * through showToast2.
     */
    void showErrorToast(int id) {
        showToast2(id);
    }

    void showTimeoutToast(int id) {
        showToast2(id);
    }
}
