/*
 * A horizontal container that inflates the privacy-consent layout, holding an agree checkbox and
 * two clickable text links. Each constructor runs initView, which keeps the checkbox in agreeBox
 * and wires the links; isAgreed reports its checked state. The first link opens the policy screen
 * with its default start, the second passes ProtocolType.UserAgreement to pick the user agreement.
 */
package com.welsaZa.android.custom.privacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.welsaZa.android.view.GoSee09PrivacyPolicyActivity;

import androidx.annotation.Nullable;

import top.kdzn.gosee.android.R;

/**
 * 隐私布局
 */
public class PrivacyLayout extends LinearLayout {

    /**
     * Assigned in initView from the inflated layout; hideAgreeBox checks it for null before use,
     * isAgreed does not.
     */
    public CheckBox agreeBox;

    public PrivacyLayout(Context context) {
        super(context);
        initView(context);
    }

    public PrivacyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrivacyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 是否已阅读并同意隐私协议
     */
    public boolean isAgreed() {

        // Reads the live checkbox state, so it changes as soon as the user taps the box and needs
        // no separate listener.
        return agreeBox.isChecked();  // 是否已阅读同意协议
    }

    /**
     * 隐藏同意多选框
     */
    public void hideAgreeBox() {

        if (this.agreeBox != null) {

            // GONE rather than INVISIBLE, so the checkbox also gives up its space in the layout.
            this.agreeBox.setVisibility(GONE);  // 隐藏协议同意选项框
        }
    }

    /**
     * 初始化视图
     */
    public void initView(Context context) {

        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_privacy, this);  // 加载布局

        this.agreeBox = view.findViewById(R.id.ck_agree);

        View txtHyperlink1 = findViewById(R.id.id__txtHyperlink1);  // 设置超级链接 - 隐私协议

        // The lambda captures the context passed to initView, so the screen is started from that
        // context, not from the clicked view.
        txtHyperlink1.setOnClickListener((v) -> openPrivacyPolicy(context, v));

        View txtHyperlink2 = findViewById(R.id.id__txtHyperlink2);  // 设置超级链接 - 用户协议

        txtHyperlink2.setOnClickListener((v) -> openUserAgreement(context, v));
    }

    /**
     * 打开页面 - 隐私协议
     */
    public static void openPrivacyPolicy(Context context, View view) {

        GoSee09PrivacyPolicyActivity.start(context);
    }

    /**
     * 打开页面 - 用户协议
     */
    public static void openUserAgreement(Context context, View view) {

        GoSee09PrivacyPolicyActivity.startWithType(context, ProtocolType.UserAgreement);
    }

    //------------------------------Inner Enums------------------------------

    /**
     * 协议类型
     */
    public enum ProtocolType {

        /**
         * 隐私协议
         */
        PrivacyPolicy,

        /**
         * 服务协议
         */
        UserAgreement;

        /**
         * 获取所有协议类型
         */
        public static ProtocolType[] allTypes() {

            // Builds a new array on each call, in declaration order, so callers may change it
            // without affecting others.
            return new ProtocolType[] { PrivacyPolicy, UserAgreement };
        }
    }
}
