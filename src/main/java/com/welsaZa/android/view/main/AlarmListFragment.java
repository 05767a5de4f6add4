/*
 * Shows the alarm messages held in the application's shared list (app.getMessageInfos()) and keeps
 * that list, the adapter and the empty view in step. Loading goes through requestAlarms, which
 * runs on the first onViewCreated, on pull-to-refresh, and on each alarm broadcast received while
 * the fragment is resumed; every result ends in updateList. A long press asks for confirmation,
 * then deleteAlarm calls ApiClient, edits the shared list on success and posts the outcome to
 * resultHandler, which hides the progress dialog, refreshes the list and shows a toast. A tap
 * marks the alarm as not new and saves the whole list to a file.
 */
package com.welsaZa.android.view.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Player.web.response.ResponseCommon;
import com.PublicLibs.Realview.GoSee09MessageInfo;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.custom.GoSee09PullListView;

import adapters.AlarmAdapter;

import alarms.AlarmRequester;
import alarms.AlarmStorage;

import api.ApiClient;

import dialog.LoadingDialog;

import java.util.List;

import top.kdzn.gosee.android.R;

public class AlarmListFragment extends Fragment implements View.OnClickListener {
	public Activity activity;
	public GoSee09PlayNode playNode;
	public GoSee09Application app;
	public View rootView;
	public GoSee09PullListView listView;//报警列表的ListView
	public View emptyView;//报警列表为空的提示
	public AlarmAdapter adapter;
	/**
	 * Cleared on the first onViewCreated, so the initial load runs once per fragment instance even
	 * when the cached rootView is shown again.
	 */
	public boolean needLoad = true;
	public List<GoSee09MessageInfo> alarmInfos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// activity and app are set before super.onCreate; deleteAlarm, updateList and the list
		// listeners read app without null checks, so they depend on onCreate having run first.
		activity = getActivity();
		app = (GoSee09Application) activity.getApplication();
		super.onCreate(savedInstanceState);
	}

	public LoadingDialog dialogHelper;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (needLoad) {
			needLoad = false;
			initData();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// GoSee09MyIntentService announces each pushed alarm with this action
		IntentFilter filter = new IntentFilter("com.qq.xgdemo.activity.UPDATE_LISTVIEW");
		// The overload with a flag exists from API 33, where RECEIVER_NOT_EXPORTED keeps
		// broadcasts from other apps out; older versions use the plain overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) activity.registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else activity.registerReceiver(updateReceiver, filter);
	}

	/**
	 * Each received broadcast triggers a full reload through requestAlarms, which ends in
	 * updateList.
	 */
	public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			requestAlarms();
		}
	};

	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so broadcasts refresh the list only while the
		// fragment is resumed.
		activity.unregisterReceiver(updateReceiver);
	}

	/**
	 * Created lazily on the first delete and then reused; resultHandler dismisses it, so every
	 * delete path has to post either MSG_DELETE_SUCCESS or MSG_DELETE_FAILED.
	 */
	public LoadingDialog progressDialog;

	/**
	 * A null or empty alarmId deletes every alarm on the server; any other value deletes just that
	 * one. Both callbacks change app's shared list only when header.op is 200, then post the
	 * outcome to resultHandler, which redraws the view.
	 */
	public void deleteAlarm(final String alarmId) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(activity);
		}
		progressDialog.show();
		ApiClient apiClient = ApiClient.getInstance();
		if(TextUtils.isEmpty(alarmId)){//删除全部
			apiClient.deleteAllAlarms(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					ResponseCommon responseCommon = (ResponseCommon) msg.obj;
					// A missing response or header counts as a failure.
					if (responseCommon == null || responseCommon.header == null) {
						resultHandler.sendEmptyMessage(MSG_DELETE_FAILED);
					} else {
						if(responseCommon.header.op == 200){
							// Clearing the shared list mirrors the server-side delete, so the
							// following updateList shows emptyView.
							app.getMessageInfos().clear();
							resultHandler.sendEmptyMessage(MSG_DELETE_SUCCESS);
						}else{
							resultHandler.sendEmptyMessage(MSG_DELETE_FAILED);
						}
					}
					super.handleMessage(msg);
				}
			});
		}else {
			apiClient.deleteAlarm(alarmId, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					ResponseCommon responseCommon = (ResponseCommon) msg.obj;
					if (responseCommon == null || responseCommon.header == null) {
						resultHandler.sendEmptyMessage(MSG_DELETE_FAILED);
					} else {
						if(responseCommon.header.op == 200){
							// Removes only the first entry whose id matches; if none matches, the
							// list is left as it was and success is still reported.
							for(int i = 0;i < app.getMessageInfos().size();i++){
								if(alarmId.equals(app.getMessageInfos().get(i).getAlarmId())){
									app.getMessageInfos().remove(i);
									break;
								}
							}
							resultHandler.sendEmptyMessage(MSG_DELETE_SUCCESS);
						}else{
							resultHandler.sendEmptyMessage(MSG_DELETE_FAILED);
						}
					}
					super.handleMessage(msg);
				}
			});
		}

	}

	/**
	 * Uses the same empty-id rule as deleteAlarm, where empty means delete all. Nothing is sent
	 * until the positive button is pressed; the negative button only closes the dialog.
	 */
	public void showDeleteConfirm(final String alarmId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if(TextUtils.isEmpty(alarmId)){
			builder.setTitle(R.string.confirm_s_delete_all);
			builder.setMessage(getString(R.string.sure_to_s_delete));
		}else{
			builder.setTitle(R.string.deletes_);
			builder.setMessage(getString(R.string.sure_to_s_delete));
		}

		builder.setPositiveButton(R.string.confirms_, new AlertDialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				deleteAlarm(alarmId);
			}
		});
		builder.setNegativeButton(R.string.strings__cancel, null);
		builder.show();
	}

	/**
	 * The what codes that the ApiClient callbacks in deleteAlarm send to resultHandler.
	 */
	public static final int MSG_DELETE_SUCCESS = 0x01;
	public static final int MSG_DELETE_FAILED = 0x02;
	public Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for both outcomes and hides the dialog that deleteAlarm showed.
			progressDialog.dismiss();
			switch (msg.what) {
				case MSG_DELETE_SUCCESS: //删除成功之后，提示
					updateList();//删除之后要刷新列表
					GoSee09ToastUtil.show(activity,
							R.string.delete_s_success);
					break;
				case MSG_DELETE_FAILED://删除失败之后，提示
					GoSee09ToastUtil.show(activity,
							R.string.delete_s_failed);
					break;
			}
		}

	};


	/**
	 * Called from onCreateView only while rootView is null. The adapter starts empty and is filled
	 * later by updateList.
	 */
	public final void initViews(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.gosee09_fg_alarm_event, container, false);
		listView = rootView.findViewById(R.id.id__lvLive);
		emptyView = rootView.findViewById(R.id.id__layout_empty_view);
		adapter=new AlarmAdapter(activity);
		listView.setAdapter(adapter);
		listView
				.setonRefreshListener(new GoSee09PullListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						AlarmListFragment.this.requestAlarms();
					}
				});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// position - 1 maps a list row to the shared message list, so row 1 is index 0.
				// For example, a long press on row 3 offers to delete getMessageInfos().get(2).
				showDeleteConfirm(app.getMessageInfos().get(position -1).getAlarmId());
				return true;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				app.getMessageInfos().get(position-1).setNew(false);//点击之后，变成旧报警
				// The path is rebuilt from the package name and stored in the static
				// AlarmRequester.filePath. The whole shared list is then saved, so the cleared new
				// flag persists.
				AlarmRequester.filePath = "//data//data//" + activity.getPackageName() + "//AlarmList.xml";
				AlarmStorage.save(AlarmRequester.filePath,app.getMessageInfos());
				adapter.setData(app.getMessageInfos());
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is cached for the fragment's lifetime, so the layout is inflated and wired only
		// once per instance.
		if (rootView == null)
			initViews(inflater, container);
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Builds a fresh AlarmRequester on each call. Success and failure both stop the
	 * pull-to-refresh indicator and redraw from app's shared list, so the view shows whatever that
	 * list holds once the request ends.
	 */
	public final void requestAlarms() {
		new AlarmRequester(activity, new AlarmListener() {
			@Override
			public void onAlarmResult(int msg, int alarm) {
				listView.onRefreshComplete();
				updateList();
			}
		},new AlarmRequester.ErrorCallback() {
			@Override
			public void onFailure() {
				listView.onRefreshComplete();
				updateList();//即使失败了，也更新列表
			}
		}).request();
	}

	public void initData() {
		requestAlarms();
	}


	public void updateList() {
		// An empty list empties the adapter and shows emptyView. adapter and emptyView are set
		// together in initViews.
		if (adapter != null && app.getMessageInfos().size() > 0) {
			adapter.setData(app.getMessageInfos());
			emptyView.setVisibility(View.GONE);
		} else {
			if (adapter != null)
				adapter.setData(app.getMessageInfos());
			if (emptyView != null)
				emptyView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * playNode is only stored here. The no-argument constructor below leaves it null, and that is
	 * the constructor Android uses when it recreates a fragment.
	 */
	public AlarmListFragment(GoSee09PlayNode playNode) {
		super();
		this.playNode = playNode;
	}

	public AlarmListFragment() {
	}

	/**
	 * Success callback passed to AlarmRequester; requestAlarms ignores both int arguments.
	 */
	public interface AlarmListener {
		void onAlarmResult(int msg, int alarm);
	}
}
