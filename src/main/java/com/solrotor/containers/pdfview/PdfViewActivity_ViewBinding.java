/*
 * Connects the PDF screen's layout views to fields of PdfViewActivity: the share button, the
 * PDFView and the loading image. Clicks on the share button and the back button are sent to
 * onShare and onBack through debounced listeners. unbind clears those fields and detaches both
 * listeners, and it may run only once.
 */
package com.solrotor.containers.pdfview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.hkbn.myaccount.R;

public class PdfViewActivity_ViewBinding implements Unbinder {
  public PdfViewActivity target;

  public View shareView;

  public View backView;

  @UiThread
  public PdfViewActivity_ViewBinding(PdfViewActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfViewActivity_ViewBinding(final PdfViewActivity target, View source) {
    this.target = target;

    View view;
    // The share button is both a field and a click target, so it is found as a View, cast to
    // FrameLayout and kept for unbind.
    view = Utils.findRequiredView(source, R.id.pdfview_share_btn, "field 'mShareButton' and method 'onShare'");
    target.mShareButton = Utils.castView(view, R.id.pdfview_share_btn, "field 'mShareButton'", FrameLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView_view, "field 'mPdfView'", PDFView.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.pdfView_loading, "field 'loadingImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pdfview_back_btn, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfViewActivity target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareButton = null;
    target.mPdfView = null;
    target.loadingImg = null;

    // Detaching the listeners drops their references to the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
