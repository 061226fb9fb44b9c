/*
 * Draws a wrapped drawable and then outlines the whole canvas with an 8-pixel yellow stroke, so
 * the wrapped content stays visible under the border.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HighlightDrawable extends DelegatingDrawable {
    public final Paint borderPaint = new Paint();

    @Override
    public void draw(@NotNull Canvas canvas) {
        StringTable.decode("");

        Drawable drawable = this.wrapped;

        // The wrapped drawable may be null, since the constructor accepts a nullable one; the
        // border is still drawn in that case.
        if (drawable != null) drawable.draw(canvas);

        canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), borderPaint);
    }

    public HighlightDrawable(@Nullable Drawable drawable) {
        super(drawable);
        borderPaint.setColor(Color.YELLOW);
        borderPaint.setStrokeWidth(8.0F);
        borderPaint.setStyle(Paint.Style.STROKE);
    }
}
