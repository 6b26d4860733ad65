/*
 * Clips every draw of the image to a rounded rectangle of the view's current size, with a fixed 6
 * dp corner radius.
 */
package tts.project.zbaz.view.ui_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view with rounded corners.
 */
public class ImageRoundedView extends ImageView {
    private final Path path = new Path();

    public ImageRoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 6 dp in pixels, so at density 2.0 the corners get a 12 px radius.
        float radius = 6 * getResources().getDisplayMetrics().density;
        // The path is reused between draws. Resetting it drops the previous rectangle, so a
        // resized view is not clipped to its old bounds.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip has to be set before super.onDraw, because it limits only the drawing done
        // after it.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
