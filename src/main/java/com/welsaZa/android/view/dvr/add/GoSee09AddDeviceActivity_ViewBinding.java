/*
 * Looks up the add-device screen's views in a given root view and stores them in the activity's
 * fields. Taps on the radio buttons, stream label, scan icon, channel labels and the add and
 * local-search buttons all go to the activity's single onViewClicked method. The constructor must
 * run after the activity's layout is set, because each lookup is required and fails if an id is
 * absent or the view has another type. unbind undoes this: it clears the activity's fields,
 * detaches every click listener and drops its own references, and may run only once.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

/**
 * Each View field below keeps a clickable view only so unbind can later remove its listener; the
 * activity's own fields hold the typed references.
 */
public class GoSee09AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which makes a second unbind throw.
   */
  public GoSee09AddDeviceActivity target;

  public View rbP2pView;

  public View rbIpAddressView;

  public View tvStreamView;

  public View btScanView;

  public View channel1View;

  public View channel4View;

  public View channel8View;

  public View channel9View;

  public View channel16View;

  public View channel25View;

  public View channel36View;

  public View channel64View;

  public View channel128View;

  /**
   * The add and local-search buttons have no activity field, so these references are the only ones
   * kept for them.
   */
  public View addButtonView;

  public View localSearchView;

  @UiThread
  public GoSee09AddDeviceActivity_ViewBinding(GoSee09AddDeviceActivity target) {
    // Uses the window's decor view as the search root, so it works only once the activity's
    // content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09AddDeviceActivity_ViewBinding(final GoSee09AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only as the description in the error Butter Knife raises when the id
    // is missing or the view is not an EditText; it does not match the activity's field name.
    target.deviceNameInput = Utils.findRequiredViewAsType(source, R.id.id__et_dev_name, "field 'etDevNamegosee09'", EditText.class);
    // For views that are both fields and click targets, the view is looked up once, then cast,
    // kept for unbind and given a listener, so one lookup serves all three uses.
    view = Utils.findRequiredView(source, R.id.id__rb_p2p, "field 'gosee09rbP2p' and method 'onViewClicked'");
    target.p2pRadio = Utils.castView(view, R.id.id__rb_p2p, "field 'gosee09rbP2p'", RadioButton.class);
    rbP2pView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a double tap does not run onViewClicked twice; the tapped view is passed on so the
    // activity can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__rb_ip_address, "field 'gosee09rbIpAddress' and method 'onViewClicked'");
    target.ipAddressRadio = Utils.castView(view, R.id.id__rb_ip_address, "field 'gosee09rbIpAddress'", RadioButton.class);
    rbIpAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uidInput = Utils.findRequiredViewAsType(source, R.id.id__et_umid, "field 'etUmidgosee09'", EditText.class);
    target.uidLayout = Utils.findRequiredViewAsType(source, R.id.id__ll_umid, "field 'llUmidgosee09'", RelativeLayout.class);
    target.ipAddressInput = Utils.findRequiredViewAsType(source, R.id.id__et_ip_address, "field 'etIpAddressgosee09'", EditText.class);
    target.portInput = Utils.findRequiredViewAsType(source, R.id.id__et_port, "field 'etPortgosee09'", EditText.class);
    target.ipLayout = Utils.findRequiredViewAsType(source, R.id.id__ll_ip_port, "field 'llIpPortgosee09'", LinearLayout.class);
    target.userInput = Utils.findRequiredViewAsType(source, R.id.id__et_uname, "field 'etUnamegosee09'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'etPwdgosee09'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id__tv_stream, "field 'tvStreamgosee09' and method 'onViewClicked'");
    target.streamTypeText = Utils.castView(view, R.id.id__tv_stream, "field 'tvStreamgosee09'", TextView.class);
    tvStreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__bt_scan, "field 'btScangosee09' and method 'onViewClicked'");
    target.scanIcon = Utils.castView(view, R.id.id__bt_scan, "field 'btScangosee09'", ImageView.class);
    btScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The nine channel labels (1, 4, 8, 9, 16, 25, 36, 64, 128) are bound the same way, each with
    // its own listener calling the same handler.
    view = Utils.findRequiredView(source, R.id.id__channel_1, "field 'channel1gosee09' and method 'onViewClicked'");
    target.channel1Text = Utils.castView(view, R.id.id__channel_1, "field 'channel1gosee09'", TextView.class);
    channel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_4, "field 'channel4gosee09' and method 'onViewClicked'");
    target.channel4Text = Utils.castView(view, R.id.id__channel_4, "field 'channel4gosee09'", TextView.class);
    channel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_8, "field 'channel8gosee09' and method 'onViewClicked'");
    target.channel8Text = Utils.castView(view, R.id.id__channel_8, "field 'channel8gosee09'", TextView.class);
    channel8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_9, "field 'channel9gosee09' and method 'onViewClicked'");
    target.channel9Text = Utils.castView(view, R.id.id__channel_9, "field 'channel9gosee09'", TextView.class);
    channel9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_16, "field 'channel16gosee09' and method 'onViewClicked'");
    target.channel16Text = Utils.castView(view, R.id.id__channel_16, "field 'channel16gosee09'", TextView.class);
    channel16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_25, "field 'channel25gosee09' and method 'onViewClicked'");
    target.channel25Text = Utils.castView(view, R.id.id__channel_25, "field 'channel25gosee09'", TextView.class);
    channel25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_36, "field 'channel36gosee09' and method 'onViewClicked'");
    target.channel36Text = Utils.castView(view, R.id.id__channel_36, "field 'channel36gosee09'", TextView.class);
    channel36View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_64, "field 'channel64gosee09' and method 'onViewClicked'");
    target.channel64Text = Utils.castView(view, R.id.id__channel_64, "field 'channel64gosee09'", TextView.class);
    channel64View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_128, "field 'channel128gosee09' and method 'onViewClicked'");
    target.channel128Text = Utils.castView(view, R.id.id__channel_128, "field 'channel128gosee09'", TextView.class);
    channel128View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound by method only: there is no cast and no activity field, so the description names only
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.id__bt_add, "method 'onViewClicked'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__bt_local_search, "method 'onViewClicked'");
    localSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GoSee09AddDeviceActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so this binding stops referring to the activity as soon as
    // unbind starts.
    this.target = null;

    // Nulling the activity's view fields drops its references to the inflated views.
    target.deviceNameInput = null;
    target.p2pRadio = null;
    target.ipAddressRadio = null;
    target.uidInput = null;
    target.uidLayout = null;
    target.ipAddressInput = null;
    target.portInput = null;
    target.ipLayout = null;
    target.userInput = null;
    target.passwordInput = null;
    target.streamTypeText = null;
    target.scanIcon = null;
    target.channel1Text = null;
    target.channel4Text = null;
    target.channel8Text = null;
    target.channel9Text = null;
    target.channel16Text = null;
    target.channel25Text = null;
    target.channel36Text = null;
    target.channel64Text = null;
    target.channel128Text = null;

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // captures the activity and the view would otherwise keep it reachable.
    rbP2pView.setOnClickListener(null);
    rbP2pView = null;
    rbIpAddressView.setOnClickListener(null);
    rbIpAddressView = null;
    tvStreamView.setOnClickListener(null);
    tvStreamView = null;
    btScanView.setOnClickListener(null);
    btScanView = null;
    channel1View.setOnClickListener(null);
    channel1View = null;
    channel4View.setOnClickListener(null);
    channel4View = null;
    channel8View.setOnClickListener(null);
    channel8View = null;
    channel9View.setOnClickListener(null);
    channel9View = null;
    channel16View.setOnClickListener(null);
    channel16View = null;
    channel25View.setOnClickListener(null);
    channel25View = null;
    channel36View.setOnClickListener(null);
    channel36View = null;
    channel64View.setOnClickListener(null);
    channel64View = null;
    channel128View.setOnClickListener(null);
    channel128View = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    localSearchView.setOnClickListener(null);
    localSearchView = null;
  }
}
