/*
 * Binds the article screen's back image, title text and `WebView` to the fragment's fields. The
 * back image also gets a debouncing click listener that forwards to `onViewClicked`. The unbinder
 * keeps that view, so it can detach the listener as well as clear the three fields. A second
 * `unbind` throws `IllegalStateException`.
 */
package tts.project.zbaz.ui.fragment.market;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import tts.project.zbaz.R;

public class ArticleDetailsFragment$$ViewBinder<T extends ArticleDetailsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ArticleDetailsFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names both the field and the click method, so a missing view
        // reports why it was required.
        view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
        // The unbinder keeps the clicked view itself, because the listener must be removed from it
        // even after the field is cleared.
        unbinder.ivLeftView = view;
        // `DebouncingOnClickListener` drops extra clicks that arrive in quick succession, so one
        // tap on back calls `onViewClicked` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        return unbinder;
    }

    protected ArticleDetailsFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ArticleDetailsFragment$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ArticleDetailsFragment> implements Unbinder {
        private T target;
        View ivLeftView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            // The listener is removed first so a late click cannot reach a fragment whose fields
            // are already null.
            ivLeftView.setOnClickListener(null);
            target.ivLeft = null;
            target.tvTitle = null;
            target.webView = null;
        }
    }
}
