/*
 * Lists who a device is shared with and lets the user remove a share or add one. launch packs the
 * node into the Intent, and parseIntent unpacks it before the views are built. initViews binds the
 * list and buttons. onResume reloads the list from the cloud each time the screen returns, and
 * unshare calls the device operation and reloads on success.
 */
package com.welsaZa.android.view.dvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.DevShareInfo;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.listadapter.ShareAdapter;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiClient;
import core.DeviceOperation;
import core.Callback;

import top.kdzn.gosee.android.R;

/**
 * The accounts one device ("node") is shared with, from the cloud. The share button opens
 * GoSee09AccountShareActivity for a new account; the delete icon of a row ends that share
 * (sharing again with the same account takes it back).
 */
public class GoSee09ShareDevActivity extends GoSee09WithBackActivity {
    /**
     * Set in parseIntent. Every other method reads node without a null check, relying on
     * parseIntent having returned true.
     */
    public GoSee09PlayNode node;
    public ShareAdapter adapter;

    public static void launch(Context from, GoSee09PlayNode node) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        from.startActivity(new Intent(from, GoSee09ShareDevActivity.class).putExtras(bundle));
    }

    /**
     * A second entry point that does exactly what launch does.
     */
    public static void start(Context from, GoSee09PlayNode node) {
        launch(from, node);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        node = (GoSee09PlayNode) intent.getSerializableExtra("node");
        // With no node, super.parseIntent is never called and the method returns false.
        return node != null && super.parseIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_share_dev;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        ((TextView) findViewById(R.id.id__title)).setText(node.getName());
        RecyclerView recycler = findViewById(R.id.id__recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareAdapter(R.layout.gosee09_item_dev_share);
        adapter.bindToRecyclerView(recycler);
        // The tapped row's to_userid is the account passed to unshare, and a click on any child
        // view of the row triggers it.
        adapter.setOnItemChildClickListener((a, view, position) -> unshare(adapter.getData().get(position).to_userid));
        findViewById(R.id.id__btn_share).setOnClickListener(v -> GoSee09AccountShareActivity.launch(this, node));
    }

    // also after a share made on GoSee09AccountShareActivity
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, after initViews has created the adapter, so the list
        // loads without a separate call in initViews.
        loadShares();
    }

    @SuppressWarnings("unchecked")
    public final void loadShares() {
        // The Handler is bound to the main looper, so the reply and replaceData run on the UI
        // thread. Only code 200 replaces the list; a null or other response leaves the old rows
        // shown and reports nothing.
        ApiClient.getInstance().getDevShares(node.getNodeId(), new Handler(Looper.getMainLooper(), msg -> {
            ResponseNewBaseDictionary res = (ResponseNewBaseDictionary) msg.obj;
            if (res != null && res.code == 200) {
                // Unchecked cast: data is taken to be a List of DevShareInfo.
                adapter.replaceData((List<DevShareInfo>) res.data);
            }
            return true;
        }));
    }

    public final void unshare(String account) {
        // The loading view covers the call, and both callbacks hide it, so every outcome must
        // reach one of them.
        showLoading();
        // The node id goes in as a one-element list. The callback's Integer is handed to showToast
        // either way, and only success reloads the list.
        DeviceOperation.shareDevices(new ArrayList<>(Collections.singletonList(node.getNodeId())), account,
                new Callback.ResultCallback<Integer, Integer>() {
                    @Override
                    public void onSuccess(Integer message) {
                        hideLoading();
                        showToast(message);
                        loadShares();
                    }

                    @Override
                    public void onError(Integer message) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }
}
