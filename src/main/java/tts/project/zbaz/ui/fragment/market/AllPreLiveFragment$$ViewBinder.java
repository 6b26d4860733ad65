/*
 * Binds the fragment's `recycleview1` list and `ivLeft` image to views found by their ids. Binding
 * fails if a required view is missing or has the wrong type. The returned unbinder clears both
 * fields once; a second `unbind` throws `IllegalStateException`.
 */
package tts.project.zbaz.ui.fragment.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class AllPreLiveFragment$$ViewBinder<T extends AllPreLiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds the target, so `unbind` can later clear
    // exactly the fields set here.
    AllPreLiveFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycleview1, "field 'recycleview1'");
    target.recycleview1 = finder.castView(view, R.id.recycleview1, "field 'recycleview1'");
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    return unbinder;
  }

  protected AllPreLiveFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AllPreLiveFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllPreLiveFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target makes any further `unbind` call hit the check above, so bindings are
      // released at most once.
      this.target = null;
    }

    protected void unbind(T target) {
      target.recycleview1 = null;
      target.ivLeft = null;
    }
  }
}
