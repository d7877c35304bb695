/*
 * Generated binder that fills the four view fields of the QR code screen from the inflated layout
 * and clears them again. bind looks up each id in the source and casts the view to the field's
 * declared type. unbind nulls the same four fields, so the activity stops holding those views.
 */
package com.fentetia.dyshop.customer.module.my.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.ui.image.CircleImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class QrcodeActivity$$ViewBinder<T extends com.fentetia.dyshop.customer.module.my.qrcode.QrcodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id missing from the source stops binding with an error that
   * names the quoted field, instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_qrcode, "field 'ivUserQrcode'");
    target.ivUserQrcode = finder.castView(view, R.id.iv_user_qrcode, "field 'ivUserQrcode'");
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto'");
    target.ivUserPhoto = finder.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_user_photo_code, "field 'ivUserPhotoCode'");
    target.ivUserPhotoCode = finder.castView(view, R.id.iv_user_photo_code, "field 'ivUserPhotoCode'");
  }

  /**
   * This must clear every field that bind set; any field left out would keep its view referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivUserQrcode = null;
    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.ivUserPhotoCode = null;
  }
}
