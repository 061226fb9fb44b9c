/*
 * Shows a mutable list of Matter records as RecyclerView rows with title, completion date and
 * note. Each row's button icon and background depend on the matter's type, the adapter's name and
 * whether the completion date has passed. Tapping the button writes to the database on the IO
 * dispatcher, then on the main thread removes the matter or changes its type, refreshes every row,
 * calls TabSelection.select and finishes the activity once the list is empty. The caller's list is
 * changed in place, and tapping a row opens a MatterDetail dialog.
 */
package com.branevan.page_ddjx.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page_ddjx.R
import com.branevan.page_ddjx.bean.Matter
import com.branevan.page_ddjx.fragment.MatterDetail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MatterDatabaseHelper
import unnamed.StringDecoder
import unnamed.TabSelection

class MatterViewAdapter(val name: String, val matters: MutableList<Matter>, val activity: AppCompatActivity): RecyclerView.Adapter<MatterViewAdapter.MatterViewHolder>() {

    /**
     * Shared by every bind. Formatting the current time and parsing it back drops any fields the
     * pattern lacks, so today's value is compared at the same precision as the stored
     * completeDate.
     */
    private val sdf = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())

    class MatterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.title)
        val completeDate: TextView = itemView.findViewById(R.id.completeDate)
        val note: TextView = itemView.findViewById(R.id.note)
        val finish: ImageButton = itemView.findViewById(R.id.finish)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatterViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_matter, parent, false)
        return MatterViewHolder(itemView)
    }

    override fun getItemCount() = matters.size

    override fun onBindViewHolder(holder: MatterViewHolder, position: Int) {
        val matter = matters[position]

        holder.title.text = matter.title
        holder.completeDate.text = matter.exportCompleteDate()
        holder.note.text = matter.note

        // The button icon depends on two checks. A matter with the decoded type shows finished
        // when the name differs and delete when it matches. Every other type shows finish.
        if(matter.type == StringDecoder.decode("")) {
            if(name !=  StringDecoder.decode("")) {
                holder.finish.setBackground(activity.resources.getDrawable(R.drawable.finished))
            } else {
                holder.finish.setBackground(activity.resources.getDrawable(R.drawable.delete))
            }
        } else {
            holder.finish.setBackground(activity.resources.getDrawable(R.drawable.finish))
        }

        // The listener captures the matter bound now. The later notifyDataSetChanged rebinds the
        // rows and installs fresh listeners.
        holder.finish.setOnClickListener {
            if(matter.type != StringDecoder.decode("")) {
                // Swaps the icon at once, so the tap shows feedback during the one-second pause
                // before the write.
                holder.finish.setBackground(activity.resources.getDrawable(R.drawable.high_night))
                activity.lifecycleScope.launch {
                    // short pause before the item is updated
                    delay(1000)

                    withContext(Dispatchers.IO) {
                        // A helper is opened for each tap and closed right after the statement, so
                        // no connection outlives the click.
                        val dbHelper = MatterDatabaseHelper(activity, StringDecoder.decode(""),null, 1)
                        val db = dbHelper.writableDatabase
                        // Binds two values: a decoded string, then the matter's id.
                        db.execSQL(StringDecoder.decode(""), arrayOf(StringDecoder.decode(""), matter.id))

                        db.close()
                        dbHelper.close()

                        // The list change and the adapter notification must run on the main
                        // thread, because the adapter reads matters while laying out rows.
                        withContext(Dispatchers.Main) {
                            // With a different name, the row leaves the list. Otherwise it stays,
                            // and the new type changes its icon and background on the next bind.
                            if(name != StringDecoder.decode("")) {
                                matters.remove(matter)
                            } else {
                                matter.type = StringDecoder.decode("")
                            }

                            notifyDataSetChanged()
                            TabSelection.select(StringDecoder.decode(""))
                            // Only this path increments the counter. The delete path below does
                            // not.
                            TabSelection.count++

                            if(itemCount == 0) {
                                // Closes the screen once its last row is gone.
                                activity.finish()
                            }
                        }
                    }
                }
            } else {
                // A matter with the decoded type reacts only when the name matches. Any other name
                // makes the tap do nothing.
                if (name == StringDecoder.decode("")) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        val dbHelper = MatterDatabaseHelper(activity, StringDecoder.decode(""),null, 1)
                        val db = dbHelper.writableDatabase
                        // Binds only the matter's id.
                        db.execSQL(StringDecoder.decode(""), arrayOf(matter.id))

                        db.close()
                        dbHelper.close()

                        withContext(Dispatchers.Main) {
                            matters.remove(matter)
                            notifyDataSetChanged()
                            TabSelection.select(StringDecoder.decode(""))

                            if(itemCount == 0) {
                                activity.finish()
                            }
                        }
                    }
                }
            }
        }

        // Under a different name, a matter with the decoded type always gets beyond_date, whatever
        // its date. All other cases fall through to the date comparison.
        val backgroundId: Int = if(name != StringDecoder.decode("")) {
            if(matter.type == StringDecoder.decode("")) {
                R.drawable.beyond_date
            } else {
                val curDate = sdf.parse(sdf.format(Date()))
                // The comparison is strict, so a completion date equal to today's truncated time
                // counts as not beyond date. A past date gives beyond_date only when the type
                // differs from the decoded one.
                if(curDate?.time!! > sdf.parse(matter.completeDate)?.time!!) { // beyond date
                    if(matter.type != StringDecoder.decode("")) {
                        R.drawable.beyond_date
                    } else {
                        R.drawable.not_beyond_date
                    }
                } else { // not beyond date
                    R.drawable.not_beyond_date
                }
            }
        } else {
            val curDate = sdf.parse(sdf.format(Date()))
            if(curDate?.time!! > sdf.parse(matter.completeDate)?.time!!) { // beyond date
                if(matter.type != StringDecoder.decode("")) {
                    R.drawable.beyond_date
                } else {
                    R.drawable.not_beyond_date
                }
            } else { // not beyond date
                R.drawable.not_beyond_date
            }
        }

        holder.itemView.setBackground(activity.resources.getDrawable(backgroundId))
        holder.itemView.setOnClickListener {
            val dialogFragment: DialogFragment = MatterDetail(matter)
            // Not cancelable, so a back press or an outside tap does not dismiss the dialog. Only
            // the dialog itself can close it.
            dialogFragment.isCancelable = false
            dialogFragment.show(activity.supportFragmentManager,StringDecoder.decode(""))
        }
    }
}
