/*
 * Shows the shares the user has made as a list and lets the user end one. initData calls
 * loadShareList, which fetches entries through DeviceOperation.getShareList, keeps those whose
 * parent_node_id is "0" and hands them to the adapter. Tapping a child view of a row opens
 * showDeleteDialog for that row's entry. Confirming calls removeShare, which sends the node id and
 * share_to account to DeviceOperation.shareDevices and, on success, prunes matching entries from
 * the adapter's data. Each network call is wrapped in showLoading and hideLoading, and errors go
 * to showErrorToast.
 */
package com.welsaZa.android.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.ShareDeviceBean;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welsaZa.android.listadapter.MyShareAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import core.Callback;
import core.DeviceOperation;

import top.kdzn.gosee.android.R;

public class GoSee09MyShareActivity extends GoSee09WithBackActivity {

    /**
     * Assigned by GoSee09MyShareActivity_ViewBinding from R.id.recyclerView; initView calls
     * setLayoutManager on it, so it has to be bound before initView runs.
     */
    public RecyclerView recyclerView;


    /**
     * Created in initView; both network callbacks read or replace its data, so initView must run
     * before loadShareList or removeShare.
     */
    public MyShareAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyShareAdapter(R.layout.item_my_share);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data directly, so the tapped row's own entry goes
                // to the dialog; the outer adapter field is used because the callback parameter is
                // the raw BaseQuickAdapter type.
                showDeleteDialog(GoSee09MyShareActivity.this.adapter.getData().get(position));
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // This is the only place the list is loaded; later changes show up only through the local
        // pruning in removeShare.
        loadShareList();
    }

    /**
     * Sends a single node id to shareDevices. The list is pruned only in onSuccess, so an error
     * leaves the shown entries as they were.
     * Sharing a device again with the same account ends that share.
     */
    public final void removeShare(final ShareDeviceBean share){
        showLoading();
        // shareDevices takes a list, so the single node id is wrapped in a one-element list.
        ArrayList<String> nodeIds = new ArrayList<>();
        nodeIds.add(share.node_id);
        DeviceOperation.shareDevices(nodeIds, share.share_to, new Callback.ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer data) {
                hideLoading();
                showErrorToast(data);
                // Drop the entry itself and every entry below it
                List<ShareDeviceBean> deviceBeans = adapter.getData();
                // Matches are gathered first and removed after the loop, because removing inside
                // an index loop would shift the indices and skip entries.
                List<ShareDeviceBean> removeDeviceBeans = new ArrayList<>();
                for (int i = 0;i < deviceBeans.size();i++){
                    ShareDeviceBean shareDeviceBean = deviceBeans.get(i);
                    // For a share with node_id "5", an entry with node_id "5" and one with
                    // parent_node_id "5" are both collected, while one with parent_node_id "0" and
                    // another node id stays; only direct children match, not entries further down.
                    if(share.node_id.equals(shareDeviceBean.node_id) || share.node_id.equals(shareDeviceBean.parent_node_id)){
                        removeDeviceBeans.add(shareDeviceBean);
                    }
                }
                // The adapter is refreshed only when something matched, so an unmatched node id
                // leaves the view as it is.
                if(removeDeviceBeans.size() > 0){
                    deviceBeans.removeAll(removeDeviceBeans);
                    adapter.replaceData(deviceBeans);
                }
            }

            @Override
            public void onError(Integer error) {
                hideLoading();
                showErrorToast(error);
            }
        });
    }

    public final void loadShareList(){
        showLoading();
        DeviceOperation.getShareList(3, new Callback.ResultCallback<List<ShareDeviceBean>, Integer>() {
            @Override
            public void onSuccess(List<ShareDeviceBean> data) {
                hideLoading();
                // Keep only top-level entries
                List<ShareDeviceBean> beans = new ArrayList<>(data);
                // beans is a copy of data, so the list returned by getShareList is not changed;
                // removals are applied after the for-each, since removing while iterating it would
                // throw ConcurrentModificationException.
                List<ShareDeviceBean> removes = new ArrayList<>();
                for(ShareDeviceBean bean : beans){
                    // The test compares strings: an entry with parent_node_id "0" is kept and one
                    // with "12" is dropped.
                    if(!bean.parent_node_id.equals("0")){
                        removes.add(bean);
                    }
                }
                beans.removeAll(removes);
                adapter.replaceData(beans);
            }

            @Override
            public void onError(Integer error) {
                hideLoading();
                showErrorToast(error);
            }
        });
    }

    /**
     * Asks for confirmation before removeShare; cancelable(true) lets back or an outside touch
     * close the dialog, and closing it that way does nothing, just like the negative button.
     */
    public final void showDeleteDialog(final ShareDeviceBean shareDeviceBean){
        new MaterialDialog.Builder(this)
                .content(R.string.delete_visitor_prompt)
                .cancelable(true)
                .positiveText(R.string.confirms_)
                .negativeText(R.string.s_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Confirming runs removeShare, which on success drops this entry and its
                        // children from the list.
                        removeShare(shareDeviceBean);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .build()
                .show();
    }

    /**
     * Starts the screen with a plain intent; this class reads no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GoSee09MyShareActivity.class);
        context.startActivity(intent);
    }
}
