/*
 * Fills MainFragment5's six profile fields (avatar, name, description and three counters) from the
 * given view tree. It also attaches a debounced click listener to each of twenty-one rows, and
 * every listener calls onViewClicked with the tapped view. The binding keeps each clickable view
 * in its own field so that unbind() can detach exactly the listeners it attached. unbind() then
 * clears the fragment's fields and its own view fields, and it may run only once. All work here
 * touches views, so both the constructor and unbind() belong on the UI thread.
 */
package com.dalvalia.wpsoffice.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import com.dalvalia.wpsoffice.R;

/**
 * Binds MainFragment5's profile views and routes every row of the "mine" page to
 * onViewClicked(View).
 */
public class MainFragment5_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(); a null value marks the binding as
   * already cleared.
   */
  private MainFragment5 target;

  /**
   * These clickable rows have no field in the fragment, so the binding must hold them itself.
   * Without these fields, unbind() could not reach their listeners.
   */
  private View fragment5ActivationCodeView;
  private View fragment5AddStudyGroupView;
  private View fragment5OrderView;
  private View fragment5QueryResultsView;
  private View fragment5QueryCertificateView;
  private View fragmentLinerUserView;
  private View fragment5CouponsView;
  private View fragment5PerformanceAnalysisReportView;
  private View fragment5GivePraiseView;
  private View fragment5ReceiveDataView;
  private View fragment5ComputerDownloadView;
  private View fragment5CustomerView;
  private View fragment5ExamOutlineView;
  private View fragment5FeedbackView;
  private View fragment5NoteView;
  private View fragment5ErrorView;
  private View fragment5CollectView;
  private View fragment5SetView;
  private View fragment5RecommendView;
  private View fragment5DownloadView;
  private View fragment5CertificateDirectMailView;

  @UiThread
  public MainFragment5_ViewBinding(final MainFragment5 target, View source) {
    this.target = target;

    // Reused for each clickable row in turn: it is looked up, stored in that row's field and then
    // given its listener.
    View view;
    // Every lookup is required: a missing id or a view of another class throws, naming the field.
    target.fragment5Head = Utils.findRequiredViewAsType(source, R.id.fragment5_head, "field 'fragment5Head'", CircleImageView.class);
    target.fragment5Name = Utils.findRequiredViewAsType(source, R.id.fragment5_name, "field 'fragment5Name'", TextView.class);
    target.fragment5Desc = Utils.findRequiredViewAsType(source, R.id.fragment5_desc, "field 'fragment5Desc'", TextView.class);
    target.fragment5ErrorNum = Utils.findRequiredViewAsType(source, R.id.fragment5_error_num, "field 'fragment5ErrorNum'", TextView.class);
    target.fragment5CollectNum = Utils.findRequiredViewAsType(source, R.id.fragment5_collect_num, "field 'fragment5CollectNum'", TextView.class);
    // After this point only clickable rows follow. Their error messages name the method
    // 'onViewClicked' rather than a field, because the method is what needs them.
    target.fragment5NotebookNum = Utils.findRequiredViewAsType(source, R.id.fragment5_notebook_num, "field 'fragment5NotebookNum'", TextView.class);
    // The remaining click targets have no field; only their views are kept, for unbind().
    view = Utils.findRequiredView(source, R.id.fragment5_activation_code, "method 'onViewClicked'");
    // The view is stored before its listener is attached. If any later lookup throws, the
    // constructor fails, and a half-built binding is never returned to be unbound.
    fragment5ActivationCodeView = view;
    // Debounced, so a quick second tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes itself as p0. The single handler must tell the rows apart from that
        // view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_add_study_group, "method 'onViewClicked'");
    fragment5AddStudyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_order, "method 'onViewClicked'");
    fragment5OrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_query_results, "method 'onViewClicked'");
    fragment5QueryResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_query_certificate, "method 'onViewClicked'");
    fragment5QueryCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id and its field name lack the fragment5 prefix that the other rows use. The binding
    // treats the row in exactly the same way as the others.
    view = Utils.findRequiredView(source, R.id.fragment_liner_user, "method 'onViewClicked'");
    fragmentLinerUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_coupons, "method 'onViewClicked'");
    fragment5CouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_performance_analysis_report, "method 'onViewClicked'");
    fragment5PerformanceAnalysisReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_give_praise, "method 'onViewClicked'");
    fragment5GivePraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_receive_data, "method 'onViewClicked'");
    fragment5ReceiveDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_computer_download, "method 'onViewClicked'");
    fragment5ComputerDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_customer, "method 'onViewClicked'");
    fragment5CustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_exam_outline, "method 'onViewClicked'");
    fragment5ExamOutlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_feedback, "method 'onViewClicked'");
    fragment5FeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_note, "method 'onViewClicked'");
    fragment5NoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_error, "method 'onViewClicked'");
    fragment5ErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_collect, "method 'onViewClicked'");
    fragment5CollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_set, "method 'onViewClicked'");
    fragment5SetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_recommend, "method 'onViewClicked'");
    fragment5RecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment5_download, "method 'onViewClicked'");
    fragment5DownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable row. Any row added later needs a field, a lookup here and a
    // matching pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.fragment5_certificate_direct_mail, "method 'onViewClicked'");
    fragment5CertificateDirectMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken first, so that this.target can be nulled before the fields are cleared
    // through the copy.
    MainFragment5 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These six fields are cleared on the fragment itself, because the constructor assigned them
    // there.
    target.fragment5Head = null;
    target.fragment5Name = null;
    target.fragment5Desc = null;
    target.fragment5ErrorNum = null;
    target.fragment5CollectNum = null;
    target.fragment5NotebookNum = null;

    // Listeners are detached before the view references are dropped.
    fragment5ActivationCodeView.setOnClickListener(null);
    fragment5ActivationCodeView = null;
    fragment5AddStudyGroupView.setOnClickListener(null);
    fragment5AddStudyGroupView = null;
    fragment5OrderView.setOnClickListener(null);
    fragment5OrderView = null;
    fragment5QueryResultsView.setOnClickListener(null);
    fragment5QueryResultsView = null;
    fragment5QueryCertificateView.setOnClickListener(null);
    fragment5QueryCertificateView = null;
    fragmentLinerUserView.setOnClickListener(null);
    fragmentLinerUserView = null;
    fragment5CouponsView.setOnClickListener(null);
    fragment5CouponsView = null;
    fragment5PerformanceAnalysisReportView.setOnClickListener(null);
    fragment5PerformanceAnalysisReportView = null;
    fragment5GivePraiseView.setOnClickListener(null);
    fragment5GivePraiseView = null;
    fragment5ReceiveDataView.setOnClickListener(null);
    fragment5ReceiveDataView = null;
    fragment5ComputerDownloadView.setOnClickListener(null);
    fragment5ComputerDownloadView = null;
    fragment5CustomerView.setOnClickListener(null);
    fragment5CustomerView = null;
    fragment5ExamOutlineView.setOnClickListener(null);
    fragment5ExamOutlineView = null;
    fragment5FeedbackView.setOnClickListener(null);
    fragment5FeedbackView = null;
    fragment5NoteView.setOnClickListener(null);
    fragment5NoteView = null;
    fragment5ErrorView.setOnClickListener(null);
    fragment5ErrorView = null;
    fragment5CollectView.setOnClickListener(null);
    fragment5CollectView = null;
    fragment5SetView.setOnClickListener(null);
    fragment5SetView = null;
    fragment5RecommendView.setOnClickListener(null);
    fragment5RecommendView = null;
    fragment5DownloadView.setOnClickListener(null);
    fragment5DownloadView = null;
    // The order here mirrors the constructor. Each row needs both lines, because a row missing
    // from this list keeps its listener.
    fragment5CertificateDirectMailView.setOnClickListener(null);
    fragment5CertificateDirectMailView = null;
  }
}
