/*
 * Runs a LAN device search off the UI thread and lists what it finds, marking the devices the
 * account already has. search collects results from the DeviceSession in the background and posts
 * them to show. show stores the raw results in found and builds matching display beans for the
 * adapter. A row tap or a tap on its child button calls pick, which returns the device's
 * connection details and closes the screen.
 */
package com.welsaZa.android.view.dvr.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Source.TSearchDev;
import com.PublicLibs.Realview.GoSee09LocalDevBean;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.listadapter.GoSee09LocalDevAdapter;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.ArrayList;
import java.util.List;

import device.DeviceSession;
import util.BackgroundRunner;

import top.kdzn.gosee.android.R;

/**
 * Searches the LAN for devices and returns the tapped one (row or add button) to the add screen:
 * "UMID", "DEV_NAME", "DEV_IP", "DEV_PORT", "DEV_CH_NUM". The menu button searches again.
 */
public class GoSee09SearchLocalDevActivity extends GoSee09WithBackActivity {
    public GoSee09LocalDevAdapter adapter;
    /**
     * Holds the raw search results in the same order as the adapter's rows, so a row position
     * indexes it directly. Each search replaces it rather than appending to it.
     */
    public List<TSearchDev> found = new ArrayList<>();
    /**
     * One session for the screen's whole life, reused by every search.
     */
    public DeviceSession session = new DeviceSession();

    public static void startForResult(Activity from, int requestCode) {
        from.startActivityForResult(new Intent(from, GoSee09SearchLocalDevActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_search_local_dev;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        RecyclerView recycler = findViewById(R.id.id__recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GoSee09LocalDevAdapter(R.layout.gosee09_item_local_dev);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener((a, view, position) -> pick(found.get(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> pick(found.get(position)));
        findViewById(R.id.id__menu_btn1).setOnClickListener(v -> search());
        // Searches once as soon as the screen opens.
        search();
    }

    public final void search() {
        showLoading();
        BackgroundRunner.execute(() -> {
            List<TSearchDev> list = new ArrayList<>();
            // This is a blocking call on the background thread. Results are read by index from 0
            // to count-1, and finishSearch ends the search before they are shown.
            int count = session.search(3);
            for (int i = 0; i < count; i++) {
                list.add(session.getSearchResult(i));
            }
            session.finishSearch();
            // Switches back to the UI thread, since show touches views and the adapter.
            runOnUiThread(() -> show(list));
        });
    }

    public final void show(List<TSearchDev> list) {
        hideLoading();
        // found is swapped before replaceData, so a tap on a new row never indexes the previous
        // list.
        found = list;
        List<GoSee09LocalDevBean> beans = new ArrayList<>();
        for (TSearchDev dev : list) {
            GoSee09LocalDevBean bean = new GoSee09LocalDevBean();
            bean.sDevId = dev.sDevId;
            bean.sIpaddr_1 = dev.sIpaddr_1;
            bean.sDevModel = dev.sDevModel;
            // ticked when the account already has the device
            for (GoSee09PlayNode node : ((GoSee09Application) getApplicationContext()).getPlayNodes()) {
                // OR-ing over every node leaves add true once any node's umid equals the device
                // id. A device with a null id is never marked.
                bean.add |= dev.sDevId != null && dev.sDevId.equals(node.getUmid());
            }
            beans.add(bean);
        }
        adapter.replaceData(beans);
        // An empty search shows a toast along with an empty list.
        if (list.isEmpty()) {
            showToast(R.string.no_search_s_device);
        }
    }

    public final void pick(TSearchDev dev) {
        // sDevName, iDevPort and usChNum are read straight from the search result, and the caller
        // gets them in onActivityResult.
        setResult(RESULT_OK, new Intent().putExtra("UMID", dev.sDevId).putExtra("DEV_NAME", dev.sDevName)
                .putExtra("DEV_IP", dev.sIpaddr_1).putExtra("DEV_PORT", dev.iDevPort).putExtra("DEV_CH_NUM", dev.usChNum));
        finish();
    }
}
