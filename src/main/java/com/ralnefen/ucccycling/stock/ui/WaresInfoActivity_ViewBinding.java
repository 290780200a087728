/*
 * Fills the four @BindView fields of WaresInfoActivity with views found by id, and clears them
 * again on unbind.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.youth.banner.Banner;

public class WaresInfoActivity_ViewBinding implements Unbinder {
  private WaresInfoActivity target;

  @UiThread
  public WaresInfoActivity_ViewBinding(WaresInfoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaresInfoActivity_ViewBinding(WaresInfoActivity target, View source) {
    this.target = target;

    // Looks each view up by id and casts it. The description names the field in the exception
    // thrown when the view is missing or of another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.fattvTitle = Utils.findRequiredViewAsType(source, R.id.fattv_Title, "field 'fattvTitle'", FontAwesomeTextView.class);
    target.llAttribute = Utils.findRequiredViewAsType(source, R.id.llAttribute, "field 'llAttribute'", LinearLayout.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaresInfoActivity target = this.target;
    // A binding can be cleared only once. A second call throws, because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.fattvTitle = null;
    target.llAttribute = null;
    target.llImages = null;
  }
}
