/*
 * Connects AboutFunsRide to its layout. The constructor finds the version label and five clickable
 * views by ID under the source view and stores the label in the activity's field. It gives each
 * clickable view a debouncing listener that calls the activity method of the same name. Each
 * clickable view is kept in a field so unbind can later detach its listener. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.ralnefen.ucccycling.more.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class AboutFunsRide_ViewBinding implements Unbinder {
  private AboutFunsRide target;

  private View view2131296457;

  private View view2131296916;

  private View view2131296907;

  private View view2131296930;

  private View view2131296505;

  @UiThread
  public AboutFunsRide_ViewBinding(AboutFunsRide target) {
    // With no source given, the window's decor view is the search root, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutFunsRide_ViewBinding(final AboutFunsRide target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field or method when the ID is absent or of
    // the wrong type, rather than leaving null.
    target.fattvVersionName = Utils.findRequiredViewAsType(source, R.id.fattv_VersionName, "field 'fattvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    // The debouncing listener ignores a quick repeat tap, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Encourage, "method 'clickEncourage'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEncourage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_BusinessContactUs, "method 'clickBusinessContactUs'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBusinessContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Recommend, "method 'clickRecommend'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_UserProtocol, "method 'clickUserProtocol'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the activity's field can still be cleared after this.target is
    // nulled. Nulling this.target first is what makes a second call throw.
    AboutFunsRide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fattvVersionName = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view field is cleared.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
