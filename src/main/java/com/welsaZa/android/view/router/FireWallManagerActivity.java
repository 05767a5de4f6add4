/*
 * Shows a device's firewall MAC and IP filter rules in two lists and lets the user add or delete
 * rules, sending each change to the device. startFireWallManager puts the node and property data
 * into the Intent, parseIntent reads them back, and initView builds an adapter for each rule kind
 * that propertyData has. The add buttons open dialogs whose confirm handlers validate input,
 * change the shared propertyData lists in place and send the whole list through
 * ThingService.setProperty. A success callback then updates the matching adapter, and an error
 * callback undoes the change to propertyData, so the adapter follows only rules the device
 * accepted.
 */
package com.welsaZa.android.view.router;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PublicLibs.Beans.thing.PropertyData;
import com.PublicLibs.Beans.thing.ThingProperty;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.util.ArrayList;

import core.Callback;
import thing.ThingService;

import top.kdzn.gosee.android.R;

/**
 * The two RecyclerView fields are public because FireWallManagerActivity_ViewBinding assigns them
 * from the layout.
 */
public class FireWallManagerActivity extends GoSee09WithBackActivity {
    public RecyclerView macRecyclerView;
    public RecyclerView ipRecyclerView;

    public IpAdapter ipAdapter;
    public MacAdapter macAdapter;

    /**
     * playNode supplies the uid (getUmid) sent with every setProperty request; propertyData holds
     * the current rule lists, which every add and remove changes in place.
     */
    public GoSee09PlayNode playNode;
    public PropertyData propertyData;

    @Override
    public int getLayoutId() {
        return R.layout.ac_firewall_manager;
    }

    /**
     * @param requestCode 请求码，在onActivityResult方法的返回值requestCode参数中标识FireWallManagerActivity
     */
    public static void startFireWallManager(Activity activity, GoSee09PlayNode node, PropertyData propertyData, int requestCode) {
        // Both extras are read back under these same keys in parseIntent, cast to GoSee09PlayNode
        // and PropertyData.
        Intent intent = new Intent(activity, FireWallManagerActivity.class);
        intent.putExtra("node", node);
        intent.putExtra("propertyData", propertyData);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        playNode = (GoSee09PlayNode) getIntent().getSerializableExtra("node");
        propertyData = (PropertyData) intent.getSerializableExtra("propertyData");
        return super.parseIntent(intent);
    }

    /**
     * Called by the binding class for both add buttons. Adding a rule also needs its property
     * (firewall_mac or firewall_ip) to exist, because submitMacRule and submitIpRule read it
     * without a null check.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add_mac) {
            // Only the property itself must exist here; a null list inside it is allowed and is
            // created later when the first rule is added.
            if (propertyData == null) return;
            if (propertyData.firewall_mac == null) return;
            showAddMacDialog();
        } else if (view.getId() == R.id.btn_add_ip) {
            if (propertyData == null) return;
            if (propertyData.firewall_ip == null) return;
            showAddIpDialog();
        }
    }

    /**
     * 显示添加IP过滤规则对话框
     */
    public void showAddIpDialog() {
        // Each list holds at most five rules: with exactly five, a toast is shown and no dialog
        // opens. A null list counts as empty.
        if (propertyData.firewall_ip != null && propertyData.firewall_ip.value != null) {
            if (propertyData.firewall_ip.value.size() == 5) {
                showToast(getString(R.string.num_limit));
                return;
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_ip, null);
        EditText srcIpEdit = view.findViewById(R.id.tv_src_ip);
        EditText destIpEdit = view.findViewById(R.id.tv_dest_ip);

        EditText srcStartPortEdit = view.findViewById(R.id.tv_src_start_port);
        EditText srcEndPortEdit = view.findViewById(R.id.tv_src_end_port);
        EditText destStartPortEdit = view.findViewById(R.id.tv_dest_start_port);
        EditText destEndPortEdit = view.findViewById(R.id.tv_dest_end_port);

        RadioGroup radioGroup = view.findViewById(R.id.rg_protocol);
        // Pre-selects the first protocol button, which submitIpRule maps to protocol code 1.
        radioGroup.check(R.id.rb_protocol0);
        // The positive button gets a null listener here and its real one after show(), because
        // getButton only returns the button once the dialog is shown. Setting the listener on the
        // button itself replaces the default close-on-click, so a failed check leaves the dialog
        // open and only submitIpRule's dismiss call closes it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.firewall_ip_filter)
                .setView(view)
                .setPositiveButton(R.string.confirms_, null)
                .setNegativeButton(R.string.strings__cancel, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(button ->
                submitIpRule(srcIpEdit, destIpEdit, srcStartPortEdit, srcEndPortEdit, destStartPortEdit, destEndPortEdit, radioGroup, dialog, button));
    }

    /**
     * 显示添加MAC过滤规则对话框
     */
    public void showAddMacDialog() {
        // Same five-rule limit as showAddIpDialog, counted on the MAC list.
        if (propertyData.firewall_mac != null && propertyData.firewall_mac.value != null) {
            if (propertyData.firewall_mac.value.size() == 5) {
                showToast(getString(R.string.num_limit));
                return;
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_mac, null);
        EditText macEdit = view.findViewById(R.id.tv_mac);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.firewall_mac_filter)
                .setView(view)
                .setPositiveButton(R.string.confirms_, null)
                .setNegativeButton(R.string.strings__cancel, null).show();
        // As in the IP dialog, the listener is set after show() so input that fails a check keeps
        // the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(button ->
                submitMacRule(macEdit, dialog, button));
    }

    /**
     * 提交一条IP过滤规则
     */
    public final void submitIpRule(EditText srcIpEdit, EditText destIpEdit, EditText srcStartPortEdit, EditText srcEndPortEdit, EditText destStartPortEdit, EditText destEndPortEdit, RadioGroup protocolGroup, AlertDialog dialog, View button) {
        // Checks run in order and stop at the first failure with a toast, leaving the dialog open;
        // a request is sent only after every check passes.
        String srcIp = srcIpEdit.getText().toString();
        String destIp = destIpEdit.getText().toString();
        String srcStartPort = srcStartPortEdit.getText().toString();
        String srcEndPort = srcEndPortEdit.getText().toString();
        String destStartPort = destStartPortEdit.getText().toString();
        String destEndPort = destEndPortEdit.getText().toString();
        if (TextUtils.isEmpty(srcIp)) {
            showToast(getString(R.string.enter_correct_src_ip));
            return;
        }
        if (!ThingService.isValidIp(srcIp)) {
            showToast(getString(R.string.enter_correct_src_ip));
            return;
        }

        if (!ThingService.isValidIp(destIp)) {
            showToast(getString(R.string.enter_correct_dest_ip));
            return;
        }

        if (TextUtils.isEmpty(destIp)) {
            showToast(getString(R.string.enter_correct_dest_ip));
            return;
        }
        // All four port fields must be non-empty before any of them is parsed.
        if (TextUtils.isEmpty(srcStartPort)) {
            showToast(getString(R.string.port_error));
            return;
        }
        if (TextUtils.isEmpty(srcEndPort)) {
            showToast("源结束端口不能为空");
            return;
        }
        if (TextUtils.isEmpty(destStartPort)) {
            showToast("目标开始端口不能为空");
            return;
        }
        if (TextUtils.isEmpty(destEndPort)) {
            showToast("目标结束端口不能为空");
            return;
        }
        // A port that is not a number or is outside int range throws here. The port message is
        // shown and the dialog stays open.
        try {
            int srcStartPortValue = Integer.parseInt(srcStartPort);
            int srcEndPortValue = Integer.parseInt(srcEndPort);
            int destStartPortValue = Integer.parseInt(destStartPort);
            int destEndPortValue = Integer.parseInt(destEndPort);
            // A range may be a single port: 80 to 80 passes, while 90 to 80 is refused.
            if (srcStartPortValue > srcEndPortValue) {
                showToast("开始端口不能大于结束端口");
                return;
            }
            if (destStartPortValue > destEndPortValue) {
                showToast("开始端口不能大于结束端口");
                return;
            }
            // Only the end ports are compared with 65535. Since each start is at most its end,
            // both starts are then at most 65535 too; for example 100 to 70000 is refused here.
            if (srcEndPortValue > 65535 || destEndPortValue > 65535) {
                showToast(getString(R.string.port_error));
                return;
            }
            // A null list is created so the add below works; showAddIpDialog checked only the
            // property, not its list.
            if (propertyData.firewall_ip.value == null) {
                propertyData.firewall_ip.value = new ArrayList<>();
            }
            // Protocol codes are 1, 2 and 3 for the first, second and third buttons, and stay 1 if
            // none is checked. IpAdapter.protocolName turns these codes back into labels.
            int protocol = 1;
            if (protocolGroup.getCheckedRadioButtonId() == R.id.rb_protocol0)
                protocol = 1;
            else if (protocolGroup.getCheckedRadioButtonId() == R.id.rb_protocol1)
                protocol = 2;
            else if (protocolGroup.getCheckedRadioButtonId() == R.id.rb_protocol2)
                protocol = 3;

            PropertyData.FirewallIp.Value value = new PropertyData.FirewallIp.Value();
            value.src_ip = srcIp;
            value.src_start_port = srcStartPortValue;
            value.src_end_port = srcEndPortValue;
            value.dest_ip = destIp;
            value.dest_start_port = destStartPortValue;
            value.dest_end_port = destEndPortValue;
            value.protocol = protocol;
            // The new rule goes into propertyData before the request, so the request carries every
            // existing rule plus this one. The adapter only shows the row in onSuccess; a refused
            // rule is taken out of propertyData again in onError.
            propertyData.firewall_ip.value.add(value);

            showLoading();
            ThingProperty property = new ThingProperty();
            property.setUid(playNode.getUmid());
            // Only firewall_ip is set in the params, so this request changes the IP rule list and
            // nothing else.
            ThingProperty.Params param = new ThingProperty.Params();
            param.firewall_ip = propertyData.firewall_ip;
            property.params = param;
            ThingService.setProperty(property, new Callback.ResultCallback<Integer, Integer>() {
                @Override
                public void onError(Integer errorCode) {
                    hideLoading();
                    // remove(Object) drops the first entry equal to value. Codes other than 4001
                    // and 500 undo the change without showing any message.
                    propertyData.firewall_ip.value.remove(value);
                    if (errorCode == 4001) {
                        showToastRes(R.string.offlines_);
                    } else if (errorCode == 500) {
                        showToastRes(R.string.time_out);
                    }
                }

                @Override
                public void onSuccess(Integer data) {
                    hideLoading();
                    showToast(getString(R.string.operation_successful));
                    ipAdapter.getData().add(value);
                    ipAdapter.notifyDataSetChanged();
                }
            });
            // The dialog closes as soon as the request is sent, before either callback runs; the
            // outcome is reported only by toast and by the list.
            dialog.dismiss();
        } catch (NumberFormatException e) {
            showToast(getString(R.string.port_error));
        }
    }

    /**
     * 提交一个新的MAC规则
     */
    public final void submitMacRule(EditText macEdit, AlertDialog dialog, View button) {
        // An empty field returns without a toast and leaves the dialog open.
        String mac = macEdit.getText().toString();
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        if (!ThingService.isValidMac(mac)) {
            showToast(getString(R.string.enter_correct_mac));
            return;
        }
        // The duplicate check is an exact string match against the current list.
        if (propertyData.firewall_mac != null && propertyData.firewall_mac.value != null && propertyData.firewall_mac.value.contains(mac)) {
            showToast(getString(R.string.mac_exists));
            return;
        }
        // onViewClicked already required firewall_mac to be non-null, so only its list can be
        // missing here.
        if (propertyData.firewall_mac.value == null) {
            propertyData.firewall_mac.value = new ArrayList<>();
        }
        // As with IP rules, the list is changed before sending (and undone in onError), and the
        // adapter updates only in onSuccess.
        propertyData.firewall_mac.value.add(mac);
        showLoading();
        ThingProperty property = new ThingProperty();
        property.setUid(playNode.getUmid());
        ThingProperty.Params param = new ThingProperty.Params();
        // Only firewall_mac is set in the params, so this request changes the MAC rule list and
        // nothing else.
        param.firewall_mac = propertyData.firewall_mac;
        property.params = param;
        ThingService.setProperty(property, new Callback.ResultCallback<Integer, Integer>() {
            @Override
            public void onError(Integer errorCode) {
                hideLoading();
                propertyData.firewall_mac.value.remove(mac);
                if (errorCode == 4001) {
                    showToastRes(R.string.offlines_);
                } else if (errorCode == 500) {
                    showToastRes(R.string.time_out);
                }
            }

            @Override
            public void onSuccess(Integer data) {
                hideLoading();
                showToast(getString(R.string.operation_successful));
                macAdapter.getData().add(mac);
                macAdapter.notifyDataSetChanged();
            }
        });
        // Closes right after sending, as in submitIpRule.
        dialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savInst) {
        super.initView(savInst);
        // An adapter is created only when its property exists (rules can be added to it), and
        // filled when its list is non-null. Otherwise macAdapter or ipAdapter stays null.
        if (propertyData.firewall_mac != null) {
            macRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            macAdapter = new MacAdapter();
            macRecyclerView.setAdapter(macAdapter);
            if (propertyData.firewall_mac.value != null) macAdapter.replaceData(propertyData.firewall_mac.value);
            // Child clicks are routed by view id; only btn_add_to_firewall, registered in
            // MacAdapter.convert, acts.
            macAdapter.setOnItemChildClickListener((adapter, view, position) -> onMacItemChildClick(adapter, view, position));
        }

        if (propertyData.firewall_ip != null) {
            ipRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ipAdapter = new IpAdapter();
            ipRecyclerView.setAdapter(ipAdapter);
            if (propertyData.firewall_ip.value != null) ipAdapter.replaceData(propertyData.firewall_ip.value);
            ipAdapter.setOnItemChildClickListener((adapter, view, position) -> onIpItemChildClick(adapter, view, position));
        }
    }

    private void onMacItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on btn_add_to_firewall in a row removes that row's rule. position indexes the
        // adapter's list, and the rule is then found in propertyData by equality.
        if (view.getId() == R.id.btn_add_to_firewall) {
            String mac = macAdapter.getData().get(position);
            removeMacRule(mac);
        }
    }

    public final void onIpItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_add_to_firewall) {
            PropertyData.FirewallIp.Value value = ipAdapter.getData().get(position);
            removeIpRule(value);
        }
    }

    /**
     * 从防火墙中删除一个MAC地址规则
     */
    public void removeMacRule(String mac) {
        // Guards against a null list so indexOf and remove below work.
        if (propertyData.firewall_mac.value == null)
            propertyData.firewall_mac.value = new ArrayList<>();
        // remove(Object) drops only the first entry equal to mac, and does nothing if there is
        // none. The rest of the list is then sent as the new rule set; onError puts mac back.
        int index = propertyData.firewall_mac.value.indexOf(mac);
        // index, taken before the removal, lets onError put mac back where it was: in [A, B, C],
        // removing B gives index 1, and on error B returns to position 1. An index of -1 means mac
        // was absent and nothing is put back.
        propertyData.firewall_mac.value.remove(mac);
        showLoading();
        ThingProperty property = new ThingProperty();
        property.setUid(playNode.getUmid());
        ThingProperty.Params params = new ThingProperty.Params();
        params.firewall_mac = propertyData.firewall_mac;
        property.params = params;
        ThingService.setProperty(property, new Callback.ResultCallback<Integer, Integer>() {
            @Override
            public void onError(Integer errorCode) {
                hideLoading();
                if (index >= 0) propertyData.firewall_mac.value.add(index, mac);
                if (errorCode == 4001) {
                    showToastRes(R.string.offlines_);
                } else if (errorCode == 500) {
                    showToastRes(R.string.time_out);
                }
            }

            @Override
            public void onSuccess(Integer data) {
                hideLoading();
                showToast(getString(R.string.operation_successful));
                // The adapter is also updated by value, so the first equal entry in its list is
                // the one removed.
                macAdapter.getData().remove(mac);
                macAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 从防火墙中删除一个IP地址规则
     */
    public void removeIpRule(PropertyData.FirewallIp.Value value) {
        // Guards against a null list so indexOf and remove below work.
        if (propertyData.firewall_ip.value == null)
            propertyData.firewall_ip.value = new ArrayList<>();
        // The IP rule is matched through Value's equals, so which entry is removed depends on how
        // Value defines equality. onError puts it back.
        int index = propertyData.firewall_ip.value.indexOf(value);
        // As with MAC rules, index -1 means no equal entry was found, and onError then adds
        // nothing back.
        propertyData.firewall_ip.value.remove(value);
        showLoading();
        ThingProperty property = new ThingProperty();
        property.setUid(playNode.getUmid());
        ThingProperty.Params params = new ThingProperty.Params();
        params.firewall_ip = propertyData.firewall_ip;
        property.params = params;
        ThingService.setProperty(property, new Callback.ResultCallback<Integer, Integer>() {
            @Override
            public void onError(Integer errorCode) {
                hideLoading();
                if (index >= 0) propertyData.firewall_ip.value.add(index, value);
                if (errorCode == 4001) {
                    showToastRes(R.string.offlines_);
                } else if (errorCode == 500) {
                    showToastRes(R.string.time_out);
                }
            }

            @Override
            public void onSuccess(Integer data) {
                // Unlike the other three success callbacks, this one shows no toast.
                hideLoading();
                ipAdapter.getData().remove(value);
                ipAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * MAC地址列表适配器
     */
    public static class MacAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MacAdapter() {
            super(R.layout.layout_item_firewall_mac);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // Each row shows the address string and registers btn_add_to_firewall as a child
            // click, which onMacItemChildClick handles.
            helper.setText(R.id.tv_mac, item)
                    .addOnClickListener(R.id.btn_add_to_firewall);
        }
    }

    /**
     * IP规则适配器
     */
    public static class IpAdapter extends BaseQuickAdapter<PropertyData.FirewallIp.Value, BaseViewHolder> {

        public IpAdapter() {
            super(R.layout.layout_item_firewall_ip);
        }

        /**
         * Maps protocol codes 1, 2 and 3 to TCP/UDP, TCP and UDP; any other code also shows
         * TCP/UDP.
         */
        public String protocolName(int prot) {
            String protocolName = "TCP/UDP";
            if (prot == 1) {
                protocolName = "TCP/UDP";
            } else if (prot == 2) {
                protocolName = "TCP";
            } else if (prot == 3) {
                protocolName = "UDP";
            }
            return protocolName;
        }

        @Override
        public void convert(BaseViewHolder helper, PropertyData.FirewallIp.Value item) {
            // btn_add_to_firewall is registered as a child click, which onIpItemChildClick
            // handles.
            helper.setText(R.id.tv_protocol, protocolName(item.protocol))
                    .addOnClickListener(R.id.btn_add_to_firewall);
            helper.setText(R.id.tv_ip_source, item.src_ip);
            helper.setText(R.id.tv_ip_dest, item.dest_ip);
            // Ports are shown as start~end: a start of 80 and an end of 90 show as 80~90.
            helper.setText(R.id.tv_ip_source_port, item.src_start_port + "~" + item.src_end_port);
            helper.setText(R.id.tv_ip_dest_port, item.dest_start_port + "~" + item.dest_end_port);
        }
    }

}
