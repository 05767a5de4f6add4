package com.welsaZa.android.view.dvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.DevShareInfo;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.listadapter.ShareAdapter;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.Collections;
import java.util.List;

import api.ApiClient;

import top.kdzn.gosee.android.R;

/**
 * Shares one device ("node") with another account through the cloud and lists the accounts it is
 * shared with. The delete icon of a row ends that share (sharing again with the same account
 * takes it back).
 */
public class GoSee09ShareDevActivity extends GoSee09WithBackActivity {
    public GoSee09PlayNode node;
    public EditText accountInput;
    public ShareAdapter adapter;

    public static void launch(Context from, GoSee09PlayNode node) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        from.startActivity(new Intent(from, GoSee09ShareDevActivity.class).putExtras(bundle));
    }

    public static void start(Context from, GoSee09PlayNode node) {
        launch(from, node);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        node = (GoSee09PlayNode) intent.getSerializableExtra("node");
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
        accountInput = findViewById(R.id.id__et_account);
        RecyclerView recycler = findViewById(R.id.id__recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareAdapter(R.layout.gosee09_item_dev_share);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemChildClickListener((a, view, position) -> share(adapter.getData().get(position).to_userid));
        findViewById(R.id.id__btn_share).setOnClickListener(v -> {
            String account = accountInput.getText().toString().trim();
            if (!TextUtils.isEmpty(account)) {
                share(account);
            }
        });
        loadShares();
    }

    @SuppressWarnings("unchecked")
    public final void loadShares() {
        ApiClient.getInstance().getDevShares(node.getNodeId(), new Handler(Looper.getMainLooper(), msg -> {
            ResponseNewBaseDictionary res = (ResponseNewBaseDictionary) msg.obj;
            if (res != null && res.code == 200) {
                adapter.replaceData((List<DevShareInfo>) res.data);
            }
            return true;
        }));
    }

    public final void share(String account) {
        showLoading();
        ApiClient.getInstance().shareDevices(Collections.singletonList(node.getNodeId()), account, new Handler(Looper.getMainLooper(), msg -> {
            hideLoading();
            ResponseNewBaseDictionary res = (ResponseNewBaseDictionary) msg.obj;
            if (res != null && res.code == 200) {
                accountInput.setText("");
                showToast(R.string.modify_s_success);
                loadShares();
            } else {
                showToast(getString(R.string.share_s_failed, res == null ? -1 : res.code));
            }
            return true;
        }));
    }
}
