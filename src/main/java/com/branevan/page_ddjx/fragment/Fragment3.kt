/*
 * Shows patterns as a horizontally swiped carousel. When the view is created, it sets up a
 * ViewPager2 with an adapter built from the patterns list. It also adds a transformer that shrinks
 * pages as they move off centre, and pads the pager's inner RecyclerView so that neighbouring
 * pages show at the sides. It then starts update, which loads patterns on an IO coroutine and, on
 * the main thread, refills the same list in place and notifies the adapter.
 */
package com.branevan.page_ddjx.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.branevan.page_ddjx.R
import com.branevan.page_ddjx.adapter.PatternViewAdapter
import com.branevan.page_ddjx.bean.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import unnamed.DimensionConverter
import unnamed.ImageLoader

class Fragment3 : Fragment(R.layout.fragment3) {
    /**
     * Handed to the adapter at creation and refilled in place by update, so it is empty until
     * loading finishes.
     */
    private val patterns = mutableListOf<Pattern>()
    private var patternViewAdapter: PatternViewAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize patterns ViewPager
        val patternViewPager2 = view.findViewById<ViewPager2>(R.id.patternViewPager2).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = true
        }

        // Set up adapters and transformers
        patternViewAdapter = PatternViewAdapter(patterns)
        patternViewPager2.adapter = patternViewAdapter

        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer { page, position ->
                page.scaleX = 1f - (abs(position) * 0.1f)
                page.scaleY = 1f - (abs(position) * 0.1f)
            }
        }

        patternViewPager2.setPageTransformer(compositePageTransformer)

        // Center the first item
        val recyclerView = patternViewPager2.getChildAt(0) as RecyclerView
        // Posted so that it runs after layout, when the pager's width is measured rather than
        // still 0.
        recyclerView.post {
            with(recyclerView) {
                // Lets pages draw into the side padding, so neighbouring pages stay visible.
                clipToPadding = false
                scrollToPosition(0)
                // Centres a 300 dp page: if the pager is 1000 px wide and 300 dp converts to 600
                // px, each side gets 200 px.
                val padding = (patternViewPager2.width - DimensionConverter.dpToPx(requireContext(),300)) / 2
                setPadding(padding, 0, padding, 0)
            }
        }

        update(this)
    }

    private fun update(fragment: Fragment) {
        // Tied to the view's lifecycle, so the load is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Load patterns off the main thread
            val newPatterns = ImageLoader.loadPatterns(fragment.requireContext())
            // Update UI on the main thread
            withContext(Dispatchers.Main) {
                // Done on the main thread, where the adapter reads the list, so the list never
                // changes mid-layout.
                patterns.clear()
                patterns.addAll(newPatterns)
                patternViewAdapter?.notifyDataSetChanged()
            }
        }
    }
}
