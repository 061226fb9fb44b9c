/*
 * Builds a pager of four page fragments whose shown page follows the index held in TabSelection.
 * The pager starts at the held index and then registers itself as TabSelection's onIndex callback.
 * Each child of the tab row sets that index when tapped. The callback is cleared when the view is
 * destroyed, so later index changes do not reach a pager that no longer exists.
 */
package com.branevan.page_ddjx.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.branevan.page_ddjx.R
import com.branevan.page_ddjx.adapter.ViewPager2Adapter
import unnamed.TabSelection

// Hosts the four pages; a tab tap and TabSelection.setIndex both show a page
class MainFragment : Fragment(R.layout.fragment_main) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = view.findViewById<ViewPager2>(R.id.pages)
        pages.adapter = ViewPager2Adapter(listOf(Fragment1(), Fragment2(), Fragment3(), Fragment4()), this)
        pages.setCurrentItem(TabSelection.getIndex(), false)
        TabSelection.onIndex = { pages.setCurrentItem(it, false) }
        val tabs = view.findViewById<LinearLayout>(R.id.tabs)
        for (i in 0 until tabs.childCount) {
            tabs.getChildAt(i).setOnClickListener { TabSelection.setIndex(i) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TabSelection.onIndex = null
    }
}
