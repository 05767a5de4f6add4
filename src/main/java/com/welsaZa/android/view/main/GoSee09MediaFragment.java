/*
 * Shows local media files as a three-column grid grouped under date headers, with popups that
 * filter the grid by camera and by day. getMedia scans the folder from getMediaDir on a background
 * thread and posts the result to the main thread. There, getMultiMediaSucceed sorts it newest day
 * first and builds the full list with headers in gosee09multiMediaBeanList, and filter() derives
 * the shown subset from that list. EventBus messages switch the view/edit state, select all,
 * delete, share and rename cameras. Subclasses supply the folder, the details page and sharing,
 * and through checkType they decide which events they act on.
 */
package com.welsaZa.android.view.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PublicLibs.BaseClass.BaseFragment;
import com.PublicLibs.Realview.GoSee09MultiMediaBean;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.listadapter.GoSee09MediaAdapter;
import com.welsaZa.android.listadapter.GoSee09SelectDevAdapter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import action.Task;

import core.Callback;

import dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import thread.MainThreadExecutor;

import top.kdzn.gosee.android.R;

import filter.DeviceFilterItem;

import album.DeleteEvent;
import event.DeviceUpdateEvent;
import album.EditStateEvent;
import event.MediaEvent;
import album.SelectAllPhotoEvent;
import album.ShareEvent;
import event.MediaDeletedEvent;

import util.BackgroundRunner;
import util.DateFormatter;
import util.Logger;
import util.MediaFileUtils;

/**
 * 手机本地的图片列表页面
 */

public abstract class GoSee09MediaFragment extends BaseFragment {

    RecyclerView gosee09mRecyclerView;
    LinearLayout gosee09ll_filte_area;
    TextView gosee09tv_filte_time;
    TextView gosee09tv_filte_device;

    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.gosee09_fragment_media;
    }

    /**
     * Compared against GoSee09AlbumFragment.gosee09STATE_EDIT and gosee09STATE_NORMAL; new items
     * copy it into their edit mode when the list is rebuilt.
     */
    private int gosee09currentState;//当前选中的列表状态，默认是0表示查看状态，1表示编辑状态
    private GoSee09MediaAdapter gosee09mAdapter;
    /**
     * Full, unfiltered list of date headers and media items; filter() always starts from it, so a
     * filter can be widened again without rescanning.
     */
    private List<GoSee09MultiMediaBean> gosee09multiMediaBeanList;
    /**
     * Stays null until the user picks an entry in the camera popup; null and the "all devices"
     * entry both mean no camera filtering.
     */
    private DeviceFilterItem gosee09selectDev;
    /**
     * Either a yyyyMMdd string matched against file paths or the localized "no filter" text; empty
     * also means no date filtering.
     */
    private String gosee09selectDate;
    GoSee09SelectDevAdapter selectDevAdapter;//摄像机列表
    private PopupWindow gosee09popupFilteDev;//选择摄像机
    private PopupWindow gosee09popupFilteTime;//选择时间
    /**
     * When non-empty, getMedia scans a subfolder of this name under getMediaDir instead of the
     * folder itself.
     */
    private String gosee09cameraName;


    /**
     * Source of the play nodes that fill the camera filter popup.
     */
    public GoSee09Application gosee09appMain;

    @Override
    public void gosee09initData() {
        super.gosee09initData();
        getMedia();
    }

    @Override
    public void gosee09initWidget(View view) {
        super.gosee09initWidget(view);
        // Must be set before initPopupFilteDev below, which reads its play nodes.
        gosee09appMain = (GoSee09Application) getActivity().getApplication();

        // The guard stops a second register call, which EventBus rejects with an exception, if the
        // widget is set up again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        gosee09mAdapter = new GoSee09MediaAdapter(null);
        gosee09mAdapter.bindToRecyclerView(gosee09mRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Date headers span all 3 columns and media items take 1, so each day starts on a fresh
        // row.
        gridLayoutManager.setSpanSizeLookup(new  GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With no data only the empty view is shown, so indexing getData() would fail; it
                // is given the full width instead.
                if(gosee09mAdapter.getData().size() == 0){
                    return 3;
                }
                //时间item占满一行
                if (gosee09mAdapter.getData().get(position).getItemType() == GoSee09MediaAdapter.TYPE_DATE_ALBUM) {
                    return 3;
                }
                return 1;
            }
        });
        gosee09mRecyclerView.setLayoutManager(gridLayoutManager);
        gosee09mAdapter.setEmptyView(R.layout.gosee09_layout_empty_view);

        gosee09mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only headers carry a date title, so taps on them do nothing.
                if(!TextUtils.isEmpty(gosee09mAdapter.getData().get(position).getDateTitle())){
                    return;
                }
                if(gosee09currentState == GoSee09AlbumFragment.gosee09STATE_EDIT){
                    GoSee09MultiMediaBean goSee09MultiMediaBean = gosee09mAdapter.getData().get(position);
                    goSee09MultiMediaBean.setChecked(!goSee09MultiMediaBean.isChecked());
                    gosee09mAdapter.notifyDataSetChanged();
                }else{
                    // Passes the filtered list, headers included, with the tapped index in that
                    // list.
                    toDetailsPage(gosee09mAdapter.getData(),position);
                }
            }
        });
        // Child views toggle the check mark whatever the current state is.
        gosee09mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoSee09MultiMediaBean goSee09MultiMediaBean = gosee09mAdapter.getData().get(position);
                goSee09MultiMediaBean.setChecked(!goSee09MultiMediaBean.isChecked());
                gosee09mAdapter.notifyDataSetChanged();
            }
        });
        initPopupFilteDev();
        initPopupFilteTime();
    }

    /**
     * Collects the paths of checked items in the shown, filtered list, asks for confirmation,
     * deletes, and then rescans the folder so both lists match the disk.
     */
    private void delete() {
        List<GoSee09MultiMediaBean> goSee09MultiMediaBeanList = gosee09mAdapter.getData();
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (GoSee09MultiMediaBean goSee09MultiMediaBean : goSee09MultiMediaBeanList) {
            if (goSee09MultiMediaBean.isChecked()) {
                selectedPaths.add(goSee09MultiMediaBean.getPath());
            }
        }
        // With nothing checked, a toast is shown and no dialog opens.
        if(selectedPaths.size() == 0){
            Toast.makeText(getActivity(), R.string.no_file_s_selected, Toast.LENGTH_SHORT).show();
            return;
        }

        ConfirmDialog confirmDialog = new ConfirmDialog.Builder()
                .setMessage(getString(R.string.s_sure_delete)).setCancelable(false)
                .setShowCancel(true).build();
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                gosee09showProgressDialog();
                MediaFileUtils.deleteFiles(getActivity(), selectedPaths, new Callback.ResultCallback<Integer, String>() {

                    @Override
                    public void onFailure(String msg) {
                        gosee09dismissProgressDialog();
                        gosee09toast(msg);
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        gosee09dismissProgressDialog();
                        // Shows the Integer result from MediaFileUtils.deleteFiles before the
                        // rescan rebuilds the grid.
                        gosee09toast(result);
                        getMedia();
                    }
                });
            }
        });
        confirmDialog.show(getChildFragmentManager(), TAG);
    }

    private void getMedia() {
        // Read on the calling thread before the background task starts; only the scan itself runs
        // off the main thread.
        final String mediaDir = getMediaDir();
        gosee09showProgressDialog();
        BackgroundRunner.execute( () -> {
                String mediadirTmp = mediaDir;
                if(!TextUtils.isEmpty(gosee09cameraName)){
                    mediadirTmp += "/"+gosee09cameraName;
                }
                Logger.debug("getMedia dir: "+mediadirTmp);
                final List<GoSee09MultiMediaBean> mediaList = MediaFileUtils.scanMedia(new ArrayList<>(),mediadirTmp);
                // Results go back to the main thread because the adapter and views may only be
                // touched there.
                MainThreadExecutor.post( new Task() {
                    @Override
                    public void call() {
                        Logger.debug("getMedia onSucceed");
                        gosee09dismissProgressDialog();
                        getMultiMediaSucceed(mediaList);
                    }
                });
        });
    }

    //获取本地图片的成功回调函数
    public void getMultiMediaSucceed(List<GoSee09MultiMediaBean> mediaList) {
        // The post can arrive after the view binding has cleared the fields, so the result is
        // dropped then.
        if (gosee09mRecyclerView == null){
            return;
        }
        if (mediaList == null ||  mediaList.size() == 0){
            // The full list empties too, so a later filter() brings no deleted file back.
            gosee09multiMediaBeanList = new ArrayList<>();
            gosee09mAdapter.replaceData(gosee09multiMediaBeanList);
            return;
        }

        //标记时间
        List<String> timeList = new ArrayList<>();

        // The list is rebuilt from new beans each time, so check marks from before the rescan are
        // not carried over.
        gosee09multiMediaBeanList = new ArrayList<>();
        // Sorting newest day first keeps each day's files next to each other, so each date gets
        // one header, placed before its files.
        mediaList = SortingByTime(mediaList);
        for (GoSee09MultiMediaBean goSee09MultiMediaBean: mediaList) {
            // File names must have at least 8 characters after the last slash; characters 1–4, 5–6
            // and 7–8 of the name become a yyyy-MM-dd title.
            int last = goSee09MultiMediaBean.getPath().lastIndexOf("/");
            String time = goSee09MultiMediaBean.getPath().substring(last+1,last+5)
                    +"-"+goSee09MultiMediaBean.getPath().substring(last+5,last+7)
                    +"-"+goSee09MultiMediaBean.getPath().substring(last+7,last+9);
            if(!timeList.contains(time)){
                timeList.add(time);
                //生成一个时间item
                GoSee09MultiMediaBean goSee09MultiMediaBeanTime = new GoSee09MultiMediaBean();
                // The header copies the first file's path, so the date filter keeps or drops it
                // together with the files of its day.
                goSee09MultiMediaBeanTime.setPath(goSee09MultiMediaBean.getPath());
                goSee09MultiMediaBeanTime.setItemType(GoSee09MediaAdapter.TYPE_DATE_ALBUM);
                goSee09MultiMediaBeanTime.setDateTitle(time);
                // Items built while editing already show their check boxes.
                goSee09MultiMediaBeanTime.setEditMode(gosee09currentState == GoSee09AlbumFragment.gosee09STATE_EDIT);
                gosee09multiMediaBeanList.add(goSee09MultiMediaBeanTime);
            }
            //生成一个图片item
            //添加多媒体数据
            GoSee09MultiMediaBean goSee09MultiMediaBeanMedia = new GoSee09MultiMediaBean();
            goSee09MultiMediaBeanMedia.setItemType(GoSee09MediaAdapter.TYPE_MULTIMEDIA);
            goSee09MultiMediaBeanMedia.setPath(goSee09MultiMediaBean.getPath());
            Logger.debug(" : "+goSee09MultiMediaBeanMedia.getPath());
            goSee09MultiMediaBeanMedia.setThumbPath(goSee09MultiMediaBean.getThumbPath());
            goSee09MultiMediaBeanMedia.setDuration(goSee09MultiMediaBean.getDuration());
            goSee09MultiMediaBeanMedia.setEditMode(gosee09currentState == GoSee09AlbumFragment.gosee09STATE_EDIT);
            gosee09multiMediaBeanList.add(goSee09MultiMediaBeanMedia);
        }
        // The full list is shown first and then narrowed by filter(), which leaves it as is when
        // the list is empty.
        gosee09mAdapter.replaceData(gosee09multiMediaBeanList);
        filter();
    }

    //按文件名开头的日期(yyyyMMdd)倒序排列
    private static List<GoSee09MultiMediaBean> SortingByTime(List<GoSee09MultiMediaBean> mediaList) {
        for (GoSee09MultiMediaBean goSee09MultiMediaBean: mediaList) {
            int last = goSee09MultiMediaBean.getPath().lastIndexOf("/");
            // The first 8 characters of the file name become the sort key.
            String time = goSee09MultiMediaBean.getPath().substring(last+1,last+9);
            goSee09MultiMediaBean.setDateKey(time);
        }
        Collections.sort(mediaList, (o1, o2) -> {
            try {
                // o2 minus o1 puts larger keys, the later days, first; 8-digit keys stay far below
                // the int limit, so the subtraction cannot overflow.
                int t1 = Integer.parseInt(o2.getDateKey());
                int t2 = Integer.parseInt(o1.getDateKey());
                return t1-t2;
            } catch (Exception e) {
                // A key that is not a number makes this comparison return 1, placing o1 after o2.
                e.printStackTrace();
            }
            return 1;
        });
        return mediaList;
    }


    /**
     * 过滤图片
     */
    private void filter() {
        if( gosee09multiMediaBeanList == null ){
            return;
        }
        if( gosee09multiMediaBeanList.size() == 0){
            return;
        }

        // Items are removed from a copy, so the full list stays intact for the next call.
        List<GoSee09MultiMediaBean> cloneList = new ArrayList<>(gosee09multiMediaBeanList);
        if(gosee09selectDev != null){
            // The "all devices" entry is recognised by its localized name, not by an id.
            if(!gosee09selectDev.getName().equals(getString(R.string.all_s_devices))){
                // Date headers are kept here; the loop at the end drops those left without files.
                for (GoSee09MultiMediaBean goSee09MultiMediaBean: gosee09multiMediaBeanList) {
                    // A file stays only if its path contains the camera name.
                    if(goSee09MultiMediaBean.getItemType() != GoSee09MediaAdapter.TYPE_DATE_ALBUM && !goSee09MultiMediaBean.getPath().contains(gosee09selectDev.getName())){
                        cloneList.remove(goSee09MultiMediaBean);
                    }
                }
            }
        }
        if(!TextUtils.isEmpty(gosee09selectDate)){
            if(!gosee09selectDate.equals(getString(R.string.filter_time_s_no))){
                for (GoSee09MultiMediaBean goSee09MultiMediaBean: gosee09multiMediaBeanList) {
                    // Headers hold the path of their day's first file, so a header passes or fails
                    // this check together with its files.
                    if(!goSee09MultiMediaBean.getPath().contains(gosee09selectDate)){
                        cloneList.remove(goSee09MultiMediaBean);
                    }
                }
            }
        }
        // Scanning from the end keeps indexes valid while removing, and drops each header followed
        // by another header or by nothing. Example: [H1, H2, m] keeps m and H2 but removes H1.
        for (int i = cloneList.size() - 1; i >= 0; i--) {
            if(cloneList.get(i).getItemType() == GoSee09MediaAdapter.TYPE_DATE_ALBUM && (i + 1 == cloneList.size() || cloneList.get(i + 1).getItemType() == GoSee09MediaAdapter.TYPE_DATE_ALBUM)){
                cloneList.remove(i);
            }
        }
        gosee09mAdapter.replaceData(cloneList);
    }

    //接收摄像机信息更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshNodeEvent(DeviceUpdateEvent event) {
        // Only the first item with the same node id is renamed; gosee09selectDev is that same
        // object when it is selected, so the next filter() uses the new name.
        for (int index = 0; index < selectDevAdapter.getData().size(); index++) {
            DeviceFilterItem deviceFilterItem = selectDevAdapter.getData().get(index);
            if(event.getNode().getNodeId().equals(deviceFilterItem.getNodeId())){
                deviceFilterItem.setName(event.getNode().getName());
                if(deviceFilterItem.isSelected()){
                    gosee09tv_filte_device.setText(deviceFilterItem.getName());
                }
                selectDevAdapter.notifyItemChanged(index);
                break;
            }
        }
    }

    // a file deleted on the details page leaves the list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaDeletedEvent(MediaDeletedEvent event) {
        // The whole folder is rescanned rather than removing a single item.
        getMedia();
    }

    //删除选中的文件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeletePhotoEvent(DeleteEvent event) {
        // Several subclasses can be subscribed at once; checkType decides whether this one should
        // act on the event.
        if (!checkType(event)){
            return;
        }
        delete();
    }

    /**
     * 判断是否全选
     */
    private boolean isSelectAll() {
        // Headers are skipped; an empty list counts as all selected.
        boolean isSelectAll = true;
        for (GoSee09MultiMediaBean goSee09MultiMediaBean : gosee09mAdapter.getData()) {
            if(!TextUtils.isEmpty(goSee09MultiMediaBean.getDateTitle())){
                continue;
            }
            if (!goSee09MultiMediaBean.isChecked()) {
                isSelectAll = false;
                break;
            }
        }
        return isSelectAll;
    }

    //全选或取消全选
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectAllPhotoEvent(SelectAllPhotoEvent event) {
        if (!checkType(event)){
            return;
        }
        // Toggles: when every media item is checked, all are unchecked, and otherwise all are
        // checked.
        if (isSelectAll()) {
            for (GoSee09MultiMediaBean goSee09MultiMediaBean : gosee09mAdapter.getData()) {
                if(!TextUtils.isEmpty(goSee09MultiMediaBean.getDateTitle())){
                    continue;
                }
                goSee09MultiMediaBean.setChecked(false);
            }
            gosee09mAdapter.notifyDataSetChanged();
        } else {
            for (GoSee09MultiMediaBean goSee09MultiMediaBean : gosee09mAdapter.getData()) {
                if(!TextUtils.isEmpty(goSee09MultiMediaBean.getDateTitle())){
                    continue;
                }
                goSee09MultiMediaBean.setChecked(true);
            }
            gosee09mAdapter.notifyDataSetChanged();
        }
    }

    //分享当前列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SharePhotoEvent(ShareEvent event) {
        if (!checkType(event)){
            return;
        }
        // Hands over the whole shown list, headers and unchecked items included; the subclass
        // decides what to share.
        share(gosee09mAdapter.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaPageStatusChangeEvent(EditStateEvent event) {
        gosee09currentState = event.getState();
        // The state is stored before changeState reads it.
        changeState();
    }

    //切换list的查看/编辑状态
    public void changeState() {
        if (gosee09currentState == GoSee09AlbumFragment.gosee09STATE_NORMAL) {
            for (int i = 0; i < gosee09mAdapter.getData().size(); i++) {
                gosee09mAdapter.getData().get(i).setEditMode(false);
            }
            gosee09mAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < gosee09mAdapter.getData().size(); i++) {
                gosee09mAdapter.getData().get(i).setEditMode(true);
                gosee09mAdapter.getData().get(i).setChecked(false);
            }
            gosee09mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化摄像机的选择pop
     */
    private void initPopupFilteDev(){
        View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.gosee09_layout_filte_dev, null);
        gosee09popupFilteDev = new PopupWindow(popupLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside touch lets a tap outside close the popup.
        gosee09popupFilteDev.setOutsideTouchable(true);
        gosee09popupFilteDev.setFocusable(true);
        RecyclerView recyclerView = popupLayout.findViewById(R.id.id__recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        selectDevAdapter = new GoSee09SelectDevAdapter(R.layout.gosee09_item_select_dev);
        selectDevAdapter.bindToRecyclerView(recyclerView);
        selectDevAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one camera selected, updates the label, reapplies the filters and
                // closes the popup.
                for (int index = 0; index < selectDevAdapter.getData().size(); index++) {
                    if(index == position){
                        selectDevAdapter.getData().get(index).setSelected(true);
                        gosee09selectDev = selectDevAdapter.getData().get(index);
                        gosee09tv_filte_device.setText(gosee09selectDev.getName());
                    }else{
                        selectDevAdapter.getData().get(index).setSelected(false);
                    }
                }
                selectDevAdapter.notifyDataSetChanged();
                filter();
                gosee09popupFilteDev.dismiss();
            }
        });
        // The "all devices" entry comes first and starts selected, followed by each top camera or
        // DVR node. The list is built once, and afterwards only RefreshNodeEvent renames entries.
        List<DeviceFilterItem> deviceFilterItemList = new ArrayList<>();
        DeviceFilterItem allDeviceFilterItem = new DeviceFilterItem();
        allDeviceFilterItem.setName(getString(R.string.all_s_devices));
        allDeviceFilterItem.setSelected(true);
        deviceFilterItemList.add(allDeviceFilterItem);
        for (GoSee09PlayNode goSee09PlayNode : gosee09appMain.getPlayNodes()) {
            if(goSee09PlayNode.isTopCamera() || goSee09PlayNode.isDvr()){
                DeviceFilterItem deviceFilterItemTmp = new DeviceFilterItem();
                deviceFilterItemTmp.setNodeId(goSee09PlayNode.getNodeId());
                deviceFilterItemTmp.setName(goSee09PlayNode.getName());
                deviceFilterItemList.add(deviceFilterItemTmp);
            }
        }
        selectDevAdapter.replaceData(deviceFilterItemList);
    }

    /**
     * 初始化时间选择pop
     */
    private void initPopupFilteTime(){
        View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.gosee09_layout_filte_time, null);
        gosee09popupFilteTime = new PopupWindow(popupLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gosee09popupFilteTime.setOutsideTouchable(true);
        gosee09popupFilteTime.setFocusable(true);

        MaterialCalendarView calendarView = popupLayout.findViewById(R.id.id__calendarView);
        TextView tv_no_filte_time = popupLayout.findViewById(R.id.id__tv_no_filte_time);
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Date dateTmp = date.getDate();
                // Formatted as yyyyMMdd so it can be matched against file paths, while the label
                // uses the display format.
                gosee09selectDate = DateFormatter.format(dateTmp,new SimpleDateFormat("yyyyMMdd"));
                gosee09tv_filte_time.setText(DateFormatter.format(dateTmp, DateFormatter.DISPLAY_FORMAT));
                Logger.debug("selectDate: "+gosee09selectDate);
                filter();
                gosee09popupFilteTime.dismiss();
            }
        });
        tv_no_filte_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The localized "no filter" text is stored as the date, and filter() treats it as
                // no date filtering.
                gosee09selectDate = getString(R.string.filter_time_s_no);
                gosee09tv_filte_time.setText(gosee09selectDate);
                filter();
                gosee09popupFilteTime.dismiss();
            }
        });
    }

    /**
     * Returns whether this fragment should act on the given event.
     */
    public abstract boolean checkType(MediaEvent event);

    /**
     * Root folder that getMedia scans; it is read on the main thread.
     */
    public abstract String getMediaDir();

    /**
     * Gets the shown list, headers included, and the tapped index in that list.
     */
    public abstract void toDetailsPage(List<GoSee09MultiMediaBean> sources, int position);

    public abstract void share(List<GoSee09MultiMediaBean> mediaBeanList);


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in gosee09initWidget so the bus stops delivering to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    /**
     * Called by the view binding for taps on the two filter labels; both popups open just below
     * the filter bar.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__tv_filte_time:
                gosee09popupFilteTime.showAsDropDown(gosee09ll_filte_area);
                break;
            case R.id.id__tv_filte_device:
                gosee09popupFilteDev.showAsDropDown(gosee09ll_filte_area);
                break;
        }
    }
}
