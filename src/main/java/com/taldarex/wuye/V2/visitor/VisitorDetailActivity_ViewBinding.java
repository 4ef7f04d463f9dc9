/*
 * Fills VisitorDetailActivity's @BindView fields and clears them again on unbind. The fields are
 * the header back, right-title and title views, the round photo, the first-visit container and
 * checkbox, the four edit fields, the number text, the detail list and the scroll container. Each
 * lookup finds a view by id under the source view and casts it to the field's declared type. The
 * quoted text names the field the view was meant for. The one-argument constructor searches from
 * the window's decor view, so the content view must already be set. After unbind the binder has no
 * target, and calling it again throws.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorDetailActivity_ViewBinding implements Unbinder {
  private VisitorDetailActivity target;

  @UiThread
  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target, View source) {
    this.target = target;

    // The header ids taldarex_back, taldarex_right_title and taldarex_title are shared by several
    // screens in this package, and each screen binds them to its own fields.
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_right_title = Utils.findRequiredViewAsType(source, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
    target.ll_is_first = Utils.findRequiredViewAsType(source, R.id.ll_is_first, "field 'll_is_first'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_job = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'et_job'", EditText.class);
    target.et_memo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'et_memo'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // The id visitor_detail_recyclerView is bound to the field recyclerView, and the next line
    // binds visitor_scroll_view to mNestedScrollView, so the id and field names differ here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.visitor_detail_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.visitor_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    VisitorDetailActivity target = this.target;
    // target is set to null on the first unbind, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity keeps no references to the views this
    // binding found.
    target.taldarex_back = null;
    target.taldarex_right_title = null;
    target.taldarex_title = null;
    target.iv_photo = null;
    target.ll_is_first = null;
    target.checkbox = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_job = null;
    target.et_memo = null;
    target.tv_number = null;
    target.recyclerView = null;
    target.mNestedScrollView = null;
  }
}
