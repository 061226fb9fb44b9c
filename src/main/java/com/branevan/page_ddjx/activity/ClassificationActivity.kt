/*
 * Shows the matters held by one Record that arrives in the launching intent. The screen title is
 * the record's matterType followed by a decoded suffix. The record's matters are listed in a
 * vertical RecyclerView through MatterViewAdapter, and the back image closes the screen.
 */
package com.branevan.page_ddjx.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page_ddjx.R
import com.branevan.page_ddjx.adapter.MatterViewAdapter
import com.branevan.page_ddjx.bean.Record
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.MessageSource

class ClassificationActivity : AppCompatActivity() {

    private lateinit var matterViewAdapter: MatterViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classification)

        // An absent extra casts to null and throws NullPointerException. An extra of another type
        // fails the cast with ClassCastException.
        val record = intent.getSerializableExtra(MessageSource.decode("")) as Record?
            ?: throw NullPointerException(MessageSource.decode(""))
        val name: TextView = findViewById(R.id.name)
        val back: ImageView = findViewById(R.id.back)
        val matterList = findViewById<RecyclerView>(R.id.mattersRecyclerView)

        back.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        name.text = "${record.matterType}${MessageSource.decode("")}"

        matterList.layoutManager = LinearLayoutManager(this)

        // The adapter gets the type and the matter list separately, plus this activity as its
        // context.
        matterViewAdapter =
            MatterViewAdapter(
                record.matterType,
                record.matters, this
            )

        matterList.adapter = matterViewAdapter
    }
}
