/*
 * Lists the account's devices as camera cards and a two-column router grid switched by tabs, with
 * actions for video, playback, messages, settings, sharing, reboot, web pages and deletion. Pull
 * to refresh, a DevListChangedEvent or an OK result for request 10001 fetches the list; getDevList
 * converts it to play nodes, caches them, stores them in the application and calls RefreshListView
 * to rebuild both adapters. refreshDevState posts DevStateRunnable, whose answer writes node
 * states, redraws the list and messages gosee09updateDevStateHandler, which repeats the poll 30
 * seconds later while the fragment is resumed. Most card actions first connect a node's children
 * through DeviceOperation.connectNodes behind a progress dialog, and they open the next screen
 * only on success.
 */
package com.welsaZa.android.view.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Player.Source.TDateTime;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.DevState;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.UserInfo;
import com.PublicLibs.BaseClass.BaseFragment;
import com.PublicLibs.Beans.thing.ThingProperty;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.custom.GoSee09SimpleSwipeRefreshLayout;
import com.welsaZa.android.custom.WrapRadioGroup;
import com.welsaZa.android.listadapter.DeviceListAdapter;
import com.welsaZa.android.listadapter.RouterAdapter;
import com.welsaZa.android.view.GoSee09ScanQRCodeActivity;
import com.welsaZa.android.view.cloud.GoSee09PayYunServiceActivity;
import com.welsaZa.android.view.cloud.GoSee09WebActivity;
import com.welsaZa.android.view.dvr.GoSee09DvrSetActivity;
import com.welsaZa.android.view.dvr.GoSee09ShareDevActivity;
import com.welsaZa.android.view.dvr.add.GoSee09ChooseAddDevActivity;
import com.welsaZa.android.view.realview.GoSee09PlayBackActivity;
import com.welsaZa.android.view.realview.video.VideoActivity;
import com.welsaZa.android.view.router.RouterManagerActivity;

import util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import core.AppSettings;
import core.Callback;
import core.DeviceOperation;
import thing.ThingService;

import util.DevListCache;
import helper.PolicyHelper;
import util.ScreenUtils;
import api.PrefsUtil;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.kdzn.gosee.android.R;

import event.DevListChangedEvent;
import event.DeviceUpdateEvent;

import api.ApiClient;
import config.AppConfig;
import common.ClickUtils;
import listener.OnClickItemToAddListener;
import permission.PermissionCallback;

public class GoSee09FgDevListManager extends BaseFragment
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemLongClickListener {

    /**
     * Request code handed to gosee09checkPermissions for the camera permission that the QR scanner
     * needs; the permission callback in onClick receives it back as requestCode.
     */
    private static final int gosee09RC_CAMERA = 0x3E8;
    public RecyclerView cameraRecyclerView;
    public GoSee09Application gosee09appMain;
    private ImageButton gosee09ib_scan_pwd;
    private ImageButton gosee09btnAdd;
    private Activity gosee09con;
    private GoSee09SimpleSwipeRefreshLayout gosee09swipeLayout;
    private View gosee09view;
    private LoadingDialog gosee09progressDialog;
    private LoadingDialog gosee09pdLoading;
    /**
     * Device list from the application's buildPlayNodeTree. Each RefreshListView replaces the
     * reference rather than editing the list. DevStateRunnable, RefreshNodeEvent and
     * onItemLongClick read it, and onItemLongClick indexes it directly by position.
     */
    public List<GoSee09PlayNode> gosee09nodeList = new ArrayList<>();
    /**
     * Router nodes from getDvrTypeNodes, shown in routerRv; DevStateRunnable also polls the state
     * of every umid in this list.
     */
    public List<GoSee09PlayNode> gosee09RouterList = new ArrayList<>();
    OnClickItemToAddListener onClickItemToAddListener;
    /**
     * A single runnable instance, so that removeCallbacks in onPause and getDevList can cancel a
     * run that is still pending.
     */
    DevStateRunnable gosee09refreshDevRunnable = new DevStateRunnable();
    /**
     * gosee09isAlive and isGetDevState are both set by refreshDevState and both cleared in onPause
     * and onDestroy; isGetDevState is also cleared when a state answer arrives. The state scheduler
     * reads them together.
     */
    boolean gosee09isAlive = false;
    boolean isGetDevState = false;
    public RecyclerView routerRv;
    /**
     * Camera card adapter; the position in each of its callbacks indexes mAdapter.getData(), which
     * RefreshListView and RefreshNodeEvent replace.
     */
    private DeviceListAdapter mAdapter;
    private RouterAdapter routerAdapter;
    public LinearLayout ll_search_content;
    public View rl_list;
    public TextView tv_device_list;
    public TextView tv_device_nums;
    public View rl_search;
    public RadioGroup rg_select_mode;
    public WrapRadioGroup rg_select_sort;
    TabLayout tabLayout;

    public void test() {
    }

    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.gosee09_fragment_list_manager;
    }

    @Override
    public void gosee09AddView() {
        super.gosee09AddView();
        PolicyHelper.setEnabled(requireActivity(), false);
    }

    @Override
    public void gosee09initWidget(View view) {
        super.gosee09initWidget(view);
        gosee09view = view;
        View titleLayout = view.findViewById(R.id.id__title_layout);
        // Pads the title bar by the top system-bar inset so it sits below the status bar, then
        // passes the insets on so that child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(titleLayout, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
            titleLayout.setPadding(0, top, 0, 0);
            return ViewCompat.onApplyWindowInsets(v, insets);
        });
        gosee09con = getActivity();
        // Casts the host's Application, so this fragment works only where the Application is a
        // GoSee09Application; any other type throws ClassCastException here.
        gosee09appMain = (GoSee09Application) gosee09con.getApplication();
        routerRv = view.findViewById(R.id.rvRouter);
        gosee09ib_scan_pwd = gosee09view.findViewById(R.id.id__ib_scan_pwd);
        gosee09btnAdd = gosee09view.findViewById(R.id.id__btn_add);

        // All of these click sources go to onClick, which tells them apart by view id.
        tv_device_list.setOnClickListener(this);
        gosee09ib_scan_pwd.setOnClickListener(this);
        gosee09btnAdd.setOnClickListener(this);
        gosee09view.findViewById(R.id.view_temp).setOnClickListener(this);

        gosee09swipeLayout = gosee09view.findViewById(R.id.id__swipe_container);
        gosee09swipeLayout.setOnRefreshListener(this);
        gosee09swipeLayout
                .setColorScheme(android.R.color.holo_blue_bright,
                        android.R.color.holo_green_light,
                        android.R.color.holo_orange_light,
                        android.R.color.holo_red_light);

        // Cameras scroll in one column and routers in a two-column grid; the tab listener in
        // addTab shows one and hides the other.
        cameraRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        routerRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The adapters must exist before the onRefresh call below, because the list answer ends in
        // RefreshListView, which calls replaceData on both of them.
        addTab();
        initAdapter();
        initSearchPanel();

        // EventBus throws on a second registration of the same subscriber, so this check keeps a
        // repeated gosee09initWidget from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Measuring first gives the swipe layout a size, so the refresh spinner can appear before
        // the first layout pass. The spinner is stopped again in RefreshListView, or in getDevList
        // when the answer fails.
        gosee09swipeLayout.measure(0, 0);
        gosee09swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public boolean gosee09onBackPressed() {
        // Back first closes an open search panel and reports the press as handled; only when the
        // panel is hidden does the base class handle it.
        if (rl_search.getVisibility()==View.VISIBLE){
            showSearchPanel(false);
            return true;
        }else{
            return super.gosee09onBackPressed();
        }
    }

    public void initAdapter() {
        routerAdapter = new RouterAdapter();
        routerAdapter.bindToRecyclerView(routerRv);
        routerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Opens the router's web page with the access token, the router's dev_id and a
            // language tag. Only Chinese gets a region suffix: a zh locale whose country ends in
            // CN gives "zh-CN", any other zh locale such as zh_HK gives "zh-TW", and en_US gives
            // just "en".
            String host = AppConfig.baseUrl;
            String accessToken = ApiClient.accessToken;
            Locale l = getResources().getConfiguration().locale;
            String language = l.getLanguage();
            String country = l.getCountry();
            if ("zh".equals(language)) {
                if (country.toUpperCase().endsWith("CN")) {
                    language += "-CN";
                } else {
                    language += "-TW";
                }
            }
            String url = host + "/h5/v2/dev_router" + "?access_token=" + accessToken + "&"
                    + "dev_id=" + routerAdapter.getData().get(position).getDevId() + "&lang=" + language;
            Logger.d("url", "url:" + url);
            GoSee09WebActivity.start(getContext(), url);
        });

        routerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-pressing a router goes straight to the delete confirmation.
                deleteNode(routerAdapter.getData().get(position));
                return true;
            }
        });

        // Card width is the screen width minus a margin dimension, and card height is 0.56 of that
        // width. For example, a 1080 px screen with a 120 px margin gives a 960 by 537.6 card.
        float cardWidth =ScreenUtils.getScreenWidth(requireActivity())- getContext().getResources().getDimension(R.dimen.size_dimen_size_40);
        mAdapter = new DeviceListAdapter(cardWidth,cardWidth * 0.56f);
        mAdapter.setEmptyView(R.layout.gosee09_layout_empty_view, cameraRecyclerView);
        ((SimpleItemAnimator) cameraRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // RecyclerView accepts setHasStableIds only before an observer is attached, so this call
        // must come before bindToRecyclerView.
        mAdapter.setHasStableIds(true);
        mAdapter.bindToRecyclerView(cameraRecyclerView);
        // A long press opens the same bottom sheet as the card's more button.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showBottomDialog(position);
                return true;
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoSee09PlayNode node = mAdapter.getData().get(position);
            // Taps on the same view within 1000 ms are dropped, so a double tap cannot start two
            // connects or open a screen twice.
            if (ClickUtils.isFastClick(view.getId(),1000)) {
                return;
            }
            switch (view.getId()) {
                case R.id.rl_bg: {
                    // Routers (dev_type 10) open the router manager instead of video; the break
                    // skips the child check below.
                    if (node.dev_type == 10) {//路由器
                        RouterManagerActivity.start(requireActivity(), node);
                        node.useCountInCrease(requireActivity());
                        break;
                    }
                    // A plain card tap launches video without connecting first, unlike the play
                    // button. It does nothing when the node has no children.
                    List<GoSee09PlayNode> list = node.getChildren();
                    if (list.size() > 0) {
                        // The cast requires getChildren to hand back an ArrayList, because launch
                        // takes that type.
                        VideoActivity.launch(getContext(), (ArrayList<GoSee09PlayNode>) list);
                        node.useCountInCrease(requireActivity());
                    }
                    break;
                }
                case R.id.play_iv: {
                    // The progress dialog covers the whole connect. On error it only closes and no
                    // screen opens; the use count rises only on success.
                    List<GoSee09PlayNode> children = node.getChildren();
                    if (!children.isEmpty()) {
                        gosee09showProgressDialog();
                        DeviceOperation.connectNodes(true, children, new Callback.ResultCallback<Integer, Integer>() {
                            @Override
                            public void onSuccess(Integer result) {
                                gosee09dismissProgressDialog();
                                VideoActivity.launch(getContext(), (ArrayList<GoSee09PlayNode>) children);
                                node.useCountInCrease(requireActivity());
                            }

                            @Override
                            public void onError(Integer code) {
                                gosee09dismissProgressDialog();
                            }
                        });
                    }
                    break;
                }
                case R.id.iv_more: {
                    showBottomDialog(position);
                    break;
                }
                case R.id.ll_playback: {
                    List<GoSee09PlayNode> children = node.getChildren();
                    if (children.size() > 0) {
                        // Playback covers the current local day from 00:00:00 to 23:59:59.
                        // Calendar.MONTH counts from 0, hence the +1: on 5 March, mm becomes 3 and
                        // dd becomes 5.
                        Calendar calendar = Calendar.getInstance();
                        int yy = calendar.get(Calendar.YEAR);
                        int mm = calendar.get(Calendar.MONTH) + 1;
                        int dd = calendar.get(Calendar.DAY_OF_MONTH);

                        TDateTime stopTime = new TDateTime();
                        TDateTime startTime = new TDateTime();

                        stopTime.iYear = (short)yy;
                        stopTime.iMonth = (short)mm;
                        stopTime.iDay = (byte)dd;
                        stopTime.iHour = 23;
                        stopTime.iMinute = 59;
                        stopTime.iSecond = 59;

                        startTime.iYear = (short)yy;
                        startTime.iMonth = (short)mm;
                        startTime.iDay = (byte)dd;
                        startTime.iHour = 0;
                        startTime.iMinute = 0;
                        startTime.iSecond = 0;
                        gosee09showProgressDialog();
                        DeviceOperation.connectNodes(true, children, new Callback.ResultCallback<Integer, Integer>() {
                            @Override
                            public void onSuccess(Integer result) {
                                gosee09dismissProgressDialog();
                                // Only the first child is passed, so a device with several
                                // children opens playback on the first one.
                                GoSee09PlayBackActivity.start(getContext(), children.get(0), startTime, stopTime);
                                node.useCountInCrease(requireActivity());
                            }

                            @Override
                            public void onError(Integer code) {
                                gosee09dismissProgressDialog();
                            }
                        });
                    }
                    break;
                }
                case R.id.ll_cloud_event: {
                    List<GoSee09PlayNode> children = node.getChildren();
                    // Here and in ll_settings a null child list is also guarded against, unlike
                    // the card-tap and play branches.
                    if (children != null && !children.isEmpty()) {
                        gosee09showProgressDialog();
                        DeviceOperation.connectNodes(true, children, new Callback.ResultCallback<Integer, Integer>() {
                            @Override
                            public void onSuccess(Integer result) {
                                gosee09dismissProgressDialog();
                                VideoActivity.launchMessage(getContext(), (ArrayList<GoSee09PlayNode>) children, true);
                                node.useCountInCrease(requireActivity());
                            }

                            @Override
                            public void onError(Integer code) {
                                gosee09dismissProgressDialog();
                            }
                        });

                    }
                    break;
                }
                case R.id.ll_cloud_service: {
                    // Opens GoSee09PayYunServiceActivity with the device's umid, name and channel
                    // number as extras, without connecting first.
                    Intent intent = new Intent(getActivity(), GoSee09PayYunServiceActivity.class);
                    intent.putExtra("umid", node.getUmid());
                    intent.putExtra("name", node.getName());
                    intent.putExtra("channel", node.getDev_ch_no());
                    startActivity(intent);
                    break;
                }
                case R.id.ll_settings: {
                    List<GoSee09PlayNode> children = node.getChildren();
                    if (children != null && !children.isEmpty()) {
                        gosee09showProgressDialog();
                        DeviceOperation.connectNodes(true, children, new Callback.ResultCallback<Integer, Integer>() {
                            @Override
                            public void onSuccess(Integer result) {
                                gosee09dismissProgressDialog();
                                GoSee09DvrSetActivity.launch(getActivity(), node);
                                node.useCountInCrease(requireActivity());
                            }

                            @Override
                            public void onError(Integer code) {
                                gosee09dismissProgressDialog();
                            }
                        });
                    }
                    break;
                }
                // The 4G device row and the traffic button open the same web page on
                // AppConfig.baseUrl, with the card's umid appended as its sn parameter.
                case R.id.ll_4g_device:
                case R.id.tv_traffic_btn:
                    String host = AppConfig.baseUrl;
                    String url = host + "/boss-wx/?keyTime=1624440888266#/renew?sn=" + mAdapter.getData().get(position).getUmid();
                    Logger.d("trafficRechargeUrl", "url:" + url);
                    GoSee09WebActivity.start(getContext(), url);
                    break;
                case R.id.btn_reboot:
                    // The reboot request is sent only after the user confirms. It is a
                    // ThingProperty addressed by the node's umid with action "reboot".
                    new android.app.AlertDialog.Builder(requireActivity())
                            .setMessage(R.string.restart_device)
                            .setPositiveButton(R.string.confirms_, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    gosee09showProgressDialog();
                                    ThingProperty property = new ThingProperty();
                                    property.uid = node.getUmid();
                                    ThingProperty.Params params = new ThingProperty.Params();
                                    params.action = "reboot";
                                    property.params = params;
                                    ThingService.invokeProperty(property, new Callback.ResultCallback<Integer, Integer>() {
                                        @Override
                                        public void onSuccess(Integer result) {
                                            Logger.d("invokeThingProperty", " reboot onSucceed");
                                            gosee09dismissProgressDialog();
                                            new android.app.AlertDialog.Builder(requireActivity())
                                                    .setMessage(R.string.start_device_tips)
                                                    .setPositiveButton(R.string.confirms_, null)
                                                    .show();
                                        }

                                        @Override
                                        public void onError(Integer code) {
                                            gosee09dismissProgressDialog();
                                            // Code 4001 shows the offline toast and code 500 the
                                            // timeout toast; any other error code only closes the
                                            // progress dialog.
                                            if (code == 4001) {
                                                gosee09toast(R.string.offlines_);
                                            } else if (code == 500) {
                                                gosee09toast(R.string.time_out);
                                            }
                                        }
                                    });
                                    // The use count rises as soon as the request is sent, before
                                    // any answer arrives.
                                    node.useCountInCrease(requireActivity());
                                }
                            }).setNegativeButton(R.string.strings__cancel, null)
                            .show();


                    break;
                case R.id.btn_delete: {
                    deleteNode(node);
                    break;
                }
                case R.id.ll_shared:
                    GoSee09ShareDevActivity.launch(getContext(), mAdapter.getItem(position));
                    break;
            }
        });
    }

    /**
     * The radio buttons are checked from AppSettings before their listeners are set, so restoring
     * the saved choice neither saves it again nor rebuilds the list. A sortMode outside 0 to 4
     * leaves no sort button checked.
     */
    public void initSearchPanel() {
        ll_search_content.setOnClickListener(this);
        if (AppSettings.listMode) {
            rg_select_mode.check(R.id.rb_big_img_mode);
        } else {
            rg_select_mode.check(R.id.rb_small_img_mode);
        }

        int sortMode = AppSettings.sortMode;
        if (sortMode == 0) {
            rg_select_sort.check(R.id.rb_sort_default);
        } else if (sortMode == 1) {
            rg_select_sort.check(R.id.rb_sort_id);
        } else if (sortMode == 2) {
            rg_select_sort.check(R.id.rb_sort_online);
        } else if (sortMode == 3) {
            rg_select_sort.check(R.id.rb_sort_used);
        } else if (sortMode == 4) {
            rg_select_sort.check(R.id.rb_sort_time);
        }
        // Each choice is saved to prefs under "LIST_MODE" or "LIST_SORT", closes the panel and
        // rebuilds the list through RefreshListView.
        rg_select_mode.setOnCheckedChangeListener((group, checkedId) -> {
                    if (checkedId == R.id.rb_big_img_mode) {
                        AppSettings.listMode = true;
                    } else {
                        AppSettings.listMode = false;
                    }
                    showSearchPanel(false);
                    PrefsUtil.putBoolean(requireActivity(), "LIST_MODE", AppSettings.listMode);
                    RefreshListView();
                }
        );

        // An id that matches no sort button leaves sortMode as it was, but the value is still
        // written back to prefs.
        rg_select_sort.setOnCheckedChangeListener((group, checkedId) -> {
                    if (checkedId == R.id.rb_sort_default) {
                        AppSettings.sortMode = 0;
                    } else if (checkedId == R.id.rb_sort_id) {
                        AppSettings.sortMode = 1;
                    } else if (checkedId == R.id.rb_sort_online) {
                        AppSettings.sortMode = 2;
                    } else if (checkedId == R.id.rb_sort_used) {
                        AppSettings.sortMode = 3;
                    } else if (checkedId == R.id.rb_sort_time) {
                        AppSettings.sortMode = 4;
                    }
                    showSearchPanel(false);
                    PrefsUtil.putInt(requireActivity(), "LIST_SORT", AppSettings.sortMode);
                    RefreshListView();
                }
        );
    }

    /**
     * Bottom sheet of actions for the card at position. The node is captured when the sheet opens,
     * so a later list refresh does not change which device the sheet acts on.
     */
    private void showBottomDialog(int position) {
        GoSee09PlayNode node = mAdapter.getData().get(position);
        BottomSheetDialog dialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog);
        View inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_device_setting, null);
        inflate.findViewById(R.id.rl_set).setOnClickListener(new View.OnClickListener() {
            //设置
            @Override
            public void onClick(View v) {
                List<GoSee09PlayNode> children = node.getChildren();
                if (children != null && !children.isEmpty()) {
                    gosee09showProgressDialog();
                    // Unlike the ll_settings card button, this path does not raise the use count
                    // after the settings screen opens.
                    DeviceOperation.connectNodes(true, children, new Callback.ResultCallback<Integer, Integer>() {
                        @Override
                        public void onSuccess(Integer result) {
                            gosee09dismissProgressDialog();
                            GoSee09DvrSetActivity.launch(getActivity(), node);
                        }

                        @Override
                        public void onError(Integer code) {
                            gosee09dismissProgressDialog();
                        }
                    });
                }
                // The sheet closes at once, without waiting for the connect, and it also closes
                // when the node has no children.
                dialog.cancel();
            }
        });
        inflate.findViewById(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
            //分享
            @Override
            public void onClick(View v) {
                GoSee09ShareDevActivity.launch(getContext(), node);
                dialog.cancel();
            }
        });
        inflate.findViewById(R.id.rl_delete).setOnClickListener(new View.OnClickListener() {
            //删除
            @Override
            public void onClick(View v) {
                deleteNode(node);
                dialog.cancel();
            }
        });
        inflate.findViewById(R.id.id__btn_cancel).setOnClickListener(new View.OnClickListener() {
            //取消
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView tv_device_sn = inflate.findViewById(R.id.tv_device_sn);//信息
        String umid = node.getUmid();
        // Shows the umid, or ip:port when the device has no umid; tapping the text copies whatever
        // is shown under the label "SN".
        tv_device_sn.setText(TextUtils.isEmpty(umid) ? node.getIp() + ":" + node.getPort() : umid);
        tv_device_sn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("SN", tv_device_sn.getText()));
                gosee09toast(getString(R.string.copy_successful));
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result returns early, so neither the re-fetch nor super.onActivityResult runs
        // for it. An OK result for request 10001 re-fetches the device list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 10001){
            reGetDevList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clearing both flags makes a state answer that arrives after destruction skip
        // rescheduling.
        gosee09isAlive = false;
        isGetDevState = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        gosee09isAlive = false;
        isGetDevState = false;
        // The pending run is removed. An answer already in flight still messages the scheduler but
        // no longer reschedules, because gosee09isAlive is now false; onResume starts the loop
        // again.
        gosee09updateDevStateHandler.removeCallbacks(gosee09refreshDevRunnable);
        super.onPause();
    }

    public OnClickItemToAddListener getOnClickItemToAddListener() {
        return onClickItemToAddListener;
    }

    public void setOnClickItemToAddListener(OnClickItemToAddListener onClickItemToAddListener) {
        this.onClickItemToAddListener = onClickItemToAddListener;
    }


    public void addTab() {
        tabLayout = gosee09view.findViewById(R.id.tabLayout);//获取TabLayout控件
        tabLayout.setTabRippleColor(null);
        // ApiClient can hide the tab bar. The tab listener maps position 0 to the camera list and
        // every other position to the router grid.
        if (ApiClient.getInstance().isTabHidden()){
            tabLayout.setVisibility(View.GONE);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    //改变界面
                    routerRv.setVisibility(View.GONE);
                    cameraRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    //改变界面
                    routerRv.setVisibility(View.VISIBLE);
                    cameraRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The title order sets the tab positions: cameras at 0 and routers at 1, matching
        // onTabSelected.
        String titles[] = {getString(R.string.dev_cctv), getString(R.string.dev_router)};
        // One tab_custom tab per title; the tab id equals its index in titles.
        new TabSetupHelper().setupTabs(getActivity(), tabLayout, java.util.Arrays.asList(titles), cameraRecyclerView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_temp) {
            showSearchPanel(false);
        } else if (view.getId() == R.id.id__ib_scan_pwd) {
            // If the check call returns true, the scanner opens at once. Otherwise the callback
            // opens it when the permission is granted, or shows a toast when it is denied.
            if (gosee09checkPermissions(R.string.permissions_s_desc, gosee09RC_CAMERA, new PermissionCallback() {
                @Override
                public void onPermissionsDenied(int requestCode, List<String> perms) {
                    gosee09toast(getString(R.string.permission_s_camrea));
                }

                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    GoSee09ScanQRCodeActivity.startScan(getActivity());
                }
            }, Manifest.permission.CAMERA)) {
                GoSee09ScanQRCodeActivity.startScan(getActivity());
            }

        } else if (view.getId() == R.id.id__btn_add) {
            test();
            GoSee09ChooseAddDevActivity.launch(getActivity());
        } else if (view.getId() == R.id.tv_device_list) {
            // The device-list title toggles the search panel, using the panel's visibility as the
            // current state.
            if (rl_search.getVisibility() == View.GONE) {
                showSearchPanel(true);
            } else {
                showSearchPanel(false);
            }
        } else if (view.getId() == R.id.ll_search_content) {
            // Runs a shared-element transition named "search" from the search bar into
            // SearchDeviceActivity.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(requireActivity(), ll_search_content, "search");
            startActivity(new Intent(requireActivity(), SearchDeviceActivity.class), options.toBundle());
        }

    }

    /**
     * Keeps the title's selected state in step with the panel's visibility, which onClick and
     * gosee09onBackPressed both read.
     */
    public void showSearchPanel(boolean show) {
        if (show) {
            rl_search.setVisibility(View.VISIBLE);
            tv_device_list.setSelected(true);
        } else {
            tv_device_list.setSelected(false);
            rl_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Every resume restarts state polling after 10 ms, pairing with onPause, which stops it.
        refreshDevState(10);
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Requests the whole list with an empty string and zero arguments; the answer reaches
        // getDevList through gosee09GetDevListhandler.
        ApiClient.getInstance().requestDevList("", 0, 0, gosee09GetDevListhandler);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        deleteNode(gosee09nodeList.get(position));
        return true;
    }

    /**
     * Asks for confirmation before deleting. After a successful delete it posts
     * DevListChangedEvent, which RefreshDevEvent in this fragment receives and answers by
     * re-fetching the list.
     */
    private void deleteNode(GoSee09PlayNode device) {
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .setTitle(getString(R.string.unbind_s_delete_device))
                .setMessage(getString(R.string.unbind_and_s_delete_device))
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .build();
        dialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCleanCache() {

            }

            @Override
            public void onConfirm() {
                gosee09showProgressDialog(null);
                DeviceOperation.deleteDevice(device, new Callback.ResultCallback<Integer, Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        gosee09dismissProgressDialog();
                        // The Integer is unboxed and passed to the makeText overload that takes a
                        // string resource id, so both result and code are shown as resource ids.
                        Toast.makeText(gosee09con, result, Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new DevListChangedEvent());
                    }

                    @Override
                    public void onError(Integer code) {
                        gosee09dismissProgressDialog();
                        Toast.makeText(gosee09con, code, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        dialog.show(getChildFragmentManager(), GoSee09FgDevListManager.class.getSimpleName());
    }

    /**
     * 获取设备列表广播到来
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDevEvent(DevListChangedEvent refreshListEvent) {
        // Any DevListChangedEvent, including the one deleteNode posts, triggers a fresh list
        // request.
        onRefresh();
    }


    /**
     * 设备状态更新
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshNodeEvent(DeviceUpdateEvent refreshNodeEvent) {
        // Finds the first node whose nodeId matches the updated node and copies its name,
        // connection parameters, credentials and stream number. For a DVR, each child then takes
        // the parent's credentials and stream number and gets new connection parameters built from
        // the parent's vendor, umid, ip and port plus the child's own channel count and number.
        // With no match the list is unchanged but is still redrawn.
        for (int i = 0; i < gosee09nodeList.size(); i++) {
            GoSee09PlayNode tmpNode = gosee09nodeList.get(i);
            if (tmpNode.getNodeId().equals(refreshNodeEvent.getNode().getNodeId())) {
                tmpNode.setName(refreshNodeEvent.getNode().getName());
                tmpNode.setConnParams(refreshNodeEvent.getNode().getConnParams());
                tmpNode.setDev_user(refreshNodeEvent.getNode().getDev_user());
                tmpNode.setDev_passaword(refreshNodeEvent.getNode().getDev_passaword());
                tmpNode.setDev_stream_no(refreshNodeEvent.getNode().getDev_stream_no());
                if (tmpNode.isDvr()) {
                    List<GoSee09PlayNode> children = tmpNode.getChildren();
                    for (GoSee09PlayNode node : children) {
                        node.setDev_user(tmpNode.getDev_user());
                        node.setDev_passaword(tmpNode.getDev_passaword());
                        node.setDev_stream_no(tmpNode.getDev_stream_no());
                        node.setConnParams(DevItemInfo.toConnectParams(tmpNode.getVendorId(), tmpNode.getUmid(), tmpNode.getIp(), tmpNode.getPort(), tmpNode.getDev_user(), tmpNode.getDev_passaword(), node.getDev_ch_num(), node.getDev_ch_no(), node.getDev_stream_no()));

                    }
                }
                break;
            }
        }
        mAdapter.replaceData(gosee09nodeList);
    }

    public void RefreshListView() {
        // Both lists are rebuilt from the nodes the application holds, so this also shows states
        // that DevStateRunnable wrote there. After a fetch, this is where the refresh spinner
        // stops.
        gosee09nodeList = gosee09appMain.buildPlayNodeTree(requireActivity());
        gosee09RouterList = gosee09appMain.getDvrTypeNodes(requireActivity());

        tv_device_nums.setText(getString(R.string.current_devices, gosee09nodeList.size()));
        if (gosee09swipeLayout.isRefreshing()) {
            gosee09swipeLayout.setRefreshing(false);
        }
        mAdapter.replaceData(gosee09nodeList);
        routerAdapter.replaceData(gosee09RouterList);
    }

    public void reGetDevList() {
        // Sends the same request as onRefresh; it is used after an OK result for request 10001.
        ApiClient.getInstance().requestDevList("", 0, 0, gosee09GetDevListhandler);
    }

    /**
     * 更新设备状态
     */
    public class DevStateRunnable implements Runnable {

        @SuppressLint("HandlerLeak")
        @Override
        public void run() {
            // Collects each distinct non-empty umid once. From the device list it skips dev_type
            // 10 routers, whose ids come from the router list instead. For example, devices A, A
            // and router R, with router list R, give the request list A, R.
            ApiClient apiClient = ApiClient.getInstance();
            List<String> umids = new ArrayList<>();
            if (gosee09nodeList != null && !gosee09nodeList.isEmpty()) {
                for (int i = 0; i < gosee09nodeList.size(); i++) {
                    String u = gosee09nodeList.get(i).umid;
                    if (!umids.contains(u) && !TextUtils.isEmpty(u)&&gosee09nodeList.get(i).dev_type != 10) {
                        umids.add(u);
                    }
                }
            }
            if (gosee09RouterList != null && !gosee09RouterList.isEmpty()) {
                for (int i = 0; i < gosee09RouterList.size(); i++) {
                    String u = gosee09RouterList.get(i).umid;
                    if (!umids.contains(u) && !TextUtils.isEmpty(u)) {
                        umids.add(u);
                    }
                }
            }

            // With no umids nothing is requested and no answer comes, so the scheduler is never
            // messaged and polling stops until the next refreshDevState; isGetDevState stays true
            // meanwhile.
            if (!umids.isEmpty()) {
                apiClient.requestDevState(umids, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        ResponseDevState result = (ResponseDevState) msg.obj;
                        if (result != null && result.h != null) {
                            // Only a 200 header that carries a device array changes any state; any
                            // other answer falls through to the rescheduling below.
                            if (result.h.e == 200) {//请求成功
                                if (result.b != null && result.b.devs != null) {
                                    List<DevState> devStates = result.b.devs;
                                    // States are written into the application's node list, not
                                    // into gosee09nodeList directly, and RefreshListView then
                                    // rebuilds the lists from the application. Every node whose
                                    // umid matches takes the state, so all nodes that share a umid
                                    // update together.
                                    List<GoSee09PlayNode> devInfoList = gosee09appMain.getPlayNodes();
                                    for (int i = 0; i < devStates.size(); i++) {
                                        DevState devState = devStates.get(i);
                                        for (int j = 0; j < devInfoList.size(); j++) {
                                            GoSee09PlayNode tmpNode = devInfoList.get(j);
                                            if (devState.dev_id.equals(devInfoList.get(j).umid)) {
                                                tmpNode.node.ucDevState = devState.state;
                                            }
                                        }
                                    }
                                    RefreshListView();
                                }

                            }

                        }
                        // Runs whether or not the request succeeded, so a failed answer still
                        // schedules the next round 30 seconds later.
                        isGetDevState = false;
                        gosee09updateDevStateHandler.sendEmptyMessage(0);
                        super.handleMessage(msg);
                    }

                });
            }
        }
    }

    /**
     * 定时获取设备状态
     */
    public void refreshDevState(int delayedtime) {
        // Raising isGetDevState here makes the scheduler ignore any message until the state answer
        // clears it. A cycle runs like this: onResume posts after 10 ms, the answer messages the
        // scheduler, and the scheduler calls this again with 30000 ms.
        gosee09isAlive = true;
        isGetDevState = true;
        gosee09updateDevStateHandler.postDelayed(gosee09refreshDevRunnable, delayedtime);

    }

    /**
     * 定时获取设备状态的handler
     *
     */
    @SuppressLint("HandlerLeak")
    Handler gosee09updateDevStateHandler = new Handler() {
        // Rescheduling happens only while the fragment is alive and isGetDevState is false.
        // refreshDevState sets isGetDevState to true, and a state answer clears it; onPause and
        // onDestroy clear it too, and those clear gosee09isAlive as well.
        @Override
        public void handleMessage(android.os.Message msg) {
            if (gosee09isAlive && !isGetDevState) {
                refreshDevState(30000);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获取设备列表的handler
     *
     */
    @SuppressLint("HandlerLeak")
    private Handler gosee09GetDevListhandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Every list answer goes to getDevList.
            getDevList(msg);
        }
    };

    /**
     * 获取设备列表
     */
    public void getDevList(Message msg) {
        ResponseDevList result = (ResponseDevList) msg.obj;
        if (result != null && result.h != null) {
            // Only a 200 header converts the nodes; any other header, or none, only stops the
            // refresh spinner and keeps the current lists.
            if (result.h.e == 200) {
                List<DevItemInfo> devInfoList = result.b.nodes;
                List<GoSee09PlayNode> playNodeList = new ArrayList<>();
                UserInfo u = ApiClient.getInstance().getUserInfo();
                for (int i = 0; i < devInfoList.size(); i++) {
                    DevItemInfo devInfo = devInfoList.get(i);
                    if (devInfo != null) {
                        GoSee09PlayNode node = GoSee09PlayNode.ChangeData(devInfo);
                        // Marks a node as the user's own when its share_sou equals the lowercased
                        // full name. For a full name "Demo", a share_sou of "demo" matches and
                        // "Demo" does not.
                        if (u != null && !TextUtils.isEmpty(u.getFullName()) && !TextUtils.isEmpty(node.share_sou) && node.share_sou.equals(u.getFullName().toLowerCase())) {
                            node.isSelfNotByShared = true;
                        }
                        // Every node starts with a small-image item type, with one type for
                        // routers and another for all other devices.
                        if (node.dev_type == 10) {//路由器
                            node.setItemType(DeviceListAdapter.TYPE_ROUTER_SMALL_IMG);
                        } else {
                            node.setItemType(DeviceListAdapter.TYPE_DEVICE_SMALL_IMG);
                        }
                        playNodeList.add(node);
                    }

                }
                if (!playNodeList.isEmpty()) {
                    // Starts connecting every node in the background; the results are ignored and
                    // nothing waits for them.
                    DeviceOperation.connectNodes(false, playNodeList, new Callback.ResultCallback<Integer, Integer>() {
                        @Override
                        public void onSuccess(Integer result) {

                        }

                        @Override
                        public void onError(Integer code) {

                        }
                    });
                }
                // Caching, storing and redrawing happen before polling restarts, so the first
                // state request uses the new lists. The pending run is removed first so the old
                // schedule does not keep running beside the new one.
                DevListCache.save(playNodeList);
                gosee09appMain.setPlayNodes(playNodeList);

                RefreshListView();

                //获取设备状态
                gosee09updateDevStateHandler.removeCallbacks(gosee09refreshDevRunnable);
                refreshDevState(100);
            } else {
                if (gosee09swipeLayout.isRefreshing()) {
                    gosee09swipeLayout.setRefreshing(false);
                }
            }
        } else {
            if (gosee09swipeLayout.isRefreshing()) {
                gosee09swipeLayout.setRefreshing(false);
            }
        }
    }
}
