/*
 * Shows a screen of matter categories: it reads every matter row from a local SQLite database,
 * groups the rows by type into Record objects and fills four category cards and an important
 * counter from those groups. update drives the flow. It first runs updateDataBase at most once per
 * formatted day, which issues one SQL statement per row depending on how that row's completion
 * date compares with today. It then reads the rows on the IO dispatcher and switches to the main
 * thread to call countMatters and bind the cards. The lists important, matters and records are
 * shared state that update clears and refills, and the click listeners read them later.
 */
package com.branevan.page_ddjx.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.branevan.page_ddjx.R
import com.branevan.page_ddjx.activity.ClassificationActivity
import com.branevan.page_ddjx.activity.MatterAddition
import com.branevan.page_ddjx.bean.Matter
import com.branevan.page_ddjx.bean.Record
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ImageLoader
import unnamed.MatterDatabaseHelper
import unnamed.StringTable
import unnamed.TabSelection

class Fragment1 : Fragment(R.layout.fragment1) {
    private lateinit var sp: SharedPreferences
    lateinit var imageView: ImageView
    /**
     * Matters of the important type. countMatters puts them here instead of grouping them, update
     * clears the list, and the important click listener hands this same list to a Record.
     */
    val important = mutableListOf<Matter>()
    val matters = mutableListOf<Matter>()
    /**
     * Category records in typeNames order, indexed in step with items.
     */
    var records = mutableListOf<Record>()
    /**
     * The four category names. countMatters returns records in this order, and that order must
     * match the order of the cards in items.
     */
    private val typeNames = listOf(StringTable.decode(""),
        StringTable.decode(""),
        StringTable.decode(""),
        StringTable.decode(""))
    /**
     * Cards in the order today, future, all, finished, set in onViewCreated, so card i shows
     * records[i].
     */
    var items = mutableListOf<ConstraintLayout>()
    lateinit var importantNumber: TextView
    private lateinit var matterDataBaseHelper:MatterDatabaseHelper
    private lateinit var matterDataBase: SQLiteDatabase
    private lateinit var classifications: LinearLayout
    /**
     * Used both to format today for the once-per-day check and to parse completion dates in
     * updateDataBase, so both sides share one pattern.
     */
    private val sdf = SimpleDateFormat(StringTable.decode(""), Locale.getDefault())

     /**
      * Groups matters into one Record per type in first-seen order, adds a combined record, adds
      * empty records for missing names, then returns at most one record per typeNames entry.
      * Example: matters typed A, A, B plus one important matter give A with 2, B with 1 and a
      * combined record with 4.
      */
     fun countMatters(matters: List<Matter>): List<Record> {
        val records = mutableListOf<Record>()
        for (matter in matters) {
            val index = typeIndex(records, matter.type)
            if (index != -1) {
                // Both branches route the important type to the important list, so that type never
                // gets a Record of its own.
                if (matter.type == StringTable.decode("") ) {
                    important.add(matter)
                } else {
                    records[index].matters.add(matter)
                }
            } else {
                if (matter.type == StringTable.decode("") ) {
                    important.add(matter)
                } else {
                    val record = Record()
                    record.matters.add(matter)
                    record.matterType = matter.type
                    records.add(record)
                }
            }
        }
        // The combined record holds every grouped matter followed by every important matter.
        val allRecord = Record()
        allRecord.matterType = StringTable.decode("")
        for (t in records) {
            for (t1 in t.matters) {
                allRecord.matters.add(t1)
            }
        }
        for (t in important) {
            allRecord.matters.add(t)
        }
        records.add(allRecord)
        val typeName = mutableListOf<String?>()
         for (record in records)typeName.add(record.matterType)
         // Adds an empty Record for each category name that has no matters, so every name can be
         // found in the next loop.
         for (t in typeNames) {
             if (typeName.contains(t))continue
             val record = Record()
             record.matterType = t
             records.add(record)
         }
         // Keeps the first record that matches each typeNames entry, in that order. Records whose
         // type is not in typeNames are dropped.
         val sortedRecords = mutableListOf<Record>()
         for (t in typeNames) {
             for (t1 in records) {
                  if (t == t1.matterType) {
                      sortedRecords.add(t1)
                      break
                  }
             }
         }
        return sortedRecords
    }

    /**
     * Returns true as soon as one matter has the type tested here, and false for an empty list.
     * update uses the result to choose the highlighted card style.
     */
    fun hasBeyondDate(matters: List<Matter>): Boolean {
         for (matter in matters) {
             if (matter.type == StringTable.decode("")) return true
         }
         return false
    }
    /**
     * Index of the first record with this type, or -1 when none matches.
     */
    private fun typeIndex(records: List<Record>, type:String): Int {
        val types = mutableListOf<String?>()
        for (t in records) types.add(t.matterType)
        return  types.indexOf(type)
    }
    /**
     * Clears the shared lists and opens the helper with database version 1. All further work runs
     * in the coroutine below.
     */
    private fun update() {
        records.clear()
        important.clear()
        matters.clear()
        matterDataBaseHelper = MatterDatabaseHelper(context, StringTable.decode(""), null, 1)
        matterDataBase = matterDataBaseHelper.readableDatabase
        // The view lifecycle scope cancels this work when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            activity?.getSharedPreferences(StringTable.decode(""), Context.MODE_PRIVATE)?.let {
                sp = it
                //当天第一次刷新时更新事项类型
                val date = sp.getString(StringTable.decode(""), "")
                val now = sdf.format(Date())
                // The date is stored only after updateDataBase returns, so the pass runs at most
                // once per formatted day unless it throws.
                if (now != date) {
                    updateDataBase()
                    sp.edit {
                        putString(StringTable.decode(""), now)
                    }
                }
            }
            // Columns are read by position: id, title, note, type, completion date.
            val cursor = matterDataBase.rawQuery(StringTable.decode(""), arrayOf())
            while (cursor.moveToNext()) {
                val matter = Matter()
                matter.id = cursor.getInt(0)
                matter.title = cursor.getString(1)
                matter.note = cursor.getString(2)
                matter.type = cursor.getString(3)
                matter.completeDate = cursor.getString(4)
                matters.add(matter)
            }
            cursor.close()
            matterDataBaseHelper.close()
            matterDataBase.close()
            // Views are touched only after switching back to the main thread.
            withContext(Dispatchers.Main) {
                records.addAll(countMatters(matters))
                var i = 0
                // Pairs card i with records[i], which relies on countMatters returning records in
                // the same order as items.
                while (i < items.size) {
                    val name = items[i].findViewById<TextView>(R.id.name)
                    val number = items[i].findViewById<TextView>(R.id.number)
                    if (hasBeyondDate(records[i].matters)) {
                        items[i].background = resources.getDrawable(R.drawable.have_beyond_date_item)
                        name.setTextColor(resources.getColor(R.color.custom_pink))
                        number.setTextColor(resources.getColor(R.color.white))
                    } else {
                        items[i].background = resources.getDrawable(R.drawable.item_matter_classification)
                        name.setTextColor(resources.getColor(R.color.type_name))
                        number.setTextColor(resources.getColor(R.color.classification_item_number))
                    }
                    name.text = records[i].matterType + StringTable.decode("")
                    number.text = records[i].matters.size.toString()
                    // The lambda captures the variable itself, so without this copy every listener
                    // would see the final value of i.
                    val j = i
                    items[i].setOnClickListener {
                        // An empty category shows a message in imageView instead of opening an
                        // empty list.
                        if (records[j].matters.isNotEmpty()) {
                            val intent = Intent(context, ClassificationActivity::class.java)
                            intent.putExtra(StringTable.decode(""), records[j])
                            startActivity(intent)
                        } else {
                            if (records[j].matterType == StringTable.decode("")) ImageLoader.show(imageView ,StringTable.decode(""))
                               else ImageLoader.show(imageView ,StringTable.decode("")+records[j].matterType+StringTable.decode(""))
                        }
                    }
                    i++
                }
                // Shows the count, or a decoded placeholder when no important matters exist.
                importantNumber.text = if (important.size!=0) important.size.toString() else StringTable.decode("")
            }
        }
    }

    /**
     * Runs on the IO dispatcher, because update calls it from its coroutine. It reads the
     * completion date of each row and issues a write through writableDatabase, unless the type is
     * one of those excluded.
     */
    private fun updateDataBase() {
        val cursor = matterDataBase.rawQuery(StringTable.decode(""), arrayOf())
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val completeDate = cursor.getString(4)
            val today = sdf.format(Date())

            // Formatting and then parsing now drops anything finer than the pattern, so a matter
            // due on the same formatted day compares equal. A completion date that does not fit
            // the pattern makes parse throw.
            val todayTime = sdf.parse(today)!!.time
            val completeTime = sdf.parse(completeDate)!!.time
            //这两种类型直接忽略
            val type = cursor.getString(3)
            if (type == StringTable.decode("")||type == StringTable.decode("")) continue
            val db = matterDataBaseHelper.writableDatabase
            //如果是同一天
            if (todayTime == completeTime) {
                if (type != StringTable.decode("")) db.execSQL(StringTable.decode(""), arrayOf(StringTable.decode(""), id))
            }
            //如果是晚于完成日期
            else if (todayTime > completeTime) {
                if (type != StringTable.decode("")) db.execSQL(StringTable.decode(""), arrayOf(StringTable.decode(""), id))
            }
            //如果没到完成日期
            else {
                if (type != StringTable.decode("")) db.execSQL(StringTable.decode(""), arrayOf(StringTable.decode(""), id))
            }
        }
        cursor.close()
    }

    override fun onResume() {
        super.onResume()
        // Only these three tags trigger a refresh, and any other tag leaves the screen as it is.
        // Each branch clears the tag so its message is shown only once.
        when(TabSelection.getTag()) {
            StringTable.decode("") -> {
                update()
                ImageLoader.show(imageView, TabSelection.getTag())
                TabSelection.setTag("")
            }
            StringTable.decode("") -> {
                update()
                ImageLoader.show(imageView, TabSelection.getTag())
                TabSelection.setTag("")
            }
            StringTable.decode("") -> {
                update()
                ImageLoader.show(imageView, TabSelection.getMessage())
                // Unlike the other branches, this one shows the message text rather than the tag,
                // and it also resets the tab index to 0.
                TabSelection.setIndex(0)
                TabSelection.setTag("")
            }
        }
    }

    /**
     * Binds the views, builds items in the order that countMatters' records follow, wires the
     * click handlers and runs the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val importantView = view.findViewById<View>(R.id.important)
        imageView = view.findViewById(R.id.title)
        importantNumber = view.findViewById(R.id.important_number)
        val addition = view.findViewById<ImageButton>(R.id.addition)
        classifications = view.findViewById(R.id.classifications)
        val today = view.findViewById<ConstraintLayout>(R.id.today)
        val future = view.findViewById<ConstraintLayout>(R.id.future)
        val all = view.findViewById<ConstraintLayout>(R.id.all)
        val finished = view.findViewById<ConstraintLayout>(R.id.finished)
        items = mutableListOf(today, future, all, finished)
        importantView.setOnClickListener {
            if (important.size != 0) {
                val record = Record()
                record.matterType = StringTable.decode("")
                // Shares the important list itself, so the Record sees its current contents.
                record.matters = important
                val intent = Intent(context, ClassificationActivity::class.java)
                intent.putExtra(StringTable.decode(""), record)
                startActivity(intent)
            } else {
                ImageLoader.show(imageView, StringTable.decode(""))
            }
        }
        addition.setOnClickListener {
            startActivity(Intent(context, MatterAddition::class.java))
        }
        // First load. Later refreshes come from onResume when a tag is set.
        update()
    }
}
