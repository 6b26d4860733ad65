/*
 * Wires a HelpFragment's inflated views to it with ButterKnife. bind looks up the title text view
 * and stores it in the fragment. It then finds the back icon and the six help rows and gives each
 * a debounced click listener that passes the clicked view to onViewClicked. Each clickable view is
 * also kept in the returned InnerUnbinder, which later detaches those listeners and clears the
 * title field. The fragment must call bind before touching tvTitle, and may unbind only once.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class HelpFragment$$ViewBinder<T extends tts.project.zbaz.ui.fragment.market.HelpFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // found; createUnbinder is a protected hook that a subclass could override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the inflated layout, and the description string
    // names the field or method in that error, so a missing view fails at bind time rather than
    // later as a null.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    unbinder.ivLeftView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a fast double tap runs onViewClicked once; all seven listeners pass the clicked
    // view so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one, "method 'onViewClicked'");
    unbinder.tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "method 'onViewClicked'");
    unbinder.tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_three, "method 'onViewClicked'");
    unbinder.tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_four, "method 'onViewClicked'");
    unbinder.tvFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_five, "method 'onViewClicked'");
    unbinder.tvFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_six, "method 'onViewClicked'");
    unbinder.tvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends tts.project.zbaz.ui.fragment.market.HelpFragment> implements Unbinder {
    private T target;

    View ivLeftView;

    View tvOneView;

    View tvTwoView;

    View tvThreeView;

    View tvFourView;

    View tvFiveView;

    View tvSixView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Guarded by target: the first call clears the bindings and sets target to null, so a second
     * call throws IllegalStateException instead of touching stale views.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only tvTitle is a field on the fragment; the seven clickable views were held here just so
     * their listeners can be removed.
     */
    protected void unbind(T target) {
      target.tvTitle = null;

      ivLeftView.setOnClickListener(null);
      tvOneView.setOnClickListener(null);
      tvTwoView.setOnClickListener(null);
      tvThreeView.setOnClickListener(null);
      tvFourView.setOnClickListener(null);
      tvFiveView.setOnClickListener(null);
      tvSixView.setOnClickListener(null);
    }
  }
}
