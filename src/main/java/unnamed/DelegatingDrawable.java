/*
 * Every forward first checks for a null wrapped drawable, so a subclass built without one still
 * accepts state calls.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A Drawable that passes its state on to the drawable it wraps; subclasses draw. */
public abstract class DelegatingDrawable extends Drawable {
    public final Drawable wrapped;

    public DelegatingDrawable(Drawable wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrapped != null) wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // With nothing wrapped, the drawable reports itself as translucent.
        return wrapped != null ? wrapped.getOpacity() : android.graphics.PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Keeping the wrapped bounds equal to these lets a subclass draw the wrapped drawable over
        // exactly the same rectangle.
        if (wrapped != null) wrapped.setBounds(bounds);
    }
}
