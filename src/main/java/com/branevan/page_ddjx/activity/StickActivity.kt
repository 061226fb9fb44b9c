/*
 * Shows one Stick that arrives in the launching intent. It loads the stick's image through
 * ImageLoader and fills two text views with its explanation and with the result of
 * exportEachExplanation. The title is a decoded prefix followed by a 1-based number, and the back
 * button finishes the screen.
 */
package com.branevan.page_ddjx.activity

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.branevan.page_ddjx.R
import com.branevan.page_ddjx.bean.Stick
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.ImageLoader
import unnamed.MessageSource

class StickActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stick)

        val back: ImageButton = findViewById(R.id.back)
        val title: TextView = findViewById(R.id.title)
        val image: ImageView = findViewById(R.id.image)
        val explanation: TextView = findViewById(R.id.explanation)
        val echoExplanation: TextView = findViewById(R.id.echoExplanation)

        back.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // A missing extra throws NullPointerException, so the caller must put a Stick under this
        // key.
        val stick: Stick = intent.getSerializableExtra(MessageSource.decode("")) as Stick?
            ?: throw NullPointerException(MessageSource.decode(""))
        // The number defaults to 0 when the extra is absent. It is read as a zero-based index, so
        // 0 shows as 1 and 4 as 5.
        val stickNumber = intent.getIntExtra(MessageSource.decode(""), 0)
        title.text = MessageSource.decode("") + (stickNumber + 1) + ""
        ImageLoader.loadImage(image, stick.image)

        explanation.text = stick.explanation
        echoExplanation.text = stick.exportEachExplanation()
    }
}
