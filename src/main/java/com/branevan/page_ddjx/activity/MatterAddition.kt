/*
 * Collects a title, a note, a calendar day and an importance switch, checks them, and inserts one
 * row into a SQLite database through MatterDatabaseHelper. onCreate sets up a calendar listener
 * that stores the last picked day in local variables, and the confirm click handler reads them.
 * The handler turns the chosen day and today into millisecond values with one SimpleDateFormat. It
 * picks a decoded matter type from the switch and the date, then checks the text lengths. On
 * success it calls addMatter, shows a message and finishes. Every failed check shows its own
 * decoded hint on the clicked button instead.
 */
package com.branevan.page_ddjx.activity

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.widget.Button
import android.widget.CalendarView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import com.branevan.page_ddjx.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.MatterDatabaseHelper
import unnamed.MessageSource
import unnamed.TabSelection
import unnamed.ImageLoader

class MatterAddition : AppCompatActivity() {

    /**
     * Both fields are set anew on each addMatter call and are only used inside that call.
     */
    private lateinit var matterDataBaseHelper: MatterDatabaseHelper
    private lateinit var matterDataBase: SQLiteDatabase

    /**
     * Opens a new helper at version 1 for every insert, runs one decoded statement, and closes
     * both the helper and the database before returning.
     */
    private fun addMatter(title: String, note: String, matterType: String, matterDate: String) {
        matterDataBaseHelper =
            MatterDatabaseHelper(this, MessageSource.decode(""), null, 1)

        matterDataBase = matterDataBaseHelper.writableDatabase
        // The five bound values are null, title, note, type and date, in that order, and must
        // match the placeholders of the decoded statement.
        matterDataBase.execSQL(MessageSource.decode(""),
            arrayOf(null, title, note, matterType, matterDate)
        )

        matterDataBaseHelper.close()
        matterDataBase.close()
    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.matter_addition)

        val back: ImageView = findViewById(R.id.back)
        val confirm: Button = findViewById(R.id.confirm)
        val title: EditText = findViewById(R.id.title)
        val note: EditText = findViewById(R.id.note)
        val isImportant: Switch = findViewById(R.id.isImportant)
        val completeDate: CalendarView = findViewById(R.id.completeDate)
        back.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val simpleDateFormat = SimpleDateFormat(MessageSource.decode(""), Locale.getDefault())

        // The calendar listener and the confirm handler share these two locals. Once any day is
        // picked, the picked string is used instead of completeDate.date.
        var isChangingDate = false
        var changingDate = ""
        completeDate.setOnDateChangeListener { _: CalendarView, year: Int, month: Int, dayOfMonth: Int ->
            isChangingDate = true
            // CalendarView months start at zero, hence the +1. Month 2 with day 5 gives year-3-5,
            // with no zero padding.
            changingDate = year.toString() + "-" + (month + 1) + "-" + dayOfMonth
        }
        confirm.setOnClickListener { v ->
            val titleText = title.text.toString().trim()
            val noteText = note.text.toString().trim()
            val matterDate = if(isChangingDate) changingDate else simpleDateFormat.format(Date(completeDate.date))
            // Today is formatted and parsed back with the same pattern, so it keeps only the
            // fields the pattern holds, at the same precision as compareToDate.
            val today = simpleDateFormat.parse(simpleDateFormat.format(Date()))
            // SimpleDateFormat.parse throws ParseException when the string does not fit the
            // pattern. No handler here catches it.
            val compareToDate = simpleDateFormat.parse(matterDate)
            // If either value is null, the outer else branch shows a hint and nothing is saved.
            val currentTime: Long? = today?.time
            val matterDateTime: Long? = compareToDate?.time

            // An important matter is accepted for today or any later day. Its type comes from the
            // decoded string just below.
            if (isImportant.isChecked){
                if (currentTime != null && matterDateTime != null){
                    val matterType = MessageSource.decode("")
                    if (matterDateTime >= currentTime){
                        // Checks run in a fixed order: title length at most 15, title not empty,
                        // then note length at most 150. Both texts are trimmed first, so a title
                        // of only spaces fails the empty check.
                        if (titleText.length <= 15){
                            if (titleText.isNotEmpty()){
                                if (noteText.length <= 150){
                                    addMatter(titleText, noteText, matterType, matterDate)
                                    TabSelection.showMessage(MessageSource.decode(""))
                                    finish()
                                }
                                else{
                                    ImageLoader.showHint(v, MessageSource.decode(""))
                                }
                            }
                            else{
                                ImageLoader.showHint(v, MessageSource.decode(""))
                            }
                        }
                        else{
                            ImageLoader.showHint(v, MessageSource.decode(""))
                        }
                    }
                    else{
                        ImageLoader.showHint(v, MessageSource.decode(""))
                    }
                }
                else{
                    ImageLoader.showHint(v, MessageSource.decode(""))
                }
            }
            else{
                // A normal matter splits into two cases, a date equal to today and a date later
                // than today. Each case picks its own decoded matter type.
                if (currentTime != null && matterDateTime != null){
                    if (matterDateTime == currentTime){
                        val matterType = MessageSource.decode("")
                        if (titleText.length <= 15){
                            if (titleText.isNotEmpty()){
                                if (noteText.length <= 150){
                                    addMatter(titleText, noteText, matterType, matterDate)
                                    TabSelection.showMessage(MessageSource.decode(""))
                                    finish()
                                }
                                else{
                                    ImageLoader.showHint(v, MessageSource.decode(""))
                                }
                            }
                            else{
                                ImageLoader.showHint(v, MessageSource.decode(""))
                            }
                        }
                        else{
                            ImageLoader.showHint(v, MessageSource.decode(""))
                        }
                    }
                    else if (matterDateTime > currentTime){
                        val matterType = MessageSource.decode("")
                        if (titleText.length <= 15){
                            if (titleText.isNotEmpty()){
                                if (noteText.length <= 150){
                                    addMatter(titleText, noteText, matterType, matterDate)
                                    TabSelection.showMessage(MessageSource.decode(""))
                                    finish()
                                }
                                else{
                                    ImageLoader.showHint(v, MessageSource.decode(""))
                                }
                            }
                            else{
                                ImageLoader.showHint(v, MessageSource.decode(""))
                            }
                        }
                        else{
                            ImageLoader.showHint(v, MessageSource.decode(""))
                        }
                    }
                    else{
                        // An earlier day is rejected here for normal matters.
                        ImageLoader.showHint(v, MessageSource.decode(""))
                    }
                }
                else{
                    ImageLoader.showHint(v, MessageSource.decode(""))
                }
            }
            // The click is tracked after every outcome, including after finish() has been called.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
