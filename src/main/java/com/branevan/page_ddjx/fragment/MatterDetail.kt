/*
 * Dialog that shows one matter's title and note, with a close button. The secondary constructor
 * stores the matter as a Serializable under the "matter" key. The matter getter reads it back on
 * each access. The layout is inflated in onCreateView and filled in onViewCreated, so the matter
 * must already be in the arguments when the view is built.
 */
package com.branevan.page_ddjx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.branevan.page_ddjx.R
import com.branevan.page_ddjx.bean.Matter

class MatterDetail() : DialogFragment() {
    // The matter goes in the arguments, so that a restored dialog still has it
    constructor(matter: Matter) : this() {
        arguments = Bundle().apply { putSerializable("matter", matter) }
    }
    /**
     * Reads and casts on each access. It throws if there are no arguments, or if the "matter"
     * entry is absent, since null cannot be cast to Matter.
     */
    private val matter get() = requireArguments().getSerializable("matter") as Matter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Initialize view
        return inflater.inflate(R.layout.matter_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.title)
        val note = view.findViewById<TextView>(R.id.note)
        view.findViewById<Button>(R.id.close).apply {
            // Dismissing closes the dialog.
            setOnClickListener { dismiss() }
        }
        title.text = matter.title
        note.text = matter.note
    }
}
