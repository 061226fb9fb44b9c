/*
 * Each asset is opened and closed within the call by use, so no stream stays open after it
 * returns. A missing asset name makes assets.open throw. All reading and decoding run on the
 * calling thread.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.branevan.page_ddjx.bean.Pattern
import com.branevan.page_ddjx.bean.Stick
import com.google.gson.Gson

/** Loads the sticks, the patterns and their images from the app's assets, and shows short messages. */
object ImageLoader {
    /**
     * Points to the object itself, for callers that ask for an instance.
     */
    val instance = this

    fun loadImage(imageView: ImageView, name: String) {
        imageView.context.assets.open(name).use { imageView.setImageBitmap(BitmapFactory.decodeStream(it)) }
    }

    fun loadSticks(context: Context): List<Stick> = read(context, "sticks.json", Array<Stick>::class.java)

    fun loadPatterns(context: Context): List<Pattern> = read(context, "patterns.json", Array<Pattern>::class.java)

    private fun <T> read(context: Context, file: String, type: Class<Array<T>>): List<T> =
        context.assets.open(file).reader().use { Gson().fromJson(it, type).toList() }

    fun show(view: View, text: String) {
        Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the same short toast as show.
     */
    fun showHint(view: View, text: String) = show(view, text)
}
